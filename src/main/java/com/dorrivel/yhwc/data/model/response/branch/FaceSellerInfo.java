/*
 * Gson mapping of a response whose seller details sit under the nested "corp_info" object, which
 * CorpInfoBean maps to name, ids and image URL.
 */
package com.dorrivel.yhwc.data.model.response.branch;

import com.google.gson.annotations.SerializedName;

public class FaceSellerInfo {

    @SerializedName("corp_info")
    public CorpInfoBean corpInfo;

    public static class CorpInfoBean {

        @SerializedName("corporation_name")
        public String corporationName;
        @SerializedName("id")
        public String id;
        @SerializedName("corp_customer_id")
        public String corpCustomerId;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("corp_id")
        public String corpId;
    }
}
