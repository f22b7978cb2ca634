/*
 * Retrofit interface for shop and supplier endpoints. It uses three call styles: form posts that
 * send a prebuilt string in p, or a page number in n; POSTs with no parameters; and POSTs that
 * send a RequestBody the caller builds whole. Create, supplier save, logo change and ID-card
 * verification use the whole-body style. Paths use the corporation/, Corporation/ and
 * Distribution/ prefixes exactly as written.
 */
package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.AlterCorporationLogo;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.SupplierSave;
import com.dorrivel.yhwc.data.model.SupplierStatus;
import com.dorrivel.yhwc.data.model.response.corporation.CollectShop;
import com.dorrivel.yhwc.data.model.response.corporation.CorporationInfo;
import com.dorrivel.yhwc.data.model.response.corporation.CreateCorporation;
import com.dorrivel.yhwc.data.model.response.corporation.IdcardVerification;
import com.dorrivel.yhwc.data.model.response.corporation.ShopInfo;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CorporationService {

    @POST("corporation/createCorporation")
    Flowable<HttpResult<CreateCorporation>> createCorporation(@Body RequestBody body);

    @FormUrlEncoded
    @POST("corporation/deleteFavourites")
    Flowable<HttpResult<String>> deleteCorporationFavourite(@Field("p") String params);

    @FormUrlEncoded
    @POST("corporation/addfavourites")
    Flowable<HttpResult<String>> addCorporationFavourite(@Field("p") String params);

    /**
     * A bodyless POST; this method adds no parameters to the request.
     */
    @POST("corporation/didTapShop")
    Flowable<HttpResult<String>> didTapShop();

    /**
     * Only the page number is sent, in n. The reply wraps one page of CollectShop items in
     * ListData.
     */
    @FormUrlEncoded
    @POST("corporation/getFavourites")
    Flowable<HttpResult<ListData<CollectShop>>> getCollectShops(@Field("n") String pageNo);

    @POST("corporation/corporationInfo")
    Flowable<HttpResult<CorporationInfo>>corporationInfo();

    @POST("Distribution/supplier_status")
    Flowable<HttpResult<SupplierStatus>>supplierStatus();

    /**
     * Unlike corporationInfo, which takes nothing, this call selects a shop through the p string
     * and returns the smaller ShopInfo model.
     */
    @FormUrlEncoded
    @POST("corporation/getSimpleinfobyid")
    Flowable<HttpResult<ShopInfo>> getCorporationInfo(@Field("p") String params);

    /**
     * Like createCorporation, this call sends the caller's full RequestBody instead of form
     * fields.
     */
    @POST("Distribution/supplier_save")
    Flowable<HttpResult<SupplierSave>> supplierSave(@Body RequestBody body);

    @POST("Corporation/alterCorporationLogo")
    Flowable<HttpResult<AlterCorporationLogo>>alterCorporationLogo(@Body RequestBody body);

    @POST("corporation/idcard_verification")
    Flowable<HttpResult<IdcardVerification>>idcardVerification(@Body RequestBody body);
}
