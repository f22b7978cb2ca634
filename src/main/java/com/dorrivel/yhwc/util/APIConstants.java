/*
 * Holds the server roots and the relative endpoint paths of a shop app, and builds full page and
 * image URLs from them. The roots (WEB_ROOT, IMG_URL, API_VERSION, SYSTEM_IMG_URL) are mutable
 * statics that setUrl replaces at runtime, falling back to the defaults on empty input. The
 * getters read the current roots on every call, so URLs built after setUrl use the new roots.
 * RECOMMEND_PAGE is a stored concatenation, so setUrl rebuilds it. The grouped endpoint constants
 * carry no host or API prefix of their own.
 */
package com.dorrivel.yhwc.util;

import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;

/**
 * description：接口变量
 * 联网Footer:API地址
 */

public class APIConstants {

        /**
         * setUrl falls back to this one value for three roots (web, image and system image), so
         * changing it moves all three defaults.
         */
        public static final String DEFAULT_WEB_ROOT = "http://mall.example/";
    /**
     * setUrl assigns this to API_VERSION whenever the version argument is empty.
     */
    public static final String DEFAULT_API_VERSION = "index.php/_CLIENT/Api/";
    /**
     * A relative image path with no root attached; it needs a root prepended before it can be
     * loaded.
     */
    public static final String DEFAULT_APP_LOGO = "images/icons_logo.png";

    /**
     * Replaced by setUrl; getUrl, getGoodsDetailPage and both agreement getters read it at call
     * time rather than caching it.
     */
    public static String WEB_ROOT = DEFAULT_WEB_ROOT;
    /**
     * Starts with the same text as DEFAULT_API_VERSION, written as a separate literal, so editing
     * the default constant alone leaves this starting value unchanged.
     */
    public static String API_VERSION = "index.php/_CLIENT/Api/";
    /**
     * getImageUrl prefixes this root to relative image paths and returns it alone for empty input;
     * it starts equal to the web root.
     */
    public static String IMG_URL = DEFAULT_WEB_ROOT;


    /**
     * Only setUrl writes it and nothing in this class reads it.
     */
    public static String SYSTEM_IMG_URL = DEFAULT_WEB_ROOT;


    public static String RECOMMEND_PAGE = WEB_ROOT + "index.php/_CLIENT/Corporate/resource/detailapp/";
    /**
     * Relative, unlike RECOMMEND_PAGE: no root is attached here.
     */
    public static String DETAIL_PAGE = "index.php/_CLIENT/Goods/detailapp/";
    /**
     * getGoodsDetailPage places this between WEB_ROOT and the goods id, so it must keep its
     * trailing slash.
     */
    public static String GOODS_DETAIL_PAGE = "index.php/_CLIENT/goods/detail/";

    /**
     * 系统
     */
    public static final String SYSTEM_PATH = "system/"; //路径
    /**
     * A path from the site root under a different module, not built from SYSTEM_PATH like the
     * entries below it.
     */
    public static final String VERSION_CONTROL = "index.php/_BUSINESS/Api_C/system/versionControl";
    /**
     * Each system endpoint is the prefix plus a method name, e.g. "system/getVersion"; none
     * includes API_VERSION or a host.
     */
    public static final String SYSTEM_VERSION = SYSTEM_PATH + "getVersion";
    public static final String SYSTEM_HELP_MENU = SYSTEM_PATH + "getHelpMenu";
    public static final String SYSTEM_APP_INFO = SYSTEM_PATH + "getAppInfo";
    public static final String SYSTEM_GET_REGION = SYSTEM_PATH + "getRegionById";
    public static final String SYSTEM_HOT_APP_INFO = SYSTEM_PATH + "getHotAppInfo";

