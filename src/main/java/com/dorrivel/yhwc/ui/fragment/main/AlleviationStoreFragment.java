/*
 * Shows a pull-to-refresh list of banner entries fetched from the product service, and opens a
 * store screen for the tapped entry. init styles the toolbar, wires the refresh layout and
 * adapter, and starts the first fetch. Each pull reruns the same getData request. Results replace
 * the adapter's data. A tap reads the entry at that position and passes its corpId to
 * AlleviationStoreActivity.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.AlleviationBannerAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.product.AlleviationBannerBean;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.ui.activity.alleviationstore.AlleviationStoreActivity;
import com.dorrivel.yhwc.ui.view.ItemDecorationGrid;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AlleviationStoreFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvAlleviationStore)
    RecyclerView rvAlleviationStore;

    /**
     * Created with the fragment, so one adapter instance is kept across every refresh; getData
     * only swaps its data.
     */
    private AlleviationBannerAdapter mAlleviationBannerAdapter = new AlleviationBannerAdapter();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_alleviation_store;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        toolbar.setBackgroundColor(Color.WHITE);
        tvToolbarTitle.setText(R.string.alleviation_store);
        tvToolbarTitle.setTextColor(Color.BLACK);

        // The fragment itself is the listener, so a pull calls onRefresh, which reruns getData.
        smartRefreshLayout.setOnRefreshListener(this);

        mAlleviationBannerAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAlleviationBannerAdapter.setOnItemClickListener(this);

        rvAlleviationStore.setAdapter(mAlleviationBannerAdapter);
        rvAlleviationStore.addItemDecoration(new ItemDecorationGrid(getContext(),R.drawable.item_decoration_transparent_4));

        // This first load runs without a pull gesture, which is why both callbacks check
        // isRefreshing before finishing the refresh.
        getData();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        // The request is bound to this fragment's lifecycle through RxLifecycleUtils, and both
        // outcomes go to the BaseSubscriber callbacks below.
        RetrofitUtil.create(ProductService.class)
                .getAlleviationBanner()
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<AlleviationBannerBean>>(getActivity()) {
                    @Override
                    public void success(List<AlleviationBannerBean> list) {
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // A null list leaves the previous entries on screen; a non-null list, even
                        // an empty one, replaces them.
                        if (list != null) {
                            mAlleviationBannerAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Only a load started by a pull has a refresh in progress to finish.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // On failure the current entries stay, and only the request's error
                        // message is shown.
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the adapter index of the tapped row; the entry's corpId is passed to the
        // next screen under the key extra_corp_id.
        AlleviationBannerBean alleviationBannerBean = mAlleviationBannerAdapter.getItem(position);

        Intent intent = new Intent(getContext(), AlleviationStoreActivity.class);
        intent.putExtra("extra_corp_id", alleviationBannerBean.corpId);
        startActivity(intent);
    }
}
