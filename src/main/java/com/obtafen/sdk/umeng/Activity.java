/*
 * Starts UMGameAgent with the activity on create, attaches this package's OGsa component, and
 * forwards pause and resume to the agent.
 */
package com.obtafen.sdk.umeng;

import android.os.Bundle;

import com.obtafen.base.DevGOManager;
import com.obtafen.base.IActivity;
import com.umeng.analytics.game.UMGameAgent;

public class Activity extends IActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UMGameAgent.init(act);
        DevGOManager.AddComponent(OGsa.class).doInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(act);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(act);
    }
}
