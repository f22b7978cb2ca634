/*
 * Gson request body of three strings: type, object and check_type.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class CheckBindingParams {

    /**
     * wechat、mobile、qq、email
     */
    @SerializedName("type")
    public String type;

    /**
     * 通用返回1为手机号，2为邮箱
     * <p>
     * mobile：手机号码
     * </p>
     * <p>
     * email：电子邮箱
     * </p>
     * <p>
     * qq：QQ的unionid字段
     * </p>
     */
    @SerializedName("check_type")
    public String checkType;

    /**
     * mobile的案例
     */
    @SerializedName("object")
    public String object;

    /**
     * The constructor takes object before checkType, which is the reverse of the field order, so
     * positional arguments must follow this order.
     */
    public CheckBindingParams(String type, String object, String checkType) {
        this.type = type;
        this.object = object;
        this.checkType = checkType;
    }
}
