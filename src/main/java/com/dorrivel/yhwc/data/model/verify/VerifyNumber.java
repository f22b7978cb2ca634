/*
 * Wraps the single verify_number JSON value. The constructor also lets code build one directly,
 * without parsing.
 */
package com.dorrivel.yhwc.data.model.verify;

import com.google.gson.annotations.SerializedName;

public class VerifyNumber {
    //{"verify_number":"0123456789"}
    @SerializedName("verify_number")
    public String verifyNumber;

    public VerifyNumber(String verifyNumber) {
        this.verifyNumber = verifyNumber;
    }
}
