/*
 * Gson model of one requirement's full detail. It holds top-level strings such as dates, title,
 * unit, prices and shipping address, plus nested objects for brand, status, city, district and
 * province and a list of categories. The three region types share one shape of region_name and
 * region_id, and BrandBean and CateBean share name and id. Each nested object is null when its key
 * is absent.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class RequirementDetail {

    @SerializedName("effectdate")
    public String effectdate;
    @SerializedName("shippingaddress")
    public String shippingaddress;
    /**
     * The brand key parses into the nested BrandBean below, with its string id and name, not into
     * the package-level BrandBean with its int brand_id.
     */
    @SerializedName("brand")
    public BrandBean brand;
    //产品状态，
    @SerializedName("status")
    public StatusBean status;
    //产品所属的分类目录
    @SerializedName("cate")
    public List<CateBean> cate;
    //报价数量
    @SerializedName("quote")
    public int quote;
    /**
     * Counts and prices such as p_count and m_price stay Strings, unlike quote, which is an int.
     */
    @SerializedName("p_count")
    public String pCount;
    @SerializedName("tax_freight")
    public String taxFreight;
    //产品单位
    @SerializedName("unit")
    public String unit;
    //标准
    @SerializedName("standard")
    public String standard;
    @SerializedName("title")
    public String title;
    @SerializedName("corporation")
    public String corporation;
    //联系人
    @SerializedName("contactuser")
    public String contactuser;
    @SerializedName("city")
    public CityBean city;
    @SerializedName("receiptdate")
    public String receiptdate;
    @SerializedName("district")
    public DistrictBean district;
    @SerializedName("img_path")
    public String imgPath;
    @SerializedName("m_price")
    public String mPrice;
    @SerializedName("province")
    public ProvinceBean province;


    /**
     * Has the same fields as MyRequqirment.ListdateBean.StatusBean but is a separate type, so the
     * two are not interchangeable.
     */
    public static class StatusBean {

        @SerializedName("ispublish")
        public int ispublish;
        @SerializedName("is_putaway")
        public int isPutaway;
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public int type;
    }

    public static class DistrictBean {

        @SerializedName("region_name")
        public String regionName;
        @SerializedName("region_id")
        public String regionId;
    }

    public static class CityBean {

        @SerializedName("region_name")
        public String regionName;
        @SerializedName("region_id")
        public String regionId;
    }

    public static class ProvinceBean {

        @SerializedName("region_name")
        public String regionName;
        @SerializedName("region_id")
        public String regionId;
    }

    public static class BrandBean {

        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
    }

    public static class CateBean {

        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
    }


}
