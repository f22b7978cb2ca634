/*
 * Declares the one handler method, which takes optional params and may return a result string.
 */
package com.zenvotix.xcross.event;

import android.support.annotation.Nullable;

/**
 * 定义事件接口
 */
interface IEvent {
  @Nullable
  String execute(@Nullable String params);
}
