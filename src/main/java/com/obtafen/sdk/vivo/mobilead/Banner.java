/*
 * Shows a banner for one placement. Init stores the activity and placement id, Show builds a fresh
 * banner ad and adds its view to the activity's content, and Remove takes that view off and
 * destroys the ad. The listener only logs, so no framework callback fires from here.
 */
package com.obtafen.sdk.vivo.mobilead;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obtafen.base.AdParam;
import com.obtafen.base.common.ViewUtil;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class Banner {
    final String TAG = "Banner";
    String posId;
    android.app.Activity act;
    VivoBannerAd vivoBannerAd;

    /**
     * args[0] must be the Activity and args[1] the placement id string. Other types throw
     * ClassCastException, and fewer than two args throw ArrayIndexOutOfBoundsException.
     */
    public void Init(Object... args) {
        act = (android.app.Activity)args[0];
        posId = (String)args[1];
    }

    public void Show(AdParam param) {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(posId);
        builder.setRefreshIntervalSeconds(30);
        // Each call creates a new ad and overwrites the field, so Remove only reaches the most
        // recent one.
        vivoBannerAd = new VivoBannerAd(act, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                Log.i("hay", TAG + "|onAdShow");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("hay", TAG + "|onAdFailed = " + vivoAdError);
            }

            @Override
            public void onAdReady() {
                Log.i("hay", TAG + "|onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i("hay", TAG + "|onAdClick");
            }

            @Override
            public void onAdClosed() {
                Log.i("hay", TAG + "|onAdClosed");
            }
        });
        View adView = vivoBannerAd.getAdView();
        if (adView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // param.place is used directly as FrameLayout gravity; for example, Gravity.BOTTOM |
            // Gravity.CENTER_HORIZONTAL pins the wrap-content banner to the bottom center.
            params.gravity = param.place;
            ViewUtil.AddContentView(act, adView, params);
        }
    }

    public void Remove() {
        if (vivoBannerAd != null) {
            ViewUtil.RemoveContentView(act, vivoBannerAd.getAdView());
            vivoBannerAd.destroy();
        }
    }
}
