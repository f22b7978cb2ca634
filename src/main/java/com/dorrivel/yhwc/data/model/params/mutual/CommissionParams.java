/*
 * Request body holding a single integer type code under key type.
 */
package com.dorrivel.yhwc.data.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class CommissionParams {
    @SerializedName("type")
    public int type;

    public CommissionParams(int type) {
        this.type = type;
    }
}
