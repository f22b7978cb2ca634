/*
 * Handles the onHtmlEnd event as a no-op that always returns null.
 */
package com.zenvotix.xcross.event;

/**
 * HTML加载结束事件，当前不做处理。
 */
public class OnHtmlEndEvent extends Event {

  @Override
  public String execute(final String params) {
    return null;
  }
}
