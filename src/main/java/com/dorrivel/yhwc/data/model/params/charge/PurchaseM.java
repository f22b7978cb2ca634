/*
 * Request body holding an m_credit amount, the user id and the pay password, all strings set once
 * through the constructor.
 */
package com.dorrivel.yhwc.data.model.params.charge;

import com.google.gson.annotations.SerializedName;

public class PurchaseM {
    @SerializedName("m_credit")
    public String mCredit;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("pay_passwd")
    public String payPasswd;

    public PurchaseM(String mCredit, String userId, String payPasswd) {
        this.mCredit = mCredit;
        this.userId = userId;
        this.payPasswd = payPasswd;
    }
}
