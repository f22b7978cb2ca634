/*
 * Holds the key names looked up in the JSON app config, plus two tags and a default height.
 * ConfigParser reads the host, index page, native page map, ignore list, title bar and bottom bar
 * sections by these names, so renaming a key here requires renaming it in the config file as well.
 */
package com.zenvotix.xcross.conf;

public final class AppKeyMap {
  public static final String BOTTOM_BAR = "bottomBars";
  public static final String TABS = "tabs";

  public static final String INDEX_PAGE = "indexPage";
  /**
   * The presence of this key alone switches ConfigParser to remote pages.
   */
  public static final String HOST = "webHost";
  public static final String CURRENT_URL = "current_url";

  public static final String APP_CONFIG_KEY = "APP_CONFIG";
  public static final String APP_TAG = "XCROSS";
  public static final String TITLE_NAME = "titleName";
  public static final String TITLE_BAR = "titleBar";
  public static final String SUB_TITLE = "title";
  public static final String SUB_LEFT = "left";
  public static final String SUB_RIGHT = "right";
  public static final String SUB_PAGES = "subPages";
  public static final String TITLE_BAR_BACKGROUND = "titleBarBackground";
  public static final String TITLE_BAR_TEXT_COLOR = "titleBarTextColor";
  public static final String TITLE_BAR_HEIGHT = "titleBarHeight";
  public static final int TITLE_BAR_DEFAULT_HEIGHT = 0;
  public static final String NATIVE_PAGES = "nativePages";
  public static final String IGNORES = "ignores";

}
