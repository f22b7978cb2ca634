/*
 * Gson request body holding a type string and a communal_id string, both filled by the only
 * constructor.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class AddArticleRead {
    @SerializedName("type")
    public String type;
    @SerializedName("communal_id")
    public String communalId;

    public AddArticleRead(String type, String communalId) {
        this.type = type;
        this.communalId = communalId;
    }
}
