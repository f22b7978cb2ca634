/*
 * Lists the newest products by requesting products/getADList with type APPSALE, the endpoint
 * HomeService.getADList calls with other codes.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Function:与最新商品相关的服务
 */
public class NewestService extends BaseJsonDataService {
   public void getNewestList(Callback dataCallback) {
        params.clear();
        addParam("type", "APPSALE");
        execute("products/getADList", dataCallback);
    }
}
