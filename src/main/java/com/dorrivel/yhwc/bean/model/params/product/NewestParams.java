/*
 * Gson request body whose type field defaults to "APPSALE", so it needs no constructor arguments.
 */
package com.dorrivel.yhwc.bean.model.params.product;

import com.google.gson.annotations.SerializedName;

/**
 * 最新商品 params
 *
 */
public class NewestParams {
    @SerializedName("type")
    public String type = "APPSALE";
}
