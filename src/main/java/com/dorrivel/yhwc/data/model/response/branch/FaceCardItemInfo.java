package com.dorrivel.yhwc.data.model.response.branch;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one stored-value card held by a customer at a corporation: its sale record, full
 * and remaining amounts, validity window, name, level and parent card. Amounts and dates stay
 * strings exactly as sent, so any arithmetic or comparison needs parsing first.
 */
public class FaceCardItemInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("corporation_id")
    public String corporationId;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("savings_card_sales_id")
    public String savingsCardSalesId;
    @SerializedName("card_amount")
    public String cardAmount;
    @SerializedName("remaining_card_amount")
    public String remainingCardAmount;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("card_name")
    public String cardName;
    /**
     * Object rather than String so Gson takes any JSON type here, null included.
     */
    @SerializedName("remarks")
    public Object remarks;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("level")
    public String level;
    @SerializedName("parent_id")
    public String parentId;
    /**
     * Also typed Object, so callers must check its runtime type before use.
     */
    @SerializedName("level_two_show_card_amount")
    public Object levelTwoShowCardAmount;
}
