/*
 * Gson holder for a category: its numeric cateid, its name, and a child flag read as a JSON
 * boolean.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class CategoryIdBean {

    @SerializedName("cateid")
    public int cateid;
    @SerializedName("child")
    public boolean child;
    @SerializedName("name")
    public String name;


}
