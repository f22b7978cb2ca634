/*
 * Wraps the cart endpoints. Each method empties the inherited params map, adds the fields its
 * endpoint expects, then passes that endpoint path and the caller's callback to execute. Because
 * params is instance state that every method resets first, no field carries over from one call to
 * the next. Both initCart overloads post to user/initCart under the single key cartlist. They
 * differ in how they treat an empty list.
 */
package com.dorrivel.yhwc.dataService;

import android.util.Log;

import com.google.gson.JsonArray;
import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.dorrivel.yhwc.bean.Cart;
import com.dorrivel.yhwc.util.GsonUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function:与购物车相关的服务层
 */
public class CartService extends BaseJsonDataService {
    public void getCartAmount(Callback dataCallback) {
        params.clear();
        execute("user/getCartAmount", dataCallback);
    }

    /**
     * Logs the list size first, so a null list fails here with a NullPointerException before any
     * request is built.
     */
    public void initCart(ArrayList<HashMap<String, Object>> list, Callback dataCallback) {
        params.clear();
        Log.e("initCart",list.size()+"");
        // An empty list is replaced by a fresh Gson JsonArray, so size 0 sends an empty JsonArray.
        // A list of 3 maps is logged as JSON and sent as the list itself.
        if (list.size() == 0) {
            Log.e("list","購物車為空");
            addParam("cartlist", new JsonArray());
        } else {
            Log.e("list",GsonUtil.toJson(list));
            addParam("cartlist", list);
        }
        execute("user/initCart", dataCallback);
    }

    /**
     * Unlike the map-based overload, this one sends the list as cartlist even when it is empty and
     * logs nothing.
     */
    public void initCart(List<Cart.ListDateBean> list, Callback dataCallback) {
        params.clear();
        addParam("cartlist", list);
        execute("user/initCart", dataCallback);
    }

    public void getCart(Callback dataCallback) {
        params.clear();
        execute("user/getCart", dataCallback);
    }

    public void addCart(String pId, String qty, String skuId, Callback dataCallback) {
        params.clear();
        addParam("pid", pId);
        addParam("qty", qty);
        addParam("sku_id", skuId);
        execute("user/addCart", dataCallback);
    }

    public void updateCart(String id,
                           String productId,
                           String qty,
                           String val_id,
                           Callback dataCallback) {
        params.clear();
        addParam("id", id);
        addParam("pid", productId);
        addParam("qty", qty);
        addParam("val_id", val_id);
        execute("user/updateCart", dataCallback);
    }

    /**
     * Sends only the cart entry id, to the user/deleteCart endpoint.
     */
    public void deleteCard(String id, Callback dataCallback) {
        params.clear();
        addParam("id", id);
        execute("user/deleteCart", dataCallback);
    }



}
