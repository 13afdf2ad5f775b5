/*
 * Keeps one rewarded video loaded for a placement. Load builds a new ad object after a delay and
 * loads it, and the listener tracks readiness and schedules reloads. Show plays the current ad,
 * and the AdParam from that call receives Expose, Complete and Close.
 */
package com.obtafen.sdk.vivo.mobilead;

import android.os.Handler;
import android.util.Log;

import com.obtafen.base.AdParam;
import com.obtafen.base.common.Action;
import com.obtafen.base.common.Event;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class Video {
    final String TAG = "Video";
    String posId;
    android.app.Activity act;
    UnifiedVivoRewardVideoAd vivoVideoAd;
    Handler loadHandler = new Handler();
    boolean loaded;
    /**
     * Set only by Show and read by the listener, so callbacks fire on the most recent Show's
     * param.
     */
    AdParam param;

    public void Init(Object... args) {
        act = (android.app.Activity) args[0];
        posId = (String)args[1];
        Load(0);
    }

    void Load(long delay) {
        // Cleared at once, before the delayed runnable runs, so Ready is false for the whole delay
        // plus load.
        loaded = false;
        loadHandler.removeCallbacksAndMessages(null);
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdParams.Builder builder = new AdParams.Builder(posId);
                // A new ad object replaces vivoVideoAd only when the posted runnable runs. For
                // example, during the Load(1000) after a close, the field still holds the closed
                // ad.
                vivoVideoAd = new UnifiedVivoRewardVideoAd(act, builder.build(), new UnifiedVivoRewardVideoAdListener() {
                    @Override
                    public void onAdReady() {
                        Log.i("hay", TAG + "|onAdReady");
                        loaded = true;
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.i("hay", TAG + "|onAdFailed = " + vivoAdError);
                        Load(5000);
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("hay", TAG + "|onAdClick");
                    }

                    @Override
                    public void onRewardVerify() {
                        Log.i("hay", TAG + "|onRewardVerify");
                        // Run comes before Set, so handlers added for this show, including the
                        // Reward hook from OAds, run before the entry is replaced.
                        param.cbi.Run(Event.Complete);
                        param.cbi.Set(Event.Complete, new Action());
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("hay", TAG + "|onAdClose");
                        // The reload is queued before the Close handlers run, so a handler that
                        // checks Ready already sees false.
                        Load(1000);
                        param.cbi.Run(Event.Close);
                        param.cbi.Set(Event.Close, new Action());
                    }

                    @Override
                    public void onAdShow() {
                        Log.i("hay", TAG + "|onAdShow");
                        param.cbi.Run(Event.Expose);
                    }
                });
                vivoVideoAd.loadAd();
            }
        }, delay);
    }

    public boolean Ready() {
        return loaded;
    }

    public void Show(AdParam param) {
        this.param = param;
        vivoVideoAd.showAd(act);
    }
}
