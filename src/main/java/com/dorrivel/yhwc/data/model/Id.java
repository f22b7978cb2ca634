/*
 * Request or response body holding one string id under key id.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

public class Id {
    @SerializedName("id")
    public String id;

    public Id(String id) {
        this.id = id;
    }
}
