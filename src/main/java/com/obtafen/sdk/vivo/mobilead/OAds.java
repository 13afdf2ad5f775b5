/*
 * Routes the framework's banner, normal and reward ad grades to the Banner, Insert and Video
 * units. onInit creates each unit only when its id key is non-empty, and ADReady checks readiness
 * per grade. ShowAD runs the matching unit and wires callbacks, and RemoveAD acts only on banners.
 */
package com.obtafen.sdk.vivo.mobilead;

import android.text.TextUtils;

import com.obtafen.base.AdGrade;
import com.obtafen.base.AdParam;
import com.obtafen.base.AdType;
import com.obtafen.base.ComponentInfo;
import com.obtafen.base.ComponentManager;
import com.obtafen.base.IAds;
import com.obtafen.base.common.CallbackInfo;
import com.obtafen.base.common.Event;

public class OAds extends IAds {
    Banner banner = null;
    Insert insert = null;
    Video video = null;
    /**
     * Which unit serves the normal grade. Only ADReady sets it, so ShowAD for normal relies on an
     * earlier ADReady call that returned true.
     */
    AdType normalType;
    @Override
    public void onInit() {
        super.onInit();
        ComponentInfo ci = ComponentManager.GetComponent(getClass().getPackage().getName());
        // Example: with BannerId and VideoId set but InsertId empty, insert stays null and the
        // normal grade never reports ready.
        String id = ci.keys.get("BannerId");
        if (!TextUtils.isEmpty(id)) {
            banner = new Banner();
            banner.Init(activity, id);
        }
        id = ci.keys.get("InsertId");
        if (!TextUtils.isEmpty(id)) {
            insert = new Insert();
            insert.Init(activity, id);
        }
        id = ci.keys.get("VideoId");
        if (!TextUtils.isEmpty(id)) {
            video = new Video();
            video.Init(activity, id);
        }
    }

    @Override
    public boolean ADReady(AdParam param, AdGrade ag) {
        switch (ag) {
            case banner:
                // Banners report ready even when no BannerId was configured.
                return true;
            case normal:
                if (insert != null && insert.Ready()) {
                    normalType = AdType.insert;
                    return true;
                }
                return false;
            case reward:
                return video != null && video.Ready();
        }
        // Reached only for grades not handled by the cases above.
        return super.ADReady(param, ag);
    }

    @Override
    public void ShowAD(final AdParam param, AdGrade ag) {
        super.ShowAD(param, ag);
        // Cloned before the Complete hook below is added to param.cbi.
        final CallbackInfo callback = param.cbi.Clone();
        switch (ag) {
            case banner:
                if (banner != null) {
                    banner.Show(param);
                }
                // Expose fires right after the banner branch, whether or not a banner unit exists
                // or its view was added.
                if (callback != null) callback.Run(Event.Expose);
                break;
            case normal:
                switch (normalType) {
                    case insert:
                        insert.Show(param);
                        break;
                }
                break;
            case reward:
                // Chains Reward onto the Complete that the video runs, firing it on the cloned
                // callbacks.
                param.cbi.Add(Event.Complete, new Runnable() {
                    @Override
                    public void run() {
                        callback.Run(Event.Reward);
                    }
                });
                // Video.Show stores param, so its onRewardVerify runs Complete, which now includes
                // the Reward hook.
                video.Show(param);
                break;
        }
    }

    @Override
    public void RemoveAD(AdParam param, AdGrade ag) {
        super.RemoveAD(param, ag);
        if (ag == AdGrade.banner) {
            if (banner != null) banner.Remove();
        }
    }
}
