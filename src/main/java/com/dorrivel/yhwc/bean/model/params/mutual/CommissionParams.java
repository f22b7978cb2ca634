/*
 * Request body carrying an int type under the JSON key type.
 */
package com.dorrivel.yhwc.bean.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class CommissionParams {
    @SerializedName("type")
    public int type;

    public CommissionParams(int type) {
        this.type = type;
    }
}
