/*
 * Shows one tab of a branch's order list, loading pages of orders for the branch id taken from the
 * hosting activity's intent, filtered by an order type chosen from the tab name and by an optional
 * time range. initOrderListData is the only loader, and listParams holds the paging state it
 * shares with pull-to-refresh, load-more and the time-selection event; each of these either
 * replaces listParams with a fresh one or advances it before calling the loader. A first-page
 * response builds a new adapter and its load-more listener, while later pages append to that
 * adapter, so load-more can only follow a successful first page. The time range arrives over
 * EventBus, registered once the view exists and unregistered on detach.
 */
package com.dorrivel.yhwc.ui.fragment.branch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.BranchOrderItem;
import com.dorrivel.yhwc.adapter.itemdecoration.LinearDividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.BranchListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.order.BranchOrderListParams;
import com.dorrivel.yhwc.data.model.params.order.BranchOrderSelectTimeInfo;
import com.dorrivel.yhwc.data.model.response.branch.BranchOrderItemInfo;
import com.dorrivel.yhwc.data.service.BranchService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BranchOrderListPageFragment extends BaseFragment {
    /**
     * Argument key whose value init compares against the three tab names to pick mType.
     */
    public static final String TAB_NAME = "tab_name";
    @BindView(R.id.branch_order_list_page_recycler)
    RecyclerView branchOrderListPageRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.branch_order_total_amount)
    TextView branchOrderTotalAmount;
    @BindView(R.id.no_data)
    TextView noData;

    private BranchService mBranchService;
    private BaseCommonRvAdapter<BranchOrderItemInfo> adapter;
    private String mType;
    private String mBranchId;
    private String mTabName;

    /**
     * Paging cursor; the success and error handlers read currPage to tell a first page from a
     * later one, and resets replace the whole object instead of rewinding it.
     */
    private ListParams listParams = new ListParams();
    /**
     * Both times stay empty until a select_time event sets them, and a pull-to-refresh reuses
     * whatever range was last stored.
     */
    private String mEndTime = "";
    private String mStartTime = "";

    @BindString(R.string.branch_total_sales)
    String branchTotalSales;

    public static BranchOrderListPageFragment newInstance(String param) {
        BranchOrderListPageFragment fragment = new BranchOrderListPageFragment();
        Bundle args = new Bundle();
        args.putString(TAB_NAME, param);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        // A fragment built without newInstance has no arguments or tab name, so this line or the
        // comparisons below fail with a NullPointerException.
        mTabName = getArguments().getString(TAB_NAME);
        // Any tab name other than these three leaves mType null, and that null goes into the
        // request parameters.
        if (mTabName.equals("所有订单")) {
            mType = "all";
        } else if (mTabName.equals("提货权订单")) {
            mType = "credit";
        } else if (mTabName.equals("储值卡订单")) {
            mType = "card";
        }
        // Every tab hosted by the same activity reads the same branch id extra.
        mBranchId = getActivity().getIntent().getStringExtra("branch_id");
        mBranchService = RetrofitUtil.create(BranchService.class);
        // One divider for the list's life, however often it loads.
        branchOrderListPageRecycler.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard keeps a second pass through onViewCreated from registering the fragment twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the guarded registration, so a fragment that was never registered does not
        // call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page but keeps the stored time range.
                listParams = new ListParams();
                initOrderListData(mBranchId, mType, mStartTime, mEndTime);
            }
        });
    }

    @Override
    public void initData() {
        initOrderListData(mBranchId, mType, mStartTime, mEndTime);
    }

    /**
     * The filter and paging state go out as two JSON strings; the load-more listener created below
     * replays these same final arguments, so later pages use the filter the first page was loaded
     * with.
     */
    private void initOrderListData(final String branchId, final String type, final String startAt, final String endAt) {
        mBranchService.getBranchOrderListInfo(GsonUtil.toJson(new BranchOrderListParams(branchId, type, startAt, endAt)), GsonUtil.toJson(listParams))
                .compose(new HttpResultTransformer<BranchListData<BranchOrderItemInfo>>())
                .as(RxLifecycleUtils.<BranchListData<BranchOrderItemInfo>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BranchListData<BranchOrderItemInfo>>(getContext()) {
                    @Override
                    public void success(BranchListData<BranchOrderItemInfo> data) {
                        if (branchOrderTotalAmount != null) {
                            // The null checks here and below cover responses that arrive after the
                            // bound views were cleared.
                            branchOrderTotalAmount.setText(String.format(branchTotalSales, data.totalPrice));
                        }
                        // Page one builds a new adapter over the response list, dropping every
                        // earlier row; this is how a refresh or a new time range clears the list.
                        if (listParams.currPage == 1) {
                            adapter = new BaseCommonRvAdapter<BranchOrderItemInfo>(data.listdate) {
                                @Override
                                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int itemType) {
                                    return new BranchOrderItem();
                                }
                            };
                            branchOrderListPageRecycler.setAdapter(adapter);
                            adapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    // The page number advances before the request, so the response
                                    // takes the append branch below.
                                    listParams.nextPage();
                                    initOrderListData(branchId, type, startAt, endAt);
                                }
                            });
                        } else {
                            // One is subtracted from the item count to get the first insert
                            // position, treating the count as the rows plus one extra item; with
                            // 10 orders and a count of 11, new rows insert from position 10.
                            int previousSize = adapter.getItemCount() - 1;
                            adapter.getData().addAll(data.listdate);
                            adapter.notifyItemRangeInserted(previousSize, data.listdate.size());
                            // Reports whether the page came back empty and whether it was full;
                            // with perPage 10, a page of 10 rows passes false, true and a page of
                            // 4 passes false, false.
                            adapter.getHelper().loadMoreFinish(data.listdate.size() == 0, data.listdate.size() == listParams.perPage);
                        }
                        if (noData != null) {
                            // The empty notice and the list toggle in opposite directions, both
                            // from the total rows the adapter holds.
                            noData.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        if (branchOrderListPageRecycler != null) {
                            branchOrderListPageRecycler.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                        }
                        // Load-more and event-driven loads also land here, so the spinner is
                        // stopped only if a pull-to-refresh started it.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                        // A failed later page steps back and ends the footer's loading.
                        if (listParams.currPage > 1) {
                            listParams.currPage--;
                            adapter.getHelper().loadMoreFinish(false, true);
                        }
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Only select_time events act: paging restarts and the new range is stored, while null times
     * go out as empty strings for this request even though the stored fields keep the null.
     */
    @Subscribe
    public void onEventMainThread(BranchOrderSelectTimeInfo info) {
        if (info.getType().equals("select_time")) {
            listParams = new ListParams();
            mEndTime = info.getEndTime();
            mStartTime = info.getStartTime();
            initOrderListData(mBranchId, mType,
                    mStartTime == null ? "" : mStartTime,
                    mEndTime == null ? "" : mEndTime);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_branch_order_list_page;
    }
}
