/*
 * Gson-mapped response envelope: the generic payload under "data" and the server status under
 * "responseMessage".
 */
package com.dorrivel.yhwc.base;

import com.google.gson.annotations.SerializedName;
import com.dorrivel.yhwc.data.model.ResponseMessage;

public class HttpResult<T> {

    @SerializedName("data")
    public T data;

    @SerializedName("responseMessage")
    public ResponseMessage responseMessage;
}
