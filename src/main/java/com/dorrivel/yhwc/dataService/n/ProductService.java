/*
 * Retrofit declarations for product data: home ads, newest items, hot keywords, categories and
 * product lists searched by condition, category or name. List queries are form-encoded POSTs
 * carrying a payload p and paging n, while the simple lookups are GETs.
 */
package com.dorrivel.yhwc.dataService.n;

import com.dorrivel.yhwc.base.n.HttpListResponse;
import com.dorrivel.yhwc.base.n.HttpSimpleResponse;
import com.dorrivel.yhwc.bean.HotKeyWord;
import com.dorrivel.yhwc.bean.model.ListData;
import com.dorrivel.yhwc.bean.model.response.product.Category;
import com.dorrivel.yhwc.bean.model.response.product.HomeResponse;
import com.dorrivel.yhwc.bean.model.response.product.NewestResponse;
import com.dorrivel.yhwc.bean.model.response.product.ProductS;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getHomeData and getNewest hit the same products/getADList path and differ only in the p payload
 * and the response type used to parse it. Likewise, getProductByName and
 * getProductByNameAndCorporationId both post to products/search and differ only in the p payload.
 */
public interface ProductService {

    //获取首页数据
    @GET("products/getADList")
    Observable<HttpListResponse<HomeResponse>> getHomeData(@Query("p") String json);

    //按条件获取商品列表
    @FormUrlEncoded
    @POST("products/getListByConditions")
    Observable<HttpSimpleResponse<ListData<ProductS>>> getProductById(@Field("p") String json,
                                                                      @Field("n") String pageInfo);

    //获取热门关键字
    @GET("products/getHotKeyWord")
    Observable<HttpSimpleResponse<HotKeyWord>> getHotKeyWord();

    //按分类获取商品列表
    @FormUrlEncoded
    @POST("products/getListByCateId")
    Observable<HttpSimpleResponse<ListData<ProductS>>> getProductByCateId(@Field("p") String json, @Field
            ("n") String pageInfo);

    //按名称搜索商品
    @FormUrlEncoded
    @POST("products/search")
    Observable<HttpSimpleResponse<ListData<ProductS>>> getProductByName(@Field("p") String json,
                                                                        @Field("n") String pageInfo);

    //获取最新上架
    @GET("products/getADList")
    Observable<HttpListResponse<NewestResponse>> getNewest(@Query("p") String json);

    //按名称和企业搜索商品
    @FormUrlEncoded
    @POST("products/search")
    Observable<HttpSimpleResponse<ListData<ProductS>>> getProductByNameAndCorporationId(@Field("p") String json, @Field
            ("n") String pageInfo);

    //获取分类列表
    @GET("products/getSectionList")
    Observable<HttpListResponse<Category>> getCategoryList();

}
