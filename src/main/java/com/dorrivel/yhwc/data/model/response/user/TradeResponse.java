/*
 * Generic wrapper of a credit string and a list of T; Gson needs the full generic type to build
 * the T elements.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TradeResponse<T> {

    @SerializedName("credit")
    public String credit;

    @SerializedName("list")
    public List<T> tradeList;
}
