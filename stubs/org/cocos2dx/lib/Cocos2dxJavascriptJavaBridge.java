// Stand-in for the Cocos2d-x script engine: the script is logged under the tag "cocos" instead of
// being run, so the game's ExternCallback(...) calls can be read in the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("cocos", script);
    }
}
