/*
 * Enforces a play-time window by polling the clock on a Timer and showing a blocking notice whose
 * only button quits the app whenever the time falls outside that window; it also offers a
 * real-name verification prompt. Init must run before checkAntiAddiction, because the timer task
 * reads dateUtil.holiday. Both dialogs are non-cancelable, so the user can leave them only through
 * their buttons.
 */
package com.obtafen.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.Calendar;

import com.obtafen.base.common.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AntiAddictionManager {
    /**
     * Shared across calls and still non-null after cancel, so only the first checkAntiAddiction
     * call ever schedules a check.
     */
    static Timer timer;
    static DateUtil dateUtil;
    public static void Init(){
        dateUtil = new DateUtil();
        dateUtil.SetTime(null);
    }
    public static void checkAntiAddiction(final Context context){
        if(timer!=null)
            return;
        timer = new Timer();
        // Runs once at once, then every 30,000 ms on the Timer's own thread. Example: Saturday
        // 20:10 sets holiday and the hour is 20, so nothing happens; at 21:00 the hour is 21, so
        // the notice is posted and the timer stops. Tuesday 20:10 with dateUtil.holiday false
        // shows the notice on the first run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean holiday = dateUtil.holiday;
                Calendar calendar = Calendar.getInstance();
                int dayofweek = calendar.get(Calendar.DAY_OF_WEEK);
                // Friday through Sunday count as allowed days whatever DateUtil reports.
                if(dayofweek == Calendar.FRIDAY || dayofweek == Calendar.SATURDAY || dayofweek == Calendar.SUNDAY){
                    holiday = true;
                }
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                // Outside the allowed play hour: show the notice once and stop checking
                if(hourOfDay != 20 || !holiday){
                    // The dialog is built on the handler's thread, not on the Timer thread.
                    MainApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            antiAddictionDialog(context);
                        }
                    });
                    timer.cancel();
                }
            }
        },0,1000*30);
    }

    public static void certificationDialog(Context context, final Runnable action){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("实名认证通知");
        builder.setMessage("国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》要求2020年1月1日起所有网络游戏用户实名认证，未实名认证的用户将不能使用游戏服务。为了您能够正常体验游戏，请完成实名认证。");
        builder.setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The caller's action runs only after the dialog is dismissed, and only from this
                // button.
                action.run();
            }
        });
        builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainApplication.quit();
            }
        });
        builder.show();
    }
    static void antiAddictionDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("防沉迷通知");
        builder.setMessage("国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求2021年9月1日起所有网络游戏企业仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供1小时网络游戏服务，其他时间均不得以任何形式向未成年人提供网络游戏服务。");
        builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainApplication.quit();
            }
        });

        builder.show();
    }
}
