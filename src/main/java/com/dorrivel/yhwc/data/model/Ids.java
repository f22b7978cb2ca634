/*
 * Body holding the ids value as one string, not a list.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

public class Ids {
    @SerializedName("ids")
    public String ids;

    public Ids(String ids) {
        this.ids = ids;
    }
}
