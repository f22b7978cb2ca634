/*
 * Gson model of a hot-search reply whose entries each wrap one keyword string. Entries are
 * Parcelable, writing and reading only keyword, and they compare equal by keyword, so they can go
 * into Intents or Bundles and serve as hash-set or hash-map keys.
 */
package com.dorrivel.yhwc.data.model.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotKeyWord {

    /**
     * The key "cateid" holds keyword entries, not numeric category ids.
     */
    @SerializedName("cateid")
    public List<CateidBean> cateid;

    public static class CateidBean implements Parcelable {

        @SerializedName("keyword")
        public String keyword;

        public CateidBean() {
        }

        /**
         * Reads the single string that writeToParcel writes; a new field must be added in the same
         * order in both.
         */
        protected CateidBean(Parcel in) {
            keyword = in.readString();
        }

        public static final Creator<CateidBean> CREATOR = new Creator<CateidBean>() {
            @Override
            public CateidBean createFromParcel(Parcel in) {
                return new CateidBean(in);
            }

            @Override
            public CateidBean[] newArray(int size) {
                return new CateidBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(keyword);
        }

        /**
         * Equality uses only keyword, so search history skips an entry with the same keyword.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass rather than instanceof, so an instance of a subclass never equals a
            // CateidBean.
            if (o == null || getClass() != o.getClass()) return false;

            CateidBean that = (CateidBean) o;

            return keyword != null ? keyword.equals(that.keyword) : that.keyword == null;
        }

        @Override
        public int hashCode() {
            // Agrees with equals: equal keywords give equal hashes, and a null keyword hashes to 0
            // and equals only another null keyword.
            return keyword != null ? keyword.hashCode() : 0;
        }
    }
}
