/*
 * Carries a wallet summary read from JSON: the cash, credit and M_credit amounts as strings,
 * whether a payment password exists, and a status text, with a getter and setter for each.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

public class Wealth extends BaseModel {

    /**
     * status : 操作成功
     * cash : 30259.8
     * credit : 1000
     * M_credit : 0
     * pay_pd_exist : false
     */

    @SerializedName("cash")
    private String cash;
    @SerializedName("credit")
    private String credit;
    @SerializedName("M_credit")
    private String MCredit;
    /**
     * Boxed Boolean, so when the key is absent isPayPdExist returns null, and unboxing that in a
     * condition throws NullPointerException.
     */
    @SerializedName("pay_pd_exist")
    private Boolean payPdExist;
    @SerializedName("status")
    private String status;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getMCredit() {
        return MCredit;
    }

    public void setMCredit(String MCredit) {
        this.MCredit = MCredit;
    }

    public Boolean isPayPdExist() {
        return payPdExist;
    }

    public void setPayPdExist(Boolean payPdExist) {
        this.payPdExist = payPdExist;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
