/*
 * Constructing it registers READ_PHONE_STATE with PermissionManager as a PermissionInfo of type 1.
 */
package com.obtafen.sdk.tianti;

import android.Manifest;
import android.content.Context;

import com.obtafen.base.PermissionInfo;
import com.obtafen.base.PermissionManager;

public class Permission {

    public Permission(Context ctx) {
        PermissionInfo pi = new PermissionInfo();
        pi.name = Manifest.permission.READ_PHONE_STATE;
        pi.type = 1;
        PermissionManager.add(pi);
    }
}