    /**
     * 用户
     */
    public static final String USER_PATH = "user/";             //路径
    /**
     * User endpoints follow the same pattern, e.g. USER_LOGIN is "user/login".
     */
    public static final String USER_REGISTER = USER_PATH + "register";
    public static final String USER_LOGIN = USER_PATH + "login";
    public static final String USER_CHECK_BIND = USER_PATH + "check_binding";
    public static final String USER_OTHER_LOGIN = USER_PATH + "other_login";
    public static final String USER_BY_TRIBE_LIST = USER_PATH + "tribe_list";
    public static final String USER_OTHER_BIND = USER_PATH + "other_binding";
    public static final String USER_UNBIND = USER_PATH + "unbundling";
    public static final String USER_BY_USER_ID = USER_PATH + "getUserByUserId";             //用户信息
    public static final String USER_CREDIT_INFO = USER_PATH + "getUserCreditById";
    public static final String USER_CREDIT_LOG = USER_PATH + "getUserCreditLog";
    public static final String USER_CURRENCY_LOG = USER_PATH + "getUserCurrencyLog";
    public static final String USER_MONEY_LOG = USER_PATH + "getUserMoneyLog";
    public static final String USER_GET_LOG = USER_PATH + "getUserLog";                                     //获取收入列表和充值列表
    public static final String USER_SEND_MOBILE = USER_PATH + "sendMobile";         //发送短信验证码
    public static final String USER_SET_PAY_PASSWORD = USER_PATH + "setPayPassword";                        //设置支付密码
    public static final String USER_ADD_FAVOURITES = USER_PATH + "addFavourites";
    public static final String USER_ADD_CART = USER_PATH + "addCart";
    public static final String USER_FORGOT_PASSWORD = USER_PATH + "forgotPassword";
    public static final String USER_UPDATE_PWD = USER_PATH + "updatePassword";
    public static final String USER_DELETE_FAVOURITES = USER_PATH + "deleteFavourites";
    public static final String USER_GET_FAVOURITES = USER_PATH + "getFavourites";                                          //收藏列表
    public static final String USER_CHECK_FAVOURITES = USER_PATH + "checkFavourites";                           //是否收藏
    public static final String USER_ADDRESS = USER_PATH + "getAddressByUserId";
    public static final String USER_DELETE_ADDRESS = USER_PATH + "deleteAddressById";
    public static final String USER_MODIFY_ADDRESS = USER_PATH + "createAddress";
    public static final String USER_UPDATE_ADDRESS = USER_PATH + "updateAddressById";
    public static final String USER_UPDATE_DEFAULT_ADDRESS = USER_PATH + "updateDefaultAddress";
    public static final String USER_GET_CART = USER_PATH + "getCart";
    public static final String USER_GET_CART_AMOUNT = USER_PATH + "getCartAmount";
    public static final String USER_DELETE_CART = USER_PATH + "deleteCart";
    public static final String USER_BIND_CREDIT_CARD = USER_PATH + "add_card";
    public static final String USER_GET_CREDIT_CARD = USER_PATH + "load_card";
    public static final String USER_UPDATE_CART = USER_PATH + "updateCart";
    public static final String USER_CART = USER_PATH + "initCart";
    public static final String USER_TOKEN = USER_PATH + "get_UserAdvUrl";
    public static final String USER_GET_BARCODE = USER_PATH + "getUserBarcode";
    public static final String USER_GET_BROWSING_HISTORY_LIST = USER_PATH + "getBrowsingHistoryList";
    public static final String USER_DELETE_BROWSING_HISTORY = USER_PATH + "deleteBrowsingHistory";
    public static final String USER_CHECK_BINDING_BY_TYPE = USER_PATH + "check_binding_by_type";

    /**
     * 产品
     */
    public static final String PRODUCTS_PATH = "products/";
    /**
     * Product endpoints, e.g. "products/search".
     */
    public static final String PRODUCTS_SEARCH = PRODUCTS_PATH + "search";
    public static final String PRODUCTS_SECTION_LIST = PRODUCTS_PATH + "getSectionList";                                    //分区活动列表
    public static final String PRODUCTS_AD_LIST = PRODUCTS_PATH + "getADList";                                              //分类导航页广告列表
    public static final String PRODUCTS_LIST_BY_CATE_ID = PRODUCTS_PATH + "getListByCateId";                                //通过分类ID取商品
    public static final String PRODUCTS_LIST_BY_CONDITIONS = PRODUCTS_PATH + "getListByConditions";                           //通过条件搜索商品
    public static final String PRODUCTS_NEW_SEARCH_BY_CONDITIONS =PRODUCTS_PATH+"getListBySyn";
    public static final String PRODUCTS_HOT_KEY_WORD = PRODUCTS_PATH + "getHotKeyWord";

