/*
 * Gson-mapped holder for a single image URL read from the img_url key.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

public class AlterCorporationLogo {
    @SerializedName("img_url")
    public String imgUrl;
}
