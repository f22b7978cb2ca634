/*
 * Names, used through name(), of the intent extras that Router puts on pages it opens.
 */
package com.zenvotix.xcross.app.route;

public enum  RouteKeys {
  URL,
  IS_IGNORE
}
