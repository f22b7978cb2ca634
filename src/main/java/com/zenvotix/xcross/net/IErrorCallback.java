/*
 * Receives the HTTP status code and message of an unsuccessful response.
 */
package com.zenvotix.xcross.net;

/**
 * 请求异常回调。
 */
public interface IErrorCallback {
  void onError(int code, String message);
}
