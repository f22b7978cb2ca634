/*
 * Gson model for one page of cart items, with its paging counts.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartResponse {
    /**
     * currentpage : 1
     * totalcount : 1
     * perpage : 10
     * listdate : [{"id":"1","customer_id":"1","product_id":"1","price":"1334","vip_price":"300","quantity":"1","p_pay_type":"2","updated_at":"2017-10-30 03:13:31","is_active":"1","created_at":"2017-10-29 06:04:49","name":"苹果n","goods_thumb":"12875deeeeb0336726b7b8333938cef9d6449cda","val_id":"0","is_more_price":"0","unit":"个","sku_attr":"","weight":"0","cor_id":"2490805","corporation_name":"","min_order":"1"}]
     * totalpage : 1
     */
    @SerializedName("currentpage")
    public int currentPage;
    /**
     * In the sample, a totalcount of 1 at a perpage of 10 fills one page, so totalpage is 1.
     */
    @SerializedName("totalcount")
    public int totalCount;
    @SerializedName("perpage")
    public int perPage;
    @SerializedName("totalpage")
    public int totalPage;
    /**
     * The JSON key is listdate, and each element is a Cart like the sample row above, whose ids
     * and prices arrive as strings.
     */
    @SerializedName("listdate")
    public List<Cart> listDate;
}
