// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
package com.vivo.mobilead.splash;

import com.vivo.mobilead.unified.base.AdParams;

public class SplashAdParams extends AdParams {
    SplashAdParams(String posId) {
        super(posId);
    }

    // The stand-in splash answers at once and shows nothing, so these settings have no effect.
    public static class Builder extends AdParams.Builder {
        public Builder(String posId) {
            super(posId);
        }

        public void setFetchTimeout(int timeout) {}

        public void setAppTitle(String title) {}

        public void setAppDesc(String desc) {}

        public void setSplashOrientation(int orientation) {}

        @Override
        public SplashAdParams build() {
            return new SplashAdParams(posId);
        }
    }
}
