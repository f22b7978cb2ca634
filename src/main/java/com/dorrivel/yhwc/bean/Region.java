package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One level of regions (system/getRegionById) as the okhttp callbacks read it; each entry is the
 * program's bean.model.response.system.Region, through getters.
 */
public class Region {
    @SerializedName("listdate")
    private List<ListDateBean> listDate;

    public List<ListDateBean> getListDate() {
        return listDate;
    }

    public static class ListDateBean extends com.dorrivel.yhwc.bean.model.response.system.Region {

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
