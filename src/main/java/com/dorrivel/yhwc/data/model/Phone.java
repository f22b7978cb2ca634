/*
 * Gson-mapped holder for a single phone string under key phone.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

public class Phone {
    @SerializedName("phone")
    public String phone;
}
