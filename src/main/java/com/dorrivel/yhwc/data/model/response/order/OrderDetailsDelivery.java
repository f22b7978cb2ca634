package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

/**
 * The order_delivery entry of OrderDetails. Snake_case field names match the JSON keys, and the
 * getters keep those names.
 */
public class OrderDetailsDelivery {

    @SerializedName("consignee")
    private String consignee;

    @SerializedName("contact_mobile")
    private String contact_mobile;

    @SerializedName("fulladdress")
    private String fulladdress;

    public String getConsignee() {
        return consignee;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getFulladdress() {
        return fulladdress;
    }
}
