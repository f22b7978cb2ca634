/*
 * Lists the built-in event names. The getName() string of each constant is the key EventManager
 * registers that constant's handler under.
 */
package com.zenvotix.xcross.event;

/**
 * 事件名称。
 */
@SuppressWarnings("unused")
public enum EventNames {
  hideLoader("hideLoader"),
  onHtmlEnd("onHtmlEnd"),
  page("page"),
  qrCode("qrCode"),
  search("search"),
  share("share"),
  upload("upload"),
  wxlogin("wxlogin"), // 微信登陆
  wxLoginSuccess("wxLoginSuccess"),
  back("back") // 返回前一页面
  ;

  private String mName = null;

  EventNames(String name) {
    this.mName = name;
  }

  public String getName() {
    return mName;
  }
}
