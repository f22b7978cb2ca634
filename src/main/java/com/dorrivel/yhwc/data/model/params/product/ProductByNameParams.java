/*
 * Holds filters for a product query: location, category, isparent, user id and key, plus
 * corporationId, isContainCate, ratePro and showMyFx, which only direct assignment sets.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

public class ProductByNameParams {

    @SerializedName("corporation_id")
    public String corporationId;
    @SerializedName("is_contain_cate")
    public String isContainCate;
    @SerializedName("rate_pro")
    public String ratePro;
    @SerializedName("show_my_fx")
    public String showMyFx;
	@SerializedName("latitude")
	public String latitude;
	@SerializedName("longitude")
	public String longitude;
	@SerializedName("cate_id")
	public String cateId;
	@SerializedName("isparent")
	public String isparent;
    @SerializedName("userid")
    public String userid;
    @SerializedName("key")
    public String key;

	/**
	 * Argument order is latitude, longitude, then cate_id, isparent, userid and key, so swapped
	 * arguments end up under the wrong keys.
	 */
	public ProductByNameParams(String latitude, String longitude, String cate_id, String isparent, String userid, String key)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.cateId = cate_id;
		this.isparent = isparent;
		this.userid = userid;
		this.key = key;
	}

	/**
	 * Starts with all fields null, so callers set only the filters they need.
	 */
	public ProductByNameParams()
    {}
}
