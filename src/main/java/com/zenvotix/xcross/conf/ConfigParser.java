/*
 * Reads typed settings from the single JSON config that ConfigManager loads, covering the web
 * host, index page, native page map, ignore list, title bar sub-pages and bottom bar. Each getter
 * reads CONFIG again on every call instead of caching. Router uses the host, index, map and ignore
 * list to route links; the other getters return raw JSON values, or colors with defaults.
 */
package com.zenvotix.xcross.conf;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.xcross.util.string.StringUtil;
import com.orhanobut.logger.Logger;

public final class ConfigParser {
  private static final JSONObject CONFIG = ConfigManager.getConfig();

  /**
   * Whatever its value, the presence of webHost decides remote mode.
   */
  public static boolean isRemotePage() {
    return CONFIG.containsKey(AppKeyMap.HOST);
  }

  public static String getHost() {
    return isRemotePage() ?
        (!StringUtil.containsOne(CONFIG.getString(AppKeyMap.HOST), "http://", "https://") ?
            "http://" + CONFIG.getString(AppKeyMap.HOST) : CONFIG.getString(AppKeyMap.HOST)).
            endsWith("/") ? (!StringUtil.containsOne(CONFIG.getString(AppKeyMap.HOST), "http://", "https://") ?
            "http://" + CONFIG.getString(AppKeyMap.HOST) : CONFIG.getString(AppKeyMap.HOST)) :
            (!StringUtil.containsOne(CONFIG.getString(AppKeyMap.HOST), "http://", "https://") ?
                "http://" + CONFIG.getString(AppKeyMap.HOST) : CONFIG.getString(AppKeyMap.HOST)) + "/"
        : "";
  }

  public static String getApiHost() {
    // Applies the same scheme and slash normalization as getHost to apiHost, but does not first
    // check that the key exists.
    return (!StringUtil.containsOne(CONFIG.getString("apiHost"), "http://", "https://") ?
        "http://" + CONFIG.getString("apiHost") : CONFIG.getString("apiHost")).
        endsWith("/") ? (!StringUtil.containsOne(CONFIG.getString("apiHost"), "http://", "https://") ?
        "http://" + CONFIG.getString("apiHost") : CONFIG.getString("apiHost")) :
        (!StringUtil.containsOne(CONFIG.getString("apiHost"), "http://", "https://") ?
            "http://" + CONFIG.getString("apiHost") : CONFIG.getString("apiHost")) + "/";
  }

  public static String getIndexUrL() {
    return isRemotePage() ? getHost() +
        CONFIG.getString(AppKeyMap.INDEX_PAGE) : CONFIG.getString(AppKeyMap.INDEX_PAGE);
  }

  public static String getLoaderStyle() {
    return CONFIG.getString("loader");
  }

  public static JSONObject getNativeMap() {
    return CONFIG.getJSONObject(AppKeyMap.NATIVE_PAGES);
  }

  public static JSONArray getIgnoreIdentifiers() {
    return CONFIG.getJSONArray(AppKeyMap.IGNORES);
  }

  private static JSONObject getTitleConfig() {
    return CONFIG.getJSONObject(AppKeyMap.TITLE_BAR);
  }

  public static String getTitleByIdentifier(String identifier) {
    return getTitleConfig().getJSONObject(AppKeyMap.TITLE_NAME).getString(identifier);
  }

  private static JSONObject getTitleBarSubPages() {
    return getTitleConfig().getJSONObject(AppKeyMap.SUB_PAGES);
  }

  /**
   * False when the titleBar section has no subPages object; the titleBar section itself must
   * exist.
   */
  public static boolean isTitleBarSubPage(String identifier) {
    boolean isSubPage = false;
    if (getTitleBarSubPages() != null) {
      isSubPage = getTitleBarSubPages().containsKey(identifier);
    } else {
      Logger.t("isTitleBarSubPage").d(isSubPage);
    }
    return isSubPage;
  }

