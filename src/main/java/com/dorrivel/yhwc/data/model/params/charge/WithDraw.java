/*
 * Withdrawal body with a password and cash amount, serialized under password and cash.
 */
package com.dorrivel.yhwc.data.model.params.charge;

import com.google.gson.annotations.SerializedName;

public class WithDraw {
    @SerializedName("password")
    public String pwd;

    @SerializedName("cash")
    public String cash;

    @SerializedName("source")
    public int source;

    public WithDraw(String pwd, String cash, int type) {
        this.pwd = pwd;
        this.cash = cash;
        // source is set to the constant 3 for every instance.
        this.source = 3;
    }
}
