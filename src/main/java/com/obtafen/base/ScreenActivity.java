/*
 * Entry activity that hands start-up to per-component screen classes, or else starts a
 * weighted-random splash or goes to the main activity. It loads one "<component>.screen" IActivity
 * per component by reflection, resets SplashManager, and forwards onCreate to every loaded screen.
 * Only when none load does it choose a splash itself.
 */
package com.obtafen.base;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.obtafen.base.common.ActivityUtil;

import java.util.ArrayList;

public class ScreenActivity extends IActivity {

    ArrayList<IActivity> screens = new ArrayList<IActivity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Screen();

        SplashManager.Init();

        Log.i("hay","ScreenActivity screens = " + screens.size());

        if (screens.size() >= 1) {
            for (IActivity activity : screens) {
                try {
                    activity.onCreate(savedInstanceState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            SplashManager.NextRandomSplashWithoutShield();
            // A started splash finishes this activity; with no splash class it goes straight to
            // main through Next.
            if (SplashManager.StartSplash(act)) act.finish();
            else Next();
        }
    }

    private void Screen() {
        for (ComponentInfo info : ComponentManager.Components()) {
            try {
                // Components without a loadable screen class are skipped silently.
                IActivity activity = (IActivity) Class.forName(info.name + ".screen").newInstance();
                activity.act = act;
                screens.add(activity);
            } catch (Exception e) {

            }
        }
    }


    void Next() {
        ActivityUtil.intoMain(act);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                // 禁用返回键和Home键
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
