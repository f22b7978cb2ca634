/*
 * Gson reads a flat JSON object of three error and message strings, and any absent key leaves its
 * field null.
 */
package com.dorrivel.yhwc.bean.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.ResponseMessage
 * @Description: 通用返回数据
 */
public class ResponseMessage {
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("errorType")
    public String errorType;
    @SerializedName("messageType")
    public String messageType;
}
