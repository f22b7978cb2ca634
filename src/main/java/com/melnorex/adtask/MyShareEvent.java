/*
 * Handles the share event: execute reads args.url from the page's JSON and requests share details
 * for that URL from the WeChat share endpoint, and showShare turns the response into a share sheet
 * through ShareUtil. A loading indicator covers the request, and error, failure or an incomplete
 * response each end in the same 分享失败 toast.
 */
package com.melnorex.adtask;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.xcross.event.ShareEvent;
import com.zenvotix.xcross.net.IErrorCallback;
import com.zenvotix.xcross.net.IFailureCallback;
import com.zenvotix.xcross.net.IRequestCallback;
import com.zenvotix.xcross.net.ISuccessCallback;
import com.zenvotix.xcross.net.RestClient;
import com.zenvotix.xcross.util.log.LogUtil;
import com.zenvotix.xcross.util.string.StringUtil;
import com.zenvotix.xcross.widget.loader.XLoader;
import com.zenvotix.xcrossshare.ShareUtil;

/**
 * 进行分享事件的处理
 */
final class MyShareEvent extends ShareEvent {

    /**
     * Expects result.shareInfo with title, desc, link and image; fastjson returns null for a
     * missing object, so a missing level is reported as a share failure.
     */
    private void showShare(String response){
        final JSONObject root = JSON.parseObject(response);
        final JSONObject result = root == null ? null : root.getJSONObject("result");
        final JSONObject shareObj = result == null ? null : result.getJSONObject("shareInfo");
        if (shareObj == null) {
            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Missing keys read as null; ShareUtil.Builder then substitutes the app name or default
        // text for title and desc and drops a null image or link.
        final String title = shareObj.getString("title");
        final String desc = shareObj.getString("desc");
        final String url = shareObj.getString("link");
        final String imageUrl = shareObj.getString("image");

        LogUtil.d("SNKJSDA",title + "   " + desc +  "    " + url + "    " + imageUrl);

        // The link is URL-decoded again in Builder.url before it reaches the share sheet.
        new ShareUtil.Builder(getContext())
                .title(title)
                .desc(desc)
                .image(imageUrl)
                .url(url)
                .build()
                .show();
    }


    @Override
    public String execute(String params) {

        // Requires params to be a JSON object with args.url; the url is passed through
        // StringUtil.convertUTF8 before being appended after url= in the endpoint.
        final String url = JSON.parseObject(params)
                .getJSONObject("args")
                .getString("url");

        new RestClient.Builder()
                .setUrl(ApiConfig.WX_SHARE + StringUtil.convertUTF8(url))
                .setRequestCallback(new IRequestCallback() {
                    @Override
                    public void onRequestStart() {
                        XLoader.showLoading(getContext());
                    }

                    @Override
                    public void onRequestEnd() {
                        XLoader.stopLoading();
                    }
                })
                .setSuccessCallback(new ISuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        showShare(response);
                    }
                })
                .setErrorCallback(new IErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Server error code and message are not shown; the user gets only the
                        // generic toast.
                        Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .setFailureCallback(new IFailureCallback() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build().get();

        // Returns nothing; the share sheet or toast appears from the callbacks.
        return null;
    }
}
