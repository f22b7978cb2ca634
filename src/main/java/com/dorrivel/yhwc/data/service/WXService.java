package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.data.model.response.wechat.WXAuthAccessToken;
import com.dorrivel.yhwc.data.model.response.wechat.WXGetAccessToken;
import com.dorrivel.yhwc.data.model.response.wechat.WXRefreshAccessToken;
import com.dorrivel.yhwc.data.model.response.wechat.WxUserInfo;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 微信服务
 */
public interface WXService {

    /**
     * 使用code换取access_token、openid等微信授权信息
     */
    @POST("https://api.weixin.qq.com/sns/oauth2/access_token")
    @FormUrlEncoded
    Flowable<WXGetAccessToken> getAccessToken(@Field("appid") String appId, @Field("secret") String appSecret, @Field("code") String code, @Field("grant_type") String grantType);

    /**
     * 使用refreshToken刷新token
     */
    @POST("https://api.weixin.qq.com/sns/oauth2/refresh_token")
    @FormUrlEncoded
    Flowable<WXRefreshAccessToken> refreshAccessToken(@Field("appid") String appId, @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);


    /**
     * 获取微信用户信息
     */
    @POST("https://api.weixin.qq.com/sns/userinfo")
    @FormUrlEncoded
    Flowable<WxUserInfo> getWxUserInfo(@Field("access_token") String accessToken, @Field("openid") String openId);


    /**
     * 检验授权凭证（access_token）是否有效
     */
    @POST("https://api.weixin.qq.com/sns/auth")
    @FormUrlEncoded
    Flowable<WXAuthAccessToken> authAccessToken(@Field("access_token") String accessToken, @Field("openid") String openId);
}
