/*
 * A tribe record that Gson fills from JSON and Android passes between components as a Parcelable.
 * writeToParcel writes the seven strings and then isChecked as one byte, and the Parcel
 * constructor reads them back in exactly that order. Adding a field means adding it at the same
 * position in both, or every later value shifts.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

//部落数据
public class Tribe implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("logo")
    public String logo;
    @SerializedName("total")
    public String total;
    @SerializedName("sort")
    public String sort;
    @SerializedName("is_manager")
    public String isManager;

    //是否选中
    public boolean isChecked;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.logo);
        dest.writeString(this.total);
        dest.writeString(this.sort);
        dest.writeString(this.isManager);
        // The flag is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * No-arg constructor, used by Gson and by code that builds a Tribe by hand.
     */
    public Tribe() {
    }

    protected Tribe(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.logo = in.readString();
        this.total = in.readString();
        this.sort = in.readString();
        this.isManager = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 written for true.
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android finds this through its exact name CREATOR, which must be public static final, to
     * rebuild a Tribe from a Parcel.
     */
    public static final Parcelable.Creator<Tribe> CREATOR = new Parcelable.Creator<Tribe>() {
        @Override
        public Tribe createFromParcel(Parcel source) {
            return new Tribe(source);
        }

        @Override
        public Tribe[] newArray(int size) {
            return new Tribe[size];
        }
    };
}
