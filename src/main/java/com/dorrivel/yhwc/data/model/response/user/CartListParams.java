/*
 * Wraps a list of Cart items in an object, so Gson writes the list under the cartlist key.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc用于array转obj
 */

public class CartListParams {
    @SerializedName("cartlist")
    public List<Cart> cartList;

    public CartListParams(List<Cart> cartList) {
        this.cartList = cartList;
    }
}
