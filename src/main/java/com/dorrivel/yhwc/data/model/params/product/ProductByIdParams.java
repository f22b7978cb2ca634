/*
 * Holds location, a section id and the isparent flag for a product query; isContainCate and
 * ratePro are set only by assigning the public fields.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

public class ProductByIdParams {

    @SerializedName("is_contain_cate")
    public String isContainCate;
    @SerializedName("rate_pro")
    public String ratePro;
	@SerializedName("latitude")
	public String latitude;
	@SerializedName("longitude")
	public String longitude;
	@SerializedName("section")
	public String section;
	@SerializedName("isparent")
	public String isparent;

	/**
	 * The id argument goes into section, which is sent under the section key.
	 */
	public ProductByIdParams(String latitude, String longitude, String id, String isparent)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.section = id;
		this.isparent = isparent;
	}

	/**
	 * Leaves every field null so callers can fill them one by one.
	 */
	public ProductByIdParams()
	{}
}
