package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.response.mutual.IncomeDataResponse;
import com.dorrivel.yhwc.data.model.response.shop.AddShare;
import com.dorrivel.yhwc.data.model.response.shop.Article;
import com.dorrivel.yhwc.data.model.response.shop.EasyCategory;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopIdCard;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopMyProductInfo;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopProductInfo;
import com.dorrivel.yhwc.data.model.response.shop.PayShop;
import com.dorrivel.yhwc.data.model.response.shop.Popularize;
import com.dorrivel.yhwc.data.model.response.shop.PopularizeDataResponse;
import com.dorrivel.yhwc.data.model.response.shop.QRCode;
import com.dorrivel.yhwc.data.model.response.shop.ShareArticleRank;
import com.dorrivel.yhwc.data.model.response.shop.ShareStatistics;
import com.dorrivel.yhwc.data.model.response.shop.ShopCenter;
import com.dorrivel.yhwc.data.model.response.shop.ShopProduct;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 商店
 */
public interface ShopService {

    /**
     * 获取二维码
     *
     * @return
     */
    @GET("shop/getCode")
    Flowable<HttpResult<QRCode>> getQRCode();

    /**
     * 获取商店中心信息
     *
     * @return
     */
    @POST("shop/get_Shop")
    Flowable<HttpResult<ShopCenter>> getShopCenterInfo();

    /**
     * 创建商店
     *
     * @return
     */
    @POST("shop/create")
    Flowable<HttpResult<String>> createShop();

    /**
     * 商店支付
     *
     * @param jsonRequest
     * @return
     */
    @POST("shop/pay_Shop")
    @FormUrlEncoded
    Flowable<HttpResult<PayShop>> payShop(@Field("p") String jsonRequest);

    /**
     * 更新商店名称
     *
     * @param jsonRequest
     * @return
     */
    @POST("shop/update")
    @FormUrlEncoded
    Flowable<HttpResult<String>> updateShopName(@Field("p") String jsonRequest);

    /**
     * 增加文章
     *
     * @param jsonRequest
     * @return
     */
    @POST("shop/add_product")
    @FormUrlEncoded
    Flowable<HttpResult<String>> addProduct(@Field("p") String jsonRequest);

    /**
     * 初始化商店文章列表
     *
     * @return
     */
    @POST("shop/get_ArticleList")
    @FormUrlEncoded
    Flowable<HttpResult<ListData<Article>>> getArticleList(@Field("p") String jsonRequest, @Field("n") String pageInfo);

    /**
     * 上传挑选文章
     *
     * @param jsonRequest
     * @return
     */
    @POST("shop/deal_product")
    @FormUrlEncoded
    Flowable<HttpResult<String>> dealProduct(@Field("p") String jsonRequest);

    /**
     * 编辑商店文章
     *
     * @param jsonRequest
     * @return
     */
    @POST("shop/edit_product")
    @FormUrlEncoded
    Flowable<HttpResult<String>> choose(@Field("p") String jsonRequest);

    /**
     * 获取推广列表
     *
     * @param jsonRequest
     * @return
     */
    @POST("shop/spread")
    @FormUrlEncoded
    Flowable<HttpResult<PopularizeDataResponse<Popularize>>> getPopularizeList(@Field("p") String jsonRequest, @Field("n") String pageInfo);

    /**
     * 获取商店文章列表
     *
     * @param jsonRequest
     * @param pageInfo
     * @return
     */
    @POST("shop/get_ShopProducts")
    @FormUrlEncoded
    Flowable<HttpResult<ListData<ShopProduct>>> getShopProductList(@Field("p") String jsonRequest, @Field("n") String pageInfo);

    /**
     * 获取商店统计
     *
     * @return
     */
    @POST("shop/share_total")
    @FormUrlEncoded
    Flowable<HttpResult<IncomeDataResponse<ShareStatistics>>> getShareStatistics(@Field("p") String jsonRequest, @Field("n") String pageInfo);

    /**
     * 获取文章排名列表
     *
     * @return
     */
    @POST("shop/share_list")
    @FormUrlEncoded
    Flowable<HttpResult<ShareArticleRank>> getShareArticleRankList(@Field("p") String jsonRequest, @Field("n") String pageInfo);

    /**
     * 增加阅读数
     */
    @POST("shop/add_read")
    @FormUrlEncoded
    Flowable<HttpResult<String>> addArticleRead(@Field("p") String jsonRequest);

    /**
     * 增加分享数
     *
     * @param jsonRequest
     * @return
     */
    @POST("shop/add_share")
    @FormUrlEncoded
    Flowable<HttpResult<AddShare>> addShare(@Field("p") String jsonRequest);


    /**
     * 简易商店(商品说明,图文详情)
     */
    @POST("Corporation/easyCategory")
    Flowable<HttpResult<List<EasyCategory>>> getEasyCategory();


    /**
     * 简易商店（检查信息验证码是否正确）
     */
    @POST("corporation/check_product")
    @FormUrlEncoded
    Flowable<HttpResult<EasyShopProductInfo>> checkProductOrder(@Field("p") String jsonRequest);

    /**
     * 编辑商品--获取商品信息
     */
    @POST("corporation/product_manange_release")
    @FormUrlEncoded
    Flowable<HttpResult<EasyShopProductInfo>> getProductInfo(@Field("p") String jsonRequest);

    /**
     * 简易商店（检查身份证照片是否正确）
     */
    @POST("corporation/edit_product")
    Flowable<HttpResult<EasyShopIdCard>> editProductInfo(@Body RequestBody jsonRequest);

    /**
     * 发布--第三步--编辑子商品列表
     */
    @POST("shop/batchAddProducts")
    @FormUrlEncoded
    Flowable<HttpResult<String>> editProducts(@Field("p") String jsonRequest);

    /**
     * 发布--第三步--预览商品
     */
    @POST("shop/preview_product")
    @FormUrlEncoded
    Observable<HttpResult<String>> preProduct(@Field("p") String jsonRequest);

    /**
     * 发布--第三步--发布商品列表
     */
    @POST("Corporation/product_manange_release_save_v1")
    Flowable<HttpResult<String>> releaseProduct(@Body RequestBody jsonRequest);


    /**
     * 我的列表--创建人的所有商品
     */
    @POST("corporation/product_manange_cor_v1")
    @FormUrlEncoded
    Flowable<HttpResult<ListData<EasyShopMyProductInfo>>> getTribeShopProductList(@Field("p") String jsonRequest, @Field("n") String pageInfo);


    /**
     * 批量操作
     * id
     * id_str
     * checktype
     * type
     * <p>
     * 操作类型
     * update_status  状态修改
     * 1.是255编辑保存
     * 2.是276编辑保存
     * 3.审核通过（软删除）
     * 4.审核失败（软删除）
     * 5.批量操作下架（软删除）
     * 6.批量操作永久下架
     * 7.批量上架销售中
     * 8.批量招商中
     * update_delete_status  删除恢复（单品不存在删除恢复）
     * checktype
     * 255.单品待审核
     * 276.团长代审核
     * 1.审核通过
     * 2.审核失败
     * 3.销售中   （同上架）
     * 4.下架
     * 5.招商中
     *
     * @return
     */
    @POST("corporation/product_manange_change_status")
    @FormUrlEncoded
    Flowable<HttpResult<String>> shopOperateProduct(@Field("p") String jsonRequest);

}
