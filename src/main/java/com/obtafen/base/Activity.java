/*
 * Runs an update check when the activity is created. It fetches a JSON config from a CDN path
 * built from the app's GUID, parses it into Result, and compares its versionName with the
 * installed version. When the remote version is newer, a dialog that cannot be cancelled offers to
 * open this package's store page or to quit. If opening the store throws, a second dialog leaves
 * quitting as the only choice. The dialogs are built inside the WebUtil callback using the act
 * field inherited from IActivity.
 */
package com.obtafen.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obtafen.base.common.AppUtil;
import com.obtafen.base.common.JsonUtil;
import com.obtafen.base.common.WebUtil;

public class Activity extends IActivity {
    /**
     * Target type for the config JSON. If the JSON omits versionName, the default 999999999 stays.
     * It beats any installed version whose first part is smaller, so the update dialog is shown.
     */
    class Result {
        public String versionName = "999999999";
        public String description = "";

        Result() {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkUpdate();
    }

    public void checkUpdate() {
        Log.i("hay", "checkUpdate");
        final String url = "https://cdn.gamehub.example/app/" + AppManager.AppGuid() + "/config.json";
        final WebUtil www = new WebUtil(url);
        // logText and callback are set before Send is called, so the callback is in place when the
        // response is handled.
        www.logText = true;
        www.callback = new Runnable() {
            @Override
            public void run() {
                // Only an error-free, non-null body that does not contain "html" is parsed;
                // anything else is dropped without a message.
                if (www.Error() == null && www.Text() != null && !www.Text().contains("html")) {
                    try {
                        Log.i("hay", "checkUpdate www.text : " + www.Text());
                        Result result = JsonUtil.Deserialize(www.Text(), Result.class);
                        if (Activity.this.check(result.versionName)) {
                            Activity.this.showUpdate(result.versionName, result.description);
                        }
                    } catch (Exception e) {
                        // Parse or dialog failures are only printed, and no dialog appears.
                        e.printStackTrace();
                    }
                }
            }
        };
        www.Send();
    }

    // Compares dotted version strings part by part; true if the given one is newer than the installed one.
    boolean check(String _newestVersionName) {
        // Example: remote 1.2.10 against installed 1.2.9 matches on 1 and 2, then 10 > 9 returns
        // true. Remote 1.2 against installed 1.2.0 runs out of remote parts first and returns
        // false. Remote 1.2.1 against installed 1.2 returns true.
        String[] newestVQ = _newestVersionName.split("\\.");
        String[] cmpVQ = AppManager.VersionName().split("\\.");
        Log.i("hay", "newestVersionName = " + _newestVersionName + " VersionName() = " + AppManager.VersionName());
        int c = 0;
        while (c < 99) {
            // Equal versions of the same length hit this remote-length check first, so they return
            // false.
            if (c >= newestVQ.length) {
                return false;
            }
            if (c >= cmpVQ.length) {
                return true;
            }
            // A part that is not an integer counts as 0, so 1.a compares equal to 1.0.
            int newestV = 0;
            try {
                newestV = Integer.parseInt(newestVQ[c]);
            } catch (Exception e) {
            }
            int cmpV = 0;
            try {
                cmpV = Integer.parseInt(cmpVQ[c]);
            } catch (Exception e2) {
            }
            if (newestV > cmpV) {
                return true;
            }
            if (newestV < cmpV) {
                return false;
            }
            c++;
        }
        return false;
    }

    void showUpdate(String newestVersionName, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.act);
        // Not cancellable, so the user has to press one of the two buttons.
        builder.setCancelable(false);
        builder.setTitle("更新提示");
        if (TextUtils.isEmpty(description)) {
            builder.setMessage("发现新版本v" + newestVersionName + "，更新后可继续体验。");
        } else {
            builder.setMessage("发现新版本v" + newestVersionName + "，更新后可继续体验。\n" + description);
        }
        builder.setPositiveButton("确认更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The app quits only if StartUri returns normally. If it throws, the update
                    // dialog is dismissed and the error dialog replaces it.
                    AppUtil.StartUri("market://details?id=" + AppManager.PackageName(), "");
                    MainApplication.quit();
                } catch (Exception e) {
                    Log.i("hay", "跳转应用商店失败，无应用商店？");
                    dialog.dismiss();
                    Activity.this.quanTui();
                }
            }
        });
        builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainApplication.quit();
            }
        });
        builder.show();
    }

    /**
     * Final dialog, reached when the store cannot be opened; its single button quits.
     */
    void quanTui() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.act);
        builder.setCancelable(false);
        builder.setTitle("错误");
        builder.setMessage("校验失败，请到正规应用商店下载游戏！");
        builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainApplication.quit();
            }
        });
        builder.show();
    }
}
