/*
 * Retrofit interface for branch endpoints. Retrofit generates the implementation, and each method
 * returns a Flowable that sends its POST when subscribed. Form-encoded methods send their String
 * arguments as the form fields p and n. The caller builds the p string before the call.
 */
package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.BranchListData;
import com.dorrivel.yhwc.data.model.HttpListResponse;
import com.dorrivel.yhwc.data.model.response.branch.BranchItemInfo;
import com.dorrivel.yhwc.data.model.response.branch.BranchOrderItemInfo;
import com.dorrivel.yhwc.data.model.response.branch.FaceCardItemInfo;
import com.dorrivel.yhwc.data.model.response.branch.FacePaySuccessInfo;
import com.dorrivel.yhwc.data.model.response.branch.FaceSellerInfo;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商业网点
 */
public interface BranchService {

    @POST("order/branch_list")//商业网点分店列表
    Flowable<HttpListResponse<BranchItemInfo>> getBranchList();

    /**
     * Same path as the overload above, but this one sends branchIdJson in field p and parses a
     * single-object HttpResult.
     */
    @FormUrlEncoded
    @POST("order/branch_list")
    Flowable<HttpResult<BranchItemInfo>> getBranchList(@Field("p") String branchIdJson);


    @FormUrlEncoded
    @POST("order/branch_code_pay")//刷卡支付
    Flowable<HttpResult<FacePaySuccessInfo>> faceCardPay(@Field("p") String map);

    @FormUrlEncoded
    @POST("order/branch_card_list")
    Flowable<HttpListResponse<FaceCardItemInfo>> getFaceCardList(@Field("p") String map);

    @FormUrlEncoded
    @POST("order/check_code")
    Flowable<HttpResult<FaceSellerInfo>> getFaceSellerInfo(@Field("p") String map);

    /**
     * The page number goes as a string in n next to uid in p, and the reply is parsed as a paged
     * BranchListData.
     */
    @FormUrlEncoded
    @POST("order/branch_order_list")
    Flowable<HttpResult<BranchListData<BranchOrderItemInfo>>> getBranchOrderListInfo(@Field("p") String uid, @Field("n") String pageNo);

}
