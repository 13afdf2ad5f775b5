/*
 * Covers the splash step. With no splash configured, the start goes from ScreenActivity straight
 * to MainActivity. The tests also check SplashManager's pick among components and when a Splash
 * hosted in ProxyActivity finishes. They change shared component settings, splash.name and the
 * SplashId key, and put them back at the end so later tests see the usual setup.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obtafen.base.common.PrefSystem;
import com.obtafen.sdk.vivo.mobilead.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 4: the splash ad between the flash screen and the game screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static final String VIVO = "com.obtafen.sdk.vivo.mobilead";

    @Test
    public void noComponentWithASplashGoesStraightToTheGameScreen() {
        PrefSystem.setInt(PolicyManager.policyFlag, 1);
        // An empty name removes the only splash, so no Splash ProxyActivity shows up in opened.
        ComponentManager.GetComponent(VIVO).splash.name = "";
        Host host = new Host().launch(30_000);
        assertEquals(Arrays.asList("LaunchActivity", "ProxyActivity(com.obtafen.base.FlashActivity)",
                "ProxyActivity(com.obtafen.base.ScreenActivity)", "MainActivity"), host.opened);
        ComponentManager.GetComponent(VIVO).splash.name = "Splash";
    }

    @Test
    public void weightedPickSkipsZeroWeightAndNeverRepeats() {
        ComponentInfo base = ComponentManager.GetComponent("com.obtafen.base");
        // Naming a splash on the base component adds it as a candidate, yet every pick below still
        // lands on Splash.class.
        base.splash.name = "Splash";
        SplashManager.Init();
        for (int i = 0; i < 20; i++) {
            // Clearing the last pick before each call lets the same component be chosen again.
            SplashManager.component = null;
            SplashManager.NextRandomSplash();
            assertEquals(Splash.class, SplashManager.splashClass);
        }
        // Here component still holds the last pick, and with no other candidate to take, the
        // result is null.
        SplashManager.NextRandomSplash();
        assertNull(SplashManager.splashClass);
        base.splash.name = null;
    }

    @Test
    public void splashLeavesOnlyWhileResumedAndAtOnceWithNoAd() {
        Intent intent = new Intent(MainApplication.getInstance(), ProxyActivity.class).putExtra("class", Splash.class.getName());
        ActivityController<ProxyActivity> paused = Robolectric.buildActivity(ProxyActivity.class, intent).create().start();
        // Idling runs the posted work, and an activity that is only started, not resumed, must not
        // finish yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(paused.get().isFinishing());
        paused.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paused.get().isFinishing());
        paused.pause().stop().destroy();

        // An empty SplashId means there is no ad to load, so the activity finishes right after
        // start without being resumed.
        ComponentManager.GetComponent(VIVO).keys.put("SplashId", "");
        ActivityController<ProxyActivity> noAd = Robolectric.buildActivity(ProxyActivity.class, intent).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noAd.get().isFinishing());
        noAd.stop().destroy();
        ComponentManager.GetComponent(VIVO).keys.put("SplashId", "splash-0001");
    }
}
