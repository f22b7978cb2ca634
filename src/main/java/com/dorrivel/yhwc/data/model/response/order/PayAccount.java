/*
 * Holds three UseWallet entries keyed M_credit, cash and credit. Gson fills it from JSON, and it
 * is Parcelable so it can be written to and rebuilt from an Android Parcel. A Parcel is read
 * strictly in sequence, so writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.dorrivel.yhwc.data.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayAccount implements Parcelable {


    @SerializedName("M_credit")
    public UseWallet MCreditWallet;

    @SerializedName("cash")
    public UseWallet cashWallet;

    @SerializedName("credit")
    public UseWallet creditWallet;

    /**
     * Gson uses this no-argument constructor when one is present. CREATOR calls the Parcel
     * constructor instead.
     */
    public PayAccount() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null wallet as null and readParcelable returns null for it, so
        // absent wallets survive the round trip.
        dest.writeParcelable(this.MCreditWallet, flags);
        dest.writeParcelable(this.cashWallet, flags);
        dest.writeParcelable(this.creditWallet, flags);
    }

    protected PayAccount(Parcel in) {
        this.MCreditWallet = in.readParcelable(UseWallet.class.getClassLoader());
        this.cashWallet = in.readParcelable(UseWallet.class.getClassLoader());
        this.creditWallet = in.readParcelable(UseWallet.class.getClassLoader());
    }

    public static final Creator<PayAccount> CREATOR = new Creator<PayAccount>() {
        @Override
        public PayAccount createFromParcel(Parcel source) {
            return new PayAccount(source);
        }

        @Override
        public PayAccount[] newArray(int size) {
            return new PayAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
