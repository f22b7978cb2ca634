/*
 * After a WeChat login succeeds, opens DelegateActivity, but only when the event's action equals
 * wxLoginSuccess (ignoring case). It returns null either way.
 */
package com.zenvotix.xcross.event;

import com.zenvotix.xcross.app.DelegateActivity;
import com.zenvotix.xcross.app.route.Router;

/**
 * 微信登陆成功
 */
class WxLoginSuccessEvent extends Event {

  @Override
  public String execute(final String params) {
    final String action = getAction();
    if (action.equalsIgnoreCase(EventNames.wxLoginSuccess.getName())) {
      Router.getRouter().openActivity(getContext(), DelegateActivity.class);
    }

    return null;
  }
}
