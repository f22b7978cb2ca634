/*
 * Retrofit declarations for payment calls: a WeChat unified order posted as a raw body to an
 * absolute address, which overrides the base URL, and a withdrawal sent as a form field p.
 */
package com.dorrivel.yhwc.dataService.n;

import com.dorrivel.yhwc.base.n.HttpSimpleResponse;
import com.dorrivel.yhwc.bean.model.response.mutual.TradeLog;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each Observable starts its request only when subscribed.
 */
public interface ChargeService {

    //微信支付
    @POST("https://api.mch.weixin.qq.com/pay/unifiedorder")
    Observable<ResponseBody> WXPay(@Body String body);

    //提现
    @FormUrlEncoded
    @POST("charge/Withdrawals")
    Observable<HttpSimpleResponse<TradeLog>> withDraw(@Field("p") String payload);

}
