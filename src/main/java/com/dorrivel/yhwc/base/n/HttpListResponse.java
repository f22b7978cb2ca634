/*
 * Gson model for replies whose data field is a JSON array, unwrapped into a list of T by
 * HttpListResponseFlatMapFun1.
 */
package com.dorrivel.yhwc.base.n;

import com.google.gson.annotations.SerializedName;
import com.dorrivel.yhwc.bean.model.response.ResponseMessage;

import java.util.List;

/**
 * 返回结果格式为: { "data": [], "responseMessage": {} }
 */
public class HttpListResponse<T> {
    @SerializedName("data")
    public List<T> data;
    @SerializedName("responseMessage")
    public ResponseMessage responseMessage;
}
