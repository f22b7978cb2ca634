/*
 * Calls the public WeChat OAuth endpoints directly to check an access token for an openid, fetch
 * the user profile, and refresh a token from appid, grant type and refresh token. Because the URLs
 * are absolute, Retrofit ignores its base URL, and the bodies map straight to the response beans
 * without the app's response wrapper.
 */
package com.dorrivel.yhwc.dataService.n;

import com.dorrivel.yhwc.bean.model.response.wechat.WXAuthAccessToken;
import com.dorrivel.yhwc.bean.model.response.wechat.WXRefreshAccessToken;
import com.dorrivel.yhwc.bean.model.response.wechat.WxUserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface WXService {
    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/auth")
    Observable<WXAuthAccessToken> authAccessToken(@Field("access_token") String access_token, @Field("openid") String openid);

    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxUserInfo> getWxUserInfo(@Field("access_token") String access_token,@Field("openid") String openid);

    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/oauth2/refresh_token")
    Observable<WXRefreshAccessToken> refreshAccessToken(@Field("appid") String appid, @Field("grant_type") String grant_type, @Field("refresh_token") String refresh_token);
}
