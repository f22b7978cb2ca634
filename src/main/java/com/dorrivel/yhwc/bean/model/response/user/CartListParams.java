/*
 * Wraps a list of Cart entries so that Gson serialises them under the single key "cartlist".
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartListParams {

    @SerializedName("cartlist")
    public List<Cart> cartList;

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public CartListParams(List<Cart> cartList) {
        this.cartList = cartList;
    }
}
