/*
 * Builds the share endpoint once, at class load, from ConfigParser's API host.
 */
package com.melnorex.adtask;

import com.zenvotix.xcross.conf.ConfigParser;

class ApiConfig {
    //分享
    static final String WX_SHARE = ConfigParser.getApiHost() + "api/v1/weixin/share/app?url=";
}
