/*
 * Retrofit declarations for the shop and distribution features: shares, articles, income and
 * rankings, QR code, shop info, products and distribution orders. Each method returns an RxJava
 * Observable, so the request runs only when a subscriber attaches. Nearly every call carries its
 * payload as one string named p and paging as a string named n. Where a method is marked
 * FormUrlEncoded with Field, those values go in the request body. Where it uses Query, they go in
 * the URL, even for addShare, which is a POST.
 */
package com.dorrivel.yhwc.dataService.n;

import com.dorrivel.yhwc.base.n.HttpDataListResponse;
import com.dorrivel.yhwc.base.n.HttpSimpleResponse;
import com.dorrivel.yhwc.bean.model.ListData;
import com.dorrivel.yhwc.bean.model.response.IncomeDataResponse;
import com.dorrivel.yhwc.bean.model.response.PopularizeDataResponse;
import com.dorrivel.yhwc.bean.model.response.mutual.AddShare;
import com.dorrivel.yhwc.bean.model.response.mutual.Article;
import com.dorrivel.yhwc.bean.model.response.mutual.Commission;
import com.dorrivel.yhwc.bean.model.response.mutual.DistributionOrder;
import com.dorrivel.yhwc.bean.model.response.mutual.Income;
import com.dorrivel.yhwc.bean.model.response.mutual.IncomeRank;
import com.dorrivel.yhwc.bean.model.response.mutual.PayShop;
import com.dorrivel.yhwc.bean.model.response.mutual.Popularize;
import com.dorrivel.yhwc.bean.model.response.mutual.QRCode;
import com.dorrivel.yhwc.bean.model.response.mutual.ShareArticleRank;
import com.dorrivel.yhwc.bean.model.response.mutual.ShareStatistics;
import com.dorrivel.yhwc.bean.model.response.mutual.ShopCenter;
import com.dorrivel.yhwc.bean.model.response.mutual.ShopProduct;
import com.dorrivel.yhwc.bean.model.response.mutual.TotalIncome;
import com.dorrivel.yhwc.bean.model.response.mutual.XiaXian;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Response shapes differ per endpoint. getShareStatistics and getTotalIncome are wrapped in
 * HttpDataListResponse, and the rest in HttpSimpleResponse around a single object, a ListData page
 * or another paging wrapper. Methods typed with Object discard the payload's structure, so callers
 * can rely only on the wrapper. getQRCode, getShopCenterInfo and createShop take no arguments, so
 * any user context has to travel outside these parameters. The paths use two prefixes, shop and
 * Order_Retail, both relative to the Retrofit base URL.
 */
public interface MutualService {

    //分享统计
    @GET("shop/share_total")
    Observable<HttpDataListResponse<ShareStatistics>> getShareStatistics(@Query("p") String json, @Query("n") String page);

    //获取常规文章列表
    @GET("shop/get_ArticleList")
    Observable<HttpSimpleResponse<ListData<Article>>> getArticleList(@Query("p") String json, @Query("n") String page);

    //获取收益
    @GET("Order_Retail/income")
    Observable<HttpSimpleResponse<IncomeDataResponse<Income>>> getIncomeList(@Query("p") String json, @Query("n") String page);

    //获取二维码
    @GET("shop/getCode")
    Observable<HttpSimpleResponse<QRCode>> getQRCode();

    //转发量排行
    @GET("shop/share_list")
    Observable<HttpSimpleResponse<ShareArticleRank>> getShareArticleRankList(@Query("p") String json, @Query("n") String page);

    //获取店铺中心信息
    @POST("shop/get_Shop")
    Observable<HttpSimpleResponse<ShopCenter>> getShopCenterInfo();

    //增加转发量
    @POST("shop/add_share")
    Observable<HttpSimpleResponse<AddShare>> addShare(@Query("p") String json);

    //获取推广明细列表
    @GET("shop/spread")
    Observable<HttpSimpleResponse<PopularizeDataResponse<Popularize>>> getPopularizeList(@Query("p") String json, @Query("n") String page);

    //获取收益排行
    @GET("Order_Retail/profit_ranking_list")
    Observable<HttpSimpleResponse<IncomeRank>> getIncomeRankList(@Query("p") String json, @Query("n") String page);

    //获取下线排行
    @GET("Order_Retail/sd_ranking_list")
    Observable<HttpSimpleResponse<XiaXian>> getXiaxianList(@Query("p") String json, @Query("n") String page);

    //支付接口
    @FormUrlEncoded
    @POST("shop/pay_Shop")
    Observable<HttpSimpleResponse<PayShop>> payShop(@Field("p") String json);

    //设置商品
    @GET("shop/edit_product")
    Observable<HttpSimpleResponse<Object>> choose(@Query("p") String json);

    //获取分销总收益
    @GET("Order_Retail/my_commission")
    Observable<HttpSimpleResponse<Commission>> getCommission(@Query("p") String json);

    //列表商品
    @GET("shop/get_ShopProducts")
    Observable<HttpSimpleResponse<ListData<ShopProduct>>> getShopProductList(@Query("p") String json, @Query("n") String page);

    //预览商品接口
    @FormUrlEncoded
    @POST("shop/preview_product")
    Observable<HttpSimpleResponse<Object>> preProduct(@Field("p") String json);

    //添加商品
    @FormUrlEncoded
    @POST("shop/add_product")
    Observable<HttpSimpleResponse<Object>> addProduct(@Field("p") String json);

    //添加阅读次数
    @GET("shop/add_read")
    Observable<HttpSimpleResponse<Object>> addArticleRead(@Query("p") String json);

    //改店名
    @FormUrlEncoded
    @POST("shop/update")
    Observable<HttpSimpleResponse<Object>> updateShopName(@Field("p") String json);


    //创建商店
    @GET("shop/create")
    Observable<HttpSimpleResponse<Object>> createShop();

    //Total profit
    @GET("Order_Retail/profit")
    Observable<HttpDataListResponse<TotalIncome>> getTotalIncome(@Query("p") String json, @Query("n") String page);

    //分销订单
    @GET("Order_Retail/order")
    Observable<HttpSimpleResponse<DistributionOrder.DataBean>> getMutualOrder
    (@Query("p") String json, @Query("n") String page);


}
