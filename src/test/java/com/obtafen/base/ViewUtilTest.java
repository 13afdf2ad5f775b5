/*
 * Checks ViewUtil's banner helpers on a plain activity. AddContentView adds a view only once even
 * when called twice, and RemoveContentView takes it out again. ZoomBanner scales the banner to the
 * screen and shifts it so its anchored edge stays in place. BannerSize returns the width and
 * height for each configured screen.
 */
package com.obtafen.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obtafen.base.common.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 16: the banner's place in the content view and its size. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {
    @Test
    public void bannerIsAddedOnceRemovedAndZoomedAboutItsAnchoredEdge() {
        android.app.Activity activity = new Host().start(new Intent(MainApplication.getInstance(), android.app.Activity.class));
        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 50, Gravity.TOP);
        ViewUtil.AddContentView(activity, banner, params);
        // The second add of the same view is ignored, so the child count stays at 1.
        ViewUtil.AddContentView(activity, banner, params);
        assertEquals(1, content.getChildCount());

        // 320x470 portrait: 320/200 across, 470 * 0.087890625 / 50 down; a top edge stays put.
        banner.layout(0, 0, 200, 50);
        ViewUtil.ZoomBanner(activity, banner);
        assertEquals(1.6f, banner.getScaleX(), 1e-6);
        assertEquals(0.826171875f, banner.getScaleY(), 1e-6);
        // Scaling about the centre moves the top edge down by 25*(1-s), so a top anchor shifts up
        // by that much, and a bottom anchor shifts down by the same amount.
        assertEquals(25 * (0.826171875f - 1), banner.getTranslationY(), 1e-4);
        params.gravity = Gravity.BOTTOM;
        ViewUtil.ZoomBanner(activity, banner);
        assertEquals(25 * (1 - 0.826171875f), banner.getTranslationY(), 1e-4);

        ViewUtil.RemoveContentView(activity, banner);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void bannerSizeFollowsTheScreen() {
        // 320x470: wider than 720:1280, so the height sets the size.
        assertArrayEquals(new int[] {264, 36}, ViewUtil.BannerSize(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bannerSizeOnA1080x1920Portrait() {
        // 1080x1920 is exactly 720:1280, so the banner spans the full 1080 width.
        assertArrayEquals(new int[] {1080, 150}, ViewUtil.BannerSize(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerSizeInLandscape() {
        assertArrayEquals(new int[] {282, 44}, ViewUtil.BannerSize(RuntimeEnvironment.getApplication()));
    }
}