    /**
     * 订单
     */
    public static final String ORDER_PATH = "order/";
    /**
     * Order endpoints, e.g. "order/createOrder".
     */
    public static final String ORDER_CREATE = ORDER_PATH + "createOrder";
    public static final String ORDER_LIST = ORDER_PATH + "getOrderList";
    public static final String ORDER_DETAILS = ORDER_PATH + "getOrderDetailsById";
    public static final String ORDER_CANCLE = ORDER_PATH + "cancel_order";
    public static final String ORDER_SHOP_CANCEL = ORDER_PATH + "cancel_order_cor";
    public static final String ORDER_COMMENT = ORDER_PATH + "orderComment";
    public static final String ORDER_CONFIRM_GOODS = ORDER_PATH + "orderConfirmGoods";
    public static final String ORDER_PAY = ORDER_PATH + "orderPay";
    public static final String ORDER_SIGNATURE = ORDER_PATH + "OrderSignature";
    public static final String ORDER_SHOP_SEND_GOODS = ORDER_PATH + "send_order_cor";
    public static final String ORDER_SWEEP_PAY = ORDER_PATH + "sweep_pay";
    public static final String ORDER_CHECK_SWEEP = ORDER_PATH + "check_sweep_product";
    // 门店订单列表
    public static final String ORDER_BRANCH_ORDER_LIST = ORDER_PATH + "branch_order_list";
    /**
     * The branch and verification entries share the same "order/" prefix as the general order
     * calls.
     */
    public static final String ORDER_BRANCH_LIST = ORDER_PATH + "branch_list";
    public static final String ORDER_CHECK_BRANCH_CODE = ORDER_PATH + "check_code";
    public static final String ORDER_BRANCH_CODE_PAY = ORDER_PATH + "branch_code_pay";
    public static final String ORDER_BRANCH_CARD_LIST = ORDER_PATH+"branch_card_list";
    public static final String ORDER_VERIFY_LOG = ORDER_PATH + "get_verify_log";
    public static final String ORDER_VERIFY_CHECK = ORDER_PATH + "check_order";
    public static final String ORDER_VERIFY_ORDER = ORDER_PATH + "verify_order";

    /**
     * 零售订单
     */
    public static final String ORDER_RETAIL_PATH = "Order_Retail/";
    /**
     * The prefix keeps its mixed case exactly; e.g. ORDER_RETAIL_ORDER is "Order_Retail/order".
     */
    public static final String ORDER_RETAIL_PROFIT_RANKING = ORDER_RETAIL_PATH + "profit_ranking_list";            //提成红人榜
    public static final String ORDER_RETAIL_XIAXIAN_RANKING = ORDER_RETAIL_PATH + "sd_ranking_list";             //下线红人榜
    public static final String ORDER_RETAIL_ORDER = ORDER_RETAIL_PATH + "order";
    public static final String ORDER_RETAIL_COMMISSION = ORDER_RETAIL_PATH + "my_commission";
    public static final String ORDER_RETAIL_INCOME = ORDER_RETAIL_PATH + "my_income";
    public static final String ORDER_RETAIL_INCOME_LIST = ORDER_RETAIL_PATH + "my_income_list";
    public static final String ORDER_RETAIL_TOTAL_INCOME = ORDER_RETAIL_PATH + "profit";//总收益情况
    public static final String ORDER_RETAIL_TODAY_INCOME = ORDER_RETAIL_PATH + "income";                //今日 昨日收益情况

    /**
     * 充值
     */
    public static final String CHARGE_PATH = "charge/";
    /**
     * Charge endpoints, e.g. "charge/chargeSubmit".
     */
    public static final String CHARGE_CASH = CHARGE_PATH + "chargeSubmit";
    public static final String CHARGE_PURCHASE_M = CHARGE_PATH + "purchase_M";
    public static final String CHARGE_WITHDRAW = CHARGE_PATH + "Withdrawals";

    /**
     * 互助店铺相关
     */

