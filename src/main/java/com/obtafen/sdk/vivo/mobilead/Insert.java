/*
 * Keeps one interstitial loaded for a placement. Init builds the ad and starts the first load, and
 * the listener marks readiness and schedules reloads. Show displays the ad with an AdParam whose
 * callbacks receive Expose and Close.
 */
package com.obtafen.sdk.vivo.mobilead;

import android.os.Handler;
import android.util.Log;

import com.obtafen.base.AdParam;
import com.obtafen.base.common.Event;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class Insert {
    final String TAG = "Insert";
    String posId;
    android.app.Activity act;
    VivoInterstitialAd vivoInterstitialAd;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * Insert, and delayed loads run on that thread.
     */
    Handler loadHandler = new Handler();
    boolean loaded;
    AdParam param;

    public void Init(Object... args) {
        act = (android.app.Activity)args[0];
        posId = (String)args[1];
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(posId);
        vivoInterstitialAd = new VivoInterstitialAd(act, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                Log.i("hay", TAG + "|onAdShow");
                param.cbi.Run(Event.Expose);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("hay", TAG + "|onAdFailed = " + vivoAdError);
                // A failed load is retried after 5 seconds, and keeps retrying at that rate while
                // loads fail.
                Load(5000);
            }

            @Override
            public void onAdReady() {
                Log.i("hay", TAG + "|onAdReady");
                loaded = true;
            }

            @Override
            public void onAdClick() {
                Log.i("hay", TAG + "|onAdClick");
            }

            @Override
            public void onAdClosed() {
                Log.i("hay", TAG + "|onAdClosed");
                param.cbi.Run(Event.Close);
                // Cleared after the close, so Ready reports false until the 1-second reload
                // completes and onAdReady fires again.
                loaded = false;
                Load(1000);
            }
        });
        Load(0);
    }

    void Load(long delay) {
        // Dropping pending posts first keeps at most one load queued; for example, a pending 5000
        // ms retry is replaced by a later Load(1000).
        loadHandler.removeCallbacksAndMessages(null);
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                vivoInterstitialAd.load();
            }
        }, delay);
    }

    public boolean Ready() {
        return loaded;
    }

    public void Show(AdParam param) {
        // Stored before showAd so that the listener's Expose and Close go to this call's
        // callbacks.
        this.param = param;
        vivoInterstitialAd.showAd();
    }
}
