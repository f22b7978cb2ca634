/*
 * Request body carrying one name string under the JSON key name.
 */
package com.dorrivel.yhwc.bean.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class UpdateNameParams {

    @SerializedName("name")
    public String name;

    public UpdateNameParams(String name){
        this.name = name;
    }

}
