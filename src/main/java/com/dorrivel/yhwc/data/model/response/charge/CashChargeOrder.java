/*
 * Gson mapping of a cash charge order; fields without @SerializedName use their own names as the
 * JSON keys.
 */
package com.dorrivel.yhwc.data.model.response.charge;

import com.google.gson.annotations.SerializedName;

public class CashChargeOrder {

    public String chargeno;
    public String customer_id;
    @SerializedName("tn")
    public String tn;
    public String amount;
    public String create_date;
    @SerializedName("txn_time")
    public String txnTime;
    public String id;

}
