/*
 * Holds location, corporation id, user id and key for a lookup of a company's same-name products,
 * all as strings; ratePro is left for callers to set.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

/**
 * 查询公司下的同名产品组
 */
public class ProductByCorporationAndName {

    @SerializedName("rate_pro")
    public String ratePro;
	@SerializedName("latitude")
	public String latitude;
	@SerializedName("longitude")
	public String longitude;
    @SerializedName("corporation_id")
	public String corporationId;
    @SerializedName("userid")
    public String userid;
    @SerializedName("key")
    public String key;

	/**
	 * The id argument is stored as corporationId, and latitude comes before longitude in the
	 * argument list.
	 */
	public ProductByCorporationAndName(String latitude, String longitude, String id, String userid, String key)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.corporationId = id;
        this.userid = userid;
        this.key = key;
	}
}
