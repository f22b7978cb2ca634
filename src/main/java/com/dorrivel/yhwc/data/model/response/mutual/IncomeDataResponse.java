/*
 * Generic envelope pairing a String total with a list of T. Gson needs the full parameterized type
 * to build the T elements.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeDataResponse<T> {

    @SerializedName("total")
    public String total;

    @SerializedName("list")
    public List<T> list;
}
