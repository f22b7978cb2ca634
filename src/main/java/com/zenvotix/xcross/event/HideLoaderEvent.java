/*
 * Handles the hideLoader event as a no-op that always returns null.
 */
package com.zenvotix.xcross.event;

/**
 * 隐藏Loading动画事件，当前不做处理。
 */
public class HideLoaderEvent extends Event {

  @Override
  public String execute(final String params) {
    return null;
  }
}
