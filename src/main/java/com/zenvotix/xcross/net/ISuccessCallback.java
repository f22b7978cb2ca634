/*
 * Receives the result string of a successful request.
 */
package com.zenvotix.xcross.net;

/**
 * 请求成功回调。
 */
public interface ISuccessCallback {
  void onSuccess(String response);
}
