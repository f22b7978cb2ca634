/*
 * A lighter tribe record with only id and name, plus an isChecked flag that Gson leaves false when
 * the JSON has no such key.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

public class TribeInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    public boolean isChecked;//是否选中
}
