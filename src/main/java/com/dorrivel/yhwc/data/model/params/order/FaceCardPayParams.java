/*
 * Packs a face-to-face card payment request made of branch, card purchase id, card amount, pay
 * password and price, all as strings.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

/**
 * 面对面卡支付
 */

public class FaceCardPayParams {

    /**
     * The fields are private and have no accessors, so they can only be set through the
     * constructor.
     */
    @SerializedName("branch_id")
    private String branch_id;
    @SerializedName("card_buy_id")
    private String card_buy_id;
    @SerializedName("card_pay_amount")
    private String card_pay_amount;
    @SerializedName("pay_password")
    private String pay_password;
    @SerializedName("price")
    private String price;

    public FaceCardPayParams(String branch_id, String card_buy_id, String card_pay_amount, String pay_password, String price) {
        this.branch_id = branch_id;
        this.card_buy_id = card_buy_id;
        this.card_pay_amount = card_pay_amount;
        this.pay_password = pay_password;
        this.price = price;
    }
}
