/*
 * Shows every verification log, with no date filter, in a paged list with pull-to-refresh and load
 * more. Each request sends a VerifyTime built with no argument and the shared listParams as JSON
 * through OrderService. Page 1, from the first load or a refresh, builds a new adapter whose
 * load-more listener calls getVerifyRecord again. Later pages are appended to that adapter and
 * reported to its load-more helper. listParams.currPage is the only paging state, so refresh, load
 * more and the error path each move it around a request.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.VerifyLogItem;
import com.dorrivel.yhwc.adapter.itemdecoration.LinearDividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.verify.VerifyLog;
import com.dorrivel.yhwc.data.model.verify.VerifyTime;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.verification.VerificationRecordActivity;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * <p>
 * 功能描述:全部核销记录
 * </p>
 *
 */
public class VerificationAllRecordFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private OrderService orderService;
    /**
     * Paging state shared by every request. Refresh resets currPage to 1, and load more advances
     * it with nextPage.
     */
    private ListParams listParams = new ListParams();
    /**
     * Null until the first page-1 success. Later pages and the error path use the adapter built
     * then.
     */
    private BaseCommonRvAdapter<VerifyLog> mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_verification_all_record;
    }

    public static VerificationAllRecordFragment newInstance() {
        Bundle args = new Bundle();
        VerificationAllRecordFragment fragment = new VerificationAllRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle arguments) {
        ((VerificationRecordActivity) ActivityManager.getInstance().currentActivity()).setTitle(R.string.all_verification_record);
        orderService = RetrofitUtil.create(OrderService.class);
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler rebuild the adapter instead of
                // appending to it.
                listParams.currPage = 1;
                getVerifyRecord();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getVerifyRecord();
    }

    /**
     * <p>
     * 获取核销记录
     * </p>
     *
     */
    public void getVerifyRecord() {

        // A VerifyTime built with no argument is sent here, while the by-date screen passes the
        // chosen day.
        orderService.getVerifyLog(GsonUtil.toJson(new VerifyTime()), GsonUtil.toJson(listParams))
                .compose(new HttpResultTransformer<ListData<VerifyLog>>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<VerifyLog>>(getContext()) {
                    @Override
                    public void success(ListData<VerifyLog> data) {
                        // A null payload skips both branches but still ends the refresh below.
                        if (null != data) {
                            // On page 1 the adapter is replaced, not cleared. A refresh therefore
                            // drops every appended page and attaches the load-more listener again.
                            if (listParams.currPage == 1) {
                                mAdapter = new BaseCommonRvAdapter<VerifyLog>(data.list) {
                                    @Override
                                    protected RvConvertViewHolder.AdapterItem<VerifyLog> onCreateAdapterItem(int viewType) {
                                        return new VerifyLogItem();
                                    }
                                };
                                mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        // currPage moves forward before the request; the error
                                        // handler steps it back if that page fails.
                                        listParams.nextPage();
                                        getVerifyRecord();
                                    }
                                });
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.addAll(data.list);
                                // The first argument flags an empty page and the second says
                                // whether more may follow. If perPage were 10, a page of 10 gives
                                // (false, true), a page of 4 gives (false, false) and an empty
                                // page gives (true, false).
                                mAdapter.getHelper().loadMoreFinish(data.list.size() == 0,
                                        data.list.size() == listParams.perPage);
                            }
                        }

                        // Stops the pull-to-refresh indicator if it is showing, whichever request
                        // finished.
                        if (refresh.isRefreshing())
                            refresh.finishRefresh();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        // On error the current list is kept. A failed load more steps currPage back
                        // and finishes the footer so the same page can be requested again.
                        ToastUtil.showShortToast(getContext(), exception.getErrorMessage());
                        // A page-1 failure leaves currPage at 1, so nothing is stepped back and
                        // the footer is left alone.
                        if (listParams.currPage > 1 && mAdapter != null) {
                            listParams.currPage--;
                            mAdapter.getHelper().loadMoreFinish(false, true);
                        }
                        if (refresh.isRefreshing())
                            refresh.finishRefresh();
                    }
                });
    }
}
