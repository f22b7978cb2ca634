/*
 * Retrofit interface for product catalogue, search, home and Help/ endpoints. It mixes GET calls,
 * whose p goes into the URL query, with form POSTs, whose p and n go in the body.
 * products/getADList is reached both ways, and each way parses a different result type.
 * getProductById and getProductByCorporationId both post to products/getListByConditions, and
 * getProductByName and getProductByNameAndCorporationId both post to products/search, so only the
 * p string tells each pair apart.
 */
package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.HttpListResponse;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.response.product.AlleviationBannerBean;
import com.dorrivel.yhwc.data.model.response.product.AlleviationGoodsBean;
import com.dorrivel.yhwc.data.model.response.product.AlleviationHomeBean;
import com.dorrivel.yhwc.data.model.response.product.Category;
import com.dorrivel.yhwc.data.model.response.product.HomeDataBean;
import com.dorrivel.yhwc.data.model.response.product.HomeResponse;
import com.dorrivel.yhwc.data.model.response.product.HotKeyWord;
import com.dorrivel.yhwc.data.model.response.product.NewestResponse;
import com.dorrivel.yhwc.data.model.response.product.PopularRecommendBean;
import com.dorrivel.yhwc.data.model.response.product.ProductS;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProductService {
    /**
     * GET: Retrofit URL-encodes proid into the query as p=..., and the list items are parsed as
     * NewestResponse.
     */
    @GET("products/getADList")
    Flowable<HttpListResponse<NewestResponse>> getNewest(@Query("p") String proid);

    /**
     * Same path as getNewest, but sent as a form POST and parsed into HomeResponse items.
     */
    @FormUrlEncoded
    @POST("products/getADList")
    Flowable<HttpListResponse<HomeResponse>> getHomeData(@Field("p") String map);

    /**
     * A GET with no parameters. The reply uses HttpListResponse rather than HttpResult.
     */
    @GET("products/getSectionList")
    Flowable<HttpListResponse<Category>> getCategoryList();

    /**
     * Paged: pageNo goes in n, and each row is a ProductS inside ListData, the same shape as the
     * category and search calls below.
     */
    @FormUrlEncoded
    @POST("products/getListBySyn")
    Flowable<HttpResult<ListData<ProductS>>> getNewProductLists(@Field("p") String proid, @Field("n") String pageNo);

    @FormUrlEncoded
    @POST("products/getListByCateId")
    Flowable<HttpResult<ListData<ProductS>>> getProductByCateId(@Field("p") String map, @Field("n") String pageNo);

    @FormUrlEncoded
    @POST("products/getListByConditions")
    Flowable<HttpResult<ListData<ProductS>>> getProductById(@Field("p") String map, @Field("n") String pageNo);

    @FormUrlEncoded
    @POST("products/getListByConditions")
    Flowable<HttpResult<ListData<ProductS>>> getProductByCorporationId(@Field("p") String map, @Field("n") String pageNo);

    @FormUrlEncoded
    @POST("products/search")
    Flowable<HttpResult<ListData<ProductS>>> getProductByNameAndCorporationId(@Field("p") String map, @Field("n") String pageNo);

    /**
     * A GET with no query parameters that returns a single HotKeyWord inside HttpResult.
     */
    @GET("products/getHotKeyWord")
    Flowable<HttpResult<HotKeyWord>> getHotKeyWord();

    @FormUrlEncoded
    @POST("products/search")
    Flowable<HttpResult<ListData<ProductS>>> getProductByName(@Field("p") String map, @Field("n") String pageNo);

    /**
     * The Help/ calls without parameters post no body fields.
     */
    @POST("Help/get_poor_index")
    Flowable<HttpResult<HomeDataBean>> getHomeDataNew();

    /**
     * HttpResult wraps a bare List here, with no ListData paging; getPopularRecommend does the
     * same.
     */
    @POST("Help/get_poor_help_index")
    Flowable<HttpResult<List<AlleviationBannerBean>>> getAlleviationBanner();


    @POST("Help/get_help_poor_banner")
    Flowable<HttpResult<List<PopularRecommendBean>>> getPopularRecommend();

    @FormUrlEncoded
    @POST("Help/get_poor_corporation_index")
    Flowable<HttpResult<AlleviationHomeBean>> getAlleviationHome(@Field("p")String params);

    /**
     * Paged: pageNum goes in n, while params in p selects the target. Rows parse as
     * AlleviationGoodsBean.
     */
    @FormUrlEncoded
    @POST("Help/get_corporation_product_list")
    Flowable<HttpResult<ListData<AlleviationGoodsBean>>> getAlleviationGoods(@Field("p")String params, @Field("n")String pageNum);
}
