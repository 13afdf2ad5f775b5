/*
 * Asks for the registered runtime permissions one at a time through RxPermissions and runs a
 * callback once the map is empty. request(act, run) stores the activity and callback in static
 * fields and starts the chain. Each result drops the permission, keeps it to be asked again, or
 * shows a prompt leading to the app's settings page, according to bits 1, 2 and 4 of its type. The
 * host activity has to forward onActivityResult for the chain to continue after the settings page.
 */
package com.obtafen.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PermissionManager {

    /**
     * onActivityResult resumes the chain only for this request code.
     */
    final static int REQUEST_RECORD_PERMISSION_SETTING = 2341;

    /**
     * Pending permissions keyed by name; add() with an existing name replaces the earlier entry,
     * and an empty map runs the callback at once.
     */
    private static HashMap<String, PermissionInfo> permissions = new HashMap<String, PermissionInfo>();

    private static Runnable callback;

    public static void add(PermissionInfo app) {
        permissions.put(app.name, app);
        Log.v("hay", "Add permission = " + app.name);
    }

    private static Activity activity;
    private static AlertDialog.Builder dialogBuilder;


    private static RxPermissions rxPermissions;

    public static void request(Activity act, Runnable run) {
        activity = act;
        callback = run;
        // The settings prompt is built again for this activity.
        dialogBuilder = null;
        rxPermissions = new RxPermissions(activity);
        request();
    }

    private static void request() {

        if (permissions.size() > 0) {
            // Only the first key in HashMap iteration order is asked, which need not match add()
            // order; each later step calls request() again until the map is empty.
            rxPermissions.requestEach(permissions.keySet().toArray()[0].toString())
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // Will emit 1 Permission object

                            PermissionInfo permissionI = permissions.get(permission.name);
                            if (permissionI == null) return;

                            if (permission.granted) {

                                // Permission granted, request the next one
                                permissions.remove(permission.name);
                                request();

                            } else if (permission.shouldShowRequestPermissionRationale) {

                                // Denied without "never ask again"
                                if ((permissionI.type & 4) > 0 ||
                                        (permissionI.type & 2) > 0) {
                                } else {
                                    permissions.remove(permission.name);
                                }
                                // With bit 2 or 4 the entry stays, so the same permission is asked
                                // again; e.g. type 1 is dropped here and the next key is asked.
                                request();

                            } else {

                                // Denied with "never ask again"
                                if ((permissionI.type & 4) > 0) {
                                    // The entry stays and the prompt has no negative button, so
                                    // the chain goes on only when onActivityResult sees the
                                    // settings request code.
                                    TipToSetting(permissionI);
                                } else {
                                    // With bit 1 the entry is dropped before the prompt, so
                                    // choosing "下次再说" moves on to the remaining permissions.
                                    // Without it the chain moves on at once.
                                    permissions.remove(permission.name);
                                    if ((permissionI.type & 1) > 0) {
                                        TipToSetting(permissionI);
                                    } else {
                                        request();
                                    }
                                }
                            }
                        }
                    });

        } else {
            // An exception from the callback is printed, not passed on.
            try {
                callback.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void TipToSetting(final PermissionInfo permissionI) {
        // The builder is made once per request(act, run) and reused. Title, negative button and
        // message are set again on every call.
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, REQUEST_RECORD_PERMISSION_SETTING);
                    dialog.dismiss();
                }
            });
        }

        if ((permissionI.type & 4) > 0) {
            dialogBuilder.setTitle("缺少权限(必须)");
            // The builder is reused, so a negative button left by an earlier prompt is cleared.
            dialogBuilder.setNegativeButton(null, null);
        } else {
            dialogBuilder.setTitle("缺少权限");

            dialogBuilder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Resumes the chain with whatever is left in the map.
                    request();
                }
            });
        }

        dialogBuilder.setMessage(permissionI.name);
        dialogBuilder.show();
    }

    public static void onActivityResult(int requestCode, int result, Intent data) {
        if (requestCode == REQUEST_RECORD_PERMISSION_SETTING) {
            // Asks again for what is still in the map, including a kept bit-4 permission.
            request();
        }
    }

}
