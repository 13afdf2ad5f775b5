/*
 * Plain base class, not an Android Activity, whose hooks mirror activity callbacks and do nothing
 * until a subclass overrides them; the real activity is reached through act.
 */
package com.obtafen.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class IActivity {
    public Activity act;
    protected void onCreate(Bundle savedInstanceState){}
    protected void onStart() {}
    protected void onResume() {}
    protected void onPause() {}
    protected void onStop() {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    protected void onNewIntent(Intent intent){}

    protected void onRestart() {}

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {}

    protected void onDestroy() {}

    public void onAttachedToWindow() {}

    public boolean dispatchTouchEvent(MotionEvent ev){
        return false;
    }

    /**
     * Returns false unless overridden; FlashActivity overrides it to return true for back and
     * home.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
