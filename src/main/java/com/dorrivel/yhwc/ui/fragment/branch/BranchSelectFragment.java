/*
 * Shows every branch as a single, unpaged list fetched through BranchService.getBranchList. The
 * first successful response creates the adapter with load-more turned off and attaches it to the
 * list; each later response, from a pull-to-refresh that reruns initData, swaps its data into that
 * same adapter and redraws every row. Success and failure both stop the refresh spinner if it is
 * running, and a failure leaves the previously shown rows in place.
 */
package com.dorrivel.yhwc.ui.fragment.branch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.BranchListItem;
import com.dorrivel.yhwc.adapter.itemdecoration.LinearDividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpListResponseTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.branch.BranchItemInfo;
import com.dorrivel.yhwc.data.service.BranchService;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BranchSelectFragment extends BaseFragment {

    @BindView(R.id.select_branch_recycler)
    RecyclerView selectBranchRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private BranchService branchService;
    private BaseCommonRvAdapter<BranchItemInfo> mAdapter;

    /**
     * The argument bundle is empty; the fragment needs no parameters.
     */
    public static BranchSelectFragment newInstance() {
        Bundle args = new Bundle();
        BranchSelectFragment fragment = new BranchSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        branchService = RetrofitUtil.create(BranchService.class);
        // One divider for the list's life, however often it loads.
        selectBranchRecycler.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initData() {
        // The base initData runs before the load, both on first display and on every refresh.
        super.initData();
        getBranchListData();
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes through initData rather than the loader itself, so the base class's
                // initData also reruns each time.
                initData();
            }
        });
    }

    private void getBranchListData() {
        branchService.getBranchList()
                .compose(new HttpListResponseTransformer<BranchItemInfo>())
                .as(RxLifecycleUtils.<List<BranchItemInfo>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<BranchItemInfo>>(getContext()) {
                    @Override
                    public void success(final List<BranchItemInfo> list) {
                        // The adapter is created only once; later loads reuse it so the list keeps
                        // the same adapter object.
                        if (mAdapter == null) {
                            mAdapter = new BaseCommonRvAdapter<BranchItemInfo>(list) {
                                @Override
                                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                                    return new BranchListItem();
                                }
                            };
                            // Load-more stays off because the whole branch list comes back in one
                            // response.
                            mAdapter.getHelper().setLoadMoreEnable(false);
                            selectBranchRecycler.setAdapter(mAdapter);
                        } else {
                            // The new list replaces the old rows wholesale with no item diff, so
                            // an empty response clears the list.
                            mAdapter.setData(list);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Only a toast is shown; the adapter and its old rows are left untouched.
                        ToastUtil.showLongToast(getContext(), e.getErrorMessage());
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_branch_select;
    }
}
