/*
 * Wraps wallet endpoints: reading a user's credit, submitting a recharge, moving funds into the
 * wallet, reporting a completed payment, and paging through three balance logs. Each method resets
 * params before adding fields. The log queries also reset nParams, keeping the user id in params
 * and currPage, perPage and orderBy in nParams.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Function:我的财富相关的dataService
 */
public class MyWealthService extends BaseJsonDataService {
    /**
     * The user id goes under userid here, whereas purchaseM uses user_id, so key names must follow
     * each endpoint.
     */
    public void getUserCreditById(String userId, Callback dataCallback) {
        params.clear();
        addParam("userid", userId);
        execute("user/getUserCreditById", dataCallback);
    }

    /**
     * 金币充值--确认之后
     * @param amount      金额
     * @param userId      用户id
     * @param paymentId   支付类型
     * @param dataCallback 回调
     */
    public void chargeSubmit(String amount, String userId, String paymentId, Callback dataCallback) {
        params.clear();
        addParam("amount",amount);
        addParam("userid",userId);
        addParam("payment_id",paymentId);
        // The request source is fixed to android; the other three fields come from the caller
        // unchanged.
        addParam("source","android");
        execute("charge/chargeSubmit", dataCallback);
    }

    /**
     * 货款转入至金币钱包
     */
    public void purchaseM(String mCredit,String userId,String payPassWord,Callback dataCallback) {
        params.clear();
        // The amount travels under m_credit and the pay password under pay_passwd, together with
        // the user id.
        addParam("m_credit",mCredit);
        addParam("user_id",userId);
        addParam("pay_passwd",payPassWord);
        execute("charge/purchase_M", dataCallback);
    }

    /**
     * 金币充值成功后调的接口
     */
    public void afterPay(String chargeId, String key, Callback dataCallback) {
        params.clear();
        // Passes the recharge id and key back to charge/after_pay unchanged.
        addParam("charge_id", chargeId);
        addParam("key", key);
        execute("charge/after_pay", dataCallback);
    }

    /**
     * @param userId 用户id
     * @param perPage 每页多少条
     * @param currPage 现在第几页
     * @param orderBy 排序
     */
    public void getUserCurrencyLog(String userId, String perPage, String currPage, String orderBy, Callback dataCallback) {
        params.clear();
        nParams.clear();
        // Page values arrive as strings and are forwarded unparsed, for example currPage "1" and
        // perPage "20".
        addParam("userid", userId);
        addNParam("currPage", currPage);
        addNParam("perPage", perPage);
        addNParam("orderBy", orderBy);
        execute("user/getUserCurrencyLog", dataCallback);
    }

    public void getUserMoneyLog(String userId, String perPage, String currPage, String orderBy, Callback dataCallback) {
        // Same shape as getUserCurrencyLog; only the endpoint path differs, and the same holds for
        // getUserCreditLog below.
        params.clear();
        nParams.clear();
        addParam("userid", userId);
        addNParam("currPage", currPage);
        addNParam("perPage", perPage);
        addNParam("orderBy", orderBy);
        execute("user/getUserMoneyLog", dataCallback);
    }

    public void getUserCreditLog(String userId, String perPage, String currPage, String orderBy, Callback dataCallback) {
        params.clear();
        nParams.clear();
        addParam("userid", userId);
        addNParam("currPage", currPage);
        addNParam("perPage", perPage);
        addNParam("orderBy", orderBy);
        execute("user/getUserCreditLog", dataCallback);
    }



}
