/*
 * Builds its delegate by reflection from the class name in the launching intent's "class" extra.
 * It then forwards the lifecycle, result, permission, window, touch and key callbacks to that
 * delegate.
 */
package com.obtafen.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Hosts the IActivity named by the intent's "class" extra and forwards every hook to it, as
 * MainActivity does for its list.
 */
public class ProxyActivity extends android.app.Activity {
    private IActivity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // newInstance needs a public no-argument constructor. A missing extra, an unknown
            // class or a class that is not an IActivity all land in the catch and are rethrown
            // unchecked, so creation fails.
            act = (IActivity) Class.forName(getIntent().getStringExtra("class")).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // act is assigned before the delegate's onCreate, so the delegate can already use its host
        // activity there.
        act.act = this;
        act.onCreate(savedInstanceState);
    }

    /**
     * Each lifecycle hook calls super first, so the delegate runs after the framework's own step.
     */
    protected void onStart() {
        super.onStart();
        act.onStart();
    }

    protected void onResume() {
        super.onResume();
        act.onResume();
    }

    protected void onPause() {
        super.onPause();
        act.onPause();
    }

    protected void onStop() {
        super.onStop();
        act.onStop();
    }

    protected void onRestart() {
        super.onRestart();
        act.onRestart();
    }

    protected void onDestroy() {
        super.onDestroy();
        act.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        act.onNewIntent(intent);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        act.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        act.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        act.onAttachedToWindow();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // The delegate's result is ignored; it only observes the touch, and normal dispatch always
        // follows.
        act.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate's true consumes the key.
        if (act.onKeyDown(keyCode, event)) return true;
        // A false from the delegate leaves the key, Back included, to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
