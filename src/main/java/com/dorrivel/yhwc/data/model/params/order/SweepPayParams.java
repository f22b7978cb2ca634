/*
 * Collects a scan payment request made of product, corporation, password, price and wallet type,
 * each stored as a string.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

/**
 * 扫码支付
 */
public class SweepPayParams {

    @SerializedName("product_id")
    public String productId;
    @SerializedName("corporation_id")
    public String corporationId;
    /**
     * The key here is passwd, not pay_password as in other payment classes, so field name and key
     * differ.
     */
    @SerializedName("passwd")
    public String payPassword;
    @SerializedName("price")
    public String price;
    @SerializedName("wallet_type")
    public String walletType;

    /**
     * The payPrice argument is stored in price, and no argument is checked.
     */
    public SweepPayParams(String productId, String corporationId, String passwd, String payPrice, String walletType) {
        this.productId = productId;
        this.corporationId = corporationId;
        this.payPassword = passwd;
        this.price = payPrice;
        this.walletType = walletType;
    }

}
