// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.unified.base.AdParams;

public class InterstitialAdParams extends AdParams {
    InterstitialAdParams(String posId) {
        super(posId);
    }

    public static class Builder extends AdParams.Builder {
        public Builder(String posId) {
            super(posId);
        }

        @Override
        public InterstitialAdParams build() {
            return new InterstitialAdParams(posId);
        }
    }
}
