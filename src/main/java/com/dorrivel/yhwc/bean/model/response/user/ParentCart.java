/*
 * Groups cart lines under one corporation. Equality and hashing use only corporationId and
 * corporationName and ignore listData, so a ParentCart can act as a HashMap or HashSet key when
 * grouping Cart entries by seller.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import java.util.List;

public class ParentCart {

    public String corporationId;
    public String corporationName;
    public List<Cart> listData;

    public ParentCart() {
    }

    public ParentCart(String corporationId, String corporationName, List<Cart> listData) {
        this.corporationId = corporationId;
        this.corporationName = corporationName;
        this.listData = listData;
    }

    /**
     * Two groups with the same id and name are equal even when their listData differ. A null in
     * either field matches only a null in the other object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParentCart that = (ParentCart) o;

        if (corporationId != null ? !corporationId.equals(that.corporationId) : that.corporationId != null)
            return false;
        return corporationName != null ? corporationName.equals(that.corporationName) : that.corporationName == null;

    }

    @Override
    public int hashCode() {
        // For example, a null id gives 0, so the result is 31 * 0 plus the name's hash. This keeps
        // the hash consistent with equals, which also treats null as its own value.
        int result = corporationId != null ? corporationId.hashCode() : 0;
        result = 31 * result + (corporationName != null ? corporationName.hashCode() : 0);
        return result;
    }
}
