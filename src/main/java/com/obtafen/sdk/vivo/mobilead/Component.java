/*
 * Starts the ad SDK with the AppId from this package's component config and the application
 * instance, logging whether init succeeded or failed.
 */
package com.obtafen.sdk.vivo.mobilead;

import android.util.Log;

import com.obtafen.base.ComponentInfo;
import com.obtafen.base.ComponentManager;
import com.obtafen.base.IComponent;
import com.obtafen.base.MainApplication;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

public class Component extends IComponent {

    @Override
    public void DoInit() {
        ComponentInfo ci = ComponentManager.GetComponent(getClass().getPackage().getName());
        String AppId = ci.keys.get("AppId");
        // The callback only logs; the outcome is neither stored nor passed on.
        VivoAdManager.getInstance().init(MainApplication.getInstance(), AppId, new VInitCallback() {
            @Override
            public void suceess() {
                Log.i("hay", "init|suceess");
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Log.i("hay", "init|failed: " + vivoAdError);
            }
        });
        // The base DoInit runs right after init is requested, not from the success callback.
        super.DoInit();
    }
}
