/*
 * Gson reads a user's balance figures, kept as strings, plus one flag.
 */
package com.dorrivel.yhwc.bean.model.response.product;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.product.WealthResponse
 * @Description: 用户的财富数据
 */
public class WealthResponse {
    @SerializedName("credit")
    public String credit;// 积分
    @SerializedName("cash")
    public String cash;//  金额
    @SerializedName("M_credit")
    public String MCredit;
    /**
     * A Boolean wrapper, so it is null, not false, when pay_pd_exist is absent.
     */
    @SerializedName("pay_pd_exist")
    public Boolean payPdExist;
}
