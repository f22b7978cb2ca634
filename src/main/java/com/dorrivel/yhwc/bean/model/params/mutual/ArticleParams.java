/*
 * Request body carrying one keyword string under the JSON key keyword.
 */
package com.dorrivel.yhwc.bean.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class ArticleParams {

    @SerializedName("keyword")
    public String keyword;

    public ArticleParams(String keyword) {
        this.keyword = keyword;
    }

}
