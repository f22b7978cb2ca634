/*
 * Gson mapping of one branch record: name, owner, address, owning corporation, host flag and
 * timestamps, all kept as the server's strings.
 */
package com.dorrivel.yhwc.data.model.response.branch;

import com.google.gson.annotations.SerializedName;

public class BranchItemInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("branch_name")
    public String branchName;
    @SerializedName("owner_name")
    public String ownerName;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("address")
    public String address;
    @SerializedName("corporation_id")
    public String corporationId;
    @SerializedName("is_host")
    public String isHost;
    @SerializedName("created_at")
    public String createdAt;
    /**
     * Declared as Object so Gson accepts whatever JSON type arrives here, including null.
     */
    @SerializedName("updated_at")
    public Object updatedAt;
}
