package com.dorrivel.yhwc.base.n;

import com.google.gson.annotations.SerializedName;
import com.dorrivel.yhwc.bean.model.response.ResponseMessage;

/**
 * 返回结果格式为: { "data": {}, "responseMessage": {} }
 */
public class HttpSimpleResponse<T> {

    /**
     * Gson fills T only when the full generic response type is given to it.
     */
    @SerializedName("data")
    public T data;
    @SerializedName("responseMessage")
    public ResponseMessage responseMessage;
}
