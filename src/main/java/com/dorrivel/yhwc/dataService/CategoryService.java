/*
 * Fetches the section list from products/getSectionList with no parameters, clearing the inherited
 * params map first.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Function:与分类相关的服务
 */
public class CategoryService extends BaseJsonDataService {
   public void getCategory(Callback dataCallback) {
        params.clear();
        execute("products/getSectionList", dataCallback);
    }
}