    public static final String SHOP_PATH = "shop/";
    /**
     * Shop endpoints, e.g. "shop/add_product".
     */
    public static final String MUTUAL_SHOP_ADD_PRODUCT = SHOP_PATH + "add_product";
    public static final String MUTUAL_SHOP_DEAL_PRODUCT = SHOP_PATH + "deal_product";
    public static final String MUTUAL_SHOP_GET_SHOP_PRODUCT = SHOP_PATH + "get_ShopProducts";
    public static final String MUTUAL_SHOP_UPDATE_SHOP = SHOP_PATH + "update";
    public static final String MUTUAL_SHOP_PAY_SHOP = SHOP_PATH + "pay_Shop";
    public static final String MUTUAL_SHOP_INFO = SHOP_PATH + "get_Shop";
    public static final String MUTUAL_SHOP_ADD_SHARE = SHOP_PATH + "add_share";
    public static final String MUTUAL_SHOP_ARTICLE = SHOP_PATH + "get_ArticleList";
    public static final String MUTUAL_SHOP_ARTICLE_READ = SHOP_PATH + "add_read";
    public static final String MUTUAL_SHOP_PRODUCT_EDIT = SHOP_PATH+"edit_product";
    public static final String MUTUAL_SHOP_PRE_PRODUCT = SHOP_PATH+"preview_product";
    public static final String MUTUAL_SHOP_SHARE_ARTICLE_RANK = SHOP_PATH+"share_list";
    public static final String MUTUAL_SHOP_EDIT_PEODUCTS = SHOP_PATH + "batchAddProducts";
    public static final String MUTUAL_SHOP_SHARE_TOTAL = SHOP_PATH + "share_total";
    public static final String MUTUAL_SHOP_SHARE_QR = SHOP_PATH + "getCode";
    public static final String MUTUAL_SHOP_POPULARIZE = SHOP_PATH + "spread";
    /**
     * Unlike the entries above, these two are page paths from the site root, not built from
     * SHOP_PATH.
     */
    public static final String MUTUAL_SHOP_OPEN_PAGE = "index.php/_CLIENT/Shop";
    public static final String MUTUAL_SHOP_SHOPS_PREVIEW_PAGE = "index.php/_CLIENT/Shop/info";

    /**
     * 核心业务：分销、合伙人
     */
    public static final String SUPPLIER_SAVE = "Distribution/supplier_save";
    /**
     * Written as a full literal with no shared prefix constant.
     */
    public static final String SUPPLIER_STATUS = "Distribution/supplier_status";

    /**
     * 部落相关
     */ //获取部落信息
    public static final String CORPORATION_PATH = "corporation/";
    /**
     * Corporation endpoints, e.g. "corporation/createCorporation".
     */
    public static final String CORPORATION_CREATE = CORPORATION_PATH + "createCorporation";
    public static final String CORPORATION_ADD_FAVOURITES = CORPORATION_PATH + "addfavourites";
    public static final String CORPORATION_DELETE_FAVOURITES = CORPORATION_PATH + "deleteFavourites";
    public static final String CORPORATION_GET_SIMPLEINFO = CORPORATION_PATH + "getSimpleinfobyid";
    public static final String CORPORATION_GET_FAVOURITES = CORPORATION_PATH + "getFavourites";
    public static final String CORPORATION_INF0 = CORPORATION_PATH + "corporationInfo";
    public static final String CORPORATION_IDCARD_VERIFICATION = CORPORATION_PATH + "idcard_verification";      //身份证实名验证
    public static final String CORPORATION_DID_TAP_SHOP = CORPORATION_PATH + "didTapShop";
    /**
     * Uses a capitalised "Corporation/" literal rather than CORPORATION_PATH, so the two prefixes
     * differ in case.
     */
    public static final String ALTER_CORPORATION_LOGO = "Corporation/alterCorporationLogo";                //更换部落LOGO

