/*
 * Gson holder for two URL strings.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class AlipaySigntrue {

    @SerializedName("url")
    public String url;
    /**
     * A Java field name cannot start with a digit, so the annotation maps the 64url key here.
     */
    @SerializedName("64url")
    public String value64url;


}
