// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
package com.vivo.mobilead.banner;

import com.vivo.mobilead.unified.base.AdParams;

public class BannerAdParams extends AdParams {
    BannerAdParams(String posId) {
        super(posId);
    }

    public static class Builder extends AdParams.Builder {
        public Builder(String posId) {
            super(posId);
        }

        // The placeholder banner never changes, so there is nothing to refresh.
        public void setRefreshIntervalSeconds(int seconds) {}

        @Override
        public BannerAdParams build() {
            return new BannerAdParams(posId);
        }
    }
}
