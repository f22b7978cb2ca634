/*
 * Builds a product query in which one id fills either the corporation field or the category field,
 * alongside a keyword and a location.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

/**
 * 分品牌分类查询商品数据的请求参数
 */

public class ProductNewParams {

	// searchType 为 2 时 id 作为品牌 id，否则作为分类 id
	public ProductNewParams(String id, String keyWord, String longitude, String latitude, int searchType)
	{
		// Only one of the two id fields receives the id; for example searchType 2 with id "7"
		// gives corporationId "7" and cateId null, while 0, 1 or 3 put "7" in cateId.
		if (searchType == 2)
		{
			this.corporationId = id;
		}else
		{
			this.cateId = id;
		}
		// Longitude comes before latitude in this constructor, unlike the other product classes
		// that take latitude first.
		this.keyWord = keyWord;
		this.longitude = longitude;
		this.latitude = latitude;
	}
	@SerializedName("corporation_id")
	public String corporationId;
	@SerializedName("cate_id")
	public String cateId;
	@SerializedName("keyword")
	public String keyWord;
	@SerializedName("longitude")
	public String longitude;
	@SerializedName("latitude")
	public String latitude;
}
