/*
 * Holds only a corp id, set directly because there is no constructor.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

public class AlleviationHomeParam {

    @SerializedName("corp_id")
    public String corpId;

}
