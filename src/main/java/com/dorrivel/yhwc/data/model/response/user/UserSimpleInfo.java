/*
 * Gson model for the logged-in user, read from the sessions object of LoginInfo. It holds login
 * state, identity, WeChat details, company and VIP data, and four task counts kept as strings.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class UserSimpleInfo {
    /**
     * Primitive booleans, here and in verifyStatus, are false when the key is absent.
     */
    @SerializedName("user_in")
    public boolean userIn;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("api_token")
    public String apiToken;

    @SerializedName("verify_status")
    public boolean verifyStatus;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("wechat_nickname")
    public String wechatNickname;

    /**
     * Defaults to 0, so it is not null when the JSON leaves out cor_status. Gson builds this class
     * through its no-argument constructor, which runs this initializer.
     */
    @SerializedName("cor_status")
    public String corStatus="0";

    @SerializedName("cor_status_message")
    public String corStatusMessage;

    @SerializedName("user_last_login")
    public String userLastLogin;

    @SerializedName("wechat_avatar")
    public String wechatAvatar;

    /**
     * An int, unlike the string ids around it, so a missing key leaves it at 0.
     */
    @SerializedName("branch")
    public int branch;

    @SerializedName("shop")
    public String shop;

    @SerializedName("branch_id")
    public String branchId;

    @SerializedName("is_vip")
    public String isVip; //1是VIP，0是普通用户

    @SerializedName("corporation_id")
    public String corporationId;

    @SerializedName("cor_type")
    public String corType;//商家类型 0：自营商家 1：非自营商家

    /**
     * 货源申请任务数量
     */
    @SerializedName("status1_rows")
    public String status1Rows;

    /**
     * 驳回任务数量
     */
    @SerializedName("status2_rows")
    public String status2Rows;

    /**
     * 货源签协议任务数量
     */
    @SerializedName("status3_rows")
    public String status3Rows;
    /**
     * 可操作货源数量
     */
    @SerializedName("status4_rows")
    public String status4Rows;


}
