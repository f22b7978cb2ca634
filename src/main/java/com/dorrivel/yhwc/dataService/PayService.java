/*
 * Places an app payment order directly with the WeChat Pay unified-order API rather than through
 * execute. WXPay fills the inherited params map with the order fields, a random nonce and a
 * signature over those fields. paramsToXML then serialises the map into an xml document, which is
 * posted as the raw request body. Every value in params must be a String for that step to succeed.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.dorrivel.yhwc.util.MD5;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.SignUtils;
import com.dorrivel.yhwc.util.WeiXinConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.security.SecureRandom;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.AttributesImpl;

public class PayService extends BaseJsonDataService {
    private static final String TAG = "PayService";

    /**
     * 微信支付
     * @param body          名称
     * @param outTradeNo    订单号
     * @param totalFee      总金额
     * @param dataCallback  回调
     */
    public void WXPay(String body, String outTradeNo, String totalFee, Callback dataCallback) {
        params.clear();
        addParam("appid", WeiXinConstant.APP_ID);
        addParam("mch_id", "YOUR_MCH_ID");
        // The nonce is the MD5 digest of 16 fresh SecureRandom bytes, so each order request gets a
        // new value.
        addParam("nonce_str", MD5.getMessageDigest(newNonceBytes()));
        addParam("body", body);
        addParam("out_trade_no", outTradeNo);
        addParam("total_fee", totalFee);
        addParam("spbill_create_ip", NetWorkUtil.getLocalIpAddress());
        addParam("notify_url", WeiXinConstant.NOTIFY_URL);
        addParam("trade_type", "APP");
        addParam("input_charset", "UTF-8");

        // The signature covers params as filled so far, so it must be added last; any field added
        // after it would be left out of the signed set.
        addParam("sign", SignUtils.sign(params));

        // The body is whatever paramsToXML returns, so after a serialisation error an empty string
        // is still posted.
        OkHttpUtils
                .postString()
                .url("https://api.mch.weixin.qq.com/pay/unifiedorder")
                .content(paramsToXML())
                .build()
                .execute(dataCallback);
    }

    private static byte[] newNonceBytes() {
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        return nonce;
    }

    /**
     * 将集合的值转化为xml文件
     */
    private String paramsToXML() {
        // Stays empty unless serialisation runs to the end, so any exception makes the method
        // return an empty string.
        String xmlStr = "";
        try {
            StringWriter writerStr = new StringWriter();

            Result resultStr = new StreamResult(writerStr);

            SAXTransformerFactory sff = (SAXTransformerFactory) SAXTransformerFactory.newInstance();

            TransformerHandler th = sff.newTransformerHandler();
            th.setResult(resultStr);

            //由   TransformerHandler   取出   Transformer
            Transformer transformer = th.getTransformer();

            //定义编码方式
            transformer.setOutputProperty(OutputKeys.ENCODING, "ISO8859-1");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            // Emits one root element named xml holding one child per params entry. Each child is
            // named by its key, holds its value as text, and appears in the map's iteration order.
            th.startDocument();
            AttributesImpl attr = new AttributesImpl();
            th.startElement("", "", "xml",attr);

            Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Object> entry = iter.next();
                th.startElement("", "", entry.getKey(), attr);
                // Any non-String value, such as an Integer, fails this cast; the
                // ClassCastException lands in the catch below.
                String value = (String) entry.getValue();
                th.characters(value.toCharArray(), 0, value.length());
                th.endElement("", "", entry.getKey());
            }
            th.endElement("", "", "xml");
            th.endDocument();
            xmlStr = writerStr.getBuffer().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The finished document, sign field included, is written to standard output.
        System.out.println("SAX:" + xmlStr);
        return xmlStr;
    }

}
