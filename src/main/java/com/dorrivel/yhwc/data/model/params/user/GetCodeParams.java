/*
 * Gson request body of a mobile string and a status string, both set by the constructor in that
 * order.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class GetCodeParams {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("status")
    public String status;

    public GetCodeParams(String mobile, String status) {
        this.mobile = mobile;
        this.status = status;
    }
}
