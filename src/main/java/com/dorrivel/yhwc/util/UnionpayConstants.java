package com.dorrivel.yhwc.util;

/**
 * 银联支付
 */
public class UnionpayConstants {

  /** 银联启动模式 */
  public static final String mMode = "00";

  /** 银联支付返回标识码 */
  public static final int PAY_RETURN_STATUS = 10;
}
