/*
 * Groups Cart items under one company id and name. Equality and the hash use only those two
 * fields, so instances act as set elements or map keys per company.
 */
package com.dorrivel.yhwc.data.model.response.user;

import java.util.List;

public class ParentCart {
    public String corporationId;
    public String corporationName;
    /**
     * Not part of equals or hashCode, so two groups with different items but the same company
     * compare equal.
     */
    public List<Cart> listData;

    public ParentCart() {
    }

    public ParentCart(String corporationId, String corporationName, List<Cart> listData) {
        this.corporationId = corporationId;
        this.corporationName = corporationName;
        this.listData = listData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParentCart that = (ParentCart) o;

        // Null-safe comparisons, so two null ids or two null names count as equal.
        if (corporationId != null ? !corporationId.equals(that.corporationId) : that.corporationId != null)
            return false;
        return corporationName != null ? corporationName.equals(that.corporationName) : that.corporationName == null;

    }

    @Override
    public int hashCode() {
        int result = corporationId != null ? corporationId.hashCode() : 0;
        result = 31 * result + (corporationName != null ? corporationName.hashCode() : 0);
        return result;
    }
}
