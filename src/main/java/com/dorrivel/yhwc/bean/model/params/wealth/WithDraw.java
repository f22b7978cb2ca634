/*
 * Withdrawal request body with a password, a cash amount held as a string, and an int source, sent
 * as "password", "cash" and "source".
 */
package com.dorrivel.yhwc.bean.model.params.wealth;

import com.google.gson.annotations.SerializedName;

/**
 * 提现 Params
 *
 */
public class WithDraw {
    @SerializedName("password")
    public String pwd;

    @SerializedName("cash")
    public String cash;

    @SerializedName("source")
    public int source;

    public WithDraw(String pwd, String cash, int source) {
        this.pwd = pwd;
        this.cash = cash;
        this.source = source;
    }
}
