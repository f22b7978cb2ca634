/*
 * Shows the newest products as a list with pull-to-refresh, through one shared fragment instance
 * that getInstance creates. The first request starts from initData, and each pull on the refresh
 * layout reruns the same request. Each request sends a default NewestParams as JSON to
 * ProductService and is tied to the fragment's lifecycle. Success installs a fresh adapter over
 * the returned list. Both success and error close the refresh indicator if it is showing.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.NewestItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpListResponseLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.product.NewestParams;
import com.dorrivel.yhwc.data.model.response.product.NewestResponse;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 上新
 */

public class NewestFragment extends BaseFragment {


    /**
     * Bound by ButterKnife from the layout returned by getLayoutRes, so it is only usable after
     * the view is created.
     */
    @BindView(R.id.newest_recycler_view)
    RecyclerView newestRecyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Replaced by a new instance on every successful load, not updated in place.
     */
    private BaseCommonRvAdapter<NewestResponse> adapter;

    /**
     * One shared instance until it is destroyed. It is created on the first getInstance call. The
     * field is volatile so the double-checked lock below never hands out a half-built fragment.
     */
    private static volatile NewestFragment newestFragment;

    /**
     * Returns the shared instance; a new one carries an empty arguments bundle.
     */
    public static NewestFragment getInstance() {
        if (newestFragment == null) {
            synchronized (NewestFragment.class) {
                if (newestFragment == null) {
                    newestFragment = new NewestFragment();
                    Bundle args = new Bundle();
                    newestFragment.setArguments(args);

                }
            }
        }
        return newestFragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Lazy loading is turned off for this tab; the load itself is started from initData.
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        // A pull simply repeats the request; the subscriber callbacks in initNewest end the
        // refresh animation.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initNewest();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        initNewest();

    }

    /**
     * Builds default params, serializes them with GsonUtil as the request argument, unwraps the
     * list result through the loading transformer and binds the subscription to this fragment's
     * lifecycle.
     */
    private void initNewest() {
        NewestParams params = new NewestParams();
        RetrofitUtil.create(ProductService.class)
                .getNewest(GsonUtil.toJson(params))
                .compose(new HttpListResponseLoadingTransformer<NewestResponse>())
                .as(RxLifecycleUtils.<List<NewestResponse>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<NewestResponse>>(getContext()) {
                    @Override
                    public void success(final List<NewestResponse> tNewestResponses) {

                        // Each row of the returned list is rendered by a NewestItem.
                        adapter = new BaseCommonRvAdapter<NewestResponse>(tNewestResponses) {
                            @Override
                            protected RvConvertViewHolder.AdapterItem<NewestResponse> onCreateAdapterItem(int viewType) {
                                return new NewestItem();
                            }
                        };
                        // Load-more is disabled because the whole list arrives in one response.
                        adapter.getHelper().setLoadMoreEnable(false);
                        newestRecyclerView.setAdapter(adapter);
                        // The check is needed because the first load comes from initData, not from
                        // a pull, so no refresh may be running.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }

                    }

                    @Override
                    public void error(RequestResultException es) {
                        // On failure the server's message is shown as a short toast and any
                        // running refresh is still closed so it does not keep spinning.
                        ToastUtil.showShortToast(getContext(), es.getErrorMessage());
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });

    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_newest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared field is cleared only when it still points to this instance, so a newer
        // instance created after this one is not dropped.
        if (newestFragment == this) {
            newestFragment = null;
        }
    }
}
