/*
 * Opens another instance of the current context's Activity class. It takes "href" from the JSON
 * params and passes it in a Bundle under the URL route key.
 */
package com.zenvotix.xcross.event;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.zenvotix.xcross.app.route.RouteKeys;
import com.zenvotix.xcross.app.route.Router;

/**
 * 跳转到另一Activity
 */
public class PageEvent extends Event {

  @Override
  public String execute(final String params) {
    // Null or empty params open nothing, and the method returns null.
    if (params != null && !params.equals("")) {
      final String href = JSON.parseObject(params).getString("href");
      final Bundle bundle = new Bundle();
      bundle.putString(RouteKeys.URL.name(), href);
      Router.getRouter().openActivity(getContext(), getContext().getClass(), bundle);
    }

    return null;
  }
}
