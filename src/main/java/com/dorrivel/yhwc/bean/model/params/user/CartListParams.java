/*
 * Request body wrapping a list of Cart entries, which Gson serializes as a JSON array under
 * "cartlist".
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;
import com.dorrivel.yhwc.bean.model.response.user.Cart;

import java.util.List;

/**
 * 更新购物车 cartlist 参数
 *
 */
public class CartListParams {
    @SerializedName("cartlist")
    public List<Cart> cartList;

    public CartListParams(List<Cart> cartList) {
        // Keeps the caller's list itself, not a copy.
        this.cartList = cartList;
    }
}
