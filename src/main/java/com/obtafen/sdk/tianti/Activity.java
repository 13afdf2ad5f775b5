/*
 * Ties AppLogger to this activity's lifecycle and attaches and initializes the package's OGsa
 * component once the activity is created.
 */
package com.obtafen.sdk.tianti;

import android.os.Bundle;

import com.obtafen.base.DevGOManager;
import com.obtafen.base.IActivity;
import com.tianti.AppLogger;

public class Activity extends IActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DevGOManager.AddComponent(OGsa.class).doInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onStart in onResume, so each foreground stretch is opened and closed once
        // in AppLogger.
        AppLogger.onEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.onStart();
    }
}
