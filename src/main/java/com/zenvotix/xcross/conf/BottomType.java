package com.zenvotix.xcross.conf;

public enum BottomType {
  TEXT,//仅文字

  IMAGE,//仅图片

  ICON_FONT,//仅图标

  ICON_FONT_TEXT,//图标+文字

  IMAGE_TEXT,//图片+文字

  /**
   * Returned when no bottom item has an image or iconfont key, including when there are no items.
   */
  NONE

}
