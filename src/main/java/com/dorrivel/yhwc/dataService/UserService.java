/*
 * Wraps the app server's user-account endpoints as callback-style calls: registration, login,
 * passwords, verification codes, profile, favourites, browsing history, addresses and third-party
 * binding. It also calls WeChat's OAuth endpoints directly. Each server method clears the
 * inherited params collection, adds its named fields with addParam or addNParam, then passes a
 * relative path and the Callback to the inherited execute, so results arrive only through that
 * Callback. Because params is a single field on the instance, a request must be built and executed
 * before another method on the same instance starts adding fields. The WeChat methods skip params
 * and execute and build an OkHttpUtils POST to an absolute address instead.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.dorrivel.yhwc.util.ValidateUtil;
import com.dorrivel.yhwc.util.WeiXinConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

public class UserService extends BaseJsonDataService {

    /**
     * 用户注册接口
     *
     * @param username
     * @param password
     * @param email
     * @param eqMobile
     * @param phone
     * @param sex
     * @param verCode
     * @param back
     */
    public void register(String username, String password, String email, String eqMobile, String phone, String sex, String verCode, Callback back) {
        // Clearing first matters because params outlives each call; without it, fields such as
        // email or sex from an earlier request on this instance would be sent along to
        // user/register.
        params.clear();
        addParam("username", username);
        addParam("password", password);
        addParam("email", email);
        // The eqMobile argument travels under the key mobile while phone is sent separately, and
        // the verification code goes under mobile_vertify exactly as spelled.
        addParam("mobile", eqMobile);
        addParam("phone", phone);
        addParam("sex", sex);
        addParam("mobile_vertify", verCode);
        execute("user/register", back);
    }

    /**
     * 获取验证码接口
     *
     * @param mobile 手机号码
     * @param status 验证码验证情况
     * @param back
     */
    public void getCode(String mobile, String status, Callback back) {
        params.clear();
        addParam("mobile", mobile);
        addParam("status", status);
        execute("user/sendMobile", back);
    }

    /**
     * 找回密码
     *
     * @param pwd         新的登录密码
     * @param phoneCode   验证码
     * @param mobile      手机号码
     * @param back
     */
    public void findLoginPassword(String pwd, String phoneCode, String mobile, Callback back) {
        params.clear();
        addParam("password", pwd);
        // The code is sent as mobilevertify here and in findPayPassword, unlike mobile_vertify in
        // register; each key is passed exactly as written.
        addParam("mobilevertify", phoneCode);
        addParam("mobile", mobile);
        execute("user/forgotPassword", back);
    }

    /**
     * 找回支付密码
     *
     * @param pwd         支付密码
     * @param phoneCode   验证码
     * @param mobile      手机号码
     * @param back
     */
    public void findPayPassword(String pwd, String phoneCode, String mobile, Callback back) {
        params.clear();
        // Same fields as findLoginPassword, except the new value goes under paypassword and the
        // request targets user/setPayPassword.
        addParam("paypassword", pwd);
        addParam("mobilevertify", phoneCode);
        addParam("mobile", mobile);
        execute("user/setPayPassword", back);
    }

    /**
     * 用户登录
     *
     * @param username
     * @param password
     * @param back
     */
    public void login(String username, String password, Callback back) {
        params.clear();
        addParam("username", username);
        addParam("password", password);
        execute("user/login", back);
    }

    /**
     * 更新密码
     *
     * @param userid      用户ID
     * @param oldpassword 旧的登录密码
     * @param newpassword 新的登录密码
     * @param back
     */
    public void updatePassWordById(String userid, String oldpassword, String newpassword, Callback back) {
        // Identity is proved by user id plus old password, with no verification code;
        // updatePassWord below uses a code and mobile number instead.
        params.clear();
        addParam("userid", userid);
        addParam("oldpassword", oldpassword);
        addParam("newpassword", newpassword);
        execute("user/updatePwdByUserId", back);
    }

    /**
     * 更新密码
     *
     * @param verfity  验证码
     * @param password 用户新密码
     * @param mobile   手机号码
     * @param back
     */
    public void updatePassWord(String verfity, String password, String
            mobile, Callback back) {
        params.clear();
        // The code key is verfity here, as in the binding and unbinding methods, a third spelling
        // beside mobile_vertify and mobilevertify.
        addParam("verfity", verfity);
        addParam("password", password);
        addParam("mobile", mobile);
        execute("user/updatePassword", back);
    }

    /**
     * 更新用户信息
     *
     * @param id  id
     * @param prm 用户信息
     * @param callback
     */
    public void updateUserInfo(String id, String prm, Callback callback) {
        this.params.clear();
        addParam("userid", id);
        // All user info travels in one string field named prams, so any structure inside it is the
        // caller's to build.
        addParam("prams", prm);
        execute("user/updateUserByUserId", callback);
    }

    /**
     * 获取用户信息
     *
     * @param userId
     * @param back
     */
    public void getUserInfo(String userId, Callback back) {
        params.clear();
        addParam("userid", userId);
        execute("user/getUserByUserId", back);
    }

    /**
     * 获取收藏列表
     *
     * @param perPage
     * @param currPage
     * @param type     0-products.1-会社
     * @param back
     */
    public void getFavourites(String perPage, String currPage, int type, Callback back) {
        params.clear();
        // type picks the endpoint: 0 reads user/getFavourites and 1 reads
        // corporation/getFavourites, both with the same paging fields. Any other value leaves
        // params empty and returns without a request, so back is never invoked.
        if (type == 0) {
            // Paging values here go through addNParam, while getBrowseHistory sends the same key
            // names with addParam.
            addNParam("perPage", perPage);
            addNParam("currPage", currPage);
            execute("user/getFavourites", back);
        } else if (type == 1) {
            addNParam("perPage", perPage);
            addNParam("currPage", currPage);
            execute("corporation/getFavourites", back);

        }


    }

    /**
     * 获取最近浏览历史
     *
     * @param perPage
     * @param currPage
     * @param back
     */
    public void getBrowseHistory(String perPage, String currPage, Callback back) {
        params.clear();
        addParam("perPage", perPage);
        addParam("currPage", currPage);
        execute("user/getBrowsingHistoryList", back);
    }

    /**
     * Passing null makes deleteBrowseHistory send the delete request with no productId field at
     * all.
     */
    public void clearBrowseHistory(Callback callback) {
        deleteBrowseHistory(null, callback);
    }

    /**
     * 删除浏览记录
     *
     * @param productId
     * @param back
     */
    public void deleteBrowseHistory(String productId, Callback back) {
        params.clear();
        // A null productId is skipped rather than added, which is the path clearBrowseHistory
        // takes.
        if (productId != null) {
            addParam("productId", productId);
        }
        execute("user/deleteBrowsingHistory", back);
    }

    /**
     * 获取用户的地址列表
     *
     * @param userId
     * @param back
     */
    public void getAddress(String userId, Callback back) {
        params.clear();
        execute("user/getAddressByUserId", back);
    }

    /**
     * 根据用户地址的id 删除用户的地址
     *
     * @param userId
     * @param addressId
     * @param back
     */
    public void deleteAddress(String userId, String addressId, Callback back) {
        params.clear();
        addParam("addressid", addressId);
        execute("user/deleteAddressById", back);
    }

    /**
     * Sends the whole address record plus addressid to user/updateAddressById; addAddress sends
     * the same fields without addressid to user/createAddress.
     */
    public void updateAddress(String id, String userId, String consignee, String province,
                              String city, String district, String address, String mobile, String tel,
                              String postCode, Callback back) {
        params.clear();
        addParam("addressid", id);
        addParam("userid", userId);
        addParam("consignee", consignee);
        // address_name is always the same fixed literal rather than a caller value, and addAddress
        // sends the identical literal.
        addParam("address_name", "没有");
        addParam("province_id", province);
        addParam("city_id", city);
        addParam("district_id", district);
        addParam("address", address);
        addParam("mobile", mobile);
        // The tel argument is sent under phone, next to mobile.
        addParam("phone", tel);
        addParam("postcode", postCode);
        execute("user/updateAddressById", back);
    }

    /**
     * 添加用户地址
     */
    public void addAddress(String userId, String consignee, String province,
                           String city, String district, String address, String mobile, String tel,
                           String postCode, Callback back) {
        params.clear();
        addParam("userid", userId);
        addParam("consignee", consignee);
        addParam("address_name", "没有");
        addParam("province_id", province);
        addParam("city_id", city);
        addParam("district_id", district);
        addParam("address", address);
        addParam("mobile", mobile);
        addParam("phone", tel);
        addParam("postcode", postCode);
        execute("user/createAddress", back);

    }


    /**
     * 获取条形码
     */
    public void getBarCode(Callback back) {
        params.clear();
        execute("user/getUserBarcode", back);
    }

    /**
     * Looks up a region with a region_id field on system/getRegionById; SystemService.getArea
     * reaches the same path through Retrofit with a p payload instead.
     */
    public void getArea(String areaId, Callback back) {
        params.clear();
        addParam("region_id", areaId);
        execute("system/getRegionById", back);
    }

    public void updateDefaultAddress(String addressId, String userId, String isDefault, Callback back) {
        params.clear();
        addParam("addressid", addressId);
        addParam("isdefault", isDefault);
        execute("user/updateDefaultAddress", back);
    }

    /**
     * 取消收藏
     *
     * @param ids
     * @param type 0-products.1-会社
     * @param back
     */
    public void deleteFavourites(String ids, int type, Callback back) {
        params.clear();
        // ids is added before the type check, so for a type other than 0 or 1 the field is built
        // but nothing is executed and back never fires.
        addParam("ids", ids);
        if (type == 0) {
            execute("user/deleteFavourites", back);
        } else if (type == 1) {
            execute("corporation/deleteFavourites", back);
        }
    }

    /**
     * 加入收藏
     *
     * @param pid
     * @param back
     */
    public void addFavourites(String pid, Callback back) {
        params.clear();
        addParam("pid", pid);
        execute("user/addFavourites", back);
    }


    /**
     * 检查该商品是否被当前登陆的用户收藏
     *
     * @param pid
     * @param back
     */
    public void checkFavourites(String pid, Callback back) {
        params.clear();
        addParam("pid", pid);
        execute("user/checkFavourites", back);
    }


    /**
     * Points an order at a saved address by sending both ids to order/updateOrderAddress, an order
     * path reached through this user service.
     */
    public void updateOrderAddress(String orderId, String addressId, Callback back) {
        params.clear();
        addParam("orderid", orderId);
        addParam("addressid", addressId);
        execute("order/updateOrderAddress", back);
    }

    //微信绑定手机
    public void weChatBindMobile(String verfity, String mobile, String password, String
            weChatUnionId, String nickName, String imgAvatar, Callback back) {
        params.clear();
        addParam("verfity", verfity);
        // Both binding methods post to user/other_binding and differ in which identity is
        // type1/object1 and which is type2/object2. Here the WeChat union id comes first and the
        // mobile second, and moblieBindWechat swaps them.
        addParam("type1", "wechat");
        addParam("object1", weChatUnionId);
        addParam("type2", "mobile");
        addParam("object2", mobile);
        // The password field is added only when ValidateUtil.isValid accepts the value; otherwise
        // the binding request goes without it.
        if (ValidateUtil.isValid(password)) {
            addParam("password", password);
        }
        addParam("wechat_nickname", nickName);
        addParam("wechat_avatar", imgAvatar);
        execute("user/other_binding", back);
    }

    //手机绑定微信
    public void moblieBindWechat(String verfity, String mobile, String wechatUnionId,
                                 String nickName, String iamgAvatar, Callback back) {
        params.clear();
        addParam("verfity", verfity);
        // Mirror of weChatBindMobile, with mobile as the first identity and no password field.
        addParam("type1", "mobile");
        addParam("object1", mobile);
        addParam("type2", "wechat");
        addParam("object2", wechatUnionId);
        addParam("wechat_nickname", nickName);
        addParam("wechat_avatar", iamgAvatar);
        execute("user/other_binding", back);
    }

    //解除绑定
    public void unBind(String type, String verfity, String mobile, Callback back) {
        params.clear();
        // type names which binding to remove, and the verification code and mobile number are sent
        // with it.
        addParam("type", type);
        addParam("verfity", verfity);
        addParam("mobile", mobile);
        execute("user/unbundling", back);
    }

    /**
     * 第三方登录
     *
     * @param unionId
     * @param type
     * @param nickName
     * @param img
     * @param back
     */
    public void otherLogin(String unionId, String type, String nickName,
                           String img, Callback back) {
        params.clear();
        addParam("unionid", unionId);
        addParam("type", type);
        // Avatar and nickname go under the wechat_avatar and wechat_nickname keys whatever type is
        // passed.
        addParam("wechat_avatar", img);
        addParam("wechat_nickname", nickName);
        execute("user/other_login", back);

    }

    /**
     * 按类型检查绑定情况
     *
     * @param type 第三方类型
     * @param back
     */
    public void checkBindingByType(String type, String object, String checkType, Callback back) {
        params.clear();
        addParam("type", type);
        addParam("object", object);
        // check_type is forwarded unchanged alongside type and object; nothing here interprets any
        // of the three.
        addParam("check_type", checkType);
        execute("user/check_binding_by_type", back);
    }

    public void getWXAccessToken(String code, Callback callback) {
        // Exchanges the code from WeChat sign-in for an access token through the OAuth
        // authorization_code grant, sending the app id and app secret constants. The response
        // reaches callback undecoded.
        OkHttpUtils.post().url(WeiXinConstant.GET_ACCESS_TOKEN_URL)
                .addParams("appid", WeiXinConstant.APP_ID)
                .addParams("secret", WeiXinConstant.APP_SECRET)
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(callback);
    }

    /**
     * 刷新token
     */
    public void refreshWXAccessToken(String refreshToken, Callback callback) {
        // Uses the refresh_token grant with the app id and no secret to renew an access token. The
        // refresh token comes from a token response such as the one getWXAccessToken delivers.
        OkHttpUtils.post().url("https://api.weixin.qq.com/sns/oauth2/refresh_token")
                .addParams("appid", WeiXinConstant.APP_ID)
                .addParams("grant_type", "refresh_token")
                .addParams("refresh_token", refreshToken)
                .build()
                .execute(callback);
    }

    /**
     * 授权检测
     *
     * @param accessToken
     * @param openid
     * @param callback
     */
    public void authWXAccessToken(String accessToken, String openid, Callback callback) {
        // Checks an access token against an openid; this and getWXUserInfo both take the token and
        // openid pair that the token exchange returns.
        OkHttpUtils.post().url("https://api.weixin.qq.com/sns/auth")
                .addParams("access_token", accessToken)
                .addParams("openid", openid)
                .build()
                .execute(callback);
    }

    /**
     * 获取微信用户信息
     *
     * @param accessToken 微信的accessToken
     * @param openid      用户对应的微信openid
     * @param callback
     */
    public void getWXUserInfo(String accessToken, String openid, Callback callback) {
        // Fetches the WeChat profile for openid; a nickname and avatar URL are the values that
        // otherLogin and the binding methods forward as wechat_nickname and wechat_avatar.
        OkHttpUtils.post().url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token", accessToken)
                .addParams("openid", openid)
                .build()
                .execute(callback);
    }


    public void main(String[] args) {
        System.currentTimeMillis();
    }


}
