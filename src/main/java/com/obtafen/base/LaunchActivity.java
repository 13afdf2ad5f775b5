/*
 * Entry activity that builds one ILaunch per component providing a "<component>.launch" class,
 * gives each one this activity and forwards onCreate to them. On every start or restart it chooses
 * where to go next. Components without such a class are skipped silently.
 */
package com.obtafen.base;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.obtafen.base.common.ActivityUtil;

import java.util.ArrayList;

public class LaunchActivity extends android.app.Activity {
    ArrayList<ILaunch> launchs = new ArrayList<ILaunch>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the loop below, which iterates the list this call fills.
        Launch();
        for(ILaunch launch: launchs){
            try {
                launch.onCreate(savedInstanceState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    protected void onStart() {
        super.onStart();
        Log.i("hay", "LaunchActivity launch.onStart");
        Next();
    }
    protected void onRestart() {
        super.onRestart();
        Log.i("hay", "LaunchActivity launch.onRestart");
        Next();
    }
    /**
     * MainApplication.activitys holds activities created and not yet destroyed. When size - 1 < 1
     * (size 0 or 1, so at most this one), every launcher runs onLaunch and FlashActivity opens;
     * otherwise ActivityUtil.intoMain is called.
     */
    void Next() {
        Log.i("hay", "LaunchActivity launch.Next");
        if(MainApplication.activitys.size() - 1 < 1) {
            for (ILaunch launch : launchs) {
                try {
                    launch.onLaunch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ActivityUtil.intoActivityProxy(this, FlashActivity.class.getName());
        } else {
            ActivityUtil.intoMain(this);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are both swallowed.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void Launch(){
        ArrayList<ComponentInfo> devs = ComponentManager.Components();
        for (ComponentInfo dev: devs){
            try {
                Class<?> c = Class.forName(dev.name + ".launch");
                ILaunch launch = (ILaunch)c.newInstance();
                launch.act = this;
                launchs.add(launch);
            } catch (Exception e) {
            }
        }
    }



}
