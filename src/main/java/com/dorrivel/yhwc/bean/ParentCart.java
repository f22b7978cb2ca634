/*
 * Groups cart entries under one corporation, holding its id, its name and a list of
 * Cart.ListDateBean entries. Equality and hashing use only the id and name, so two groups for the
 * same corporation match whatever their entry lists hold.
 */
package com.dorrivel.yhwc.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class ParentCart {

    private String corporationId;
    private String corporationName;
    private List<Cart.ListDateBean> listDateBean;

    public String getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public List<Cart.ListDateBean> getListDateBean() {
        return listDateBean;
    }

    public void setListDateBean(List<Cart.ListDateBean> listDateBean) {
        this.listDateBean = listDateBean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParentCart that = (ParentCart) o;

        // Both fields are dereferenced directly, so corporationId and corporationName must be set
        // before instances are compared or put into hash collections.
        return corporationId.equals(that.corporationId) && corporationName.equals(that.corporationName);

    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combine of the two field hashes, matching the fields that equals
        // compares.
        int result = corporationId.hashCode();
        result = 31 * result + (corporationName.hashCode());
        return result;
    }
}
