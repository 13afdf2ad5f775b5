/*
 * Game activity built on Cocos2dxActivity that relays lifecycle, intent, touch, key,
 * activity-result and permission callbacks to one IActivity per component providing a
 * "<component>.Activity" class. The base class handles most callbacks first, but touch and key
 * events reach the plugins before it. Each plugin call has its own try/catch, so a throwing plugin
 * does not stop the rest. The last constructed instance is kept statically for getInstance.
 */
package com.obtafen.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
    private static MainActivity instance;
    public static MainActivity getInstance() {
        return instance;
    }
    /**
     * Filled on first use and then reused; a component whose class is missing or cannot be
     * instantiated is logged and skipped.
     */
    private ArrayList<IActivity> acts = null;
    private ArrayList<IActivity> getActs() {
        if (acts == null) {
            acts = new ArrayList<>();
            for (ComponentInfo dev : ComponentManager.Components()) {
                try {
                    Class<?> c = Class.forName(dev.name + ".Activity");
                    if (c != null) {
                        IActivity act = (IActivity) c.newInstance();
                        act.act = this;
                        acts.add(act);
                        Log.i("hay", "MainActivity act = " + dev.name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return acts;
    }
    public MainActivity() {
        super();
        // Overwritten by every new MainActivity and not cleared on destroy, so getInstance returns
        // the most recently constructed one.
        instance = this;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        for (IActivity act : getActs()) {
            try {
                act.onCreate(savedInstanceState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Plugins receive onDestroy only when this activity is the root of its task; otherwise the
        // method ends after the base class call.
        if (!isTaskRoot()) {
            return;
        }
        for (IActivity act : getActs()) {
            try {
                act.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    protected void onStart() {
        super.onStart();
        for (IActivity act : getActs()) {
            try {
                act.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onRestart() {
        super.onRestart();
        for (IActivity act : getActs()) {
            try {
                act.onRestart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (IActivity act : getActs()) {
            try {
                act.onNewIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onStop() {
        super.onStop();
        for (IActivity act : getActs()) {
            try {
                act.onStop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IActivity act : getActs()) {
            try {
                act.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onPause() {
        super.onPause();
        for (IActivity act : getActs()) {
            try {
                act.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onResume() {
        super.onResume();
        for (IActivity act : getActs()) {
            try {
                act.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (IActivity act : getActs()) {
            try {
                act.onAttachedToWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Plugin return values are ignored; only the base class decides whether the event is consumed.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (IActivity act : getActs()) {
            try {
                act.dispatchTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every plugin sees every key first, and nothing a plugin does stops the handling below.
        for (IActivity act : getActs()) {
            try {
                act.onKeyDown(keyCode, event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //返回真的时候，拦截事件传递，即截获处理onKeyDown事件
        if(keyCode ==  KeyEvent.KEYCODE_BACK){
            Log.i("hay", "keyCode = KeyEvent.KEYCODE_BACK");
            // Back always goes to the IQuit component from DevGOManager and is consumed, so the
            // base class never handles Back here.
            DevGOManager.GetComponent(IQuit.class).quit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (IActivity act : getActs()) {
            try {
                act.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
