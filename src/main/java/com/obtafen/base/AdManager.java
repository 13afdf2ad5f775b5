/*
 * Chooses and shows ads across the IAds components that DevGOManager returns. For each request,
 * every component is asked whether it is ready for the given parameters and grade. Ready ones are
 * ranked by the order in their package's ComponentInfo and tried one after another. Each
 * provider's NoAds event hands the request to the next, and when the list runs out the caller's
 * NoAds callback runs. The provider last asked for a banner is kept in a static field so the
 * banner can be removed later.
 */
package com.obtafen.base;

import android.util.Log;

import com.obtafen.base.common.CallbackInfo;
import com.obtafen.base.common.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class AdManager {
    /**
     * Set when a banner request is passed to a provider and cleared by RemoveBanner. If providers
     * fall through, it ends up holding the last one asked.
     */
    static IAds lastBannerIAds;

    static class ADOrder {
        public IAds ads;
        /**
         * Priority copied from ComponentInfo; larger values are tried first.
         */
        public int order;

        ADOrder() {
        }
    }

    static ArrayList<ADOrder> ReadyAds(AdParam _param, AdGrade _grade) {
        ArrayList<ADOrder> readies = new ArrayList<>();
        List<IAds> ads = DevGOManager.GetComponentsWithInit(IAds.class);
        for (IAds iAds : ads) {
            boolean ready = iAds.ADReady(_param, _grade);
            Log.i("hay", String.valueOf(iAds.getClass()) + " ready = " + ready);
            Log.i("hay", String.valueOf(iAds.getClass().getPackage().getName()) + " ready = " + ready);
            if (ready) {
                // ComponentInfo is looked up by the provider class's package name, so priority is
                // set per package.
                ComponentInfo info = ComponentManager.GetComponent(iAds.getClass().getPackage().getName());
                ADOrder adOrder = new ADOrder();
                adOrder.ads = iAds;
                adOrder.order = info.order;
                readies.add(adOrder);
            }
        }
        return readies;
    }

    static void ShowAds(AdParam _param, AdGrade _grade) {
        ArrayList<ADOrder> readies = ReadyAds(_param, _grade);
        // Highest order first
        Collections.sort(readies, new Comparator<ADOrder>() {
            // Example: orders 1, 5, 3 sort to 5, 3, 1. Collections.sort is stable, so providers
            // with equal orders keep the order in which they were listed.
            public int compare(ADOrder a, ADOrder b) {
                if (a.order > b.order) {
                    return -1;
                }
                if (a.order < b.order) {
                    return 1;
                }
                return 0;
            }
        });
        QueueShowAd(readies, _param, _grade);
    }

    // Tries the ready ads in turn; when one reports no ads, the next one is shown with the original callbacks.
    static void QueueShowAd(final ArrayList<ADOrder> readies, final AdParam param, final AdGrade _grade) {
        if (readies.size() > 0) {
            final ADOrder next = readies.get(0);
            readies.remove(0);
            // The callbacks are cloned before this attempt's handlers are attached, so the next
            // attempt starts from the caller's callbacks rather than this one's.
            final CallbackInfo callback = param.cbi.Clone();
            param.cbi.Add(Event.Expose, new Runnable() {
                @Override
                public void run() {
                    Log.i("hay", String.valueOf(next.ads.getClass()) + " 曝光");
                }
            });
            // On NoAds, the clone is restored and the method recurses with the shortened list.
            // Each call removes one entry, so the chain ends at the empty case.
            param.cbi.Set(Event.NoAds, new Runnable() {
                @Override
                public void run() {
                    param.cbi = callback;
                    AdManager.QueueShowAd(readies, param, _grade);
                }
            });
            Log.i("hay", String.valueOf(next.ads.getClass()) + " show ad");
            switch (_grade) {
                // Only banners are tracked; other grades leave lastBannerIAds as it was.
                case banner:
                    lastBannerIAds = next.ads;
                    break;
            }
            next.ads.ShowAD(param, _grade);
            return;
        }
        Log.i("hay", String.valueOf(_grade) + " no ads");
        // Reached with an empty list, either at once or after every provider reported no ads. In
        // the second case, cbi has been restored to the caller's callbacks.
        param.cbi.Run(Event.NoAds);
    }

    public static void ShowBanner(AdParam _param) {
        Log.i("hay", "ADS.ShowBanner");
        // The provider of the earlier banner is told to remove it before a new banner is
        // requested.
        RemoveBanner(_param);
        ShowAds(_param, AdGrade.banner);
    }

    public static void RemoveBanner(AdParam _param) {
        Log.i("hay", "ADS.RemoveBanner");
        if (lastBannerIAds != null) {
            lastBannerIAds.RemoveAD(_param, AdGrade.banner);
            lastBannerIAds = null;
        }
    }

    public static boolean NormalReady(AdParam _param) {
        // Builds the full ready list only to test for at least one entry; nothing is shown.
        ArrayList<ADOrder> readies = ReadyAds(_param, AdGrade.normal);
        return readies.size() > 0;
    }

    public static void ShowNormal(AdParam _param) {
        Log.i("hay", "ADS.ShowNormal");
        ShowAds(_param, AdGrade.normal);
    }

    public static boolean RewardReady(AdParam _param) {
        ArrayList<ADOrder> readies = ReadyAds(_param, AdGrade.reward);
        return readies.size() > 0;
    }

    public static void ShowReward(AdParam _param) {
        Log.i("hay", "ADS.ShowReward");
        // The clone is taken before the NoAds handler is installed. When every provider fails,
        // this wrapper runs the caller's own NoAds handler.
        final CallbackInfo callback = _param.cbi.Clone();
        if (_param.extraAd) {
            // With extraAd set, an empty Close handler is added that does nothing when run.
            _param.cbi.Add(Event.Close, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        _param.cbi.Set(Event.NoAds, new Runnable() {
            @Override
            public void run() {
                callback.Run(Event.NoAds);
            }
        });
        ShowAds(_param, AdGrade.reward);
    }

    public static boolean Exist() {
        List<IAds> ads = DevGOManager.GetComponentsWithInit(IAds.class);
        return ads.size() > 0;
    }

    public static ArrayList<AdTag> ADTags() {
        ArrayList<AdTag> tags = new ArrayList<>();
        for (IAds iAds : DevGOManager.GetComponentsWithInit(IAds.class)) {
            tags.add(iAds.ADTag());
        }
        // Remove duplicate tags
        HashSet<AdTag> h = new HashSet<>(tags);
        // Duplicates are judged by AdTag's equals and hashCode. HashSet iteration order is
        // unspecified, so the returned order need not match component order.
        tags.clear();
        tags.addAll(h);
        return tags;
    }
}
