/*
 * Wraps the demand-square endpoints: searching and reading requirements, and the dictionary,
 * category, brand and region pickers. It also covers publishing, editing and shelving
 * requirements, and making and listing offers. Every method except uploadImg first clears both
 * inherited maps. Body and filter fields go in params, while paging values, where a call has any,
 * go in nParams; the endpoint path and callback are then handed to execute. Search, add and update
 * read their category, brand and spec filters from a TagBean. They always send the last entry of
 * its category list as cateid.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.dorrivel.yhwc.bean.TagBean;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

public class DemandService extends BaseJsonDataService {
    /**
     * 需求广场--根据数据字典id或分类id搜索
     */
    public void getRequirementList(String key, TagBean tagBean, String perPage, String currPage, Callback dataCallback) {
        // The keyword is sent exactly as given, while the TagBean filters below are normalised
        // first. A null tagBean fails on its first field access.
        params.clear();
        nParams.clear();
        addParam("keyword",key);
        // A zero id or empty standard becomes an empty string, so the filter goes out blank rather
        // than as 0. For example, brandId 0 gives brand_id "" and brandId 12 gives "12";
        // dictionaryId follows the same rule.
        addParam("brand_id", tagBean.brandId == 0 ? "" : String.valueOf(tagBean.brandId));
        addParam("standard", StringUtils.isEmpty(tagBean.standard) ? "" : tagBean.standard);
        addParam("datadictionary_id", tagBean.dictionaryId == 0 ? "" : String.valueOf(tagBean.dictionaryId));
        // Only the last entry of tagBean.category is sent. Entries with cateIds 5, 18 and 42 give
        // cateid "42", and an empty list gives "".
        addParam("cateid", tagBean.category.size() == 0 ? "": String.valueOf(tagBean.category.get(tagBean.category.size()-1).cateId));
        // Paging goes into nParams, kept apart from the filter fields in params.
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("demand/getRequirementList", dataCallback);
    }

    /**
     * 需求广场--获取所有数据字典
     */
    public void getDictionary(int perPage, int currPage, Callback dataCallback) {
        // Takes int page values and puts them in nParams; params stays empty for this endpoint.
        params.clear();
        nParams.clear();
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("demand/getDatadictionaryId", dataCallback);
    }

    /**
     * 需求广场--选择分类中获取一级分类
     */
    public void getTopCategory(Callback dataCallback) {
        params.clear();
        nParams.clear();
        execute("demand/getTopLevels", dataCallback);
    }

    /**
     * 需求广场--选择分类中获取下级分类
     */
    public void getNextLevelCategory(int id, Callback dataCallback) {
        params.clear();
        nParams.clear();
        // Writes the int id straight into params without going through addParam, as getBrand and
        // getRequirementById also do.
        params.put("cateid", id);
        execute("demand/getNextLevels", dataCallback);
    }

    /**
     * 需求广场--根据品目获取品牌
     */
    public void getBrand(int id, Callback dataCallback) {
        params.clear();
        nParams.clear();
        params.put("cateid", id);
        execute("demand/getBrandsByCatid", dataCallback);
    }

    public void getRequirementById(String requirementID, Callback dataCallback) {
        params.clear();
        nParams.clear();
        params.put("id", requirementID);
        execute("demand/getRequirementByid", dataCallback);
    }


    /**
     * 上传需求广场图片
     */
    public void uploadImg(File file, Callback dataCallback) {
        // Skips params, nParams and execute entirely. It builds its own multipart POST to WEB_ROOT
        // + API_VERSION + demand/images_upload, with one part named file carrying the fixed file
        // name image.png whatever the real file is.
        OkHttpUtils.post().url(APIConstants.WEB_ROOT + APIConstants.API_VERSION + "demand/images_upload")
                .addFile("file", "image.png", file)
                .build().execute(dataCallback);
    }

    /**
     * 我的求购列表
     */
    public void getMyRequirement(int type, int perPage, int currPage, Callback dataCallback) {
        params.clear();
        nParams.clear();
        // The list type is a body field in params, while the two page numbers go to nParams.
        addParam("type", type);
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("demand/getMyRequirements", dataCallback);
    }

    public void getOfferList(int RequirementId, int perPage, int currPage, Callback dataCallback) {
        params.clear();
        nParams.clear();
        // The requirement id goes under the generic key id; getOffer reuses that same key for an
        // offer id.
        addParam("id", RequirementId);
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("demand/getBartersByid", dataCallback);
    }

    public void getOffer(int offerId, Callback dataCallback) {
        params.clear();
        nParams.clear();
        addParam("id", offerId);
        execute("demand/getBarterByid", dataCallback);
    }

    public void getMyOffer(int perPage, int currPage, Callback dataCallback) {
        params.clear();
        nParams.clear();
        addNParam("perPage", perPage);
        addNParam("currPage", currPage);
        execute("demand/getMyBarter", dataCallback);
    }

    public void addOffer(int requirementId, String offer, String day, String remark, String accessoryUrl, int taxFreight,  Callback dataCallback) {
        params.clear();
        nParams.clear();
        // The offer text, days, remark and attachment URL are forwarded as the caller's strings
        // without any checks.
        addParam("requirement_id", requirementId);
        addParam("offer", offer);
        addParam("days", day);
        addParam("remark", remark);
        addParam("accessory_url", accessoryUrl);
        addParam("tax_freight", taxFreight);

        execute("demand/addbarter", dataCallback);
    }

    public void reqiurementPutaway(int requirementId, int putaway, Callback dataCallback) {
        params.clear();
        nParams.clear();
        addParam("requirement_id", requirementId);
        // The putaway int is sent under the key status together with the requirement id.
        addParam("status", putaway);
        execute("demand/putRequirement", dataCallback);
    }


    /**
     * 获取省
     */
    public void getProvice(Callback dataCallback) {
        params.clear();
        nParams.clear();
        execute("demand/getRegionProvince", dataCallback);
    }

    /**
     * 获取子级区
     */
    public void getRegion(int regionId, Callback dataCallback) {
        params.clear();
        nParams.clear();
        // The parent region id is sent under id; getProvice needs no id and supplies the top
        // level.
        addParam("id", regionId);
        execute("demand/getRegionChild", dataCallback);
    }

    /**
     * 发布需求接口
     */
    public void addRequirement(String title,
                               TagBean tagBean,
                               String count,
                               String price,
                               String unit,
                               String effectDate,
                               String receiptdate,
                               int province,
                               int city,
                               int district,
                               String address,
                               String imgUrl,
                               int taxFreight,
                               Callback dataCallback) {
        // Sends the full requirement form. Unlike getRequirementList, brand_id and standard are
        // passed raw, so a brandId of 0 goes out as 0, not "".
        params.clear();
        nParams.clear();
        addParam("title",title);
        // The same last-category rule as the search applies: an empty category list sends cateid
        // "".
        addParam("cateid",tagBean.category.size() == 0 ? "": String.valueOf(tagBean.category.get(tagBean.category.size()-1).cateId));
        addParam("p_count",count);
        addParam("m_price",price);
        addParam("unit",unit);
        addParam("effectdate",effectDate);
        addParam("receiptdate",receiptdate);
        addParam("province_id",province);
        addParam("city_id",city);
        addParam("district_id",district);
        addParam("shippingaddress",address);
        addParam("brand_id",tagBean.brandId);
        addParam("standard",tagBean.standard);
        addParam("img_path",imgUrl);
        addParam("tax_freight",taxFreight);
        execute("demand/addrequirement", dataCallback);
    }

    public void updateRequirement(int requirementId,
                                  String title,
                                  TagBean tagBean,
                                  String count,
                                  String price,
                                  String unit,
                                  String effectDate,
                                  String receiptdate,
                                  int province,
                                  int city,
                                  int district,
                                  String address,
                                  String imgUrl,
                                  int taxFreight,
                                  Callback dataCallback) {
        // Sends exactly the fields of addRequirement plus requirement_id to select the record. A
        // field added to one form must be added to the other to keep them in step.
        params.clear();
        nParams.clear();
        addParam("requirement_id",requirementId);
        addParam("title",title);
        addParam("cateid",tagBean.category.size() == 0 ? "": String.valueOf(tagBean.category.get(tagBean.category.size()-1).cateId));
        addParam("p_count",count);
        addParam("m_price",price);
        addParam("unit",unit);
        addParam("effectdate",effectDate);
        addParam("receiptdate",receiptdate);
        addParam("province_id",province);
        addParam("city_id",city);
        addParam("district_id",district);
        addParam("shippingaddress",address);
        addParam("brand_id",tagBean.brandId);
        addParam("standard",tagBean.standard);
        addParam("img_path",imgUrl);
        addParam("tax_freight",taxFreight);
        execute("demand/updaterequirement", dataCallback);
    }
}
