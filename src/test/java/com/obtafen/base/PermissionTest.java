/*
 * Checks the permission chain, in which PermissionManager asks each registered PermissionInfo in
 * turn and its type bits decide what a denial leads to. The host records every request in asked
 * and answers them from allows in order. Its rationale setting tells a plain denial from one
 * denied for good, and taps answer any dialog that shows. The second test adds permissions one at
 * a time to a plain activity and checks that each request's callback runs.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.obtafen.base.common.PrefSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

        // WRITE appears twice because it is asked again on the return from the settings, and PHONE
        // only once.
        assertEquals(Arrays.asList(WRITE, WRITE, PHONE), host.asked);
        assertEquals(MainActivity.getInstance(), host.top());
        assertTrue(host.taps.isEmpty());
    }

    @Test
    public void typeBitsDecideReaskOrDropAfterAPlainDenial() {
        Host host = new Host();
        // Granting the app's own permissions up front keeps them out of asked, so the new
        // permissions' entries start at index 0.
        shadowOf(host.app).grantPermissions(WRITE, PHONE);
        android.app.Activity activity = host.start(new Intent(host.app, android.app.Activity.class));
        host.rationale = true;
        // Answers are used in order: CAMERA gets false then true, RECORD_AUDIO gets false, and
        // READ_CONTACTS, READ_CALENDAR and READ_SMS each get false.
        host.allows.addAll(Arrays.asList(false, true, false, false, false, false));
        boolean[] done = new boolean[4];

        PermissionInfo reask = new PermissionInfo();
        reask.name = Manifest.permission.CAMERA;
        // Type 2 asks again after a plain denial, so CAMERA is requested twice and the second
        // answer allows it.
        reask.type = 2;
        PermissionManager.add(reask);
        PermissionManager.request(activity, () -> done[0] = true);
        host.run(0);
        assertEquals(Arrays.asList(reask.name, reask.name), host.asked);
        assertTrue(done[0]);

        PermissionInfo drop = new PermissionInfo();
        drop.name = Manifest.permission.RECORD_AUDIO;
        // Type is left at its default, so the plain denial drops the permission after one request,
        // which is the single entry at index 2.
        PermissionManager.add(drop);
        PermissionManager.request(activity, () -> done[1] = true);
        host.run(0);
        assertEquals(Collections.singletonList(drop.name), host.asked.subList(2, 3));
        assertTrue(done[1]);

        // Denied for good: without bits 4 and 1 the chain goes on at once; with bit 1 after the
        // settings prompt, which belongs to the activity asking now.
        host.rationale = false;
        PermissionManager.add(permission(Manifest.permission.READ_CONTACTS, 0));
        PermissionManager.add(permission(Manifest.permission.READ_CALENDAR, 1));
        // Only READ_CALENDAR's bit 1 brings up the settings prompt here, and this queued tap
        // dismisses it so the chain can finish.
        host.taps.add("下次再说");
        PermissionManager.request(activity, () -> done[2] = true);
        host.run(0);
        assertTrue(done[2]);
        // The first activity is destroyed before the next request so that the following prompt can
        // only belong to the new one.
        host.alive.remove(activity).pause().stop().destroy();
        android.app.Activity next = host.start(new Intent(host.app, android.app.Activity.class));
        PermissionManager.add(permission(Manifest.permission.READ_SMS, 1));
        PermissionManager.request(next, () -> done[3] = true);
        host.run(0);
        // A dialog's context may be a wrapper, so base contexts are unwrapped until an Activity is
        // reached.
        Context owner = ShadowDialog.getLatestDialog().getContext();
        while (!(owner instanceof android.app.Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        assertEquals(next, owner);
        // The tap is queued only after the owner check, so the prompt is still showing while it is
        // inspected.
        host.taps.add("下次再说");
        host.run(0);
        assertTrue(done[3]);
        host.alive.remove(next).pause().stop().destroy();
    }

    /**
     * Builds a PermissionInfo with the given name and type bits for the cases where a permission
     * is denied for good.
     */
    static PermissionInfo permission(String name, int type) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.type = type;
        return info;
    }
}
