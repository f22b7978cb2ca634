/*
 * Gson model of a user's balances (credit, M_credit and cash), plus status and the pay_pd_exist
 * flag.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class Wealth {

    /**
     * credit : 50000
     * M_credit : 5000
     * cash : 8888
     */
    @SerializedName("credit")
    public String credit;
    @SerializedName("M_credit")
    public String MCredit;
    @SerializedName("cash")
    public String cash;
    @SerializedName("status")
    public String status;
    /**
     * A boxed Boolean, so it stays null when the key is absent.
     */
    @SerializedName("pay_pd_exist")
    public Boolean payPdExist;

}
