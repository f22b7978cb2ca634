/*
 * Request body of three strings sent by Gson; the verify field's JSON key is spelled "verfity", so
 * the annotation, not the field name, sets the key that is sent.
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 修改登录密码 params
 *
 */
public class UpdatePwParams {

    /**
     * 忘记登录密码时用作短信验证码
     * 设置支付密码时用作登录密码
     */
    @SerializedName("verfity")
    public String verify;

    /**
     * 忘记登录密码时用作新的登录密码
     * 设置支付密码时用作新的支付密码
     */
    @SerializedName("password")
    public String password;

    /***
     * 手机号
     */
    @SerializedName("mobile")
    public String mobile;

    /**
     * Stores the arguments in the order verify, password, mobile.
     */
    public UpdatePwParams(String verify, String password, String mobile) {
        this.verify = verify;
        this.password = password;
        this.mobile = mobile;
    }
}
