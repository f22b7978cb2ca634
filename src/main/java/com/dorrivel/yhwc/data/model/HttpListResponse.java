/*
 * Gson-mapped response wrapping a list of T items together with the server's status message block.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HttpListResponse<T> {
    @SerializedName("data")
    public List<T> data;

    @SerializedName("responseMessage")
    public ResponseMessage responseMessage;
}
