/*
 * Holds a nested corporation name, a nested product name and vip_price, and the PayAccount
 * wallets.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class SweepCheck {

    @SerializedName("corporation")
    public CorporationBean corporation;

    /**
     * The annotated key is spelled prodcut, and Gson matches it exactly, so renaming it here alone
     * would leave the field null.
     */
    @SerializedName("prodcut")
    public ProdcutBean prodcut;

    @SerializedName("pay_account")
    public PayAccount payAccount;// 支付方式列表

    public static class CorporationBean {
        @SerializedName("corporation_name")
        public String corporationName;
    }

    public static class ProdcutBean {
        @SerializedName("name")
        public String name;

        @SerializedName("vip_price")
        public String vipPrice;
    }
}
