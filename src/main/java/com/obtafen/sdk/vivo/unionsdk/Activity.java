/*
 * Connects the vivo union SDK's account login to the framework's callback objects. onCreate
 * registers the vivo quit handler and starts an SDK login. Login(callId) then binds a callback and
 * either answers at once from the cached account or starts a new SDK login. The SDK account
 * callback fills the static openId and userName cache and answers whichever callback was bound
 * last. Logout and cancel show the certification dialog and then start login again.
 */
package com.obtafen.sdk.vivo.unionsdk;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.obtafen.base.AntiAddictionManager;
import com.obtafen.base.DevGOManager;
import com.obtafen.base.IActivity;
import com.obtafen.base.MainActivity;
import com.obtafen.base.common.CallbackInfo;
import com.obtafen.base.common.Event;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Activity extends IActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login starts at creation. If no Login(callId) has bound a callback yet, the result is
        // only cached, for a later caller to receive.
        DevGOManager.AddComponent(VivoQuit.class).doInit();
        Login();
    }

    /**
     * Only one pending callback is held. A new Login(callId) replaces it, so only the latest
     * caller is answered by the SDK.
     */
    static CallbackInfo cbi = null;
    static String _openId = null;
    static String _userName = null;

    // Replies with the cached account if already logged in, otherwise starts the SDK login.
    public static void Login(String callId) {
        cbi = new CallbackInfo();
        cbi.Bind(callId);
        if (_openId != null) {
            var json = new JsonObject();
            try {
                json.addProperty("openId", _openId);
                json.addProperty("userName", _userName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cbi.Run(Event.Success, json.toString());
        } else {
            Log.i("hay", "Login null");
            Login();
        }
    }

    static void Login(){
        // A new account callback is registered on each call before login starts. Logout and cancel
        // both come back here after the dialog, so login repeats until it succeeds.
        VivoUnionSDK.registerAccountCallback(MainActivity.getInstance(), new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String username, String openId, String authToken) {
                Log.i("hay", "onVivoAccountLogin = " + username + " - " + openId);
                _userName = username;
                _openId = openId;
                // cbi is never cleared after Run, so later login events, such as a re-login after
                // logout, report to the same bound callback again.
                if (cbi != null) {
                    var json = new JsonObject();
                    try {
                        json.addProperty("openId", _openId);
                        json.addProperty("userName", _userName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cbi.Run(Event.Success, json.toString());
                }
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
                Log.i("hay", "onVivoAccountLogout = " + retCode);
                // The logged-out account is no longer answered to Login(callId).
                _openId = null;
                _userName = null;
                AntiAddictionManager.certificationDialog(MainActivity.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        Activity.Login();
                    }
                });
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.i("hay", "onVivoAccountLoginCancel");
                AntiAddictionManager.certificationDialog(MainActivity.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        Activity.Login();
                    }
                });
            }
        });
        VivoUnionSDK.login(MainActivity.getInstance());
    }
}
