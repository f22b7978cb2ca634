/*
 * Gson request body of ten address strings, filled by one constructor that takes only nine of
 * them.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class AddressParams {

    /**
     * 地址编号，新增地址时，该值为0
     */
    @SerializedName("addressid")
    public String addressId;

    /**
     * 收货人姓名
     */
    @SerializedName("consignee")
    public String consignee;

    /**
     * 地址名称
     */
    @SerializedName("address_name")
    public String addressName;

    /**
     * 省份编号
     */
    @SerializedName("province_id")
    public String provinceId;

    /**
     * 城市编号
     */
    @SerializedName("city_id")
    public String cityId;

    /**
     * 县编号
     */
    @SerializedName("district_id")
    public String districtId;

    /**
     * 详细地址
     */
    @SerializedName("address")
    public String address;

    /**
     * 手机号
     */
    @SerializedName("mobile")
    public String mobile;

    /**
     * 电话
     */
    @SerializedName("phone")
    public String phone;

    /**
     * 邮政编码
     */
    @SerializedName("postcode")
    public String postcode;

    /**
     * The constructor has no address-name parameter, and its parameter order differs from the
     * field order, so callers must pass values in this exact sequence, with phone and postcode
     * last.
     */
    public AddressParams(String addressId, String consignee, String provinceId,
                         String cityId, String districtId, String address, String mobile,
                         String phone, String postcode) {
        this.addressId = addressId;
        this.consignee = consignee;
        // address_name is always set to the same fixed literal, whatever the caller supplies, so
        // every request built by this constructor carries that value.
        this.addressName = "没有";
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.address = address;
        this.mobile = mobile;
        this.phone = phone;
        this.postcode = postcode;
    }
}
