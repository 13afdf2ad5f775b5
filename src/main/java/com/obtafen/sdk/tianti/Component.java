/*
 * Initializes AppLogger with the appkey from this package's component config and the app channel,
 * after loading its native library.
 */
package com.obtafen.sdk.tianti;

import com.obtafen.base.AppManager;
import com.obtafen.base.ComponentManager;
import com.obtafen.base.IComponent;
import com.obtafen.base.MainApplication;
import com.tianti.AppLogger;

public class Component extends IComponent {

    @Override
    public void DoInit(){
        // Throws UnsatisfiedLinkError if no library named logger is packaged, and runs before
        // AppLogger.init in this method.
        System.loadLibrary("logger");
        String cid = ComponentManager.GetComponent(getClass().getPackage().getName()).keys.get("appkey");
        String channel = AppManager.Channel();
        AppLogger.init(MainApplication.curActivity(), cid, channel);
        super.DoInit();
    }

}
