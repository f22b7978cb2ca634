/*
 * Builds the parameters for a WeChat Pay APP order and renders them as an XML body. The
 * constructor fills every field once, including a random nonce and the local IP, and signs the map
 * last. paramsToXML then walks the same private map and writes each entry as a child of an <xml>
 * root.
 */
package com.dorrivel.yhwc.bean.model;

import com.dorrivel.yhwc.util.MD5;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.SignUtils;
import com.dorrivel.yhwc.util.WeiXinConstant;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.AttributesImpl;

public class WxPayParams{

	private Map<String, Object> params = new HashMap<>();

	public WxPayParams(String body,String outTradeNo,String totalFee) {
		params.put("appid", WeiXinConstant.APP_ID);   //APPID微信分配的公众账号ID（企业号corpid即为此appId）
		params.put("mch_id", "YOUR_MCH_ID");   //商户号 微信支付分配的商户号
		// Hashes the decimal text of a fresh SecureRandom long, so each instance gets its own
		// nonce.
		params.put("nonce_str", MD5.getMessageDigest(String.valueOf(new SecureRandom().nextLong()).getBytes()));  //随机字符串，不长于32位。推荐随机数生成算法
		params.put("body", body);
		params.put("out_trade_no",outTradeNo);   //商户订单号  32
		params.put("total_fee", totalFee);  //订单金额
		params.put("spbill_create_ip", NetWorkUtil.getLocalIpAddress());  //APP和网页支付提交用户端ip，Native支付填调用微信支付API的机器IP。
		params.put("notify_url", WeiXinConstant.NOTIFY_URL);  //异步接收微信支付结果通知的回调地址
		params.put("trade_type", "APP"); //交易类型 取值如下：JSAPI，NATIVE，APP，详细说明见参数规定 APP
		params.put("input_charset","UTF-8");
		// Must stay last: when SignUtils.sign runs, the map holds every other field and no sign
		// entry yet.
		params.put("sign", SignUtils.sign(params));
	}

	public String paramsToXML(){
		String xmlStr = "";
		try {
			StringWriter writerStr= new StringWriter();  //获取字符串
			Result resultStr= new StreamResult(writerStr);  //获取结果，StreamResult也可以接收字节流或文件
			SAXTransformerFactory sff=(SAXTransformerFactory) SAXTransformerFactory.newInstance();  //获取工厂类
			TransformerHandler th=sff.newTransformerHandler();      //获取处理类
			th.setResult(resultStr);  //设置处理类输出结果
			Transformer transformer=th.getTransformer();    //获取转化器
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "ISO8859-1");     //设置编码
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");   //设置换行

			th.startDocument();     //开始xml文档
			AttributesImpl attr=new AttributesImpl();
			th.startElement("", "", "xml", attr);     //开始根节点，<xml>

			// HashMap iteration order decides element order, so it may differ from the order the
			// fields were put in.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				th.startElement("", "", entry.getKey(), attr);
				// A null or non-String value throws here; the catch then leaves xmlStr empty, so
				// the method returns "".
				String value = (String) entry.getValue();
				th.characters(value.toCharArray(), 0, value.length()); //添加内容，没有名字，有内容
				th.endElement("", "", entry.getKey());
			}

			th.endElement("", "", "xml");     //结束根节点，</xml>

			th.endDocument();   //结束XML文档
			xmlStr= writerStr.getBuffer().toString();    //获取xml字符串
		} catch (Exception e) {
			e.printStackTrace();
		}
        System.out.println("SAX:" + xmlStr);

		return xmlStr;
	}
}
