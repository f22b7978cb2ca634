/*
 * Request body holding a single status string under the key status.
 */
package com.dorrivel.yhwc.bean.model.params;

import com.google.gson.annotations.SerializedName;

public class StatusParams {

    @SerializedName("status")
    public String status;

    public StatusParams(String status) {
        this.status = status;
    }
}
