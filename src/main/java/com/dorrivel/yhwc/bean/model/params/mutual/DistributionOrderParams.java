/*
 * Request body of two ints, type and status, with named constants for their values.
 */
package com.dorrivel.yhwc.bean.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class DistributionOrderParams {

    /**
     * Values for type; the constructor accepts any int.
     */
    public final static int MY_SHOP = 1,STAIR_SHOP = 2,  SECONDARY_SHOP = 3;
    @SerializedName("type")
    public int type;

    /**
     * Values for status, from 1 for ORDER_ALL to 4 for ORDER_DONE.
     */
    public final static int ORDER_ALL = 1 , ORDER_PAY = 2 , ORDER_RECEIVE = 3,ORDER_DONE = 4;

    @SerializedName("status")
    public int status;


    public DistributionOrderParams(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
