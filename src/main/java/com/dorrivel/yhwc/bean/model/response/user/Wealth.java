/*
 * Holds the user's balances as strings, while the payment-password flag is a boxed Boolean that
 * stays null when its key is absent.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class Wealth {

    @SerializedName("credit")
    public String credit;
    /**
     * The JSON key has a capital M, and Gson matches keys case-sensitively.
     */
    @SerializedName("M_credit")
    public String MCredit;
    @SerializedName("cash")
    public String cash;
    /**
     * 是否存在交易密码
     */
    @SerializedName("pay_pd_exist")
    public Boolean payPdExist;
}
