/*
 * Gson reads three parallel commission groups, each with a numeric total and a breakdown under
 * fixed keys.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

public class Commission {
    @SerializedName("receive")
    public CommissionBean receive;
    @SerializedName("accomplish")
    public CommissionBean accomplish;
    @SerializedName("not_receive")
    public CommissionBean notReceive;

    /**
     * total and the breakdown values are doubles, so an absent key reads as 0.0 rather than null.
     */
    public static class CommissionBean {
        @SerializedName("total")
        public double total;
        @SerializedName("list")
        public ListBean list;

        /**
         * The breakdown arrives as a JSON object keyed "1", "2" and "3" rather than as an array,
         * so each key fills its own field.
         */
        public static class ListBean {
            @SerializedName("1")
            public double value1;
            @SerializedName("2")
            public double value2;
            @SerializedName("3")
            public double value3;
        }
    }
}
