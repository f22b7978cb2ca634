/*
 * Gson holder for a recommended company entry: its id, name and logo, all Strings behind getters
 * and setters.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

public class CorporationRemmend {

    @SerializedName("id")
    private String id;
    @SerializedName("recommend_company")
    private String recommendCompany;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecommendCompany() {
        return recommendCompany;
    }

    public void setRecommendCompany(String recommendCompany) {
        this.recommendCompany = recommendCompany;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Declared last, after the accessors, yet Gson still fills it from the logo key, because
     * binding goes by field and not by position.
     */
    @SerializedName("logo")
    private String logo;
}
