/*
 * Gson request body of a type string and a communal_id string; SHARE_ARTICLE and SHARE_PRODUCT are
 * the type values defined here, but any string passed in is sent unchanged.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class AddShareParams {

    /**
     * 分享文章
     */
    public static final String SHARE_ARTICLE = "1";

    /**
     * 分享产品
     */
    public static final String SHARE_PRODUCT = "2";

    @SerializedName("type")
    public String type;

    @SerializedName("communal_id")
    public String communalId;

    public AddShareParams(String type, String communalId) {
        this.type = type;
        this.communalId = communalId;
    }
}
