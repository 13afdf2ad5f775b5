/*
 * Finds the current process's record by matching its pid against the list ActivityManager reports,
 * and reads the process name from that record. Both methods return null when the list is null or
 * holds no matching pid.
 */
package com.obtafen.base.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtil {

    public static ActivityManager.RunningAppProcessInfo getInfo(Context ctx) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) return info;
            }
        }

        return null;

    }

    public static String getName(Context ctx) {

        ActivityManager.RunningAppProcessInfo info = getInfo(ctx);
        return info != null ? info.processName : null;

    }

}
