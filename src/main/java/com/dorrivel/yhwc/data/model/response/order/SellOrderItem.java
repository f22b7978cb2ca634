/*
 * Holds one line of a sales order, all as Strings: ids, product name, quantity, price, thumbnail,
 * SKU id, weight and more. Unlike OrderItem, its SKU detail is a single sku_value string rather
 * than a list, and it adds oc_id.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class SellOrderItem {
    @SerializedName("id")
    public String id;

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("quantity")
    public String quantity;

    @SerializedName("price")
    public String price;

    @SerializedName("menber_num")
    public String menberNum;

    @SerializedName("goods_thumb")
    public String goodsThumb;

    @SerializedName("sku_value")
    public String skuValue;

    @SerializedName("sku_id")
    public String skuId;

    @SerializedName("productnum")
    public String productnum;

    @SerializedName("weight")
    public String weight;

    @SerializedName("groupbuy_price")
    public String groupbuyPrice;

    @SerializedName("oc_id")
    public String ocId;
}
