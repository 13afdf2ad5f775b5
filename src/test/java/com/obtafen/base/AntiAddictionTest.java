/*
 * Tests the anti-addiction checks. The first test runs the local server process, checks that
 * Init's holiday look-up agrees with whether today is Saturday or Sunday, and checks that
 * DateUtil's holiday flag follows SetTime. The second test moves the system clock to chosen hours,
 * counts the notice dialogs shown, then taps each button of the real-name dialog.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.obtafen.base.common.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

/** Job 10: the holiday look-up and the play-time and real-name notices. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    @Test
    public void initAsksTheServerWhetherTodayIsAHoliday() throws Exception {
        Process servers = Host.servers();
        try {
            Host host = new Host();
            AntiAddictionManager.Init();
            DayOfWeek today = LocalDate.now().getDayOfWeek();
            // Waits for the logged web reply; the short sleep and idle let the answer posted from
            // the worker run on the main looper.
            host.await(() -> StartTest.logged("WWW", "text -> "));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(today == DayOfWeek.SATURDAY || today == DayOfWeek.SUNDAY, AntiAddictionManager.dateUtil.holiday);

            DateUtil date = new DateUtil();
            // The first time falls on a Saturday and the second on a Monday, so holiday turns on
            // and then off.
            date.SetTime(at(2026, 12, 19, 12));
            host.await(() -> date.holiday);
            date.SetTime(at(2026, 12, 21, 12));
            host.await(() -> !date.holiday);
        } finally {
            servers.destroy();
        }
    }

    @Test
    public void noticeOutsideTheWeekendPlayHourAndCertification() throws Exception {
        Host host = new Host();
        android.app.Activity activity = host.start(new Intent(host.app, android.app.Activity.class));
        AntiAddictionManager.dateUtil = new DateUtil();
        // 20:30 on a Saturday lies inside the allowed hour, so no dialog appears; the sleep gives
        // the check's worker time.
        SystemClock.setCurrentTimeMillis(at(2026, 12, 19, 20).getTime() + 1_800_000);
        AntiAddictionManager.checkAntiAddiction(activity);
        Thread.sleep(300);
        host.run(0);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Outside Friday to Sunday, or outside 20:00 to 21:00, the notice shows.
        notice(host, activity, at(2026, 12, 21, 20).getTime() + 1_800_000, 1);
        notice(host, activity, at(2026, 12, 25, 21).getTime(), 2);

        boolean[] certified = new boolean[1];
        AntiAddictionManager.certificationDialog(activity, () -> certified[0] = true);
        // "实名认证" runs the callback; "退出游戏" does not run it and quits, so every activity finishes
        // and alive empties.
        host.taps.add("实名认证");
        host.run(0);
        assertTrue(certified[0]);
        AntiAddictionManager.certificationDialog(activity, () -> certified[0] = false);
        host.taps.add("退出游戏");
        host.run(0);
        assertTrue(certified[0]);
        assertTrue(host.alive.isEmpty());
    }

    static void notice(Host host, android.app.Activity activity, long now, int shown) {
        // Clears the manager's timer before each check, then waits until the total shown reaches
        // shown.
        AntiAddictionManager.timer = null;
        SystemClock.setCurrentTimeMillis(now);
        AntiAddictionManager.checkAntiAddiction(activity);
        host.await(() -> ShadowDialog.getShownDialogs().size() == shown);
        List<String> texts = Host.latestDialog();
        assertEquals("防沉迷通知", texts.get(0));
        assertEquals("退出游戏", texts.get(texts.size() - 1));
    }

    /**
     * Local time on the hour in the system zone, as a Date.
     */
    static Date at(int y, int m, int d, int hour) {
        return Date.from(LocalDateTime.of(y, m, d, hour, 0).atZone(ZoneId.systemDefault()).toInstant());
    }
}
