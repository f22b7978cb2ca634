/*
 * Gson maps the JSON key "url" onto this single public string field.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class ADSystemUrl {

    @SerializedName("url")
    public String url;
}
