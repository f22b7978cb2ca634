/*
 * Gson request body with a single keyword string, set by the constructor and sent under that key.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class ArticleParams {
    @SerializedName("keyword")
    public String keyword;

    public ArticleParams(final String keyword) {
        this.keyword = keyword;
    }
}
