/*
 * Retrofit interface for the charge, withdrawal and purchase form posts to the app backend, each
 * sending a prebuilt string in field p. It also has one direct call to the WeChat Pay
 * unified-order endpoint.
 */
package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.response.charge.CashChargeOrder;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChargeService {

    @FormUrlEncoded
    @POST("charge/chargeSubmit")
    Flowable<HttpResult<CashChargeOrder>> chargeSubmit(@Field("p") String map);

    @FormUrlEncoded
    @POST("charge/Withdrawals")
    Flowable<HttpResult<String>> withDraw(@Field("p") String map);

    @FormUrlEncoded
    @POST("charge/purchase_M")
    Flowable<HttpResult<String>> purchaseM(@Field("p") String map);

    /**
     * The absolute URL replaces the Retrofit base URL for this call. The reply comes back as a raw
     * ResponseBody, so the caller must read and parse it itself.
     */
    @POST("https://api.mch.weixin.qq.com/pay/unifiedorder")
    Flowable<ResponseBody> WXPay(@Body String body);
}
