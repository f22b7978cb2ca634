/*
 * Shows the shop dashboard: the shop name, logo, today's and total earnings, and a fixed list of
 * option entries taken from an array resource. init starts the shop info request and builds the
 * option list. A successful request fills the views and records shopName, which the logo click
 * needs before it can open the name editor. Pull-to-refresh repeats the request, and returning
 * from the editor (request code 100) triggers an automatic refresh so that a new name is shown.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.MutualAidItem;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.shop.ShopCenter;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MShopCenterActivity extends BaseActivity
{
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;

    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;

    @BindView(R.id.shop_options)
    RecyclerView rvShopOptions;
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Resource ids read from the array resource; each entry becomes one option row.
     */
    @BindArray(R.array.shop_list)
    TypedArray shopList;

    private ShopService shopService;

    /**
     * Null until the first successful load; a logo click checks it before opening the editor.
     */
    private String shopName;

    @Override
    public void init(Bundle savedInstanceState)
    {
        shopService = RetrofitUtil.create(ShopService.class);

        getShopData();

        setShopItem();
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_m_shop_center;
    }

    private void setShopItem()
    {
        List<Integer> shopItems = new ArrayList<>();
        // getResourceId(i, 0) returns the default 0 for entries that are not resource references,
        // so such rows get id 0.
        for (int i = 0; i < shopList.length(); i++) {
            shopItems.add(shopList.getResourceId(i, 0));
        }

        BaseCommonRvAdapter<Integer> shopOptionAdapter = new BaseCommonRvAdapter<Integer>(shopItems)
        {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType)
            {
                return new MutualAidItem();
            }
        };

        // The option list is static, so load-more is off, and with nested scrolling disabled the
        // RecyclerView scrolls together with the outer NestedScrollView.
        shopOptionAdapter.getHelper().setLoadMoreEnable(false);
        rvShopOptions.setNestedScrollingEnabled(false);
        rvShopOptions.setAdapter(shopOptionAdapter);
    }

    private void getShopData()
    {
        shopService.getShopCenterInfo()
                .compose(new HttpResultLoadingTransformer<ShopCenter>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ShopCenter>(this) {
                    @Override
                    public void success(ShopCenter shopCenter)
                    {
                        showShopInfo(shopCenter);
                        // finishRefresh is called only when a refresh is running, because the
                        // first load from init is not started by the refresh layout.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException resultException)
                    {
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    private void showShopInfo(ShopCenter shopCenter)
    {
        tvName.setText(shopCenter.name);
        tvTodayIncome.setText(shopCenter.todayEarning);
        tvAllIncome.setText(shopCenter.totalEarning);

        shopName = shopCenter.name;

        // The logo URL is built by APIConstants.getImageUrl, center-cropped and cut to a circle,
        // with a round default image shown if loading fails.
        GlideApp.with(this)
                .load(APIConstants.getImageUrl(shopCenter.logo))
                .centerCrop()
                .error(R.mipmap.default_img_round)
                .transform(new GlideCircleTransform(this))
                .into(ivShopImage);
    }

    @Override
    public void initEvent()
    {
        refresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                getShopData();
            }
        });
    }

    @OnClick({R.id.rl_all, R.id.rl_income_quantum, R.id.iv_shop_image})
    public void onClick(View view)
    {
        switch (view.getId()) {
            // Both rows open MRankActivity with the TODAY_INCOME rank type; only rl_all adds
            // TODAY_INCOME_TYPE = 1, while the income-quantum row leaves that extra out.
            case R.id.rl_all:
                Intent intent = new Intent(MShopCenterActivity.this, MRankActivity.class);
                intent.putExtra("RANK_TYPE", MRankActivity.TODAY_INCOME);
                intent.putExtra("TODAY_INCOME_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.rl_income_quantum:
                Intent incomeQuantum = new Intent(MShopCenterActivity.this, MRankActivity.class);
                incomeQuantum.putExtra("RANK_TYPE", MRankActivity.TODAY_INCOME);
                startActivity(incomeQuantum);
                break;
            case R.id.iv_shop_image:
                // shopName is empty until the shop info has loaded, so the user is asked by toast
                // to try again later.
                if (TextUtils.isEmpty(shopName)) {
                    ToastUtil.showShortToast(MShopCenterActivity.this, "请稍后再试");
                    break;
                }

                Intent shopEdit = new Intent(MShopCenterActivity.this, MShopInfoEditActivity.class);
                shopEdit.putExtra("name", shopName);
                // Request code 100 is the value matched in onActivityResult.
                startActivityForResult(shopEdit, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode is not checked, so any return from the editor reloads the dashboard.
        if (requestCode == 100) {
            refresh.autoRefresh();
        }
    }
}
