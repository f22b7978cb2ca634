package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class StatusParams {

    /**
     * Body is just {"status": ...}; a null status sends {} under default Gson.
     */
    @SerializedName("status")
    public String status;

    public StatusParams(String status) {
        this.status = status;
    }
}
