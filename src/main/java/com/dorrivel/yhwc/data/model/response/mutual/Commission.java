/*
 * Mirrors a JSON object with three CommissionBean entries under not_receive, accomplish and
 * receive, each holding a double total and a list object.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

public class Commission {

    @SerializedName("not_receive")
    public CommissionBean notReceive;

    @SerializedName("accomplish")
    public CommissionBean accomplish;

    @SerializedName("receive")
    public CommissionBean receive;

    public static class CommissionBean {
        @SerializedName("total")
        public double total;

        @SerializedName("list")
        public ListBean list;

        /**
         * This is an object, not an array: Gson binds the keys "1" to "3" and leaves 0.0 for any
         * key the JSON omits.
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
