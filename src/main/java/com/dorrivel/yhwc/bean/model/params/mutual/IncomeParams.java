/*
 * Request body carrying one type string under the JSON key type.
 */
package com.dorrivel.yhwc.bean.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class IncomeParams {

    @SerializedName("type")
    public String type;

    public IncomeParams(String type) {
        this.type = type;
    }
}
