/*
 * Gson request body holding one status string, set by the constructor.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class RecordStatus {

    @SerializedName("status")
    public String status;

    public RecordStatus(String status) {
        this.status = status;
    }
}
