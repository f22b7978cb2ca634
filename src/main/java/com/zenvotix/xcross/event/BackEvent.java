/*
 * Handles the back event by finishing the delegate's host Activity unless it is already finishing.
 */
package com.zenvotix.xcross.event;

import android.app.Activity;

/**
 * 返回前一Activity。
 */
final class BackEvent extends Event {

  @Override
  public String execute(final String params) {
    final Activity activity = getDelegate().getActivity();
    if(!activity.isFinishing()) {
      activity.finish();
    }
    return null;
  }

}
