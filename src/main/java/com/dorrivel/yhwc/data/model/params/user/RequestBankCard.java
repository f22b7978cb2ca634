/*
 * Gson request body with one field that has no annotation, so it is sent under its Java name,
 * mactype.
 */
package com.dorrivel.yhwc.data.model.params.user;

/**
 * 我的绑定的个人银行卡
 */

public class RequestBankCard {
    public String mactype;

    public RequestBankCard(String mactype) {
        this.mactype = mactype;
    }
}
