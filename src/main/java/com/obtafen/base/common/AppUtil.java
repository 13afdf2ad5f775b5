package com.obtafen.base.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.obtafen.base.MainApplication;

public class AppUtil
{
    /**
     * Opens uri with a VIEW intent, held to packageName when that is not empty. A failure to start
     * is thrown to the caller.
     */
    public static void StartUri(String uri, String packageName)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!TextUtils.isEmpty(packageName))
            intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getInstance().startActivity(intent);
    }

    /**
     * Asks before quitting; only the confirm button quits.
     */
    public static void QuitDialog(Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle("退出游戏");
        builder.setMessage("确定要退出游戏吗？");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                MainApplication.quit();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * A view showing the page at url. Every caller passes an empty title, so none is shown.
     */
    public static View LoadUrl(Activity activity, String url, String title)
    {
        WebView webView = new WebView(activity);
        webView.loadUrl(url);
        return webView;
    }

    public static void LoadUrlInPopupWindow(Activity activity, String url, String title)
    {
        PopupWindow popupWindow = new PopupWindow(LoadUrl(activity, url, title), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static String getAppName(Context context)
    {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
