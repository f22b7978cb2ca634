/*
 * Gson request body that wraps a list of Cart objects and serializes it under cartlist as a JSON
 * array built from Cart's own fields.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;
import com.dorrivel.yhwc.data.model.response.user.Cart;

import java.util.List;

public class CartListParams {

    @SerializedName("cartlist")
    public List<Cart> cartList;

    public CartListParams(List<Cart> cartList) {
        this.cartList = cartList;
    }
}
