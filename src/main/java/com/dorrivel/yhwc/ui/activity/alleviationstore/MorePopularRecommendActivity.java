/*
 * Shows a list of popular recommendations fetched from ProductService and follows the link of
 * whichever item the user taps. init styles the status bar and toolbar, attaches the adapter to
 * the RecyclerView and then calls getData, which fills the adapter when the request succeeds. Taps
 * reach onItemClick through the same adapter, which also supplies the tapped bean.
 */
package com.dorrivel.yhwc.ui.activity.alleviationstore;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.MorePopularRecommendAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.product.PopularRecommendBean;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.ui.view.ItemDecorationList;
import com.dorrivel.yhwc.util.LinkUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StatusBarUtils;

import java.util.List;

/**
 * 更多人气推荐
 */
public class MorePopularRecommendActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.rvMoreEnterpriseProcurement)
    RecyclerView rvMoreEnterpriseProcurement;


    /**
     * A single adapter, created with the activity, holds the rows on screen and is also the lookup
     * source for clicks.
     */
    private MorePopularRecommendAdapter mMorePopularRecommendAdapter = new MorePopularRecommendAdapter();

    @Override
    public void init(Bundle savedInstanceState) {
        // setStatusBarColor needs Lollipop (API 21) or later, so older releases keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The system-bar-backgrounds flag must be set for the status bar colour set below to
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏无背景
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            StatusBarUtils.INSTANCE.apply(this, true);
        }
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        tvToolbarTitle.setText("企业采购");
        tvToolbarTitle.setTextColor(Color.BLACK);

        mMorePopularRecommendAdapter.openLoadAnimation(3);
        mMorePopularRecommendAdapter.setOnItemClickListener(this);
        rvMoreEnterpriseProcurement.setAdapter(mMorePopularRecommendAdapter);
        rvMoreEnterpriseProcurement.addItemDecoration(new ItemDecorationList(this, R.drawable.item_decoration_transparent_12));

        // getData runs after the adapter is attached, so a response that arrives later has a list
        // to fill.
        getData();
    }

    private void getData() {
        // The transformer turns the service response into the list, and the subscription is tied
        // to this activity's lifecycle.
        RetrofitUtil.create(ProductService.class)
                .getPopularRecommend()
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<PopularRecommendBean>>(this) {
                    @Override
                    public void success(List<PopularRecommendBean> list) {
                        // A null or empty list leaves the adapter unchanged, so any rows already
                        // shown stay. A non-empty list replaces the rows.
                        if (list != null && !list.isEmpty()) {
                            mMorePopularRecommendAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // A failure only shows a long toast with the error message and leaves the
                        // list as it is.
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_more_popular_recommend;
    }

    @Override
    public void initEvent() {

    }

    /**
     * 详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, so this is the tapped item. Its link and remark are
        // passed to LinkUtils.analysisLink.
        PopularRecommendBean bean = mMorePopularRecommendAdapter.getItem(position);
        LinkUtils.analysisLink(this,bean.link,bean.remark);
    }
}
