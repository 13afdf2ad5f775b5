/*
 * Bridges Java to the Cocos2d-x JavaScript side and moves between activities. Callback sends three
 * strings to script through a call that is built and run on the GL thread. The into* methods queue
 * starting the target activity and then finishing the current one.
 */
package com.obtafen.base.common;

import android.app.Activity;
import android.content.Intent;

import com.obtafen.base.MainActivity;
import com.obtafen.base.ProxyActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ActivityUtil
{
    public static void Callback(final String guid, final String key, final String json)
    {
        // Posted to the GL thread, where Cocos2d-x runs its JavaScript engine.
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Escaping keeps a quote or line break inside a value from ending the literal,
                // e.g. it's becomes it\'s; a null value becomes the text null.
                String script = "ExternCallback('" + escape(guid) + "','" + escape(key) + "','" + escape(json) + "')";
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escape(String value)
    {
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void intoMain(final Activity activity)
    {
        // When the main activity already has an instance, only the current activity is finished
        // and no new one is started.
        if (MainActivity.getInstance() != null)
            activity.finish();
        else
            intoActivity(activity, MainActivity.class);
    }

    public static void intoActivity(final Activity activity, final Class<?> cls)
    {
        HandlerUtil.AsyncQueue(new Runnable()
        {
            @Override
            public void run()
            {
                startActivity(activity, cls);
                activity.finish();
            }
        });
    }

    public static void intoActivityProxy(final Activity activity, final String cls)
    {
        HandlerUtil.AsyncQueue(new Runnable()
        {
            @Override
            public void run()
            {
                startActivityProxy(activity, cls);
                activity.finish();
            }
        });
    }

    public static void startActivity(Activity activity, Class<?> cls)
    {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivityProxy(Activity activity, String cls)
    {
        Intent intent = new Intent(activity, ProxyActivity.class);
        // The target is passed by name in the "class" extra rather than as a Class.
        intent.putExtra("class", cls);
        activity.startActivity(intent);
    }
}
