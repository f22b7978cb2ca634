/*
 * Builds the body for creating an order: a list of item maps, the isbuy flag, a remark and an
 * address id, with both constructors fixing the order source to android.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class CreateOrder {

    /**
     * Each map holds one item's fields as free key/value pairs, so whatever keys the caller puts
     * in are written out as they are.
     */
    @SerializedName("order_item")
    public List<HashMap<String, Object>> orderItem;
    @SerializedName("isbuy")
    public int isBuy;
    @SerializedName("customer_remark")
    public String customerRemark;
    @SerializedName("address_id")
    public String addressId;
    @SerializedName("order_source")
    public String orderSource;
    @SerializedName("fx")
    public String fx;

    /**
     * Leaves fx null; use the five-argument constructor when that value has to be sent.
     */
    public CreateOrder(List<HashMap<String, Object>> orderItem, int isBuy, String customerRemark, String addressId) {
        this.orderItem = orderItem;
        this.isBuy = isBuy;
        this.customerRemark = customerRemark;
        this.addressId = addressId;
        // The source is set here rather than taken from the caller, so every order built through
        // this class reports android.
        this.orderSource = "android";
    }

    public CreateOrder(List<HashMap<String, Object>> orderItem, int isBuy, String customerRemark, String addressId, String fx) {
        this.orderItem = orderItem;
        this.isBuy = isBuy;
        this.customerRemark = customerRemark;
        this.addressId = addressId;
        this.orderSource = "android";
        this.fx = fx;
    }

}
