/*
 * Gson model for replies whose data object wraps a list next to other fields, read by
 * HttpListResponseFlatMapFun2 through data.list.
 */
package com.dorrivel.yhwc.base.n;

import com.google.gson.annotations.SerializedName;
import com.dorrivel.yhwc.bean.model.response.DataResponse;
import com.dorrivel.yhwc.bean.model.response.ResponseMessage;

/**
 * 返回结果格式为: { "data": { ..., "list": [] }, "responseMessage": {} }
 */
public class HttpDataListResponse<T> {
    @SerializedName("data")
    public DataResponse<T> data;
    @SerializedName("responseMessage")
    public ResponseMessage responseMessage;
}
