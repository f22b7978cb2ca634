/*
 * Gson holder for a single image path read from the img_path key.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ImageCallBackBean{

    @SerializedName("img_path")
    public String imgPath;
}
