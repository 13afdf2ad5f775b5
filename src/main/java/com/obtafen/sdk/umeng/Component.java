/*
 * Completes analytics setup: reads appkey and secret from this package's config, initializes
 * UMConfigure for a phone device with the app channel, and turns on automatic page collection.
 */
package com.obtafen.sdk.umeng;

import com.obtafen.base.AppManager;
import com.obtafen.base.ComponentInfo;
import com.obtafen.base.ComponentManager;
import com.obtafen.base.IComponent;
import com.obtafen.base.MainApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class Component extends IComponent {

    @Override
    public void DoInit(){
        ComponentInfo ci = ComponentManager.GetComponent(getClass().getPackage().getName());
        String cid = ci.keys.get("appkey");
        String channel = AppManager.Channel();
        String secret = ci.keys.get("secret");
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(MainApplication.getInstance(), cid, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The base DoInit runs only after the SDK calls above have returned.
        super.DoInit();
    }
}
