/*
 * Holds one goods entry's name and thumbnail from goods_name and goods_thumb. Order carries a list
 * of these.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class GoodsInfo {
    @SerializedName("goods_name")
    public String goodsName;

    @SerializedName("goods_thumb")
    public String goodsThumb;
}
