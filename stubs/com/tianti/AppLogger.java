// Stand-in for the tianti analytics SDK: it keeps when the session started and logs its length.
package com.tianti;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class AppLogger {
    private static long start;

    public static void init(Context context, String appkey, String channel) {
        Log.i("tianti", "init appkey = " + appkey + " channel = " + channel);
    }

    public static void onStart() {
        start = SystemClock.elapsedRealtime();
    }

    public static void onEnd() {
        Log.i("tianti", "session " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