  @Nullable
  private static JSONObject getCurrentSubPage(String identifier) {
    JSONObject subPages = getTitleBarSubPages();
    JSONObject subPage = null;
    // Null when either subPages or this identifier's entry is missing, and the sub-page getters
    // below return null in that case instead of throwing.
    if (subPages != null) {
      if (subPages.containsKey(identifier)) {
        subPage = subPages.getJSONObject(identifier);
      }
    }
    return subPage;
  }

  public static String getCurrentSubPageTitle(String identifier) {
    return getCurrentSubPage(identifier) != null ?
        getCurrentSubPage(identifier).getString(AppKeyMap.SUB_TITLE) : null;
  }

  public static String getCurrentSubPageOverflowIcon(String identifier) {
    return getCurrentSubPage(identifier) != null ?
        getCurrentSubPage(identifier).getString("OverflowIcon") : null;
  }

  public static String getCustomTitleBackgroundColor() {
    return getTitleConfig().getString(AppKeyMap.TITLE_BAR_BACKGROUND);
  }

  public static JSONObject getCurrentSubPageLeft(String identifier) {
    return getCurrentSubPage(identifier) != null ?
        getCurrentSubPage(identifier).getJSONObject(AppKeyMap.SUB_LEFT) : null;
  }

  public static JSONArray getCurrentSubPageRight(String identifier) {
    return getCurrentSubPage(identifier) != null ?
        getCurrentSubPage(identifier).getJSONArray(AppKeyMap.SUB_RIGHT) : null;
  }

  private static JSONObject getBottomConfig() {
    return CONFIG.getJSONObject(AppKeyMap.BOTTOM_BAR);
  }

  public static JSONArray getBottomItems() {
    // Logs the items on every call, including calls from hasBottomBar and checkBottomBarType.
    Logger.t("getBottomItems").json(getBottomConfig().getJSONArray("items").toJSONString());
    return getBottomConfig().getJSONArray("items");
  }

  public static String getBottomBackgroundColor() {
    String bottomBgColor = getBottomConfig().getString("bgColor");
    // An empty and a missing bgColor both become null, so callers check only one case.
    if (bottomBgColor == null || bottomBgColor.equals("")) {
      bottomBgColor = null;
    }
    return bottomBgColor;
  }

  public static String getClickedColor() {
    String clickedColor = getBottomConfig().getString("clickedColor");
    if (clickedColor == null || clickedColor.equals("")) {
      // Missing or empty colors default to black when clicked and to white otherwise.
      clickedColor = "#000000";
    }
    return clickedColor;
  }

  public static String getNormalColor() {
    String normalColor = getBottomConfig().getString("normalColor");
    if (normalColor == null || normalColor.equals("")) {
      normalColor = "#FFFFFF";
    }
    return normalColor;
  }

  public static boolean hasBottomBar(String identifier) {
    boolean has = false;
    JSONArray bottomItems = getBottomItems();
    if (bottomItems != null) {
      for (int i = 0; i < bottomItems.size(); i++) {
        // The scan stops at the first item whose identifier equals the given one; with no items
        // array the result is false.
        String itemIdentifier = bottomItems.getJSONObject(i).getString("identifier");
        if (itemIdentifier.equals(identifier)) {
          has = true;
          break;
        }
      }
    }
    return has;
  }

  // 以第一个能识别的底部项决定类型
  public static BottomType checkBottomBarType() {
    JSONArray bottomItems = getBottomItems();
    // Image keys are checked before iconfont, so an item with both counts as an image type; a
    // text-only item matches no rule and is skipped, so a text-only bar gives NONE. For example,
    // [{text}, {iconfont, text}] gives ICON_FONT_TEXT.
    for (JSONObject item : (Iterable<JSONObject>) (Iterable) bottomItems) {
      if (item.containsKey("image") && item.containsKey("text")) {
        return BottomType.IMAGE_TEXT;
      } else if (item.containsKey("image") && !item.containsKey("text")) {
        return BottomType.IMAGE;
      } else if (item.containsKey("iconfont") && item.containsKey("text")) {
        return BottomType.ICON_FONT_TEXT;
      } else if (item.containsKey("iconfont") && !item.containsKey("text")) {
        return BottomType.ICON_FONT;
      }
    }
    return BottomType.NONE;
  }
}
