// Stand-in for the vivo union SDK (a sign-in service, not rebuilt here).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);
    void onVivoAccountLogout(int retCode);
    void onVivoAccountLoginCancel();
}
