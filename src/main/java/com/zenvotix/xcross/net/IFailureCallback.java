/*
 * Notified, without the cause, when a request fails and no response arrives.
 */
package com.zenvotix.xcross.net;

/**
 * 请求失败回调。
 */
public interface IFailureCallback {
  void onFailure();
}
