/*
 * Drives the account login under Robolectric with the policy flag already set. While launching,
 * the host taps cancel, then certification, then login, and the test checks the login reply that
 * the script gets. After a logout, a second Login call must wait until login is tapped again.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.obtafen.base.common.PrefSystem;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.UUID;

/** Job 7: the vivo login on the game screen, answered to the script. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void cancelLeadsThroughCertificationToLoginAndTheScriptGetsTheAccount() {
        // A flag of 1 is what agreeing to the policy leaves (see StartTest), so the launch starts
        // past the policy dialog.
        PrefSystem.setInt(PolicyManager.policyFlag, 1);
        // A fixed ANDROID_ID makes the expected openId reproducible.
        Settings.Secure.putString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Host host = new Host("取消", "实名认证", "登录").launch(30_000);
        assertTrue(host.taps.isEmpty());
        assertTrue(StartTest.logged("hay", "onVivoAccountLoginCancel"));

        com.obtafen.sdk.vivo.unionsdk.Activity.Login("g1");
        // The expected openId is a name-based UUID of the fixed number joined to the ANDROID_ID,
        // with its hyphens removed; userName takes its first 8 hex digits.
        String openId = UUID.nameUUIDFromBytes("105000123:a1b2c3d4".getBytes()).toString().replace("-", "");
        assertEquals(List.of("ExternCallback('g1','11','{\"openId\":\"" + openId + "\",\"userName\":\"vivo_" + openId.substring(0, 8) + "\"}')"),
                AdTest.scripts("g1"));

        // After a logout, Login answers only once the player has logged in again.
        ReflectionHelpers.<VivoAccountCallback>getStaticField(VivoUnionSDK.class, "accountCallback").onVivoAccountLogout(0);
        com.obtafen.sdk.vivo.unionsdk.Activity.Login("g2");
        host.run(0);
        // Nothing reaches the script yet, because no login has been tapped since the logout.
        assertTrue(AdTest.scripts("g2").isEmpty());
        host.taps.add("登录");
        host.run(0);
        assertEquals(1, AdTest.scripts("g2").size());
    }
}
