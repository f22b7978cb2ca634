/*
 * Retrofit interface for order endpoints under order/, plus two corporation/ list and detail
 * paths. Every method is a form POST whose field p holds a prebuilt parameter string. List calls
 * add the page number in n and return ListData. Eight calls return HttpResult<String> instead of a
 * typed model.
 */
package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.response.order.AlipaySigntrue;
import com.dorrivel.yhwc.data.model.response.order.Order;
import com.dorrivel.yhwc.data.model.response.order.OrderCreateSuccess;
import com.dorrivel.yhwc.data.model.response.order.OrderDetail;
import com.dorrivel.yhwc.data.model.response.order.OrderDetails;
import com.dorrivel.yhwc.data.model.response.order.ScanPaySuccess;
import com.dorrivel.yhwc.data.model.response.order.SellOrderInfo;
import com.dorrivel.yhwc.data.model.response.order.SweepCheck;
import com.dorrivel.yhwc.data.model.verify.VerifyLog;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {

    @FormUrlEncoded
    @POST("order/createOrder")
    Flowable<HttpResult<OrderCreateSuccess>> createOrder(@Field("p") String map);

    /**
     * Paged: pageNo goes in n, and one page of Order rows comes back in ListData.
     */
    @FormUrlEncoded
    @POST("order/getOrderList")
    Flowable<HttpResult<ListData<Order>>> getOrderList(@Field("p") String map, @Field("n") String pageNo);

    /**
     * Same p/n shape as getOrderList, but posted to a corporation/ path, and the rows are
     * SellOrderInfo.
     */
    @FormUrlEncoded
    @POST("corporation/corporation_order_list")
    Flowable<HttpResult<ListData<SellOrderInfo>>> getSellOrderList(@Field("p") String map, @Field("n") String pageNo);

    @FormUrlEncoded
    @POST("order/getOrderDetailsById")
    Flowable<HttpResult<OrderDetail>> getOrderDetail(@Field("p") String map);

    /**
     * Returns OrderDetails, which is a different model from the OrderDetail that getOrderDetail
     * returns; keep the two apart when mapping replies.
     */
    @FormUrlEncoded
    @POST("corporation/corporation_order_detail")
    Flowable<HttpResult<OrderDetails>> getShopOrderDetail(@Field("p") String map);


    @FormUrlEncoded
    @POST("order/orderPay")
    Flowable<HttpResult<String>> orderPay(@Field("p") String map);

    @FormUrlEncoded
    @POST("order/OrderSignature")
    Flowable<HttpResult<AlipaySigntrue>> orderSignture(@Field("p")String map);

    @FormUrlEncoded
    @POST("order/cancel_order")
    Flowable<HttpResult<String>> orderCancle(@Field("p") String map);

    @FormUrlEncoded
    @POST("order/orderConfirmGoods")
    Flowable<HttpResult<String>> orderConfirm(@Field("p") String map);

    @FormUrlEncoded
    @POST("order/orderComment")
    Flowable<HttpResult<String>> orderComment(@Field("p") String map);

    /**
     * verifyOrder posts to order/verify_order, while checkVerify below posts to order/check_order,
     * a separate path that also returns a String.
     */
    @FormUrlEncoded
    @POST("order/verify_order")
    Flowable<HttpResult<String>> verifyOrder(@Field("p") String map);

    /**
     * Paged verify history: pageNo goes in n, and each row parses into VerifyLog.
     */
    @FormUrlEncoded
    @POST("order/get_verify_log")
    Flowable<HttpResult<ListData<VerifyLog>>> getVerifyLog(@Field("p")String map, @Field("n")String pageNo);

    @FormUrlEncoded
    @POST("order/check_order")
    Flowable<HttpResult<String>> checkVerify(@Field("p")String map);

    /**
     * checkSweep returns a SweepCheck model, while sweepPay below returns ScanPaySuccess; both
     * take only p.
     */
    @FormUrlEncoded
    @POST("order/check_sweep_product")
    Flowable<HttpResult<SweepCheck>>checkSweep(@Field("p")String map);

    @FormUrlEncoded
    @POST("order/sweep_pay")
    Flowable<HttpResult<ScanPaySuccess>>sweepPay(@Field("p")String map);

    /**
     * This path and the next one end in _cor, which makes them distinct from order/cancel_order
     * used by orderCancle.
     */
    @FormUrlEncoded
    @POST("order/cancel_order_cor")
    Flowable<HttpResult<String>> shopCancelOrder(@Field("p")String map);

    @FormUrlEncoded
    @POST("order/send_order_cor")
    Flowable<HttpResult<String>> shopSendGoods(@Field("p")String map);
}
