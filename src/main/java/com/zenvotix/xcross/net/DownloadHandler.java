/*
 * Downloads a URL with query params and hands the response body to SaveFileAsyncTask, which writes
 * it into the download directory. handleDownload() reports the start, then enqueues the streaming
 * download, and Retrofit answers through onResponse or onFailure. The error and failure paths call
 * their own callbacks and then onRequestEnd(). On success, ending the request is left to the save
 * task, which receives the same IRequestCallback.
 */
package com.zenvotix.xcross.net;

import android.os.AsyncTask;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载处理。
 */
@SuppressWarnings("WeakerAccess")
final class DownloadHandler {

  private String mUrl = null;
  private Map<String, String> mParams = null;
  private String mDownloadDir = null;
  private String mExtension = null;
  private ISuccessCallback mISuccessCallback = null;
  private IRequestCallback mIRequestCallback = null;
  private IFailureCallback mIFailureCallback = null;
  private IErrorCallback mIErrorCallback = null;

  /**
   * 构造函数。
   *
   * @param url URL。
   * @param params 参数。
   * @param downloadDir 下载路径。
   * @param extension 扩展名（文件格式）。
   * @param iSuccessCallback 成功后的回调。
   * @param iRequestCallback 请求期间的回调。
   * @param iFailureCallback 请求失败的回调。
   * @param iErrorCallback 请求异常的回调。
   */
  DownloadHandler(String url,
                  Map<String, String> params,
                  String downloadDir,
                  String extension,
                  ISuccessCallback iSuccessCallback,
                  IRequestCallback iRequestCallback,
                  IFailureCallback iFailureCallback,
                  IErrorCallback iErrorCallback) {
    super();
    this.mUrl = url;
    this.mParams = params;
    this.mDownloadDir = downloadDir;
    this.mExtension = extension;
    this.mISuccessCallback = iSuccessCallback;
    this.mIRequestCallback = iRequestCallback;
    this.mIFailureCallback = iFailureCallback;
    this.mIErrorCallback = iErrorCallback;
  }

  /**
   * 发出下载请求。
   */
  void handleDownload() {

    if (mIRequestCallback != null) {
      mIRequestCallback.onRequestStart();
    }

    RestCreator.getRestService().download(mUrl, mParams)
            .enqueue(new Callback<ResponseBody>() {

              @Override
              public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                  final ResponseBody responseBody = response.body();
                  final SaveFileAsyncTask saveFileTask =
                          new SaveFileAsyncTask(mIRequestCallback);
                  // Runs on the shared thread pool so that writing the file does not block this
                  // callback. The arguments are passed in the order directory, extension, body.
                  saveFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                          mDownloadDir,
                          mExtension,
                          responseBody);

                  if (mISuccessCallback != null) {
                    // Fires as soon as the save task has been started, before the file is written.
                    // It carries the HTTP status message, not the body.
                    mISuccessCallback.onSuccess(response.message());
                  }

                  // 取消下载
                  if (saveFileTask.isCancelled()) {
                    if (mIRequestCallback != null) {
                      mIRequestCallback.onRequestEnd();
                    }
                  }

                } else {
                  // For a non-2xx status, reports the code and message, then ends the request.
                  if (mIErrorCallback != null) {
                    mIErrorCallback.onError(response.code(), response.message());
                  }
                  if (mIRequestCallback != null) {
                    mIRequestCallback.onRequestEnd();
                  }
                }
              }

              @Override
              public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or conversion failure, the throwable is dropped and only
                // onFailure() is told.
                if (mIFailureCallback != null) {
                  mIFailureCallback.onFailure();
                }
                if (mIRequestCallback != null) {
                  mIRequestCallback.onRequestEnd();
                }
              }
            });
  }

}
