/*
 * Brackets a request: onRequestStart() runs before sending and onRequestEnd() runs once it
 * finishes.
 */
package com.zenvotix.xcross.net;

/**
 * 请求前、后回调。
 */
@SuppressWarnings("unused")
public interface IRequestCallback {
  void onRequestStart();
  void onRequestEnd();
}
