/*
 * Turns a WebView download request into a RestClient download of the same URL. It shows a toast
 * and a loading indicator while the download runs and saves the file with an extension derived
 * from the MIME type.
 */
package com.zenvotix.xcross.widget.webview;

import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zenvotix.xcross.app.route.Router;
import com.zenvotix.xcross.net.IRequestCallback;
import com.zenvotix.xcross.net.RestClient;
import com.zenvotix.xcross.widget.loader.XLoader;
import com.orhanobut.logger.Logger;

/**
 * @ClassName:       WebDownloadListener
 */

public class WebDownloadListener implements DownloadListener {

    private Context mContext = null;
    public WebDownloadListener(Context context) {
        this.mContext = context;
    }
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.t("WebDownloadListener").d(url + "\n" + userAgent + "\n" + contentDisposition+"\n"+mimetype+"\n"+contentLength);
        // MimeTypeMap returns null for a MIME type it does not know, so the extension passed on
        // may be null.
        new RestClient.Builder()
                .setUrl(url)
    .setRequestCallback(new IRequestCallback() {
        @Override
        public void onRequestStart() {
            Toast.makeText(mContext, "开始下载", Toast.LENGTH_LONG).show();
            XLoader.showLoading(mContext);
        }
        @Override
        public void onRequestEnd() {
            XLoader.stopLoading();
            Toast.makeText(mContext, "下载成功", Toast.LENGTH_LONG).show();
        }
    })
    .setDownloadExtension(MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype))
    .build()
    .download();
        // Runs once download() returns, outside the request callbacks.
        Router.getRouter().removeTopActivity();
    }
}
