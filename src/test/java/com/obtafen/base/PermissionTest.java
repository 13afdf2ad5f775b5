package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.obtafen.base.common.PrefSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Job 3: every registered permission asked in turn, the type bits deciding what follows. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE, PHONE = Manifest.permission.READ_PHONE_STATE;

    @Test
    public void deniedPermissionsPromptForSettingsThenTheGameGoesOn() {
        PrefSystem.setInt(PolicyManager.policyFlag, 1);
        Host host = new Host("去设置", "下次再说");
        // The base's WRITE (type 4) is denied for good, then allowed once back from the settings;
        // tianti's PHONE (type 1) is denied for good and skipped.
        host.allows.addAll(Arrays.asList(false, true, false));
        host.launch(30_000);

        assertEquals(Arrays.asList(WRITE, WRITE, PHONE), host.asked);
        assertEquals(MainActivity.getInstance(), host.top());
        assertTrue(host.taps.isEmpty());
    }

    @Test
    public void typeBitsDecideReaskOrDropAfterAPlainDenial() {
        Host host = new Host();
        shadowOf(host.app).grantPermissions(WRITE, PHONE);
        android.app.Activity activity = host.start(new Intent(host.app, android.app.Activity.class));
        host.rationale = true;
        host.allows.addAll(Arrays.asList(false, true, false));
        boolean[] done = new boolean[2];

        PermissionInfo reask = new PermissionInfo();
        reask.name = Manifest.permission.CAMERA;
        reask.type = 2;
        PermissionManager.add(reask);
        PermissionManager.request(activity, () -> done[0] = true);
        host.run(0);
        assertEquals(Arrays.asList(reask.name, reask.name), host.asked);
        assertTrue(done[0]);

        PermissionInfo drop = new PermissionInfo();
        drop.name = Manifest.permission.RECORD_AUDIO;
        PermissionManager.add(drop);
        PermissionManager.request(activity, () -> done[1] = true);
        host.run(0);
        assertEquals(Collections.singletonList(drop.name), host.asked.subList(2, 3));
        assertTrue(done[1]);
        host.alive.remove(activity).pause().stop().destroy();
    }
}
