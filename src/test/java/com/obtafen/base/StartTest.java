/*
 * Runs the whole start with the policy agreed. It checks the order in which activities open, the
 * policy flag, log lines from each component's init, that DevGOManager holds each expected
 * component, and that the account login dialog is showing at the end. The logged helper searches
 * Robolectric's captured log and is reused by other tests.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obtafen.base.common.AssetsUtil;
import com.obtafen.base.common.PrefSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Job 1: from the start, through the flash screen and the splash ad, to the game screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startReachesGameScreenWithEveryComponent() {
        // The 同意 tap answers the policy dialog, and that is what leaves the flag at 1 checked
        // below.
        Host host = new Host("同意").launch(30_000);

        assertEquals(Arrays.asList("LaunchActivity", "ProxyActivity(com.obtafen.base.FlashActivity)",
                "ProxyActivity(com.obtafen.base.ScreenActivity)", "ProxyActivity(com.obtafen.sdk.vivo.mobilead.Splash)",
                "MainActivity"), host.opened);
        assertEquals(MainActivity.getInstance(), host.top());
        assertEquals(1, PrefSystem.getInt(PolicyManager.policyFlag));
        // App, Permission, Component and Activity of each component ran.
        assertTrue(logged("hay", "appkey = 5f6c564e37af44596e50a942"));
        assertTrue(logged("hay", "IComponent DoInit com.obtafen.sdk.vivo.unionsdk.Component"));
        assertTrue(logged("tianti", "init appkey = tt-100234 channel = vivo"));
        assertNotNull(DevGOManager.GetComponent(com.obtafen.sdk.vivo.mobilead.OAds.class));
        assertNotNull(DevGOManager.GetComponent(com.obtafen.sdk.umeng.OGsa.class));
        assertNotNull(DevGOManager.GetComponent(com.obtafen.sdk.tianti.OGsa.class));
        assertNotNull(DevGOManager.GetComponent(IQuit.class));
        // The launch ends on the account login dialog, with its title and two buttons in order.
        assertEquals(Arrays.asList("vivo账号登录", "登录", "取消"), Host.latestDialog());
        // A missing asset comes back as an empty string instead of failing.
        assertEquals("", AssetsUtil.LoadFile(host.app, "missing"));
    }

    /**
     * Scans the captured entries for the tag and returns true at the first message containing
     * text, and false when none does or nothing was logged under the tag.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }
}