    /**
     * 商品（部落）
     */
    public static final String TRIBE_SHOP_PATH = "corporation/";
    /**
     * TRIBE_SHOP_PATH has the same value as CORPORATION_PATH, so e.g. this resolves to
     * "corporation/product_manange_cor_v1".
     */
    public static final String TRIBE_SHOP_PRODUCT_LIST = TRIBE_SHOP_PATH + "product_manange_cor_v1";
    /**
     * Capitalised literal, not built from TRIBE_SHOP_PATH, as with TRIBE_SHOP_EASYCATEGORY below.
     */
    public static final String TRIBE_SHOP_RELEASE_PRODUCT = "Corporation/product_manange_release_save_v1";
    public static final String TRIBE_SHOP_EDIT_PRODUCT = TRIBE_SHOP_PATH + "edit_product";
    public static final String TRIBE_SHOP_EDIT_PRODUCT_INFO = TRIBE_SHOP_PATH + "product_manange_release";
    public static final String TRIBE_SHOP_SELL_ORDER_LISR = TRIBE_SHOP_PATH + "corporation_order_list";
    public static final String TRIBE_SHOP_ORDER_DETAILS = TRIBE_SHOP_PATH + "corporation_order_detail";
    public static final String TRIBE_SHOP_CHECK_PRODUCT = TRIBE_SHOP_PATH + "check_product";
    public static final String TRIBE_SHOP_PRODUCT_TYPE = TRIBE_SHOP_PATH + "product_manange_change_status";
    public static final String TRIBE_SHOP_EASYCATEGORY = "Corporation/easyCategory";//二级联动的分类列表


    /**
     * 图片地址：已是完整地址时原样返回
     */
    public static String getImageUrl(String url) {
        // Empty input yields the bare image root, not an empty string.
        if (StringUtils.isEmpty(url)) {
            return IMG_URL;
        } else {
            // Any value containing "http" anywhere passes through unchanged, which also covers
            // "https"; otherwise it is appended with no slash added, e.g. "a/b.png" gives IMG_URL
            // + "a/b.png".
            return url.contains("http") ? url : IMG_URL + url;
        }
    }

    /**
     * Prefixes WEB_ROOT by plain concatenation, so the argument must not start with a slash when
     * the root ends with one, as the default does.
     */
    public static String getUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return WEB_ROOT;
        } else {
            return WEB_ROOT + url;
        }
    }

    /**
     * Example: id "42" gives WEB_ROOT + "index.php/_CLIENT/goods/detail/42"; an empty id returns
     * the path ending in its slash.
     */
    public static String getGoodsDetailPage(String id) {
        if (StringUtils.isEmpty(id)) {
            return WEB_ROOT + GOODS_DETAIL_PAGE;
        } else {
            return WEB_ROOT + GOODS_DETAIL_PAGE + id;
        }
    }

    /**
     * Each argument falls back on its own default when empty, so one call can change some roots
     * and reset the others to the defaults.
     */
    public static void setUrl(String url, String imgUrl, String version, String systemImgUrl) {
        // Must run before the next line, which reads the new WEB_ROOT to rebuild RECOMMEND_PAGE.
        WEB_ROOT = StringUtils.isEmpty(url) ? DEFAULT_WEB_ROOT : url;
        RECOMMEND_PAGE = WEB_ROOT + "index.php/_CLIENT/Corporate/resource/detailapp/";
        // An empty image root falls back to DEFAULT_WEB_ROOT, not to the url argument just
        // applied.
        IMG_URL = StringUtils.isEmpty(imgUrl) ? DEFAULT_WEB_ROOT : imgUrl;
        API_VERSION = StringUtils.isEmpty(version) ? DEFAULT_API_VERSION : version;
        SYSTEM_IMG_URL = StringUtils.isEmpty(systemImgUrl) ? DEFAULT_WEB_ROOT : systemImgUrl;
    }

    /**
     * Shared static state that starts as null; nothing in this class assigns it, so readers must
     * handle null.
     */
    public static UserSimpleInfo LOGIN_INFO = null;

    /**
     * 网页
     */

    //服务协议
    public static String getServiceAgreement() {
        // Built on each call, so it reflects any root set by setUrl; the privacy policy getter
        // below works the same way.
        return WEB_ROOT + "index.php/_CLIENT/Agreement/app_seragreement";
    }

    //隐私政策
    public static String getPrivateAgreement() {
        return WEB_ROOT + "index.php/_CLIENT/Agreement/app_pripolicy";
    }
}
