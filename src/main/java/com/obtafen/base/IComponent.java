package com.obtafen.base;

import android.util.Log;

/**
 * Created as "<component>.Component" by ComponentManager, whose DoInitManager calls DoInit.
 */
public class IComponent {
    public void DoInit() {
        Log.i("hay", "IComponent DoInit " + getClass().getName());
    }
}
