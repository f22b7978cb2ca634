/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk). WeChat sign-in and pay are not
 * rebuilt: the stand-in reports WeChat as not installed and sends nothing.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
