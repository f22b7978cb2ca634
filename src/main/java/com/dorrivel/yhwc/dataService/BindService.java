/*
 * Queries user/check_binding with an emptied parameter map and hands the server's reply to the
 * supplied callback.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Function:与绑定系统相关的服务
 */
public class BindService extends BaseJsonDataService {
    public void checkBind(Callback dataCallback) {
        params.clear();
        execute("user/check_binding", dataCallback);
    }
}
