/*
 * Holds a tag record with dictionary, brand and standard fields plus a list of category tags, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in the same order. The nested CategoryTag list is written with
 * writeList and read back with readList, which needs CategoryTag's class loader to find its
 * CREATOR.
 */
package com.dorrivel.yhwc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TagBean implements Parcelable {

    /**
     * dictionaryName :
     * dictionaryId : 0
     * category : [{"cateName":"string"}]
     * brandName
     * brandId
     * standard
     */

    public String dictionaryName = "";
    public int dictionaryId;
    public List<CategoryTag> category = new ArrayList<>();
    public String brandName = "";
    public int brandId;
    public String standard = "";


    public static class CategoryTag implements Parcelable{
        /**
         * cateName : string
         */

        public boolean child;
        /**
         * Only cateName and cateId cross a parcel; child is not written, so a copy read back
         * through CREATOR always has child false.
         */
        public String cateName = "";
        public int cateId;

        public CategoryTag(){}

        public CategoryTag(String cateName, int cateId){
            this.cateName = cateName;
            this.cateId = cateId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cateName);
            dest.writeInt(this.cateId);
        }

        /**
         * Reads fields in the exact order writeToParcel writes them, string first and then int;
         * swapping either side misreads the parcel.
         */
        protected CategoryTag(Parcel in) {
            this.cateName = in.readString();
            this.cateId = in.readInt();
        }

        public static final Parcelable.Creator<CategoryTag> CREATOR = new Parcelable.Creator<CategoryTag>() {
            @Override
            public CategoryTag createFromParcel(Parcel source) {
                return new CategoryTag(source);
            }

            @Override
            public CategoryTag[] newArray(int size) {
                return new CategoryTag[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dictionaryName);
        dest.writeInt(this.dictionaryId);
        dest.writeList(this.category);
        dest.writeString(this.brandName);
        dest.writeInt(this.brandId);
        dest.writeString(this.standard);
    }

    /**
     * Keeps the field defaults: empty strings, zero ids and an empty category list.
     */
    public TagBean() {
    }

    protected TagBean(Parcel in) {
        this.dictionaryName = in.readString();
        this.dictionaryId = in.readInt();
        // A fresh list is made before readList fills it, so the items are not appended to any
        // earlier list, and an empty category list comes back empty.
        this.category = new ArrayList<>();
        in.readList(this.category, CategoryTag.class.getClassLoader());
        this.brandName = in.readString();
        this.brandId = in.readInt();
        this.standard = in.readString();
    }

    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
