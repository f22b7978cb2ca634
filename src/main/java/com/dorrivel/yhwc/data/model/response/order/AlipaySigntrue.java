/*
 * Holds the two String values Gson reads from the keys url and 64url.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class AlipaySigntrue {

    @SerializedName("url")
    public String url;

    @SerializedName("64url")
    public String value64url;
}
