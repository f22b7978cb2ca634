/*
 * Event that asks the WeChat app to authorize a login. It shows a toast saying either that WeChat
 * must be installed or that it is opening, ignores params and returns null on both paths.
 */
package com.zenvotix.xcross.wechat;

import android.support.annotation.Keep;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotix.xcross.event.Event;

/**
 * 微信登陆：向微信请求授权（EventManager按类名创建）；微信未安装时提示用户。
 */
@Keep
public class WxloginEvent extends Event {

    @Override
    public String execute(final String params) {
        final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
        // Both installation and API support must hold; otherwise no request is sent.
        if (!(api.isWXAppInstalled() && api.isWXAppSupportAPI())) {
            Toast.makeText(getContext(), "请安装最新版本的微信客户端", Toast.LENGTH_SHORT).show();
            return null;
        }
        Toast.makeText(getContext(), "正在打开微信客户端, 请稍等", Toast.LENGTH_SHORT).show();
        final SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        api.sendReq(req);
        return null;
    }
}
