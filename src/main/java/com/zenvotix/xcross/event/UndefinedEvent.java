/*
 * Serves as the fallback for unregistered event names: it logs the params as an error and returns
 * null.
 */
package com.zenvotix.xcross.event;

import com.orhanobut.logger.Logger;

/**
 * 未定义事件。
 */
public class UndefinedEvent extends Event {

  @Override
  public String execute(final String params) {
    Logger.t("UndefinedEvent").e(params);
    return null;
  }
}
