/*
 * Declares the user-related HTTP API as a Retrofit interface. Each method maps to one path
 * relative to the base URL and returns an RxJava stream that makes the request when it is
 * subscribed. Most calls POST a form that carries a JSON string in field p and paging data in
 * field n, and their replies are wrapped in HttpResult or HttpListResponse. Retrofit rejects a
 * @Field parameter on a method without @FormUrlEncoded, and a form-encoded method with no @Field,
 * so change the two together. The path user/other_binding serves both bindByOther and
 * bindByOtherAndPw, and user/getUserCreditById serves getUserCreditInfo with an empty body and
 * getWealth with field p.
 */
package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.HttpListResponse;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.response.shop.ReturnsShopCarInfo;
import com.dorrivel.yhwc.data.model.response.shop.Tribe;
import com.dorrivel.yhwc.data.model.response.user.ADSystemUrl;
import com.dorrivel.yhwc.data.model.response.user.Address;
import com.dorrivel.yhwc.data.model.response.user.BrowseHistory;
import com.dorrivel.yhwc.data.model.response.user.CartAmount;
import com.dorrivel.yhwc.data.model.response.user.CartResponse;
import com.dorrivel.yhwc.data.model.response.user.CheckBind;
import com.dorrivel.yhwc.data.model.response.user.CheckBinding;
import com.dorrivel.yhwc.data.model.response.user.CollectCommodity;
import com.dorrivel.yhwc.data.model.response.user.CreditCard;
import com.dorrivel.yhwc.data.model.response.user.CreditLog;
import com.dorrivel.yhwc.data.model.response.user.CurrencyLog;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.data.model.response.user.MoneyLog;
import com.dorrivel.yhwc.data.model.response.user.UserLog;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.model.response.user.Wealth;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户相关
 */
public interface UserService {

    /**
     * 用登录
     *
     * @param jsonRequestUserLogin
     * @return
     */
    @POST("user/login")
    @FormUrlEncoded
    Flowable<HttpResult<LoginInfo>> login(@Field("p") String jsonRequestUserLogin);


    /**
     * 注册
     *
     * @param jsonRequestUserLogin
     * @return
     */
    @POST("user/register")
    @FormUrlEncoded
    Flowable<HttpResult<LoginInfo>> register(@Field("p") String jsonRequestUserLogin);

    /**
     * 找回登录密码
     *
     * @param jsonRequestUserLogin
     * @return
     */
    @POST("user/forgotPassword")
    @FormUrlEncoded
    Flowable<HttpResult<String>> findLoginPassword(@Field("p") String jsonRequestUserLogin);

    /**
     * 是否绑定
     *
     * @return
     */
    @GET("user/check_binding")
    Flowable<HttpResult<CheckBind>> checkBind();

    /**
     * 第三方登录
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/other_login")
    @FormUrlEncoded
    Flowable<HttpResult<LoginInfo>> otherLogin(@Field("p") String jsonRequest);

    /**
     * 发送验证码
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/sendMobile")
    @FormUrlEncoded
    Flowable<HttpResult<String>> getCode(@Field("p") String jsonRequest);

    /**
     * 第三方绑定
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/other_binding")
    @FormUrlEncoded
    Flowable<HttpResult<String>> bindByOther(@Field("p") String jsonRequest);

    /**
     * 第三方绑定验证密码
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/other_binding")
    @FormUrlEncoded
    Flowable<HttpResult<String>> bindByOtherAndPw(@Field("p") String jsonRequest);

    /**
     * 解除绑定
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/unbundling")
    @FormUrlEncoded
    Flowable<HttpResult<String>> unBind(@Field("p") String jsonRequest);

    /**
     * 获取用户等级资产
     *
     * @return
     */
    @POST("user/getUserCreditById")
    Flowable<HttpResult<Wealth>> getUserCreditInfo();

    /**
     * 添加信用卡
     *
     * @return
     */
    @POST("user/add_card")
    @FormUrlEncoded
    Flowable<HttpResult<String>> bindCreditCard(@Field("p") String jsonRequest);

    /**
     * 获取信用卡信息
     *
     * @return
     */
    @POST("user/load_card")
    @FormUrlEncoded
    Flowable<HttpResult<CreditCard>> getCreditCardInfo(@Field("p") String jsonRequest);

    /**
     * 添加地址
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/createAddress")
    @FormUrlEncoded
    Flowable<HttpResult<String>> addAddress(@Field("p") String jsonRequest);

    /**
     * 更新地址
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/updateAddressById")
    @FormUrlEncoded
    Flowable<HttpResult<String>> updateAddress(@Field("p") String jsonRequest);

    /**
     * 修改密码
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/updatePassword")
    @FormUrlEncoded
    Flowable<HttpResult<String>> updatePassWord(@Field("p") String jsonRequest);

    /*
     * 找回支付密码
     */
    @POST("user/setPayPassword")
    @FormUrlEncoded
    Flowable<HttpResult<String>> findPayPassword(@Field("p") String jsonRequest);

    @POST("user/getUserBarcode")
    Observable<ResponseBody> getBarCode();

    /**
     * 获取部落列表
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/tribe_list")
    @FormUrlEncoded
    Flowable<HttpResult<List<Tribe>>> getUserTribeList(@Field("p") String jsonRequest);

    /**
     * 一键登录手机号验证
     *
     * @param authCode
     * @return
     */
    @POST("User/oneKeyPhoneNumberVerification")
    @FormUrlEncoded
    Flowable<HttpResult<LoginInfo>> oneKeyLoginVerification(@Field("p") String authCode);


