/*
 * Builds RxJava Flowable chains for logging in to the app's user service and through the WeChat
 * API. Account and third-party logins post their parameters serialized to JSON. The WeChat path
 * reads a stored token JSON and checks it with WeChat. If the token is valid, it fetches the user
 * profile and ends in a third-party login tagged "wechat". Otherwise it refreshes the token,
 * writing the new token back through UserInfoHelper, or clears the local login data on one
 * specific error code.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;

import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.flowable.SimpleResultTransformer;
import com.dorrivel.yhwc.data.model.params.user.LoginByTokenWakeUpParam;
import com.dorrivel.yhwc.data.model.params.user.LoginParams;
import com.dorrivel.yhwc.data.model.params.user.OtherLogin;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.data.model.response.wechat.WXAuthAccessToken;
import com.dorrivel.yhwc.data.model.response.wechat.WXGetAccessToken;
import com.dorrivel.yhwc.data.model.response.wechat.WXRefreshAccessToken;
import com.dorrivel.yhwc.data.model.response.wechat.WxUserInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.data.service.WXService;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class LoginUtil {

    /**
     * Returns null, not an empty Flowable, when UserInfoHelper reports no login, so callers must
     * check before composing or subscribing. Otherwise it wakes the session with the stored API
     * token.
     */
    public static Flowable<LoginInfo> autoLogin(final Context context) {
        Flowable<LoginInfo> flowable = null;
        if (UserInfoHelper.isLogin(context)) {
            String apitoken = UserInfoHelper.getApiToken(context);
            flowable = RetrofitUtil.create(UserService.class)
                    .loginByTokenWakeUp(GsonUtil.toJson(new LoginByTokenWakeUpParam(apitoken)))
                    .compose(new HttpResultTransformer<>());
        }
        return flowable;
    }

    /**
     * 检查 wx accesstoken 是否有效
     */
    public static Flowable<LoginInfo> checkWXAccessToken(final Context context) {
        // The stored WeChat token JSON is parsed to get the access token and open ID sent to the
        // validity check.
        String token = UserInfoHelper.getWXAccessToken(context);
        WXGetAccessToken accessToken = GsonUtil.fromJson(token,WXGetAccessToken.class);
        return RetrofitUtil.get("https://api.weixin.qq.com")
                .create(WXService.class)
                .authAccessToken(accessToken.accessToken, accessToken.openId)
                .compose(new SimpleResultTransformer<>())
                .flatMap(new Function<WXAuthAccessToken, Publisher<LoginInfo>>() {
                    @Override
                    public Publisher<LoginInfo> apply(WXAuthAccessToken authAccessToken) throws Exception {

                        // The stored token is read and parsed again inside the callback, so the
                        // login uses whatever is stored when the check result arrives.
                        String token = UserInfoHelper.getWXAccessToken(context);
                        WXGetAccessToken accessToken = GsonUtil.fromJson(token,WXGetAccessToken.class);

                        //微信返回 -> 令牌是否有效。0为有效
                        if (authAccessToken.errCode == 0) {
                            // errCode 0 means the token passed the check, so the chain goes
                            // straight to the profile fetch. Any other code falls through to the
                            // refresh path.
                            return WechatLogin(accessToken.accessToken, accessToken.openId);
                        }
                        //令牌无效。使用 refresh token 更新 access token
                        return refreshWXAccessToken(accessToken, context);
                    }
                });
    }

    /**
     * 使用 refresh token 更新 access token
     */
    public static Flowable<LoginInfo> refreshWXAccessToken(WXGetAccessToken accessToken, final Context context) {

        // Calls the refresh endpoint with the app ID, the grant type "refresh_token" and the
        // refresh token from the parsed stored JSON.
        return RetrofitUtil.get("https://api.weixin.qq.com")
                .create(WXService.class)
                .refreshAccessToken(Constants.Wechat.APP_ID, "refresh_token", accessToken.refreshToken)
                .compose(new SimpleResultTransformer<>())
                .flatMap(new Function<WXRefreshAccessToken, Publisher<LoginInfo>>() {
                    @Override
                    public Publisher<LoginInfo> apply(WXRefreshAccessToken wxRefreshAccessToken) throws Exception {
                        if (wxRefreshAccessToken.errCode == 0) { //正常
                            // The whole refreshed response is saved as JSON before login
                            // continues, so the next checkWXAccessToken call reads the new access
                            // token and open ID.
                            UserInfoHelper.putWXAccessToken(context,GsonUtil.toJson(wxRefreshAccessToken));//保存
                            return WechatLogin(wxRefreshAccessToken.accessToken, wxRefreshAccessToken.openId);

                        } else if (wxRefreshAccessToken.errCode == 40030) { //不存在、无效的 refresh token
                            // For errCode 40030, both the persisted login data and the in-memory
                            // APIConstants.LOGIN_INFO are cleared, which ends the local session.
                            UserInfoHelper.logoutClearInfo(context);
                            APIConstants.LOGIN_INFO = null;
                        }
                        return null;
                    }
                });
    }

    public static Flowable<LoginInfo> WechatLogin(String accessToken, String openId) {
        // Fetches the WeChat profile for this token and open ID, then passes the nickname, avatar
        // URL, union ID and open ID to otherLogin with the source tag "wechat".
        return RetrofitUtil.get("https://api.weixin.qq.com").create(WXService.class).getWxUserInfo(accessToken, openId)
                .compose(new SimpleResultTransformer<>())
                .flatMap(new Function<WxUserInfo, Publisher<LoginInfo>>() {
                    @Override
                    public Publisher<LoginInfo> apply(WxUserInfo wxUserInfo) throws Exception {
                        return otherLogin(wxUserInfo.nickName, wxUserInfo.headImgUrl, wxUserInfo.unionId, wxUserInfo.openId, "wechat");
                    }
                });
    }


    //************以下是所有登录接口********************************************

    public static Flowable<LoginInfo> login(String account, String pwd) {
        // Serializes the account and password into LoginParams JSON. Its result goes through
        // HttpResultTransformer, while otherLogin uses HttpResultLoadingTransformer.
        return RetrofitUtil.create(UserService.class)
                .login(GsonUtil.toJson(new LoginParams(account, pwd)))
                .compose(new HttpResultTransformer<>());
    }


    /**
     * 第三方登录
     */
    public static Flowable<LoginInfo> otherLogin(String nickName, String headImgUrl, String unionId, String openId, String isThird) {
        return RetrofitUtil.create(UserService.class)
                .otherLogin(GsonUtil.toJson(new OtherLogin(nickName, headImgUrl, unionId, openId, isThird)))
                .compose(new HttpResultLoadingTransformer<>());
    }

}
