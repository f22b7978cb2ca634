/*
 * Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth). One-key sign-in is
 * not rebuilt: the stand-in reports itself unavailable, so the password login is used.
 * Every environment check and token request fails with code 600002 (auth page could not start).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    private static final String CODE_UNAVAILABLE = "600002";
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /** Tells the listener, on the main thread, that one-key sign-in is unavailable. */
    private void fail() {
        final String ret;
        try {
            ret = new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", "one-key sign-in is unavailable").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onTokenFailed(ret);
            }
        });
    }
}
