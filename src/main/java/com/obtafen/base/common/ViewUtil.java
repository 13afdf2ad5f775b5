/*
 * Adds views over an activity's content and sizes and scales banner views to the screen.
 * AddContentView first removes the view if it is already a direct child of the content frame, so
 * calling it again does not add the view twice. BannerSize turns a reference banner size into
 * pixels by scaling with whichever screen side fits. ZoomBanner scales a view that is already laid
 * out, using factors from BannerScale, and shifts it vertically by gravity so its anchored edge
 * stays in place.
 */
package com.obtafen.base.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewUtil {

    public static void AddContentView(Activity act, View view, ViewGroup.LayoutParams params) {

        // Only direct children of the content frame are searched, so a view held by some other
        // parent is not removed here.
        RemoveContentView(act, view);
        act.addContentView(view, params);

    }

    public static void RemoveContentView(Activity act, View view) {

        ViewGroup group = act.findViewById(android.R.id.content);
        // Stops after the first match, since a view can appear only once among a parent's
        // children.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) == view) {
                group.removeView(view);
                break;
            }
        }

    }

    /**
     * Reference sizes depend on orientation: 768x120 in landscape and 720x100 in portrait, both
     * mapped to pixels by the overload below.
     */
    public static int[] BannerSize(Context ctx) {
        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return BannerSize(ctx, 768, 120);
        } else {
            return BannerSize(ctx,720, 100);
        }
    }

    public static int[] BannerSize(Context ctx, int width, int height) {

        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // refWidth and refHeight swap with orientation: in landscape the reference is 720 by 1280,
        // and in portrait it is 1280 by 720.
        int refWidth = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 720 : 1280;
        int refHeight = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1280 : 720;

        int resultWidth, resultHeight;
        float ratio = metrics.widthPixels * 1.0f / metrics.heightPixels;

        // Example in portrait on a 1080x1920 screen: ratio 0.5625 times 1280/720 is exactly 1.0,
        // which is not above 1, so the else branch gives 1080*720/720 = 1080 wide and 1080*100/720
        // = 150 tall.
        if (ratio * refWidth / refHeight > 1f) {

            // Integer math multiplies before dividing, so the result is truncated only once.
            resultWidth = metrics.heightPixels * width / refWidth;
            resultHeight = metrics.heightPixels * height / refWidth;

        } else {

            resultWidth = metrics.widthPixels * width / refHeight;
            resultHeight = metrics.widthPixels * height / refHeight;

        }

        return new int[] { resultWidth, resultHeight };

    }

    static float[] BannerScale(Context ctx, int width, int height) {

        // The portrait defaults let the banner span the full screen width with its height set to a
        // fixed fraction of the screen height; landscape narrows the width and changes that
        // fraction.
        float maxRatio = 1f;
        float heightRatio = 0.087890625f;

        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maxRatio = 0.6f;
            heightRatio = 0.16666667f;
        }

        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Each factor takes the view's current size to its target; because this is float division,
        // a width or height of 0 gives an infinite factor.
        return new float[] { metrics.widthPixels * maxRatio / width, metrics.heightPixels * heightRatio / height };

    }

    public static void ZoomBanner(Context ctx, View view) {

        // Uses the laid-out size, so the view must already have been laid out; before layout both
        // values are 0.
        int width = view.getWidth();
        int height = view.getHeight();

        float[] scale = BannerScale(ctx, width, height);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof FrameLayout.LayoutParams) {

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            float position = 0f;

            // 0x20: vertical pull-before bit (top-anchored)
            if ((params.gravity & 0x20) > 0) {
                // With the view scaled about its centre (the default pivot), scaling height h by s
                // moves the top edge down by h/2*(1-s), and this shift cancels that move. For
                // example, h=100 and s=0.8 give -10.
                position += (view.getHeight() * 0.5f) * (scale[1] - 1.0f);
            }

            // 0x40: vertical pull-after bit (bottom-anchored)
            if ((params.gravity & 0x40) > 0) {
                // Mirrors the top case so the bottom edge stays put: h=100 and s=0.8 give +10.
                // Gravity with both bits set gets two shifts that cancel.
                position += (view.getHeight() * 0.5f) * (1 - scale[1]);
            }

            view.setTranslationY(position);

        }

        view.setScaleX(scale[0]);
        view.setScaleY(scale[1]);
        // Reassigns the same params object, which requests a new layout pass.
        view.setLayoutParams(layoutParams);

    }

    public static int customBannerCloseButtonSize = 20;
    public static int customInsertCloseButtonSize = 30;

}
