/*
 * Describes one wallet, with its name, flags and amounts all stored as Strings. Gson reads it, and
 * it is Parcelable so PayAccount can nest it through writeParcelable. Flags such as isShow,
 * isCanRecharge and commission arrive as text rather than booleans.
 */
package com.dorrivel.yhwc.data.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UseWallet implements Parcelable {

    @SerializedName("name")
    public String name;//名称

    @SerializedName("commission")
    public String commission;//是否手续费

    @SerializedName("is_show")
    public String isShow;//是否显示val

    @SerializedName("is_can_recharge")
    public String isCanRecharge;//是否开启了积分充值


    @SerializedName("recharge_amount")
    public String rechargeAmount;//充值金额

    /**
     * amount
     */
    @SerializedName("amount")
    public String amount;//积分的总金额

    @SerializedName("pay_amount")
    public String payAmount;//支付的数量

    /**
     * 是否开启积分充值
     */
    @SerializedName("recharge_status")
    public String rechargeStatus;


    /**
     * Reads in exactly the order writeToParcel writes: name, amount, payAmount, isShow,
     * rechargeAmount, rechargeStatus, isCanRecharge, commission. Reordering either side alone shifts every
     * later value.
     */
    protected UseWallet(Parcel in) {
        this.name = in.readString();
        this.amount = in.readString();
        this.payAmount = in.readString();
        this.isShow = in.readString();
        this.rechargeAmount = in.readString();
        this.rechargeStatus = in.readString();
        this.isCanRecharge = in.readString();
        this.commission = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so absent fields stay null
        // after a round trip.
        dest.writeString(this.name);
        dest.writeString(this.amount);
        dest.writeString(this.payAmount);
        dest.writeString(this.isShow);
        dest.writeString(this.rechargeAmount);
        dest.writeString(this.rechargeStatus);
        dest.writeString(this.isCanRecharge);
        dest.writeString(this.commission);
    }

    /**
     * Android looks up CREATOR by name to rebuild UseWallet from a Parcel. PayAccount's
     * readParcelable reaches it through UseWallet's class loader.
     */
    public static final Creator<UseWallet> CREATOR = new Creator<UseWallet>() {
        @Override
        public UseWallet createFromParcel(Parcel source) {
            return new UseWallet(source);
        }

        @Override
        public UseWallet[] newArray(int size) {
            return new UseWallet[size];
        }
    };

    /**
     * Returns 0 because the object writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
