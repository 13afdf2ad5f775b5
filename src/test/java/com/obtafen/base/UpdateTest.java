/*
 * Tests the update check. Host.servers is started once for the class and destroyed after it. On
 * the game screen, a newer version from the server brings up an update dialog, and confirming it
 * opens a market URI for the app and ends it. check compares versions numerically part by part.
 * Without a store, confirming leads to an error dialog, and a fetched page is logged and does not
 * replace that dialog.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obtafen.base.common.PrefSystem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 9: the update check on the game screen against the stand-in CDN. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Shared by every test in the class and kept so down can destroy it.
     */
    static Process servers;

    @BeforeClass
    public static void up() throws Exception {
        servers = Host.servers();
    }

    @AfterClass
    public static void down() {
        servers.destroy();
    }

    @Test
    public void newerVersionOnTheCdnAsksToUpdateAndOpensTheStore() {
        PrefSystem.setInt(PolicyManager.policyFlag, 1);
        Host host = new Host().launch(30_000);
        // The check runs asynchronously, so the test waits for its dialog before reading it.
        host.await(() -> Host.latestDialog().contains("确认更新"));
        assertEquals(List.of("更新提示", "发现新版本v1.1.0，更新后可继续体验。\n新增关卡与活动", "确认更新", "退出游戏"), Host.latestDialog());

        host.taps.add("确认更新");
        host.run(0);
        assertEquals("market://details?id=com.obtafen.game", host.system.get(host.system.size() - 1).getDataString());
        assertTrue(host.alive.isEmpty());
    }

    @Test
    public void versionsCompareNumericallyPartByPart() {
        Activity update = new Activity();
        assertTrue(update.check("1.0.1"));
        assertTrue(update.check("1.0.0.1"));
        assertTrue(update.check("1.10"));
        assertFalse(update.check("1.0.0"));
        assertFalse(update.check("1.0"));
        assertFalse(update.check("0.9.9"));
        // A part that is not a number makes check report no update.
        assertFalse(update.check("1.0.x1"));
    }

    @Test
    public void noStoreLeadsToQuanTuiAndAPageIsIgnored() {
        Host host = new Host();
        Activity update = new Activity();
        update.act = host.start(new Intent(host.app, android.app.Activity.class));
        // With checkActivities on, startActivity fails when no activity resolves the intent, so
        // confirming finds no store.
        shadowOf(host.app).checkActivities(true);
        update.showUpdate("1.1.0", "");
        host.taps.add("确认更新");
        host.run(0);
        assertEquals(List.of("错误", "校验失败，请到正规应用商店下载游戏！", "退出游戏"), Host.latestDialog());

        String guid = AppManager.AppInfo().appGuid;
        // Pointing appGuid at a page makes the check fetch HTML; it is logged under WWW and
        // ignored, so the error dialog stays on top.
        AppManager.AppInfo().appGuid = guid + "/agreement.html?";
        update.checkUpdate();
        host.await(() -> StartTest.logged("WWW", "用户协议"));
        assertEquals("错误", Host.latestDialog().get(0));
        AppManager.AppInfo().appGuid = guid;
        host.alive.remove(update.act).pause().stop().destroy();
    }
}
