/*
 * One product image that Gson fills from JSON and Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle id and then imgPath in the same
 * order, or the two values swap when read back.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商品图片
 */
public class EasyShopProductImageInfo implements Parcelable{
    @SerializedName("id")
    public String id;
    /**
     * The Java name imgPath differs from the JSON key img_url; Gson goes by the annotation.
     */
    @SerializedName("img_url")
    public String imgPath;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.imgPath);
    }

    /**
     * No-arg constructor, used by Gson and by code that builds an image entry by hand.
     */
    public EasyShopProductImageInfo() {
    }

    protected EasyShopProductImageInfo(Parcel in) {
        this.id = in.readString();
        this.imgPath = in.readString();
    }

    /**
     * Android finds this through its exact name CREATOR, which must be public static final, to
     * rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<EasyShopProductImageInfo> CREATOR = new Parcelable.Creator<EasyShopProductImageInfo>() {
        @Override
        public EasyShopProductImageInfo createFromParcel(Parcel source) {
            return new EasyShopProductImageInfo(source);
        }

        @Override
        public EasyShopProductImageInfo[] newArray(int size) {
            return new EasyShopProductImageInfo[size];
        }
    };
}
