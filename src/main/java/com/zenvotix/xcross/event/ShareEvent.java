/*
 * Handles the share event by only logging its params under the ShareEvent tag.
 */
package com.zenvotix.xcross.event;

import com.orhanobut.logger.Logger;

public class ShareEvent extends Event {

  @Override
  public String execute(final String params) {
    Logger.t("ShareEvent").d(params);
    return null;
  }

}
