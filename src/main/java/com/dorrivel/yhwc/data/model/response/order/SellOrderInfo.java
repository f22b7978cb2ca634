/*
 * Holds one sales order summary as Strings: product, user name, status, totals and quantity. Its
 * SellOrderItem lines come under items. status and status_name are separate keys bound to separate
 * fields.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SellOrderInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("goods_thumb")
    public String goodsThumb;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("item_id_num")
    public String itemIdNum;

    @SerializedName("status_name")
    public String statusName;

    @SerializedName("total_price")
    public String totalPrice;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("total_quantity")
    public String totalQuantity;

    @SerializedName("status")
    public String status;

    @SerializedName("items")
    public List<SellOrderItem> items;
}
