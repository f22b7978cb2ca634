/*
 * Status block from the server holding error text, error type and message type, all as strings.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseMessage {
    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("errorType")
    public String errorType;

    @SerializedName("messageType")
    public String messageType;
}
