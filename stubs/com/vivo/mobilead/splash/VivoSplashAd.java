// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
// loadAd answers onADPresent, then onADDismissed (onNoAD for an empty position id), posted to the
// main looper.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private final SplashAdListener listener;
    private final String posId;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.posId = params.posId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(402, "position id is empty"));
                } else {
                    listener.onADPresent();
                    listener.onADDismissed();
                }
            }
        });
    }
}
