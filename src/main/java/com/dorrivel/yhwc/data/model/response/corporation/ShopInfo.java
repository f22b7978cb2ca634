/*
 * Shop detail model read from JSON by Gson and passed between Android components as a Parcelable.
 * The top level holds two image/count summaries, a grade, a favourite flag, the full corporation
 * record and a list of recommended items, each nested type mapped by its own bean. writeToParcel
 * and the Parcel constructor of every class here must write and read the same fields in the same
 * order, because a Parcel stores values by position rather than by name. Each nested Parcelable is
 * unpacked through its own CREATOR, which the class-loader arguments in ShopInfo(Parcel) let the
 * platform locate.
 */
package com.dorrivel.yhwc.data.model.response.corporation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A field left out of both writeToParcel and ShopInfo(Parcel) comes back at its default after a
 * round trip, so any field added here must go into both.
 */
public class ShopInfo implements Parcelable {

    @SerializedName("corp_amount")
    public CorpAmountBean corpAmount;
    @SerializedName("month_amount")
    public MonthAmountBean monthAmount;
    @SerializedName("corporationGrade")
    public String corporationGrade;
    @SerializedName("is_favourites")
    public boolean isFavourites;
    @SerializedName("corporation")
    public CorporationBean corporation;
    @SerializedName("show_goods_screen_menu")
    public String showGoodsScreenMenu;
    @SerializedName("recommend")
    public List<RecommendBean> recommend;

    /**
     * Image URL plus count pair for the corporation-wide summary; written and read as one string
     * then one int.
     */
    public static class CorpAmountBean  implements Parcelable{

        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("img_amount")
        public int imgAmount;

        /**
         * Zero means no file descriptors are packed into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgUrl);
            dest.writeInt(this.imgAmount);
        }

        public CorpAmountBean() {
        }

        /**
         * Reads in the same string-then-int order that writeToParcel writes; swapping either side
         * shifts every later value.
         */
        protected CorpAmountBean(Parcel in) {
            this.imgUrl = in.readString();
            this.imgAmount = in.readInt();
        }

        /**
         * The platform finds this static field by name, so it must stay public static final and
         * named CREATOR.
         */
        public static final Creator<CorpAmountBean> CREATOR = new Creator<CorpAmountBean>() {
            @Override
            public CorpAmountBean createFromParcel(Parcel source) {
                return new CorpAmountBean(source);
            }

            @Override
            public CorpAmountBean[] newArray(int size) {
                // Used by the platform when unmarshalling arrays; slots start null.
                return new CorpAmountBean[size];
            }
        };
    }

