/*
 * Gson request body of five strings, all set by one constructor, laid out like the JSON shape in
 * the block comment.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class bindCreditCardParams {

    /*
    {
	"name": "",                     姓名
	"card_number": "",              卡号
	"identity": "",                 身份证号码
	"address": "",                  地址
	"bank": ""                      银行名称
}
    *
    */

    @SerializedName("name")
    public String name;

    /**
     * creditCardNum is sent as card_number and identityCardNum as identity, so these Java names
     * differ from the keys in the block comment, while name, address and bank match theirs.
     */
    @SerializedName("card_number")
    public String creditCardNum;

    @SerializedName("identity")
    public String identityCardNum;

    @SerializedName("address")
    public String address;

    @SerializedName("bank")
    public String bank;

    public bindCreditCardParams(String name, String creditCardNum, String identityCardNum, String address, String bank) {
        this.name = name;
        this.creditCardNum = creditCardNum;
        this.identityCardNum = identityCardNum;
        this.address = address;
        this.bank = bank;
    }
}
