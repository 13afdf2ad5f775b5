/*
 * Holds the splash candidates, components with a non-empty splash name, and picks one by weight,
 * resolving its class by reflection for StartSplash to launch. Init resets the list and the chosen
 * component and class. NextRandomSplash removes the current choice before picking, so repeated
 * calls try each remaining candidate until none is left.
 */
package com.obtafen.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.obtafen.base.common.ActivityUtil;

import java.util.ArrayList;

public class SplashManager {

    private static ArrayList<ComponentInfo> components = new ArrayList<ComponentInfo>();
    public static ComponentInfo component = null;
    public static Class<?> splashClass = null;


    public static void Init() {
        components.clear();
        component = null;
        splashClass = null;
        for (ComponentInfo info : ComponentManager.Components()) {
            Log.i("hay","SplashManager " + info.name);
            if (!TextUtils.isEmpty(info.splash.name))
                components.add(info);
        }
    }

    public static boolean StartSplash(Activity activity) {
        Log.i("hay","SplashManager StartSplash splashClass = " + splashClass);
        if (splashClass != null) {
            ActivityUtil.startActivityProxy(activity, splashClass.getName());
            return true;
        }
        return false;
    }

    public static void NextRandomSplashWithoutShield() {
        Log.i("hay","SplashManager NextRandomSplashWithoutShield splashClass = " + splashClass);

        // Keeps an already chosen splash instead of drawing a new one.
        if (splashClass == null) {
            NextRandomSplash();
        }
    }

    public static void NextRandomSplash() {
        if (component != null) components.remove(component);

        if (components.size() > 0) {
            int count = components.size();
            float[] weights = new float[count];
            for (int i = 0; i < count; i++)
                weights[i] = components.get(i).splash.weight;
            int index = RandomIndex(weights);

            // -1 comes back when every weight is zero, which clears the choice.
            if (index < 0) {
                component = null;
                splashClass = null;
            } else {
                component = components.get(index);
                // 反射加载，注意混淆
                try {
                    splashClass = Class.forName(component.name + "." + component.splash.name);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            component = null;
            splashClass = null;
        }

        Log.i("hay","SplashManager splashClass = " + splashClass);
    }

    /**
     * Walks the cumulative sum until it passes a random r in [0, total). Example weights {1, 3}:
     * total 4, r = 2.5 gives sums 1 then 4, so index 1 is returned, a 3-in-4 chance. With a total
     * of 0, r is 0 and no sum exceeds it, so -1 is returned.
     */
    private static int RandomIndex(float[] weight) {
        if (weight != null) {
            float count = 0;
            float index = 0;
            for (float f : weight) count += f;
            double r = Math.random() * count;
            for (int i = 0; i < weight.length; i++) {
                index += weight[i];
                if (index > r) return i;
            }
        }
        return -1;
    }


}
