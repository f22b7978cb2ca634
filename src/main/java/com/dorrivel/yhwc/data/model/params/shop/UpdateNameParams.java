package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class UpdateNameParams {

    /**
     * Body is just {"name": ...}; nothing here trims or length-checks the name.
     */
    @SerializedName("name")
    public String name;

    public UpdateNameParams(String name) {
        this.name = name;
    }
}
