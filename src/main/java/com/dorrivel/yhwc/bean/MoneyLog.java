/*
 * Gson model of one money log entry with remark, creation time, cash amount, customer id, charge
 * number and type, all Strings behind getters and setters.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class MoneyLog extends BaseModel {
  /**
   * The remark, cash and type fields carry no annotation, so their JSON keys follow the Gson field
   * naming in use, by default the field names.
   */
  private String remark;//备注

  /**
   * 创建时间
   */
  @SerializedName("created_at")
  private String createdAt;

  /**
   * The amount stays a String, so any sum or comparison has to parse it first.
   */
  private String cash;//金额

  @SerializedName("customer_id")
  private String customerId;
  @SerializedName("charge_no")
  private String chargeNo;
  private String type;

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public String getCash() {
    return cash;
  }

  public void setCash(String cash) {
    this.cash = cash;
  }

  public String getCustomerId() {
    return customerId;
  }

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  public String getChargeNo() {
    return chargeNo;
  }

  public void setChargeNo(String chargeNo) {
    this.chargeNo = chargeNo;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }


}
