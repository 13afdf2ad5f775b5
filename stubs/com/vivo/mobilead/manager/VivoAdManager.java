// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
// init answers on the main looper: failed for an empty app id, else suceess.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, final String appId, final VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) callback.failed(new VivoAdError(402, "app id is empty"));
                else callback.suceess();
            }
        });
    }
}
