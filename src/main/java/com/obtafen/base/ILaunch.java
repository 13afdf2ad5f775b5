package com.obtafen.base;

import android.os.Bundle;

/**
 * Delegate of LaunchActivity, which sets act before onCreate.
 */
public class ILaunch {
    public android.app.Activity act;
    public void onCreate(Bundle savedInstanceState) {}
    public void onLaunch() {}
}
