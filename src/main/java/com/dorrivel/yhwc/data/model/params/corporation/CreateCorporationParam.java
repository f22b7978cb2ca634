/*
 * Request body for creating a corporation, serialized by Gson under snake_case keys; all fields
 * are package-private strings set only through the two constructors.
 */
package com.dorrivel.yhwc.data.model.params.corporation;

import com.google.gson.annotations.SerializedName;

public class CreateCorporationParam {

    @SerializedName("cor_type")
    String corType;

    @SerializedName("shop_name")
    String shopName;

    @SerializedName("main_service")
    String mainService;

    @SerializedName("source")
    String source;

    @SerializedName("contact_name")
    String contactName;

    @SerializedName("contact_mobile")
    String contactMobile;

    @SerializedName("requirement")
    String requirement;

    /**
     * Short form sets only type, main service and source; shop name, contact name, contact mobile
     * and requirement stay null.
     */
    public CreateCorporationParam(String corType, String mainService, String source) {
        this.corType = corType;
        this.mainService = mainService;
        this.source = source;
    }

    /**
     * Full form; here shopName comes second, before mainService, so arguments do not line up
     * position by position with the short constructor.
     */
    public CreateCorporationParam(String corType, String shopName, String mainService, String source, String contactName, String contactMobile, String requirement) {
        this.corType = corType;
        this.shopName = shopName;
        this.mainService = mainService;
        this.source = source;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.requirement = requirement;
    }
}
