/*
 * Shows one tab of distribution orders for one shop type and one order status, page by page. init
 * maps the two argument resource ids to numeric type and status, then asks for page 1. getData
 * sends the request, and setAdapter either shows the empty view, builds the adapter, replaces the
 * rows after a refresh, or appends a later page. currentPage is shared state: pull-to-refresh
 * resets it to 1, load-more raises it before calling getData, and a failed later page lowers it
 * again. Each non-empty result also pushes the four status counts to the listener and updates the
 * amount and commission totals.
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.jallatro.adapter.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.DistributionItem;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.params.ListParams;
import com.dorrivel.yhwc.bean.model.params.mutual.DistributionOrderParams;
import com.dorrivel.yhwc.bean.model.response.mutual.DistributionOrder;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.listener.OnMOrderNumChangeListener;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributionListFragment extends BaseFragment {

    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    /**
     * 1-based page number sent with every request; a value of 1 is what setAdapter treats as a
     * fresh list rather than an appended page.
     */
    private int currentPage = 1;
    /**
     * Page size sent to the server; a page shorter than this is taken to be the last one, so
     * load-more is turned off.
     */
    private final int LOAD_DATA_SIZE = 20;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.tv_m_amount)
    TextView tvMAmount;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    private BaseCommonRvAdapter<DistributionOrder.DataBean.ListBean> mAdapter;
    private MutualService mutualService;
    /**
     * Set to 1 to 4 by getTypeAndStatus; stays 0 if the tab argument matches none of the four
     * strings, and then totalNum in setAdapter stays 0.
     */
    private int status = 0;
    /**
     * Set to 1 to 3 by getTypeAndStatus, or left at 0 when the type argument matches none of them.
     */
    private int type = 0;
    private List<DistributionOrder.DataBean.ListBean> dataList;
    /**
     * Receives the four counts after each non-empty result; nothing is sent while it is null.
     */
    private OnMOrderNumChangeListener onMOrderNumChangeListener;

    /**
     * Both values are string resource ids, stored as-is; getTypeAndStatus turns them into the
     * numeric type and status later.
     */
    public static DistributionListFragment newInstance(@IdRes int type, @IdRes int tabNameRes) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("tabNameRes", tabNameRes);
        DistributionListFragment fragment = new DistributionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        mutualService = RetrofitUtil.get().create(MutualService.class);
        getTypeAndStatus();
        getData();
    }

    /**
     * For example, a tab created with R.string.order_wait_pay ends with status 2, and a fragment
     * for R.string.stair_shop ends with type 2.
     */
    private void getTypeAndStatus() {
        int selectType = getArguments().getInt("type");
        if (selectType == R.string.my_shop)
            type = 1;
        else if (selectType == R.string.stair_shop)
            type = 2;
        else if (selectType == R.string.secondary_shop)
            type = 3;

        int tabNameRes = getArguments().getInt("tabNameRes");
        if (tabNameRes == R.string.order_all)
            status = 1;
        else if (tabNameRes == R.string.order_wait_pay)
            status = 2;
        else if (tabNameRes == R.string.order_wait_receive)
            status = 3;
        else if (tabNameRes == R.string.order_done)
            status = 4;
    }

    /**
     * Requests page currentPage of the orders for type and status. The result is handled on the
     * main thread, and onError ends the refresh or load-more and steps the page back.
     */
    private void getData() {
        // Filter and paging are both serialized to JSON strings; the paging object carries
        // currentPage and LOAD_DATA_SIZE.
        mutualService.getMutualOrder(GsonUtil.toJson(new DistributionOrderParams(type, status)),
                GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_SIZE, "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                .subscribe(new Subscriber<DistributionOrder.DataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh.isRefreshing())
                            refresh.refreshComplete();
                        // Page 1 has no earlier page to fall back to, and without an adapter there
                        // is no load-more footer to finish.
                        if (currentPage > 1 && mAdapter != null) {
                            currentPage--;
                            mAdapter.getHelper().loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onNext(DistributionOrder.DataBean dataBean) {
                        setAdapter(dataBean);
                    }
                });
    }

    private void setAdapter(DistributionOrder.DataBean dataBean) {
        // An empty result shows the no-order text only on a first load or a refresh; an empty
        // later page takes the else branch, which ends load-more with nothing added.
        if (dataBean.getList().size() == 0 && (mAdapter == null || currentPage == 1)) {
            if (refresh.isRefreshing())
                refresh.refreshComplete();
            rlList.setVisibility(View.GONE);
            tvNoOrder.setVisibility(View.VISIBLE);
        } else {
            rlList.setVisibility(View.VISIBLE);
            tvNoOrder.setVisibility(View.GONE);
            List<DistributionOrder.DataBean.ListBean> list = dataBean.getList();
            // totalNum is the server's total for the current tab. It decides whether another page
            // remains.
            int totalNum = 0;
            if (status == 1) {
                totalNum = dataBean.getAll_num();
            } else if (status == 2) {
                totalNum = dataBean.getStay_pay_num();
            } else if (status == 3) {
                totalNum = dataBean.getReceiving_num();
            } else if (status == 4) {
                totalNum = dataBean.getOk_num();
            }
            // First non-empty result: the adapter is built on this list, and its load-more
            // listener drives all later pages.
            if (mAdapter == null) {
                mAdapter = new BaseCommonRvAdapter<DistributionOrder.DataBean.ListBean>(list) {
                    @Override
                    protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                        return new DistributionItem();
                    }
                };
                mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Raised before the request so getData asks for the next page; onError
                        // lowers it again if that page fails.
                        currentPage++;
                        getData();
                    }
                });
                rvList.setAdapter(mAdapter);
                if (refresh.isRefreshing())
                    refresh.refreshComplete();
                // For example, a first page of 12 rows is below 20, so no second page is asked
                // for.
                if (list.size() < LOAD_DATA_SIZE)
                    mAdapter.getHelper().setLoadMoreEnable(false);
            } else {
                // Page 1 with an adapter already present comes from pull-to-refresh, so the old
                // rows are replaced and load-more is re-enabled only for a full page.
                if (currentPage == 1) {
                    if (refresh.isRefreshing())
                        refresh.refreshComplete();
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(list);
                    mAdapter.notifyDataSetChanged();
                    if (list.size() < LOAD_DATA_SIZE)
                        mAdapter.getHelper().setLoadMoreEnable(false);
                    else
                        mAdapter.getHelper().setLoadMoreEnable(true);
                } else {
                    mAdapter.getData().addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // For example, with totalNum 45, pages of 20 and 20 give 40 rows, and 40 < 45
                    // keeps load-more on. The third page brings 45 rows and turns it off.
                    mAdapter.getHelper().loadMoreFinish(list.isEmpty(), mAdapter.getData().size() < totalNum);
                }
            }
            if (onMOrderNumChangeListener != null) {
                // Counts go in status order: all, wait-pay, receiving, done, matching status
                // values 1 to 4.
                int[] nums = new int[]{dataBean.getAll_num(), dataBean.getStay_pay_num(), dataBean.getReceiving_num(), dataBean.getOk_num()};
                onMOrderNumChangeListener.setNum(nums);
            }
            // A null total from the server is shown as "0".
            tvMAmount.setText(dataBean.getOrder_total_price() == null ? "0" : dataBean.getOrder_total_price());
            // The commission row appears only on the done tab; nothing here hides it again.
            if (status == 4) {
                llCommission.setVisibility(View.VISIBLE);
                tvCommission.setText(dataBean.getTotal_rebaterate() == null ? "0" : dataBean.getTotal_rebaterate());
            }
        }
    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is judged on rvList rather than the content view passed in, so refresh
                // starts only when the list is scrolled to its top.
                return checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 first makes setAdapter replace the rows instead of appending
                // them.
                currentPage = 1;
                getData();
            }
        });
    }

    public void setOnMOrderNumChangeListener(OnMOrderNumChangeListener onMOrderNumChangeListener) {
        this.onMOrderNumChangeListener = onMOrderNumChangeListener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_distribution_list;
    }


}
