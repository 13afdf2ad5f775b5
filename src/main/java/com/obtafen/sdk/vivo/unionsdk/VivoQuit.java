/*
 * Sends the app's quit through vivo's exit confirmation. Confirming finishes the activity and ends
 * the process, while cancelling leaves the app running.
 */
package com.obtafen.sdk.vivo.unionsdk;

import android.util.Log;

import com.obtafen.base.IQuit;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoQuit extends IQuit {
    @Override
    public void quit() {
        super.quit();

        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                Log.i("hay", "onExitConfirm");
                activity.finish();
                // Killing the process after finish ends the app at once instead of leaving the
                // process alive.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onExitCancel() {
                Log.i("hay","onExitCancel");
            }
        });
    }
}
