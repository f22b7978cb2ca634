package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 圈子商铺的产品列表
 */

public class TribeShopProductListParam {

    /**
     * 商铺编号
     */
    @SerializedName("corporation_id")
    public String corporationId;

    /**
     * 是否展示隐藏的粉销商品
     */
    @SerializedName("is_show_fx")
    public String isShowFx;

    /**
     * There is no constructor, so unset fields, this one included, stay null and default Gson
     * omits them.
     */
    @SerializedName("type")
    public String type;

}
