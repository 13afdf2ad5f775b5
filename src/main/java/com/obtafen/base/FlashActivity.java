/*
 * Runs two flows side by side at startup: the policy prompt followed by the permission request,
 * and a splash sequence of drawables named in the "splash" asset. Each flow sets its own flag when
 * done, and Next proceeds only once both are set, whichever finishes last, initialising all
 * components and then opening ScreenActivity.
 */
package com.obtafen.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.obtafen.base.common.ActivityUtil;
import com.obtafen.base.common.ResourceUtil;

import java.util.ArrayList;

public class FlashActivity extends IActivity{
    ArrayList<String> list;
    FrameLayout view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PolicyManager.Show(act, new Runnable() {
            @Override
            public void run() {
                PermissionManager.request(act, new Runnable() {
                    @Override
                    public void run() {
                        EndPermission();
                    }
                });
            }
        });
        try {
            list = ComponentConfig.get("splash",new TypeToken<ArrayList<String>>(){});
            view = new FrameLayout(act);
            act.setContentView(view);
            Show();
        } catch (Exception e) {
            e.printStackTrace();
            // A null splash list makes Show throw, which lands here and ends the splash at once.
            EndSplash();
        }
    }

    /**
     * Consumes the list from the front, one image every 2000 ms. Example: ["a","b"] shows a at 0
     * s, b at 2 s and ends at 4 s; if b has no drawable, it ends at 2 s.
     */
    void Show(){
        Log.i("hay", "FlashActivity flash Show");
        if(list.size()>0){
            String el = list.get(0);
            list.remove(0);
            int resId = ResourceUtil.getDrawableId(act, el);
            if(resId!=0) {
                Drawable drawable = ContextCompat.getDrawable(act, resId);
                view.setForeground(drawable);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Show();
                    }
                },2000);
            }
            else {
                EndSplash();
            }
        }
        else{
            EndSplash();
        }
    }
    void EndSplash(){
        splash = true;
        Next();
    }
    void EndPermission(){
        permission = true;
        Next();
    }
    boolean splash, permission;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the permission flow receives results for requests started from this
        // activity.
        PermissionManager.onActivityResult(requestCode, resultCode, data);
    }

    void Next(){
        if(!splash || !permission) return;
        ComponentManager.DoInitManager();
        ActivityUtil.intoActivityProxy(act, ScreenActivity.class.getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are swallowed, so the splash cannot be left this way.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
