/*
 * Static access point for app-wide facts and actions: package name, version and label from
 * PackageManager, channel and links from an "appInfo" JSON asset, the device's ANDROID_ID,
 * vibration, and quitting. Quitting first hands the request to registered IQuit components and
 * falls back to a stock quit dialog only when there are none.
 */
package com.obtafen.base;

import android.app.Activity;
import android.app.Service;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.obtafen.base.common.AppUtil;

import java.util.ArrayList;

public class AppManager {
    /**
     * Cached after the first non-null parse; stays null while the asset parses to null.
     */
    private static AppInfo appInfo;
    public static void quit(Activity activity){
        // GetComponentsWithInit runs doInit on each IQuit before use; when at least one exists,
        // each handles the quit and AppUtil's dialog is skipped.
        ArrayList<IQuit> list = DevGOManager.GetComponentsWithInit(IQuit.class);
        if(list.size()>0){
            for (IQuit quit : list) {
                quit.quit();
            }
            return;
        }
        AppUtil.QuitDialog(activity);
    }
    public static void quit(){
        // The quit work runs on that handler's thread, and the MainActivity instance is read when
        // the post runs, not when quit() is called.
        MainApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                quit(MainActivity.getInstance());
            }
        });
    }
    public static AppInfo AppInfo(){
        if(appInfo==null)
            if((appInfo = ComponentConfig.get("appInfo",new TypeToken<AppInfo>(){}))==null)
                return new AppInfo();
        return appInfo;
    }
    public static String ProductName() {
        try {
            PackageManager pm = MainApplication.getInstance().getPackageManager();
            int labelRes = pm.getPackageInfo(PackageName(), 0).applicationInfo.labelRes;
            // Any failure here, such as a missing label resource, ends in the empty string below.
            return MainApplication.getInstance().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String PackageName() {
        return MainApplication.getInstance().getPackageName();
    }
    public static String VersionName() {
        try {
            return MainApplication.getInstance().getPackageManager().getPackageInfo(PackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static int VersionCode() {
        try {
            return MainApplication.getInstance().getPackageManager().getPackageInfo(PackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static String Channel(){
        return AppInfo().channel;
    }
    public static String AppGuid(){
        return AppInfo().appGuid;
    }
    public static String AndroidId(){
        return Settings.Secure.getString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    public static void UserAgreement(Activity activity){
        AppUtil.LoadUrlInPopupWindow(activity,AppInfo().userAgreement,"");
    }
    public static void PrivacyPolicy(Activity activity){
        AppUtil.LoadUrlInPopupWindow(activity,AppInfo().privacyPolicy,"");
    }
    public static void startUri(String uri,String packageName) {
        AppUtil.StartUri(uri,packageName);
    }
    public static void vibrate(int mill){
        Log.i("hay", "vibrate " + mill);
        Vibrator vibrator = (Vibrator) MainApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        // mill is the duration in milliseconds.
        vibrator.vibrate(mill);
    }
}
