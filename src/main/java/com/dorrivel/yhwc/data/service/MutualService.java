/*
 * Retrofit interface for the income, commission, order and ranking endpoints under Order_Retail/.
 * Every method is a form POST. Field p carries a prebuilt parameter string, and paged calls add
 * the page number as a string in n. Results are wrapped in HttpResult: the income lists page
 * through ListData, and the two income-detail calls use IncomeDataResponse, parameterized by row
 * type.
 */
package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.response.mutual.Commission;
import com.dorrivel.yhwc.data.model.response.mutual.DistributionOrderList;
import com.dorrivel.yhwc.data.model.response.mutual.Income;
import com.dorrivel.yhwc.data.model.response.mutual.IncomeDataResponse;
import com.dorrivel.yhwc.data.model.response.mutual.IncomeRank;
import com.dorrivel.yhwc.data.model.response.mutual.MyIncome;
import com.dorrivel.yhwc.data.model.response.mutual.MyIncomeInfo;
import com.dorrivel.yhwc.data.model.response.mutual.TotalIncome;
import com.dorrivel.yhwc.data.model.response.mutual.XiaXian;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//互利租户
public interface MutualService {

    /**
     * Paged call: pageNum goes in n, and the reply wraps one page of MyIncomeInfo rows in
     * ListData.
     */
    @FormUrlEncoded
    @POST("Order_Retail/my_income_list")
    Flowable<HttpResult<ListData<MyIncomeInfo>>> getMyIncomeList(@Field("p") String map, @Field("n") String pageNum);

    /**
     * Also paged, but the reply is a single DistributionOrderList object rather than a ListData
     * page.
     */
    @FormUrlEncoded
    @POST("Order_Retail/order")
    Flowable<HttpResult<DistributionOrderList>> getMutualOrder(@Field("p") String map, @Field("n") String pageNum);

    /**
     * Not paged: only p is sent, and one MyIncome summary comes back.
     */
    @FormUrlEncoded
    @POST("Order_Retail/my_income")
    Flowable<HttpResult<MyIncome>>getMyIncome(@Field("p") String map);

    @FormUrlEncoded
    @POST("Order_Retail/sd_ranking_list")
    Flowable<HttpResult<XiaXian>>getXiaxianList(@Field("p") String map, @Field("n") String pageNum);

    /**
     * The Java parameter is named n, but it is the same page field as pageNum above.
     */
    @FormUrlEncoded
    @POST("Order_Retail/income")
    Flowable<HttpResult<IncomeDataResponse<Income>>>getIncomeList(@Field("p") String map, @Field("n") String n);

    /**
     * Same wrapper and page field as getIncomeList, with TotalIncome rows in place of Income.
     */
    @FormUrlEncoded
    @POST("Order_Retail/profit")
    Flowable<HttpResult<IncomeDataResponse<TotalIncome>>>getTotalIncome(@Field("p") String map, @Field("n") String n);

    @FormUrlEncoded
    @POST("Order_Retail/profit_ranking_list")
    Flowable<HttpResult<IncomeRank>>getIncomeRankList(@Field("p") String map, @Field("n") String n);

    /**
     * Like getMyIncome, this sends no page field and returns one object.
     */
    @FormUrlEncoded
    @POST("Order_Retail/my_commission")
    Flowable<HttpResult<Commission>> getCommission(@Field("p") String map);
}
