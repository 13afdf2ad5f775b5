/*
 * Exposes AdManager through JSON strings and plain return values. Show and remove calls are posted
 * to the handler from MainApplication, so they return before any ad work starts. Readiness,
 * existence and tag queries run at once on the calling thread. Every call turns its JSON into a
 * fresh AdParam through Json2Param.
 */
package com.obtafen.base;

import android.util.Log;

import com.google.gson.Gson;

public class AdManagerEx {
    private static Gson gson = new Gson();

    /**
     * Gson fills this through its no-arg constructor, so keys missing from the JSON keep these
     * defaults: place 0, and extraAd, template and video all true.
     */
    static class Args {
        public String cbi = null;
        public String id = null;
        public int place = 0;
        public boolean extraAd = true;
        public boolean template = true;
        public boolean video = true;

        Args() {
        }
    }

    public static void ShowBanner(final String json) {
        // The JSON is parsed inside the posted Runnable, on the handler's thread, not on the
        // caller's.
        MainApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdParam param = AdManagerEx.Json2Param(json);
                AdManager.ShowBanner(param);
            }
        });
    }

    public static void RemoveBanner(final String json) {
        MainApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdParam param = AdManagerEx.Json2Param(json);
                AdManager.RemoveBanner(param);
            }
        });
    }

    public static boolean NormalReady(String json) {
        AdParam param = Json2Param(json);
        return AdManager.NormalReady(param);
    }

    public static void ShowNormal(final String json) {
        MainApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdParam param = AdManagerEx.Json2Param(json);
                AdManager.ShowNormal(param);
            }
        });
    }

    public static boolean RewardReady(String json) {
        AdParam param = Json2Param(json);
        return AdManager.RewardReady(param);
    }

    public static void ShowReward(final String json) {
        MainApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdParam param = AdManagerEx.Json2Param(json);
                AdManager.ShowReward(param);
            }
        });
    }

    public static boolean Exist() {
        return AdManager.Exist();
    }

    public static String ADTags() {
        // Returns the deduplicated tag list serialized as a JSON array.
        return gson.toJson(AdManager.ADTags());
    }

    private static AdParam Json2Param(String json) {
        Log.i("hay", "ADS Json2Param = " + json);
        Args args = gson.fromJson(json, Args.class);
        AdParam p = new AdParam();
        p.id = args.id;
        p.place = args.place;
        p.extraAd = args.extraAd;
        p.template = args.template;
        p.video = args.video;
        // cbi arrives as a string, and Bind attaches it to the param's callback info; id and the
        // flags are copied unchanged.
        p.cbi.Bind(args.cbi);
        return p;
    }
}
