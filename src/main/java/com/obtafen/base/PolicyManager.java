/*
 * Shows a consent dialog on first run when the base component's configuration enables it, then
 * runs the given callback. Show stores the activity and callback in static fields. When the flag
 * is "true" and the saved preference is 0, ShowDialog builds a non-cancelable dialog whose
 * dismissal runs OnEnd; otherwise OnEnd runs at once. Confirm saves 1 and dismisses, cancel quits
 * through AppManager, and two links in the text open AppInfo's userAgreement and privacyPolicy
 * URLs in a second dialog.
 */
package com.obtafen.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtafen.base.common.AppUtil;
import com.obtafen.base.common.PrefSystem;
import com.obtafen.base.common.ResourceUtil;

public class PolicyManager {


    /**
     * Runs the stored callback if set; an exception from it is printed, not passed on.
     */
    private static void OnEnd() {
        try {
            if (callback != null){
                callback.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Activity activity;
    private static Runnable callback;

    public static void Show(Activity act, Runnable finish) {
        activity = act;
        callback = finish;
        ComponentInfo componentInfo = ComponentManager.GetComponent("com.obtafen.base");
        Log.i("hay","PolicyManager info : " + componentInfo.keys.toString());

        // Only the exact string "true" shows the dialog, and equals is called on the map value, so
        // the key has to be present.
        if (componentInfo.keys.get("用户协议_隐私政策").equals("true")) {
            if (PrefSystem.getInt(policyFlag) == 0)
                ShowDialog();
            else OnEnd();
        } else OnEnd();
    }

    /**
     * 0 shows the dialog; confirming stores 1, so later Show calls go straight to the callback.
     */
    static String policyFlag = "hay_privacy_policy";

    private static void ShowDialog() {
        final AlertDialog ad = new AlertDialog.Builder(activity).create();
        ad.show();
        // Back and outside touches are off and cancel quits instead, so confirm is what dismisses
        // the dialog here and reaches the callback.
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OnEnd();
            }
        });
        int layout = ResourceUtil.getLayoutId(activity,"hay_layout_policy");
        int content  = ResourceUtil.getId(activity, "hay_privacy_policy_content");
        int cancel  = ResourceUtil.getId(activity, "hay_privacy_policy_cancel");
        int confirm  = ResourceUtil.getId(activity, "hay_privacy_policy_confirm");

        View v = View.inflate(activity,layout, null);
        final Button confirmBtn = v.findViewById(confirm);
        final Button cancelBtn = v.findViewById(cancel);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefSystem.setInt(policyFlag, 1);
                ad.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.quit(activity);
            }
        });

        TextView contentView = v.findViewById(content);
        // The span offsets depend on this exact text: [4,10) covers the first bracketed title,
        // characters 4 through 9, and [11,17) the second, 11 through 16, leaving the connective at
        // 10 plain; editing the text means recomputing both.
        SpannableStringBuilder span = new SpannableStringBuilder("点击查看《用户协议》和《隐私政策》");
        //对指定位置文字设置点击链接
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //对指定位置文字设置点击链接
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The movement method set below is what lets the ClickableSpans receive taps; the
        // transparent highlight keeps a tapped span from being shaded.
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setText(span);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());


        ad.setCancelable(false);
        Window window = ad.getWindow();//对话框本身的window
        // Clearing the decor padding and background and setting width to match parent lets the
        // inflated layout alone set the dialog's look across the screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ad.getWindow().setAttributes(layoutParams);
        ad.setContentView(v);
    }

    private static void LoadUrlInDialog(String url, String title) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();

        int layout = ResourceUtil.getLayoutId(activity,"hay_layout_policy_view");
        int close  = ResourceUtil.getId(activity, "hay_layout_policy_view_close");

        ViewGroup layoutView = (ViewGroup) View.inflate(activity,layout,null);
        ImageView close_button  = layoutView.findViewById(close);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The page view goes in at index 0, ahead of the close button and other children; with no
        // dismiss listener, closing this dialog leaves the consent dialog up and OnEnd unrun.
        layoutView.addView(AppUtil.LoadUrl(activity, url, title), 0);
        dialog.setView(layoutView);
        dialog.show();
    }

    private static void UserAgreement() {
        LoadUrlInDialog(AppManager.AppInfo().userAgreement, "");
    }

    private static void PrivacyPolicy() {
        LoadUrlInDialog(AppManager.AppInfo().privacyPolicy, "");
    }

}
