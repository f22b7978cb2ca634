/*
 * Request body for a delivery address, in which Gson writes the address id, contact, region ids,
 * street address, phones and postcode under their annotated keys.
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * #收货地址 AddressParams
 */
public class AddressParams {


    @SerializedName("addressid")
    public String addressId;

    //联系人

    @SerializedName("consignee")
    public String consignee;

    /**
     * This is not a constructor parameter; the constructor always sets it to the fixed Chinese
     * placeholder meaning "none".
     */
    @SerializedName("address_name")
    public String addressName;

    //省级区域id

    @SerializedName("province_id")
    public String provinceId;

    //市级区域id

    @SerializedName("city_id")
    public String cityId;

    //县区级区域id

    @SerializedName("district_id")
    public String districtId;

    //详细地址

    @SerializedName("address")
    public String address;

    //联系手机

    @SerializedName("mobile")
    public String mobile;

    //固定电话

    @SerializedName("phone")
    public String phone;

    //邮政编码

    @SerializedName("postcode")
    public String postcode;

    /**
     * Takes nine arguments in the order addressId, consignee, provinceId, cityId, districtId,
     * address, mobile, phone, postcode, and stores them unchecked; addressName is filled in
     * separately.
     */
    public AddressParams(String addressId, String consignee, String provinceId, String cityId, String districtId,
                         String address, String mobile,  String phone, String postcode) {
        this.addressId = addressId;
        this.consignee = consignee;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.address = address;
        this.mobile = mobile;
        this.addressName = "没有";
        this.phone = phone;
        this.postcode = postcode;
    }
}
