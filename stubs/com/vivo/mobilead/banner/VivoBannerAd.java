// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
// The banner is a placeholder view with a word; an empty position id gives no view and onAdFailed.
// Every answer is posted to the main looper.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private TextView adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        final boolean failed = TextUtils.isEmpty(params.posId);
        if (!failed) {
            adView = new TextView(activity);
            adView.setText("广告");
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(Color.rgb(0, 90, 160));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    listener.onAdFailed(new VivoAdError(402, "position id is empty"));
                } else {
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}
