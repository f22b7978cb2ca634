/*
 * Shop dashboard showing the shop's name, logo and earnings from MutualService, a fixed list of
 * option items, and pull-to-refresh. getShopData fills the header through showShopInfo and ends
 * any running refresh whether the request succeeds or fails. Tapping the logo opens
 * MShopInfoEditActivity with request code 100, and returning from it triggers autoRefresh, which
 * reaches getShopData through onRefreshBegin. The two income rows open MRankActivity.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.MutualAidItem;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.response.mutual.ShopCenter;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MShopCenterActivity extends BaseActivity {

    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.shop_options)
    RecyclerView rvShopOptions;
    @BindArray(R.array.shop_list)
    TypedArray shopList;

    private MutualService mutualService;
    /**
     * Null until the first successful load; the logo click checks it and asks the user to try
     * later if it is still empty.
     */
    private String shopName;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_m_shop_center;
    }

    @Override
    protected void init() {
        mutualService = RetrofitUtil.get().create(MutualService.class);
        getShopData();
        setShopItem();
    }

    private void setShopItem() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < shopList.length(); i++) {
            // Entries with no resource id are added as 0.
            list.add(shopList.getResourceId(i, 0));
        }
        BaseCommonRvAdapter<Integer> adapter = new BaseCommonRvAdapter<Integer>(list) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new MutualAidItem();
            }
        };
        // The options list is fixed, so load-more is turned off.
        adapter.getHelper().setLoadMoreEnable(false);
        // Lets the outer NestedScrollView scroll the whole page as one, instead of the list
        // scrolling on its own.
        rvShopOptions.setNestedScrollingEnabled(false);
        rvShopOptions.setAdapter(adapter);
    }

    private void getShopData() {
        mutualService.getShopCenterInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<ShopCenter>())
                .subscribe(new Subscriber<ShopCenter>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the refresh on failure too, so the pull header closes either way.
                        refresh.refreshComplete();
                    }

                    @Override
                    public void onNext(ShopCenter shopCenter) {
                        refresh.refreshComplete();
                        showShopInfo(shopCenter);
                    }
                });
    }

    private void showShopInfo(ShopCenter shopCenter) {
        tvName.setText(shopCenter.name);
        tvTodayIncome.setText(shopCenter.todayEarning);
        tvAllIncome.setText(shopCenter.totalEarning);
        shopName = shopCenter.name;
        // Loads the logo through APIConstants.getImageUrl, crops it to a circle and shows the
        // default round image on error.
        Glide.with(this)
                .load(APIConstants.getImageUrl(shopCenter.logo))
                .centerCrop()
                .error(R.mipmap.default_img_round)
                .transform(new GlideCircleTransform(this))
                .into(ivShopImage);
    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when scrollView is at its top.
                return checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getShopData();
            }
        });
    }

    @OnClick({R.id.iv_shop_image, R.id.rl_income_quantum, R.id.rl_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_image: {
                if (TextUtils.isEmpty(shopName)){
                    ToastUtil.showShortToast(this, "请稍后再试");
                    break;
                }
                Intent intent = new Intent(this, MShopInfoEditActivity.class);
                intent.putExtra("name", shopName);
                // Request code 100 matches the check in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.rl_income_quantum: {
                Intent intent = new Intent(this, MRankActivity.class);
                intent.putExtra("RANK_TYPE", MRankActivity.TODAY_INCOME);
                startActivity(intent);
                break;
            }
            case R.id.rl_all: {
                Intent intent = new Intent(this, MRankActivity.class);
                // Both income rows send TODAY_INCOME as the rank type; this one also adds
                // TODAY_INCOME_TYPE 1.
                intent.putExtra("RANK_TYPE", MRankActivity.TODAY_INCOME);
                intent.putExtra("TODAY_INCOME_TYPE", 1);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //修改信息后
        if (requestCode == 100) {
            // Reloads whatever the result code is, so any return from the edit screen refreshes
            // the header.
            refresh.autoRefresh();
        }
    }
}
