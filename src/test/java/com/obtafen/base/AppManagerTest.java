/*
 * Tests AppManager's info calls against the packaged values and the appInfo asset, the VIEW intent
 * from startUri, vibration and the privacy page popup. It then tests PolicyManager's dialog: its
 * two links, the page dialog and its close button, agreeing, and a later Show ending at once on
 * stored consent.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obtafen.base.common.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the app info calls the script makes; job 2: the policy's links and stored consent. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    @Test
    public void appInfoCalls() {
        MainApplication app = MainApplication.getInstance();
        assertEquals("休闲游戏", AppManager.ProductName());
        assertEquals("com.obtafen.game", AppManager.PackageName());
        assertEquals("1.0.0", AppManager.VersionName());
        assertEquals(1, AppManager.VersionCode());
        assertEquals("vivo", AppManager.Channel());
        assertEquals("7d1e5c0a9b3f4e28", AppManager.AppGuid());
        // ANDROID_ID is set first so AndroidId has a known value to return.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", AppManager.AndroidId());

        AppManager.startUri("market://details?id=com.obtafen.game", "com.bbk.appstore");
        // The application records the started intent; its package is the store name that was
        // passed in.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.obtafen.game", started.getDataString());
        assertEquals("com.bbk.appstore", started.getPackage());

        AppManager.vibrate(50);
        // The vibrator shadow records the last duration in milliseconds.
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        android.app.Activity activity = new Host().start(new Intent(app, android.app.Activity.class));
        AppManager.PrivacyPolicy(activity);
        // PrivacyPolicy shows a popup whose content view is the WebView; the expected page is the
        // privacy address, built on the app guid.
        WebView page = (WebView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("https://cdn.gamehub.example/app/7d1e5c0a9b3f4e28/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void policyLinksOpenPagesAndStoredConsentSkipsTheDialog() {
        android.app.Activity activity = new Host().start(new Intent(MainApplication.getInstance(), android.app.Activity.class));
        boolean[] ended = new boolean[1];
        PolicyManager.Show(activity, () -> ended[0] = true);
        Dialog policy = ShadowDialog.getLatestDialog();
        TextView content = policy.findViewById(ResourceUtil.getId(activity, "hay_privacy_policy_content"));
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The policy text holds exactly two clickable spans; the second one opens the privacy
        // page.
        assertEquals(2, links.length);

        links[1].onClick(content);
        AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
        // The close view's parent holds the WebView as child 0; child 1, clicked below, dismisses
        // the page.
        FrameLayout layout = (FrameLayout) page.findViewById(ResourceUtil.getId(activity, "hay_layout_policy_view_close")).getParent();
        assertEquals(AppManager.AppInfo().privacyPolicy, shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
        layout.getChildAt(1).performClick();
        assertFalse(page.isShowing());
        // Closing the page does not end the policy flow.
        assertFalse(ended[0]);

        Host.find(policy.getWindow().getDecorView(), "同意").performClick();
        // Idles the main looper so anything the agree tap posted runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ended[0]);

        ended[0] = false;
        // Consent was stored by agreeing, so a second Show calls back at once, with no dialog.
        PolicyManager.Show(activity, () -> ended[0] = true);
        assertTrue(ended[0]);
    }
}
