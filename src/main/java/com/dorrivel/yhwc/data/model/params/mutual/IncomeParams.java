/*
 * Request body with one string type value, unlike CommissionParams whose type is an int.
 */
package com.dorrivel.yhwc.data.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class IncomeParams {
    @SerializedName("type")
    public String type;

    public IncomeParams(String type) {
        this.type = type;
    }
}
