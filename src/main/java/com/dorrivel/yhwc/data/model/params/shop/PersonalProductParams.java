/*
 * Gson request body with three constructors, each filling a different subset of the four fields;
 * fields that a constructor skips keep their defaults.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class PersonalProductParams {

    @SerializedName("tribe_id")
    public int tribe_id;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("product_id")
    public String product_id;

    @SerializedName("type")
    public String type;

    public PersonalProductParams(int tribe_id, int user_id) {
        this.tribe_id = tribe_id;
        this.user_id = user_id;
    }

    public PersonalProductParams(int user_id) {
        this.user_id = user_id;
    }

    /**
     * The int ids stay 0 here and, being primitives, are still written as 0 next to product_id and
     * type.
     */
    public PersonalProductParams(final String product_id, final String type) {
        this.product_id = product_id;
        this.type = type;
    }
}
