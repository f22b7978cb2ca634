/*
 * Wraps product listing and search endpoints. Each method clears params and nParams and puts
 * filters such as category, keyword, corporation and coordinates in params. orderBy, perPage and
 * currPage go in nParams before execute is called. Both name searches hit products/search and
 * differ only in narrowing by isparent and cate_id or by corporation_id.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Function:与商品相关的服务层
 */
public class ProductService extends BaseJsonDataService {

    /**
     * 通过分类id获取商品列表
     */
    public void getProductById(String c3id, String isparent, String latitude, String longitude, String orderBy, String perPage, String currPage, Callback cb) {
        params.clear();
        nParams.clear();
        // The category id is sent under section, not cate_id as in getProductByCateId.
        addParam("section",c3id);
        addParam("isparent",isparent);
        // Coordinates are forwarded as the caller's strings, with no parsing or range check here.
        addParam("latitude",latitude);
        addParam("longitude",longitude);
        addNParam("orderBy", orderBy);
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("products/getListByConditions", cb);
    }

    /**
     * 通过名字搜索商品
     */
    public void getProductByName(String name, String userId, String isaprent, String id, String latitude, String longitude, String orderBy, String perPage, String currPage, Callback cb) {
        params.clear();
        nParams.clear();
        addParam("key",name);
        addParam("userid",userId);
        addParam("isparent",isaprent);
        addParam("latitude",latitude);
        addParam("longitude",longitude);
        addParam("cate_id",id);
        addNParam("orderBy", orderBy);
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("products/search", cb);
    }
    /**
     * 根据商品名称和公司id搜索商品列表
     * @param name  商品名称
     * @param userId 用户id
     * @param corporationId 公司id
     * @param latitude 纬度
     * @param longitude 经度
     */
    public void getProductByNameAndCorporationId(String name, String userId,String corporationId, String latitude, String longitude, String orderBy, String perPage, String currPage, Callback cb) {
        params.clear();
        nParams.clear();
        // Same keyword search as getProductByName, but corporation_id takes the place of isparent
        // and cate_id.
        addParam("key",name);
        addParam("userid",userId);
        addParam("latitude",latitude);
        addParam("longitude",longitude);
        addParam("corporation_id",corporationId);
        addNParam("orderBy", orderBy);
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("products/search", cb);
    }

    public void getProductByCateId(String id, String perPage, String currPage, String orderBy, Callback cb) {
        params.clear();
        nParams.clear();
        addParam("cate_id",id);
        addNParam("orderBy", orderBy);
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("products/getListByCateId", cb);
    }

    /**
     * 热门关键词
     */
    public void getHotKeyWord(Callback cb) {
        params.clear();
        nParams.clear();
        execute("products/getHotKeyWord", cb);
    }

}
