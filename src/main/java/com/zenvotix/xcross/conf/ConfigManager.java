/*
 * Loads the app's JSON config once, when the class is first initialized, and hands it to
 * ConfigParser. The fields run in order: App supplies the raw resource name, ResourceUtil turns it
 * into an id, FileUtil reads the text and fastjson parses it. App must be ready before the first
 * use.
 */
package com.zenvotix.xcross.conf;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.xcross.app.App;
import com.zenvotix.xcross.util.file.FileUtil;
import com.zenvotix.xcross.util.resource.ResourceUtil;
import com.orhanobut.logger.Logger;

public final class ConfigManager {
  private static final String configFileName = App.getApp().setConfig();
  private static final int configId = ResourceUtil.getRawIdByName(configFileName);
  private static final String mConfigFile = FileUtil.getRawFile(App.getApp(), configId);
  /**
   * Must stay below mConfigFile, which getConfigFile returns; if declared above it, the parse
   * would receive null.
   */
  private static final JSONObject mConfig = JSON.parseObject(getConfigFile());

  private ConfigManager() {
  }

  @NonNull
  static JSONObject getConfig() {
    return mConfig;
  }

  public static String getConfigFile() {
    Logger.json(mConfigFile);
    return mConfigFile;
  }

}
