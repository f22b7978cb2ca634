package com.dorrivel.yhwc.util;

/**
 * 微信常量. The account's own ids are not part of the source and stay placeholders.
 */
public class WeiXinConstant {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Exchanges an OAuth code for an access token.
     */
    public static final String GET_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    /**
     * Where WeChat Pay reports results, on the default shop site (StartFragment points
     * Constants.Wechat.NOTIFY_URL at the same path of the site the server names).
     */
    public static final String NOTIFY_URL = APIConstants.DEFAULT_WEB_ROOT + "_CLIENT/Wechatpay/Notify_url/get_feedback";
}
