/*
 * Initializes the vivo union SDK during component init, using the AppId from this package's
 * component entry, and then runs the base init.
 */
package com.obtafen.sdk.vivo.unionsdk;

import com.obtafen.base.ComponentManager;
import com.obtafen.base.IComponent;
import com.obtafen.base.MainApplication;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Component extends IComponent {
    @Override
    public void DoInit() {
        // The lookup key is this class's package name, so the config entry must use that name.
        var comp = ComponentManager.GetComponent(this.getClass().getPackage().getName());
        var appId = comp.keys.get("AppId");
        VivoUnionSDK.initSdk(MainApplication.getInstance(), appId, false);
        super.DoInit();
    }
}
