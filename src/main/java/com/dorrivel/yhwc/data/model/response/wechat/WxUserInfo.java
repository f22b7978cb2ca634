/*
 * Holds a WeChat user's open id, nickname, avatar URL and union id. Gson fills them from the
 * matching JSON keys, and the object travels between screens as a Parcel. writeToParcel and the
 * Parcel constructor must handle the four strings in the same order, and CREATOR rebuilds the
 * object on the receiving side.
 */
package com.dorrivel.yhwc.data.model.response.wechat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's sns/userinfo reply. Parcelable, so the binding screens get it as the "wx_user_info"
 * intent extra.
 */
public class WxUserInfo implements Parcelable {

    @SerializedName("openid")
    public String openId;
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("headimgurl")
    public String headImgUrl;
    @SerializedName("unionid")
    public String unionId;

    /**
     * Gson uses this no-argument constructor, and the fields stay null until they are set.
     */
    public WxUserInfo() {
    }

    /**
     * The write order must match the read order in WxUserInfo(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.unionId);
    }

    protected WxUserInfo(Parcel in) {
        // Reads the strings back in write order; swapping two lines would silently put, say, the
        // nickname into openId.
        this.openId = in.readString();
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
        this.unionId = in.readString();
    }

    public static final Creator<WxUserInfo> CREATOR = new Creator<WxUserInfo>() {
        @Override
        public WxUserInfo createFromParcel(Parcel source) {
            return new WxUserInfo(source);
        }

        @Override
        public WxUserInfo[] newArray(int size) {
            return new WxUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, since no field holds a file descriptor.
        return 0;
    }
}
