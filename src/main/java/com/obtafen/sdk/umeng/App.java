/*
 * At application start, looks up this package's appkey and the app channel, pre-initializes
 * UMConfigure with them, and logs both under the tag hay.
 */
package com.obtafen.sdk.umeng;

import android.util.Log;

import com.obtafen.base.AppManager;
import com.obtafen.base.ComponentInfo;
import com.obtafen.base.ComponentManager;
import com.obtafen.base.IApplication;
import com.umeng.commonsdk.UMConfigure;

public class App extends IApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInfo ci = ComponentManager.GetComponent(getClass().getPackage().getName());
        String cid = ci.keys.get("appkey");
        String channel = AppManager.Channel();
        // Only preInit runs here; the full UMConfigure.init with the secret happens in this
        // package's Component.DoInit.
        UMConfigure.preInit(app, cid, channel);
        Log.i("hay", "appkey = " + cid);
        Log.i("hay", "channel = " + channel);
    }
}
