/*
 * Holds overridable hooks for the application's own lifecycle and for every activity's lifecycle
 * callbacks. Each body is empty, so a subclass overrides only the hooks it needs and ignores the
 * rest.
 */
package com.obtafen.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Delegate with no-op application hooks. MainApplication sets app before any hook runs.
 */
public class IApplication {
    public MainApplication app;
    public void attachBaseContext(Context base) {}
    public void onCreate() {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onTrimMemory(int level) {}
    public void onLowMemory() {}
    /**
     * The activity hooks receive the activity concerned, so one delegate can follow every activity
     * of the app.
     */
    public void onActivityCreated(android.app.Activity activity, Bundle savedInstanceState) {}
    public void onActivityStarted(android.app.Activity activity) {}
    public void onActivityResumed(android.app.Activity activity) {}
    public void onActivityPaused(android.app.Activity activity) {}
    public void onActivityStopped(android.app.Activity activity) {}
    public void onActivitySaveInstanceState(android.app.Activity activity, Bundle outState) {}
    public void onActivityDestroyed(android.app.Activity activity) {}
}
