/*
 * Request body carrying a type string and a communal_id string, both set by the constructor.
 */
package com.dorrivel.yhwc.bean.model.params.mutual;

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
