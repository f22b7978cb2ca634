/*
 * Collects two separate parameter maps through chained setters, turns each into JSON with Gson,
 * and posts them as the form fields "p" and "n" to the API root plus version plus a relative path.
 * The maps are instance state and are never cleared, so an instance reused for several requests
 * keeps sending earlier parameters.
 */
package com.dorrivel.yhwc.base;

import android.util.Log;

import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class BaseJsonDataService {
    protected Map<String, Object> params = new HashMap<>();
    protected Map<String, Object> nParams = new HashMap<>();

    public BaseJsonDataService addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public BaseJsonDataService addNParam(String key, Object value) {
        nParams.put(key, value);
        return this;
    }

    public String getJsonParams() {
        return GsonUtil.toJson(params);
    }

    public String getJsonNParams() {
        return GsonUtil.toJson(nParams);
    }

    /**
     * The result goes to the given callback, and both maps are serialized a second time for the
     * log line.
     */
    public void execute(String url, Callback callback) {
        RequestCall call = OkHttpUtils.post()
                .url(APIConstants.WEB_ROOT + APIConstants.API_VERSION + url)
                .addParams("p", getJsonParams())
                .addParams("n", getJsonNParams())
                .build();
        call.execute(callback);
        Log.e("getUrl", APIConstants.WEB_ROOT + APIConstants.API_VERSION + url + "?p=" + getJsonParams() + "&n=" + getJsonNParams());
    }
}
