/*
 * Gson model holding a list of keyword entries under the JSON key cateid. Entries compare equal by
 * keyword text, so a HashSet of them keeps one entry per keyword.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class HotKeyWord extends BaseModel{

    @SerializedName("cateid")
    private List<CateIdBean> cateIds;

    public List<CateIdBean> getCateIds() {
        return cateIds;
    }

    public void setCateIds(List<CateIdBean> cateIds) {
        this.cateIds = cateIds;
    }

    public static class CateIdBean {

        /**
         * Has no annotation, so its JSON key follows the Gson field naming in use, which by
         * default is keyword.
         */
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Two entries are equal when their keywords match or are both null. For example, two
         * separately parsed entries with keyword pipe are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CateIdBean that = (CateIdBean) o;

            return keyword != null ? keyword.equals(that.keyword) : that.keyword == null;

        }

        /**
         * Consistent with equals: a null keyword hashes to 0, any other keyword to its String
         * hash.
         */
        @Override
        public int hashCode() {
            return keyword != null ? keyword.hashCode() : 0;
        }
    }
}
