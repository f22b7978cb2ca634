/*
 * Request body holding a single type string under the key type.
 */
package com.dorrivel.yhwc.bean.model.params;

import com.google.gson.annotations.SerializedName;

public class TypeParams {

    @SerializedName("type")
    public String type;

    public TypeParams(String type) {
        this.type = type;
    }
}
