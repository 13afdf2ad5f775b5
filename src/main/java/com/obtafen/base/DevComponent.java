package com.obtafen.base;

import android.app.Application;

/**
 * Base of what DevGOManager registers. application and activity are set by AddComponent.
 */
public class DevComponent {
    public Application application;
    public android.app.Activity activity;
    private boolean inited = false;

    /**
     * Called again on every GetComponentsWithInit; onInit runs the first time only.
     */
    public void doInit() {
        if (inited) return;
        inited = true;
        onInit();
    }

    public void onInit() {}
}
