/*
 * Chooses which home content to request through a type string; the three constants are the type
 * values this class defines.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

public class HomeParams {

	public final static String HOME_AD = "APPINDEX";//首页广告
	public final static String HOME_FLOOR = "APPTYPE";//首页楼层
	public final static String HOME_ACTIVITY = "APPACTIVITY";//首页活动
	@SerializedName("type")
	public String type;

	/**
	 * Any string is stored as given, so pass one of the constants above.
	 */
	public HomeParams(String type)
	{
		this.type = type;
	}
}
