/*
 * Region pair of a numeric id and a name that Gson fills from JSON and Android passes between
 * components as a Parcelable. writeToParcel writes the fields, and CREATOR rebuilds the object
 * through the protected Parcel constructor.
 */
package com.dorrivel.yhwc.data.model.response.system;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelectRegion implements Parcelable {

    @SerializedName("region_id")
    public int regionId;

    @SerializedName("region_name")
    public String regionName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id first, then the name; the Parcel constructor reads them in that order, so
        // the two must change together.
        dest.writeInt(this.regionId);
        dest.writeString(this.regionName);
    }

    public SelectRegion() {
    }

    public SelectRegion(int regionId, String regionName) {
        this.regionId = regionId;
        this.regionName = regionName;
    }

    protected SelectRegion(Parcel in) {
        this.regionId = in.readInt();
        this.regionName = in.readString();
    }

    public static final Parcelable.Creator<SelectRegion> CREATOR = new Parcelable.Creator<SelectRegion>() {
        @Override
        public SelectRegion createFromParcel(Parcel source) {
            return new SelectRegion(source);
        }

        @Override
        public SelectRegion[] newArray(int size) {
            return new SelectRegion[size];
        }
    };
}
