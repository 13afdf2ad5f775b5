/*
 * Checks Back on the game screen once the policy flag is set. The first Back brings up the exit
 * dialog, and cancelling it leaves the game activity on top. A second Back followed by confirming
 * finishes every activity.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.obtafen.base.common.PrefSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 8: Back on the game screen asks through the vivo exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class QuitTest {
    @Test
    public void backShowsTheExitPromptCancelStaysConfirmEnds() {
        PrefSystem.setInt(PolicyManager.policyFlag, 1);
        Host host = new Host().launch(30_000);
        MainActivity game = MainActivity.getInstance();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Returning true means the key was handled, so the framework does not also finish the
        // activity.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(List.of("退出游戏", "确定要退出游戏吗？", "退出", "取消"), Host.latestDialog());
        host.taps.add("取消");
        host.run(0);
        assertEquals(game, host.top());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        host.taps.add("退出");
        host.run(0);
        assertTrue(host.alive.isEmpty());
    }
}
