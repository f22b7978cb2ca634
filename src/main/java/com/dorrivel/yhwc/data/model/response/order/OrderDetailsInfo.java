package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

/**
 * The order entry of OrderDetails. Snake_case field names match the JSON keys, and the getters
 * keep those names. All values stay text and are null when their key is absent.
 */
public class OrderDetailsInfo {

    @SerializedName("status")
    private String status;

    @SerializedName("status_name")
    private String status_name;

    @SerializedName("order_sn")
    private String order_sn;

    @SerializedName("user_name")
    private String user_name;

    @SerializedName("total_price")
    private String total_price;

    @SerializedName("total_product_price")
    private String total_product_price;

    @SerializedName("place_at")
    private String place_at;

    @SerializedName("pay_time")
    private String pay_time;

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_product_price() {
        return total_product_price;
    }

    public String getPlace_at() {
        return place_at;
    }

    public String getPay_time() {
        return pay_time;
    }
}