    /**
     * 登录时判断是否有用户token是否唤醒用户
     *
     * @param param token
     * @return
     */
    @POST("User/loginByTokenWakeUp")
    @FormUrlEncoded
    Flowable<HttpResult<LoginInfo>> loginByTokenWakeUp(@Field("p") String param);


    /**
     * 获取用户等级资产
     *
     * @return
     */
    @POST("user/getUserCreditById")
    @FormUrlEncoded
    Flowable<HttpResult<Wealth>> getWealth(@Field("p") String param);



    /**
     * 获取浏览记录数据
     */
    @POST("user/getBrowsingHistoryList")
    @FormUrlEncoded
    Flowable<HttpResult<ListData<BrowseHistory>>> getBrowseHistory(@Field("n") String pageInfo);


    /**
     * 清除浏览记录
     */
    @POST("user/deleteBrowsingHistory")
    Flowable<HttpResult<String>> clearBrowseHistory();


    /**
     * 获取购物车数据
     */
    @POST("user/getCartAmount")
    Flowable<HttpResult<CartAmount>> getCartAmount();


    /**
     * 获取收藏
     */
    @POST("user/getFavourites")
    @FormUrlEncoded
    Flowable<HttpResult<ListData<CollectCommodity>>> getCollectCommodities(@Field("n") String pageInfo);

    /**
     * 删除收藏
     */
    @POST("user/deleteFavourites")
    @FormUrlEncoded
    Flowable<HttpResult<String>> deleteCollectCommodity(@Field("p") String jsonRequest);


    /**
     * 添加收藏
     */
    @POST("user/addFavourites")
    @FormUrlEncoded
    Flowable<HttpResult<String>> addFavourites(@Field("p") String jsonRequest);

    /**
     * 检查商品是否收藏
     */
    @POST("user/checkFavourites")
    @FormUrlEncoded
    Flowable<HttpResult<String>> checkCollectCommodity(@Field("p") String jsonRequest);

    /**
     * 获取地址
     */
    @POST("user/getAddressByUserId")
    Flowable<HttpResult<ListData<Address>>> getAddress();

    /**
     * 删除地址
     */
    @POST("user/deleteAddressById")
    @FormUrlEncoded
    Flowable<HttpResult<String>> deleteAddress(@Field("p") String jsonRequest);

    /**
     * 更新默认地址
     */
    @POST("user/updateDefaultAddress")
    @FormUrlEncoded
    Flowable<HttpResult<String>> updateDefaultAddress(@Field("p") String jsonRequest);


    /**
     * 获取购物车
     */
    @POST("user/getCart")
    Flowable<HttpResult<CartResponse>> getCart();

    /**
     * 购物车接口
     *
     * @return
     */
    @POST("user/updateCart")
    @FormUrlEncoded
    Flowable<HttpResult<String>> updateCart(@Field("p") String jsonRequest);

    /**
     * 购物车删除接口
     *
     * @return
     */
    @POST("user/deleteCart")
    @FormUrlEncoded
    Flowable<HttpResult<String>> deleteCart(@Field("p") String jsonRequest);

    /**
     * 购物车添加接口
     *
     * @return
     */
    @POST("user/addCart")
    @FormUrlEncoded
    Flowable<HttpResult<ReturnsShopCarInfo>> addCart(@Field("p") String jsonRequest);


    /**
     * URL 链接
     */
    @GET("user/get_UserAdvUrl")
    Flowable<HttpResult<ADSystemUrl>> getADSystemUrl();

    /**
     * 我的钱包--我的期储--查询日志
     */
    @POST("user/getUserLog")
    @FormUrlEncoded
    Flowable<HttpResult<List<UserLog>>> getUserLog(@Field("p") String jsonRequest, @Field("n") String pageInfo);


    /**
     * 初始化购物车
     *
     * @return
     */
    @POST("user/initCart")
    @FormUrlEncoded
    Flowable<HttpResult<CartResponse>> initCart(@Field("p") String jsonRequest);


    /**
     * 根据用户id获取其他用户信息
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/getUserByUserId")
    @FormUrlEncoded
    Flowable<HttpResult<UserSimpleInfo>> getUserByUserId(@Field("p") String jsonRequest);

    /**
     * 获取现金记录
     *
     * @param page_data
     * @return
     */
    @POST("user/getUserMoneyLog")
    @FormUrlEncoded
    Flowable<HttpListResponse<MoneyLog>> getUserMoneyLog(@Field("n") String page_data);

    /**
     * 获取期储记录
     *
     * @param page_data
     * @return
     */
    @POST("user/getUserCreditLog")
    @FormUrlEncoded
    Flowable<HttpListResponse<CreditLog>> getUserCreditLog(@Field("n") String page_data);

    /**
     * 获取易贝记录
     *
     * @param page_data
     * @return
     */
    @POST("user/getUserCurrencyLog")
    @FormUrlEncoded
    Flowable<HttpListResponse<CurrencyLog>> getUserCurrencyLog(@Field("n") String page_data);

    /**
     * QQ、微信是否登录
     *
     * @param jsonRequest
     * @return
     */
    @POST("user/check_binding_by_type")
    @FormUrlEncoded
    Flowable<HttpResult<CheckBinding>> checkBindingByType(@Field("p") String jsonRequest);

}
