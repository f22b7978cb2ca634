/*
 * Wraps order endpoints: creating, listing and reading orders, paying, confirming receipt,
 * commenting and cancelling. It also covers checking and paying for a sweep purchase and
 * requesting a signature that is built on the server. Each request method clears params and fills
 * it with its endpoint's fields. Only getOrderList also uses nParams, for paging and sort order.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;

/**
 * Function:订单相关接口
 */
public class OrderService extends BaseJsonDataService {
    public void createOrder(List<HashMap<String, Object>> list,
                            int isBuy,
                            String customerRemark,
                            String addressId,
                            Callback dataCallback) {
        // The order_item list of maps is passed through as given. isBuy is sent as the int
        // supplied, and order_source is fixed to android.
        params.clear();
        addParam("order_item", list);
        addParam("isbuy", isBuy);
        addParam("customer_remark", customerRemark);
        addParam("address_id", addressId);
        addParam("order_source", "android");
        execute("order/createOrder", dataCallback);
    }

    /**
     * 获取订单列表
     * @param userId   会员id
     * @param status   当前状态（0-全部）
     * @param perPage  每页多少条
     * @param currPage 现在第几页
     * @param orderBy  排序
     */
    public void getOrderList(String userId, String status, String perPage, String currPage, String orderBy, Callback dataCallback) {
        params.clear();
        nParams.clear();
        addParam("userid", userId);
        // Status "0" means all orders, so the status field is left out; any other number is sent
        // as is, for example "3". A null or non-numeric status throws NumberFormatException before
        // any request is built.
        if (Integer.parseInt(status) != 0){
            addParam("status", status);
        }
        addNParam("currPage", currPage);
        addNParam("perPage", perPage);
        addNParam("orderBy", orderBy);
        execute("order/getOrderList", dataCallback);
    }

    public void getOrderDetail(String orderId, Callback dataCallback) {
        params.clear();
        addParam("orderid", orderId);
        execute("order/getOrderDetailsById", dataCallback);
    }

    /**
     * 买家确认订单是否收货
     * @param orderId
     * @param payPassword
     * @param dataCallback
     */
    public void confirmOrder(String orderId, String payPassword, Callback dataCallback) {
        params.clear();
        // The order id goes under orderid here, while orderPay and orderCancle use order_id, so
        // keys differ per endpoint.
        addParam("orderid", orderId);
        addParam("pay_password", payPassword);
        execute("order/orderConfirmGoods", dataCallback);
    }

    /**
     * 订单支付
     * @param orderId     订单编号
     * @param key         支付方式
     * @param payPassword 支付密码
     */
    public void orderPay(String orderId, String key, String payPassword, Callback dataCallback) {
        params.clear();
        // The key names the payment method, and the pay password travels under pay_passwd.
        addParam("order_id", orderId);
        addParam("key", key);
        addParam("pay_passwd", payPassword);
        execute("order/orderPay", dataCallback);
    }

    public void orderComment(List<HashMap<String, Object>> items, String orderId, Callback dataCallback) {
        params.clear();
        // The caller's list of maps is forwarded under items without being inspected.
        addParam("items", items);
        addParam("orderid", orderId);
        execute("order/orderComment", dataCallback);
    }

    /**
     * 会员取消订单
     * @param orderId
     * @param dataCallback
     */
    public void orderCancle(String orderId, Callback dataCallback) {
        params.clear();
        addParam("order_id", orderId);
        execute("order/cancel_order", dataCallback);
    }

    /**
     * 检查扫货权限
     * @param productId
     * @param corporation
     * @param dataCallback
     */
    public void checkSweep(String productId, String corporation, Callback dataCallback) {
        params.clear();
        // Uses the same product and corporation keys as sweepPay, which adds price and passwd.
        addParam("product_id", productId);
        addParam("corporation_id", corporation);
        execute("order/check_sweep_product", dataCallback);
    }

    /**
     * 扫货支付
     */
    public void sweepPay(String productId, String corporation, String price, String passwd, Callback dataCallback) {
        params.clear();
        addParam("product_id", productId);
        addParam("corporation_id", corporation);
        addParam("passwd", passwd);
        addParam("price", price);
        execute("order/sweep_pay", dataCallback);
    }

    /**
     * 生成订单签名
     */
    public void orderSignture(String appId, String totalAmount, String body, String outTradeNo, String version, Callback dataCallback) {
        params.clear();
        // Only forwards the signing inputs to order/OrderSignature; no signing happens in the app.
        addParam("app_id", appId);
        addParam("total_amount", totalAmount);
        addParam("body", body);
        addParam("out_trade_no", outTradeNo);
        addParam("version", version);
        execute("order/OrderSignature", dataCallback);
    }

    public void main(String[] args) {

    }

}
