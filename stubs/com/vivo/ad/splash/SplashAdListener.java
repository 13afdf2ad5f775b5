// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onNoAD(AdError error);
    void onADPresent();
    void onADClicked();
    void onADDismissed();
}
