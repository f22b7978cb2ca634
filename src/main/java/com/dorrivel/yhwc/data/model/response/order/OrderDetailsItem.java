package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

/**
 * One order_item entry of OrderDetails. Like SellOrderItem, the SKU arrives as one sku_value
 * text. Snake_case field names match the JSON keys, and the getters keep those names.
 */
public class OrderDetailsItem {

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("product_name")
    private String product_name;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("price")
    private String price;

    @SerializedName("goods_thumb")
    private String goods_thumb;

    @SerializedName("sku_value")
    private String sku_value;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getSku_value() {
        return sku_value;
    }
}