    /**
     * Same shape and parcel layout as CorpAmountBean, used for the monthly summary.
     */
    public static class MonthAmountBean implements Parcelable {

        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("img_amount")
        public int imgAmount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgUrl);
            dest.writeInt(this.imgAmount);
        }

        public MonthAmountBean() {
        }

        /**
         * Must mirror writeToParcel: string first, then int.
         */
        protected MonthAmountBean(Parcel in) {
            this.imgUrl = in.readString();
            this.imgAmount = in.readInt();
        }

        public static final Creator<MonthAmountBean> CREATOR = new Creator<MonthAmountBean>() {
            @Override
            public MonthAmountBean createFromParcel(Parcel source) {
                return new MonthAmountBean(source);
            }

            @Override
            public MonthAmountBean[] newArray(int size) {
                return new MonthAmountBean[size];
            }
        };
    }

    /**
     * Full corporation record with location, contact, approval, template and commission fields,
     * every one held as a String.
     */
    public static class CorporationBean implements Parcelable{

        @SerializedName("id")
        public String id;
        @SerializedName("customer_id")
        public String customerId;
        @SerializedName("corporation_name")
        public String corporationName;
        @SerializedName("corporation_area")
        public String corporationArea;
        @SerializedName("address")
        public String address;
        @SerializedName("postcode")
        public String postcode;
        @SerializedName("email")
        public String email;
        @SerializedName("contact_name")
        public String contactName;
        @SerializedName("contact_mobile")
        public String contactMobile;
        @SerializedName("deposit")
        public String deposit;
        @SerializedName("expired_date")
        public String expiredDate;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("grade")
        public String grade;
        @SerializedName("cor_type")
        public String corType;
        @SerializedName("status")
        public String status;
        @SerializedName("template_type")
        public String templateType;
        @SerializedName("template_url")
        public String templateUrl;
        @SerializedName("approval_desc")
        public String approvalDesc;
        @SerializedName("approval_date")
        public String approvalDate;
        @SerializedName("approval_user")
        public String approvalUser;
        @SerializedName("description")
        public String description;
        @SerializedName("province_id")
        public String provinceId;
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("district_id")
        public String districtId;
        @SerializedName("approval_status")
        public String approvalStatus;
        @SerializedName("QR_code")
        public String QRCode;
        @SerializedName("old_id")
        public String oldId;
        @SerializedName("agent_id")
        public String agentId;
        @SerializedName("app_id")
        public String appId;
        @SerializedName("superiors_id")
        public String superiorsId;
        @SerializedName("auto_order_amount")
        public String autoOrderAmount;
        @SerializedName("commission_rate")
        public String commissionRate;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;
        @SerializedName("product_total")
        public String productTotal;
        @SerializedName("order_total")
        public String orderTotal;
        @SerializedName("shop_name")
        public String shopName;

        /**
         * Returns 0 because only strings are written, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 37 strings in a fixed sequence; the Parcel constructor below must read the same
         * fields in the same sequence, and null strings survive the round trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.customerId);
            dest.writeString(this.corporationName);
            dest.writeString(this.corporationArea);
            dest.writeString(this.address);
            dest.writeString(this.postcode);
            dest.writeString(this.email);
            dest.writeString(this.contactName);
            dest.writeString(this.contactMobile);
            dest.writeString(this.deposit);
            dest.writeString(this.expiredDate);
            dest.writeString(this.imgUrl);
            dest.writeString(this.grade);
            dest.writeString(this.corType);
            dest.writeString(this.status);
            dest.writeString(this.templateType);
            dest.writeString(this.templateUrl);
            dest.writeString(this.approvalDesc);
            dest.writeString(this.approvalDate);
            dest.writeString(this.approvalUser);
            dest.writeString(this.description);
            dest.writeString(this.provinceId);
            dest.writeString(this.cityId);
            dest.writeString(this.districtId);
            dest.writeString(this.approvalStatus);
            dest.writeString(this.QRCode);
            dest.writeString(this.oldId);
            dest.writeString(this.agentId);
            dest.writeString(this.appId);
            dest.writeString(this.superiorsId);
            dest.writeString(this.autoOrderAmount);
            dest.writeString(this.commissionRate);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.district);
            dest.writeString(this.productTotal);
            dest.writeString(this.orderTotal);
        }

        public CorporationBean() {
        }

        /**
         * Reads back the 37 strings in the exact order writeToParcel wrote them; inserting or
         * moving one line here without the matching change there puts every later value into the
         * wrong field.
         */
        protected CorporationBean(Parcel in) {
            this.id = in.readString();
            this.customerId = in.readString();
            this.corporationName = in.readString();
            this.corporationArea = in.readString();
            this.address = in.readString();
            this.postcode = in.readString();
            this.email = in.readString();
            this.contactName = in.readString();
            this.contactMobile = in.readString();
            this.deposit = in.readString();
            this.expiredDate = in.readString();
            this.imgUrl = in.readString();
            this.grade = in.readString();
            this.corType = in.readString();
            this.status = in.readString();
            this.templateType = in.readString();
            this.templateUrl = in.readString();
            this.approvalDesc = in.readString();
            this.approvalDate = in.readString();
            this.approvalUser = in.readString();
            this.description = in.readString();
            this.provinceId = in.readString();
            this.cityId = in.readString();
            this.districtId = in.readString();
            this.approvalStatus = in.readString();
            this.QRCode = in.readString();
            this.oldId = in.readString();
            this.agentId = in.readString();
            this.appId = in.readString();
            this.superiorsId = in.readString();
            this.autoOrderAmount = in.readString();
            this.commissionRate = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.district = in.readString();
            this.productTotal = in.readString();
            this.orderTotal = in.readString();
        }

        /**
         * Looked up by name by the platform when ShopInfo(Parcel) calls readParcelable for the
         * corporation field.
         */
        public static final Creator<CorporationBean> CREATOR = new Creator<CorporationBean>() {
            @Override
            public CorporationBean createFromParcel(Parcel source) {
                return new CorporationBean(source);
            }

            @Override
            public CorporationBean[] newArray(int size) {
                return new CorporationBean[size];
            }
        };
    }

    // Serializable so that Parcel.writeList can marshal the recommend list
    public static class RecommendBean implements Serializable {

        /**
         * Mapped from each element of the "recommend" JSON array.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("logo")
        public String logo;
    }

    /**
     * Gson and callers use this no-argument constructor.
     */
    public ShopInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: two summaries, grade, favourite flag,
     * corporation, then the list.
     */
    protected ShopInfo(Parcel in) {
        // readParcelable gives null here when writeParcelable was given null, so a summary missing
        // from the JSON stays null after the round trip.
        this.corpAmount = in.readParcelable(CorpAmountBean.class.getClassLoader());
        this.monthAmount = in.readParcelable(MonthAmountBean.class.getClassLoader());
        this.corporationGrade = in.readString();
        // A boolean travels as one byte: 1 for true, 0 for false, and any nonzero byte reads as
        // true.
        this.isFavourites = in.readByte() != 0;
        this.corporation = in.readParcelable(CorporationBean.class.getClassLoader());
        // readList fills an existing list instead of creating one, so the list must be allocated
        // first; an empty list on the write side comes back as an empty list here.
        this.recommend = new ArrayList<RecommendBean>();
        in.readList(this.recommend, RecommendBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through unchanged to the nested beans.
        dest.writeParcelable(this.corpAmount, flags);
        dest.writeParcelable(this.monthAmount, flags);
        dest.writeString(this.corporationGrade);
        // Encoded as a byte because the read side uses readByte; both must change together.
        dest.writeByte(this.isFavourites ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.corporation, flags);
        dest.writeList(this.recommend);
    }

    /**
     * Entry point the platform uses to rebuild a ShopInfo from a Parcel, for example one carried
     * in an Intent extra.
     */
    public static final Parcelable.Creator<ShopInfo> CREATOR = new Parcelable.Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            // Array slots start null and are filled by the caller.
            return new ShopInfo[size];
        }
    };
}
