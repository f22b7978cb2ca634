/*
 * Gson-mapped identifier holder that carries either a branch id alone or a product id together
 * with a corporation id, depending on which constructor built it.
 */
package com.dorrivel.yhwc.data.model.response.branch;

import com.google.gson.annotations.SerializedName;

public class BranchId {

    @SerializedName("branch_id")
    public String branchId;

    @SerializedName("corporation_id")
    public String corporationId;

    @SerializedName("product_id")
    public String productId;

    /**
     * Leaves corporationId and productId null; Gson omits null fields by default when serializing.
     */
    public BranchId(String branchId) {
        this.branchId = branchId;
    }

    public BranchId(String productId, String corporationId) {
        this.productId = productId;
        this.corporationId = corporationId;
    }
}
