/*
 * Request body with one user id, which Gson writes under the key "userid".
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 获取我的钱包 params
 *
 */
public class WealthParams {
    @SerializedName("userid")
    public String userId;

    public WealthParams(String id) {
        this.userId = id;
    }
}
