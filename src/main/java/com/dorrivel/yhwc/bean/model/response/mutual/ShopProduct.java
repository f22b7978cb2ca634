/*
 * Gson reads one shop product, and because the class is Serializable, an instance can also go
 * whole through Java serialization.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.ShopProduct
 * @Description: 店铺产品
 */
public class ShopProduct implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * A primitive int, so a missing status reads as 0 and can't be told apart from an explicit 0.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("goods_thumb")
    public String goodsThumb;
    @SerializedName("vip_price")
    public String vipPrice;
}
