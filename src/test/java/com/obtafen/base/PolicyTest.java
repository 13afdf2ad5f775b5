/*
 * Walks the policy refusal from start to end. Disagreeing opens the quit dialog and leaves the
 * policy flag at 0, and cancelling there brings the policy dialog back. Disagreeing again and then
 * confirming the quit finishes every activity.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtafen.base.common.PrefSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 2: disagreeing with the privacy policy; job 8: quitting with no IQuit registered. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    @Test
    public void disagreeQuitsThroughTheQuitDialog() {
        Host host = new Host("不同意").launch(10_000);
        assertEquals(Arrays.asList("退出游戏", "确定要退出游戏吗？", "退出", "取消"), Host.latestDialog());
        assertEquals(0, PrefSystem.getInt(PolicyManager.policyFlag));

        host.taps.add("取消");
        host.run(0);
        assertTrue(Host.latestDialog().contains("不同意"));

        host.taps.add("不同意");
        host.taps.add("退出");
        host.run(0);
        assertTrue(host.alive.isEmpty());
    }
}
