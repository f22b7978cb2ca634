/*
 * Holds two String totals read from not_receive_total and receive_total. Gson fills these private
 * fields by reflection without calling the setters, so the getters and setters serve other code
 * only.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

public class MyIncome {

    @SerializedName("not_receive_total")
    private String notReceiveTotal;
    @SerializedName("receive_total")
    private String receiveTotal;

    public String getNotReceiveTotal() {
        return notReceiveTotal;
    }

    public void setNotReceiveTotal(String notReceiveTotal) {
        this.notReceiveTotal = notReceiveTotal;
    }

    public String getReceiveTotal() {
        return receiveTotal;
    }

    public void setReceiveTotal(String receiveTotal) {
        this.receiveTotal = receiveTotal;
    }
}
