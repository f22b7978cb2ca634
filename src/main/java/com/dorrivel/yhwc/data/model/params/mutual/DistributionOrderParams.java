/*
 * Request body choosing an order scope and status as int codes, with both code sets declared as
 * constants below.
 */
package com.dorrivel.yhwc.data.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class DistributionOrderParams {
    /**
     * Status codes 1 through 4, from all orders to done orders.
     */
    public static final int ORDER_ALL = 1;
    public static final int ORDER_PAY = 2;
    public static final int ORDER_RECEIVE = 3;
    public static final int ORDER_DONE = 4;
    /**
     * Shop scope codes 1 to 3 overlap the status codes above, so swapping the two int constructor
     * arguments still compiles.
     */
    public static final int MY_SHOP = 1;   // 只看自己的
    public static final int STAIR_SHOP = 2;  // 直属分销店
    public static final int SECONDARY_SHOP = 3;  // 所有分销店

    @SerializedName("type")
    public int type;

    @SerializedName("status")
    public int status;

    public DistributionOrderParams(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
