/*
 * Lets a web page trigger an avatar change. execute opens the camera through the delegate and
 * registers this object for the result. onResult then uploads the cropped, compressed photo and,
 * once the server returns its stored path, posts that path as the new avatar. A successful update
 * reloads the delegate's WebView, and results with any other request code are ignored.
 */
package com.melnorex.adtask;

import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.conf.RequestCodes;
import com.zenvotix.xcross.delegate.callback.IResultCallback;
import com.zenvotix.xcross.delegate.web.WebDelegate;
import com.zenvotix.xcross.event.Event;
import com.zenvotix.xcross.net.IErrorCallback;
import com.zenvotix.xcross.net.IFailureCallback;
import com.zenvotix.xcross.net.ISuccessCallback;
import com.zenvotix.xcross.net.RestClient;
import com.zenvotix.xcross.widget.camera.XCamera;
import com.orhanobut.logger.Logger;

import java.io.File;

final class CustomUploadEvent extends Event implements ISuccessCallback, IResultCallback {

    /**
     * Single Handler shared by all instances, used only to delay the avatar update after the
     * upload returns.
     */
    private static final Handler HANDLER = new Handler();
    @Override
    public String execute(String params) {

        getDelegate().openCameraInDelegate();

        // Registers this object so the delegate can deliver the camera result to onResult.
        getDelegate().setResultCallback(this);

        // No synchronous result; the work continues in onResult.
        return null;

    }

    /**
     * Acts only on the CROP_PHOTO code; the upload sends the compressed file from XCamera, not the
     * raw capture.
     */
    @Override
    public void onResult(int requestCode, Intent data) {
        //处理成功回调的操作
        if(requestCode == RequestCodes.CROP_PHOTO.getCode()){
            //拿到压缩图片
            final String path = XCamera.getInstance().getCompressedPath();

            //上传"头像"
            new RestClient.Builder()
                    .setUrl(ConfigParser.getApiHost() + "api/v1/image/thumb")
                    .setSuccessCallback(new ISuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Logger.t("testUpload").d(response);
                            // Shadows the local file path: from here on path is the server path
                            // from result.path, which the update request sends as avatar.
                            final String path = JSON.parseObject(response)
                                    .getJSONObject("result").getString("path");
                            // Runs the profile update 100 ms after the upload succeeds, on the
                            // shared Handler.
                            HANDLER.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 更新头像
                                    new RestClient.Builder()
                                            .setUrl(ConfigParser.getApiHost() + "api/v1/userprofile/UpdateAcatar")
                                            .setParams("avatar",path)
                                            .setSuccessCallback(new ISuccessCallback() {
                                                @Override
                                                public void onSuccess(String response) {
                                                    Logger.t("updateAvatar").d(response);
                                                    // Assumes the delegate is a WebDelegate; any other
                                                    // delegate type would throw ClassCastException here.
                                                    // Reload is skipped when no WebView is attached.
                                                    WebView webView = ((WebDelegate)getDelegate()).getWebView();
                                                    if(webView != null)
                                                        webView.reload();
                                                }
                                            })
                                            .setErrorCallback(new IErrorCallback() {
                                                @Override
                                                public void onError(int code, String msg) {
                                                    // Only the error code is logged; msg is dropped.
                                                    Logger.t("updateAvatar").d(code);
                                                }
                                            })
                                            .setFailureCallback(new IFailureCallback() {
                                                @Override
                                                public void onFailure() {
                                                    Logger.t("updateAvatar").d("updateFailure");
                                                }
                                            })
                                            .build().post();
                                }
                            },100);
                        }
                    })
                    .setFile(new File(path))
                    .build().upload();
        }
    }

    @Override
    public void onSuccess(String response) {

    }


}
