/*
 * Builds the signed parameter set for an APP-type payment order and renders it as an XML request
 * body. The constructor fills one map with account constants, a random nonce, the order fields,
 * the device IP and the callback URL, then signs that map and stores the signature in it.
 * paramsToXML later walks the same map and writes each entry as a child element of a single root
 * "xml" element.
 */
package com.dorrivel.yhwc.data.model.params.wechat;

import com.dorrivel.yhwc.util.Constants;
import com.dorrivel.yhwc.util.MD5;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.SignUtils;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.AttributesImpl;

public class WxPayParams {

    /**
     * Keyed by request field name. Each value must be a String because paramsToXML casts it, and
     * HashMap keeps no key order, so element order in the XML can vary.
     */
    private Map<String, Object> params = new HashMap<>();

    public WxPayParams(String body, String orderNo, String totalFee) {
        params.put("appid", Constants.Wechat.APP_ID);
        params.put("mch_id", Constants.Wechat.MCH_ID);
        // The nonce is MD5.getMessageDigest of 16 bytes from SecureRandom, so each instance gets a
        // fresh value.
        byte[] nonceSeed = new byte[16];
        new SecureRandom().nextBytes(nonceSeed);
        params.put("nonce_str", MD5.getMessageDigest(nonceSeed));
        params.put("body", body);
        params.put("out_trade_no", orderNo);
        params.put("total_fee", totalFee);
        params.put("spbill_create_ip", NetWorkUtil.getLocalIpAddress());
        params.put("notify_url", Constants.Wechat.NOTIFY_URL);
        params.put("trade_type", "APP");
        params.put("input_charset", "UTF-8");
        // Signing runs before "sign" is put, so the signature covers the ten entries above and
        // never itself.
        String sign = SignUtils.sign(params);
        params.put("sign", sign);
    }

    public String paramsToXML() {
        // Stays empty if any step throws; the exception is only printed, so callers get "" on
        // failure.
        String xml = "";
        try {
            StringWriter sw = new StringWriter();
            StreamResult streamResult = new StreamResult(sw);
            SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            TransformerHandler transformerHandler = factory.newTransformerHandler();
            transformerHandler.setResult(streamResult);
            Transformer transformer = transformerHandler.getTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "ISO8859-1");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformerHandler.startDocument();
            // No element has attributes, so one empty AttributesImpl is reused for the root and
            // every child.
            AttributesImpl attributesImpl = new AttributesImpl();
            transformerHandler.startElement("", "", "xml", attributesImpl);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                transformerHandler.startElement("", "", param.getKey(), attributesImpl);
                String value = (String) param.getValue();
                transformerHandler.characters(value.toCharArray(), 0, value.length());
                transformerHandler.endElement("", "", param.getKey());
            }
            transformerHandler.endElement("", "", "xml");
            transformerHandler.endDocument();
            xml = sw.getBuffer().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("SAX:" + xml);
        return xml;
    }
}
