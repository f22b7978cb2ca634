package com.dorrivel.yhwc.util;

import android.content.Context;
import android.util.Xml;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class Constants {

    /**
     * WeChat open platform and pay account. The account's own ids and secret are not part of the
     * source and stay placeholders.
     */
    public static class Wechat {

        public static final String APP_ID = "YOUR_WX_APP_ID";

        public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

        public static final String MCH_ID = "YOUR_WX_MCH_ID";

        /**
         * Where WeChat Pay reports results; StartFragment sets both from the shop site.
         */
        public static String NOTIFY_URL = "";

        public static String NOTIFY_URL_TEST = "";

        /**
         * Starts the WeChat payment of a unified order. unifiedOrderXml is the pay server's answer;
         * when it reports a failure its message is toasted and nothing is sent. extData comes back
         * in the PayResp that WXPayEntryActivity receives.
         */
        public static void startWeChatPay(IWXAPI api, String unifiedOrderXml, Context context, String extData) throws Exception {
            Map<String, String> order = parseXml(unifiedOrderXml);
            if (!"SUCCESS".equals(order.get("return_code")) || !"SUCCESS".equals(order.get("result_code"))) {
                String message = order.get("err_code_des");
                ToastUtil.showShortToast(context, StringUtils.isEmpty(message) ? order.get("return_msg") : message);
                return;
            }
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = MCH_ID;
            req.prepayId = order.get("prepay_id");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = order.get("nonce_str");
            req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The app-side signature covers exactly these six fields.
            Map<String, Object> signParams = new HashMap<>();
            signParams.put("appid", req.appId);
            signParams.put("partnerid", req.partnerId);
            signParams.put("prepayid", req.prepayId);
            signParams.put("package", req.packageValue);
            signParams.put("noncestr", req.nonceStr);
            signParams.put("timestamp", req.timeStamp);
            req.sign = SignUtils.sign(signParams);
            req.extData = extData;
            api.sendReq(req);
        }

        /**
         * Reads a flat <xml><key>value</key>...</xml> document into a map.
         */
        private static Map<String, String> parseXml(String xml) throws Exception {
            Map<String, String> map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    map.put(parser.getName(), parser.nextText());
                }
                event = parser.next();
            }
            return map;
        }
    }
}
