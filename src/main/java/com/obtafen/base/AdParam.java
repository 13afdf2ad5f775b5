package com.obtafen.base;

import com.obtafen.base.common.CallbackInfo;

/**
 * place is used as the banner's FrameLayout gravity.
 */
public class AdParam {
    public String id;
    public int place;
    public boolean extraAd;
    public boolean template;
    public boolean video;
    public CallbackInfo cbi = new CallbackInfo();
}
