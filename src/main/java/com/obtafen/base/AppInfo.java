package com.obtafen.base;

/**
 * Read from the asset "appInfo". The last two fields are page URLs.
 */
public class AppInfo {
    public String channel;
    public String appGuid;
    public String userAgreement;
    public String privacyPolicy;
}
