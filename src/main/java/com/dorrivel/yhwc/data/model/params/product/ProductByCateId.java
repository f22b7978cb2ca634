/*
 * Carries a category id; ratePro is never set here and stays null unless assigned directly.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

public class ProductByCateId {

    @SerializedName("rate_pro")
    public String ratePro;
	@SerializedName("cate_id")
	public String cateId;


    public ProductByCateId(String cateId) {
        this.cateId = cateId;
    }
}
