/*
 * Request body with a type string and an optional trade_type; the one-argument constructor leaves
 * tradeType null.
 */
package com.dorrivel.yhwc.data.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class TypeParams {
    @SerializedName("type")
    public String type;

    @SerializedName("trade_type")
    public String tradeType;

    public TypeParams(String type) {
        this.type = type;
    }

    public TypeParams(String type, String typeTrade) {
        this.type = type;
        this.tradeType = typeTrade;
    }
}
