/*
 * Wraps corporation endpoints: basic info, its product list, adding and removing it as a
 * favourite, and its recommendation list. Each call clears params and sends the id under
 * corporation_id. Only the product list also fills nParams.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Function:与公司相关的服务
 */
public class ShopService extends BaseJsonDataService {
    /**
     * 获取公司基本信息
     */
    public void getCorporationInfo(String id, Callback cb) {
        params.clear();
        addParam("corporation_id",id);
        execute("corporation/getSimpleinfobyid", cb);
    }

    /**
     * 根据公司id获取商品列表
     */
    public void getCorporationProduct(String id, String orderBy, String perPage, String currPage, Callback cb) {
        params.clear();
        nParams.clear();
        // Hits the same products/getListByConditions endpoint as ProductService.getProductById,
        // filtering by corporation_id instead of section.
        addParam("corporation_id",id);
        addNParam("orderBy", orderBy);
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("products/getListByConditions", cb);
    }

    /**
     * 收藏公司
     */
    public void addCorporationFavourite(String id, Callback cb) {
        params.clear();
        addParam("corporation_id",id);
        execute("corporation/addfavourites", cb);
    }

    /**
     * 删除收藏的公司
     */
    public void deleCorporationFavourite(String id, Callback cb) {
        params.clear();
        addParam("corporation_id",id);
        execute("corporation/deleteFavourites", cb);
    }

    /**
     * 获取公司推荐列表
     */
    public void getCorporationRecommenDList(String id, Callback cb) {
        params.clear();
        addParam("corporation_id",id);
        execute("corporation/getRecommendLists", cb);
    }


}
