/*
 * Holds a corp id and a search keyword; there is no constructor, so callers set the public fields
 * directly.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

public class AlleviationGoodsParam {

    @SerializedName("corp_id")
    public String corpId;
    @SerializedName("keyword")
    public String keyword;

}
