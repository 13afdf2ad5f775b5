/*
 * Attaches the OAds component on create and records where the last touch ended.
 */
package com.obtafen.sdk.vivo.mobilead;

import android.os.Bundle;
import android.view.MotionEvent;

import com.obtafen.base.DevGOManager;
import com.obtafen.base.IActivity;

public class Activity extends IActivity {
    /**
     * Screen coordinates, truncated to int, of the most recent ACTION_UP seen by this activity.
     * They are static, so they are shared across instances and stay 0 until the first touch ends.
     */
    public static int mRawX = 0, mRawY = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DevGOManager.AddComponent(OAds.class).doInit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mRawX = (int)ev.getRawX();
            mRawY = (int)ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
