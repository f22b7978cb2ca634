/*
 * Holds one line of an order detail as Strings: product id and name, quantity, price, thumbnail,
 * SKU id and weight. It also carries a list of SkuItem entries from the user package.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;
import com.dorrivel.yhwc.data.model.response.user.SkuItem;

import java.util.List;

public class OrderItem {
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

    /**
     * The annotated key is menber_num. Gson matches keys exactly, so changing the spelling here
     * without changing the JSON stops this field binding.
     */
    @SerializedName("menber_num")
    public String menberNum;

    @SerializedName("goods_thumb")
    public String goodsThumb;

    @SerializedName("sku_item")
    public List<SkuItem> skuItem;

    @SerializedName("sku_id")
    public String skuId;

    @SerializedName("productnum")
    public String productnum;

    @SerializedName("weight")
    public String weight;

    @SerializedName("groupbuy_price")
    public String groupbuyPrice;
}
