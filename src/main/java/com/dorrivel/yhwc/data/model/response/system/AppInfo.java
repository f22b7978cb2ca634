/*
 * Gson model that holds the list of SiteInfo entries read from the app key.
 */
package com.dorrivel.yhwc.data.model.response.system;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppInfo implements Serializable {

    @SerializedName("app")
    public List<SiteInfo> app;
}
