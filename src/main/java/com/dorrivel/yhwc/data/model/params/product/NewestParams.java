/*
 * Requests listing data with the type fixed to APPSALE by its field initializer.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

public class NewestParams {

	public NewestParams()
	{}

    @SerializedName("type")
    public String type = "APPSALE";
}
