/*
 * Declares the Retrofit endpoints for login, registration, passwords, cart, favourites, browsing
 * history, addresses, balance logs, bank card and binding checks. Each returns an RxJava 1
 * Observable that runs its request when subscribed. Relative paths resolve against the base URL of
 * the Retrofit instance that creates this interface. Most calls send one caller-built JSON string
 * as form field p, list calls send a form field n, and parameterless calls post an empty body.
 * user/getUserCreditById is declared twice: once posting p and parsing WealthResponse, once with
 * no body parsing Wealth. getBarCode returns the raw ResponseBody for the caller to read.
 */
package com.dorrivel.yhwc.dataService.n;

import com.dorrivel.yhwc.base.n.HttpListResponse;
import com.dorrivel.yhwc.base.n.HttpSimpleResponse;
import com.dorrivel.yhwc.bean.model.response.user.BrowseHistory;
import com.dorrivel.yhwc.bean.CheckBinding;
import com.dorrivel.yhwc.bean.model.response.user.CreditLog;
import com.dorrivel.yhwc.bean.model.response.user.CurrencyLog;
import com.dorrivel.yhwc.bean.MoneyLog;
import com.dorrivel.yhwc.bean.Wealth;
import com.dorrivel.yhwc.bean.model.ListData;
import com.dorrivel.yhwc.bean.model.response.mutual.TradeLog;
import com.dorrivel.yhwc.bean.model.response.mutual.TradeResponse;
import com.dorrivel.yhwc.bean.model.response.product.WealthResponse;
import com.dorrivel.yhwc.bean.model.response.user.ADSystemUrl;
import com.dorrivel.yhwc.bean.model.response.user.Address;
import com.dorrivel.yhwc.bean.model.response.user.CartAmount;
import com.dorrivel.yhwc.bean.model.response.user.CartResponse;
import com.dorrivel.yhwc.bean.model.response.user.CollectCommodity;
import com.dorrivel.yhwc.bean.model.response.user.CreditCard;
import com.dorrivel.yhwc.bean.model.response.user.LoginInfo;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {
    /**
     * The login payload is passed through untouched as the single form field p; building that JSON
     * is up to the caller, and the parsed LoginInfo arrives inside HttpSimpleResponse.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpSimpleResponse<LoginInfo>> login(@Field("p") String json);

    @FormUrlEncoded
    @POST("user/sendMobile")
    Observable<HttpListResponse<String>> getCode(@Field("p") String json);

    @FormUrlEncoded
    @POST("user/forgotPassword")
    Observable<HttpListResponse<String>> findLoginPassword(@Field("p")String json);

    @FormUrlEncoded
    @POST("user/updatePassword")
    Observable<HttpListResponse<String>> updatePassWord(@Field("p")String p);

    @FormUrlEncoded
    @POST("user/setPayPassword")
    Observable<HttpListResponse<String>> findPayPassword(@Field("p")String json);


    @POST("user/getCartAmount")
    Observable<HttpSimpleResponse<CartAmount>> getCartAmount();

    @POST("user/getCart")
    Observable<HttpSimpleResponse<CartResponse>> getCart();

    /**
     * Unlike getCart, which posts nothing, initCart sends the JSON field p, yet both parse the
     * same CartResponse shape.
     */
    @FormUrlEncoded
    @POST("user/initCart")
    Observable<HttpSimpleResponse<CartResponse>> initCart(@Field("p") String json);

    @POST("user/deleteBrowsingHistory")
    Observable<HttpListResponse<String>> clearBrowseHistory();

    @FormUrlEncoded
    @POST("user/addCart")
    Observable<HttpListResponse<String>> addCart(@Field("p") String json);

    @FormUrlEncoded
    @POST("user/updateCart")
    Observable<HttpListResponse<String>> updateCart(@Field("p") String json);

    @FormUrlEncoded
    @POST("user/deleteCart")
    Observable<HttpListResponse<String>> deleteCart(@Field("p") String json);

    /**
     * Field n is the only argument of the list queries (favourites, browsing history, money,
     * credit and currency logs), and its content is left entirely to the caller.
     */
    @FormUrlEncoded
    @POST("user/getFavourites")
    Observable<HttpSimpleResponse<ListData<CollectCommodity>>> getCollectCommodities(@Field("n") String n);

    /**
     * checkFavourites, deleteFavourites and addFavourites all take the JSON field p and report
     * back only through an HttpListResponse of strings, with no typed result.
     */
    @FormUrlEncoded
    @POST("user/checkFavourites")
    Observable<HttpListResponse<String>> checkCollectCommodity(@Field("p")String json);

    @FormUrlEncoded
    @POST("user/deleteFavourites")
    Observable<HttpListResponse<String>> deleteCollectCommodity(@Field("p")String json);

    @FormUrlEncoded
    @POST("user/addFavourites")
    Observable<HttpListResponse<String>> addFavourites(@Field("p") String json);

    @FormUrlEncoded
    @POST("user/getBrowsingHistoryList")
    Observable<HttpSimpleResponse<ListData<BrowseHistory>>> getBrowseHistory(@Field("n") String n);

    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpSimpleResponse<LoginInfo>> register(@Field("p") String json);

    @FormUrlEncoded
    @POST("user/other_login")
    Observable<HttpSimpleResponse<LoginInfo>> otherLogin(@Field("p") String json);

    /**
     * The four address changes share one shape, JSON field p in and HttpListResponse<String> out,
     * so an updated list has to be fetched again through getAddress.
     */
    @FormUrlEncoded
    @POST("user/deleteAddressById")
    Observable<HttpListResponse<String>> deleteAddress(@Field("p")String json);

    @FormUrlEncoded
    @POST("user/updateDefaultAddress")
    Observable<HttpListResponse<String>> updateDefaultAddress(@Field("p") String json);

    @FormUrlEncoded
    @POST("user/createAddress")
    Observable<HttpListResponse<String>> addAddress(@Field("p") String json);

    @FormUrlEncoded
    @POST("user/updateAddressById")
    Observable<HttpListResponse<String>> updateAddress(@Field("p") String json);


    //获取用户金额记录
    @FormUrlEncoded
    @POST("user/getUserMoneyLog")
    Observable<HttpListResponse<MoneyLog>> getUserMoneyLog(@Field("n") String n);

    //获取用户积分记录
    @FormUrlEncoded
    @POST("user/getUserCreditLog")
    Observable<HttpListResponse<CreditLog>> getUserCreditLog(@Field("n") String n);

    //获取用户元宝记录
    @FormUrlEncoded
    @POST("user/getUserCurrencyLog")
    Observable<HttpListResponse<CurrencyLog>> getUserCurrencyLog(@Field("n") String n);

    //获取用户元宝/积分/余额
    @FormUrlEncoded
    @POST("user/getUserCreditById")
    Observable<HttpSimpleResponse<WealthResponse>> getWealth(@Field("p")String json);

    //获取用户元宝/积分/余额
    @POST("user/getUserCreditById")
    Observable<HttpSimpleResponse<Wealth>> getUserCreditInfo();

    /**
     * The result is parsed into CheckBinding inside HttpSimpleResponse, and the form field is
     * named p like the JSON-carrying calls.
     */
    @FormUrlEncoded
    @POST("user/check_binding_by_type")
    Observable<HttpSimpleResponse<CheckBinding>> checkBindingByType(@Field("p") String p);

    //绑定银行卡
    @FormUrlEncoded
    @POST("user/add_card")
    Observable<HttpListResponse<String>> bindCreditCard(@Field("p") String card);

    //获取银行卡信息
    @GET("user/load_card")
    Observable<HttpSimpleResponse<CreditCard>>getCreditCardInfo();

    //获取收货地址列表
    @POST("user/getAddressByUserId")
    Observable<HttpSimpleResponse<ListData<Address>>> getAddress();

    //获取用户条码
    @POST("user/getUserBarcode")
    Observable<ResponseBody> getBarCode();

    //获取交易明细
    @GET("user/getUserLog")
    Observable<HttpSimpleResponse<TradeResponse<TradeLog>>> getTradeLog(@Query("p") String p,@Query("n") String n);

    //获取广告系统地址
    @GET("user/get_UserAdvUrl")
    Observable<HttpSimpleResponse<ADSystemUrl>> getADSystemUrl();
}
