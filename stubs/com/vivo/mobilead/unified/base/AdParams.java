// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
package com.vivo.mobilead.unified.base;

public class AdParams {
    public final String posId;

    protected AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        protected final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
