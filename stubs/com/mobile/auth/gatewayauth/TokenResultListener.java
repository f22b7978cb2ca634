/*
 * Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth). One-key sign-in is
 * not rebuilt: the stand-in reports itself unavailable, so the password login is used.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
