/*
 * Holds a region id and name that Gson can fill from region_id and region_name, and that Android
 * can carry in Intents or Bundles as a Parcelable.
 */
package com.dorrivel.yhwc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class RequirementRegion implements Parcelable {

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
        // The write order, int then String, must match the read order in the Parcel constructor.
        // Swapping either side would misread the data.
        dest.writeInt(this.regionId);
        dest.writeString(this.regionName);
    }

    /**
     * No-argument constructor, which Gson can use to create instances from JSON.
     */
    public RequirementRegion() {
    }

    public RequirementRegion(int regionId, String regionName) {
        this.regionId = regionId;
        this.regionName = regionName;
    }

    protected RequirementRegion(Parcel in) {
        this.regionId = in.readInt();
        this.regionName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; it delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<RequirementRegion> CREATOR = new Parcelable.Creator<RequirementRegion>() {
        @Override
        public RequirementRegion createFromParcel(Parcel source) {
            return new RequirementRegion(source);
        }

        @Override
        public RequirementRegion[] newArray(int size) {
            return new RequirementRegion[size];
        }
    };
}
