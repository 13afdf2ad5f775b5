package com.obtafen.base;

import android.util.Log;

/**
 * A registered IQuit replaces the default quit dialog.
 */
public class IQuit extends DevComponent {
    public void quit() {
        Log.i("hay", "IQuit quit " + getClass().getName());
    }
}
