/*
 * Lists one selectable site by app name and, on tap, makes it the active site. convert stores the
 * bound SiteInfo so onClick can use it. onClick rewrites the site history stored in
 * SharedPreferences as JSON and saves the chosen site's URL, name and city. It then points
 * APIConstants.WEB_ROOT at the site's URL and finishes the current activity with RESULT_OK.
 */
package com.dorrivel.yhwc.adapter.item;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.system.SiteInfo;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.SPUtils;

import java.util.List;

/**
 * 基站地址
 */
public class SiteItem extends BaseRvAdapterItem<SiteInfo> {
    @BindView(R.id.site_name)
    TextView siteName;
    /**
     * noGravity chosen at construction decides whether the name is left as is or centered.
     */
    private boolean noGravity;
    /**
     * This is the most recently bound SiteInfo, which is what a tap acts on.
     */
    private SiteInfo appBean;

    public SiteItem(boolean noGravity) {
        this.noGravity = noGravity;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_site;
    }

    @Override
    public void convert(SiteInfo appBean, int position) {
        siteName.setGravity(noGravity ? Gravity.NO_GRAVITY : Gravity.CENTER);
        this.appBean = appBean;
        siteName.setText(this.appBean.appName);
    }

    @OnClick(R.id.site_name)
    public void onClick() {
        SPUtils spUtils = new SPUtils(holder.itemView.getContext());

        // 读取历史站点
        List<SiteInfo> history = GsonUtil.fromJson(spUtils.getString("station_history", "[]"), new TypeToken<List<SiteInfo>>() {
        });

        // History keeps at most one entry per city name. The first entry with the same city is
        // removed and the chosen site is appended at the end. For example, [A(cityX), B(cityY)]
        // with C(cityX) chosen becomes [B, C]. Entries with a null city never match.
        if (history.size() != 0) {
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).cityName != null && history.get(i).cityName.equals(this.appBean.cityName)) {
                    history.remove(i);
                    break;
                }
            }
            history.add(appBean);
        } else {
            // 首次,添加本地基站
            history.add(appBean);
        }
        spUtils.putString("station_history", GsonUtil.toJson(history));

        spUtils.putString("site_url", this.appBean.siteUrl);
        spUtils.putString("site_name", this.appBean.appName);
        // 本地城市,用来区分历史站点
        spUtils.putString("local_city", this.appBean.cityName);
        // WEB_ROOT changes the base URL for the running process, while the saved site_url keeps
        // the choice in preferences.
        APIConstants.WEB_ROOT = this.appBean.siteUrl;
        Activity activity = ActivityManager.getInstance().currentActivity();
        // The current activity's own intent is returned as the result data before it closes.
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
