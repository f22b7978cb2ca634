/*
 * Top-up request body with amount, user id, payment id and wallet type, all strings passed to the
 * constructor.
 */
package com.dorrivel.yhwc.data.model.params.charge;

import com.google.gson.annotations.SerializedName;

public class CashCharge {
    @SerializedName("amount")
    public String amount;

    @SerializedName("userid")
    public String userId;

    @SerializedName("payment_id")
    public String paymentId;

    /**
     * Preset to android for every instance; the constructor takes no source argument.
     */
    @SerializedName("source")
    public String source = "android";

    @SerializedName("wallet_type")
    public String walletType;

    public CashCharge(String amount, String userId, String paymentId, String walletType) {
        this.amount = amount;
        this.userId = userId;
        this.paymentId = paymentId;
        this.walletType = walletType;
    }
}
