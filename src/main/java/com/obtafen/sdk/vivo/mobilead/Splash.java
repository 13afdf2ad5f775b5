/*
 * Full-screen splash activity that requests a splash ad for the SplashId placement on create. It
 * moves on to the main activity when no ad is available or after the ad is dismissed. canJump,
 * toggled by pause, resume and dismissal, holds the jump until the activity is in the foreground.
 * Back and Home keys are swallowed while it is shown.
 */
package com.obtafen.sdk.vivo.mobilead;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.obtafen.base.ComponentInfo;
import com.obtafen.base.ComponentManager;
import com.obtafen.base.IActivity;
import com.obtafen.base.common.ActivityUtil;
import com.obtafen.base.common.AppUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class Splash extends IActivity {

    final String TAG = "Splash";

    /**
     * Set true on resume and false on pause; next() uses it to tell whether the activity is in the
     * foreground.
     */
    boolean canJump = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        fetchSplashAd();
    }

    void fetchSplashAd() {
        ComponentInfo ci = ComponentManager.GetComponent(getClass().getPackage().getName());
        String posId = ci.keys.get("SplashId");
        SplashAdParams.Builder builder = new SplashAdParams.Builder(posId);
        builder.setFetchTimeout(5000);
        builder.setAppTitle(AppUtil.getAppName(act));
        builder.setAppDesc("欢迎使用");
        // splash orientation: 2 = landscape, 1 = portrait
        if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setSplashOrientation(2);
        } else {
            builder.setSplashOrientation(1);
        }

        VivoSplashAd splashAd = new VivoSplashAd(act, new SplashAdListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i("hay", TAG + "|onNoAD = " + error);
                // With no ad there is nothing to wait for, so this jumps at once without the
                // canJump check.
                IntoMain();
            }

            @Override
            public void onADPresent() {
                Log.i("hay", TAG + "|onADPresent");
            }

            @Override
            public void onADClicked() {
                Log.i("hay", TAG + "|onADClicked");
            }

            @Override
            public void onADDismissed() {
                Log.i("hay", TAG + "|onADDismissed");
                next();
            }
        }, builder.build());
        splashAd.loadAd();
    }

    void IntoMain() {
        ActivityUtil.intoMain(act);
    }

    private void next() {
        // Trace: if the ad is dismissed in the foreground (canJump true), this jumps now. If it is
        // dismissed while paused (false), this only sets canJump, and the next onResume sees true
        // and calls next() to jump.
        if (canJump) {
            IntoMain();
        } else {
            canJump = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        // Set after the check, so the first resume only arms canJump instead of jumping.
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key instead of passing it to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
