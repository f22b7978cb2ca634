/*
 * Shows one page-by-page list of distribution orders for one shop type and one order-status tab.
 * init creates the service, turns the two string-resource arguments into numeric type and status
 * codes, and requests page 1. Each response goes through setAdapter, which shows an empty state,
 * builds the adapter, replaces the rows on a refresh, or appends rows on load-more.
 * Pull-to-refresh and load-more both set currentPage and then call getData again, so the page
 * number is shared state across these calls. Each non-empty response also reports the four tab
 * counts to an optional listener and fills in the amount labels.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.DistributionItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.mutual.DistributionOrderParams;
import com.dorrivel.yhwc.data.model.response.mutual.DistributionOrder;
import com.dorrivel.yhwc.data.model.response.mutual.DistributionOrderList;
import com.dorrivel.yhwc.data.service.MutualService;
import com.dorrivel.yhwc.listener.OnMOrderNumChangeListener;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 文件描述:分销订单列表Fragment
 */
public class DistributionListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_m_amount)
    TextView tvMAmount;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    /**
     * rlList holds the list and tvNoOrder is the empty-state text; setAdapter shows exactly one of
     * them.
     */
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    /**
     * Numeric codes sent to the server in DistributionOrderParams; an argument that matches no
     * branch in getTypeAndStatus leaves the code at 0.
     */
    private int type;
    private int status;
    private MutualService mutualService;
    private BaseCommonRvAdapter<DistributionOrder> mAdapter;
    /**
     * Page number starting at 1: load-more raises it before requesting, refresh resets it to 1,
     * and a failed later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Page size; a page shorter than this means no further page exists, so load-more is turned
     * off.
     */
    private final int LOAD_DATA_SIZE = 20;
    private OnMOrderNumChangeListener onMOrderNumChangeListener;

    /**
     * Both arguments are string resource ids; getTypeAndStatus compares them with specific
     * R.string values, so a different id maps to no code.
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
    public void init(Bundle savedInstanceState) {
        // The service and the type and status codes must be ready before getData builds its
        // request.
        mutualService = RetrofitUtil.get().create(MutualService.class);
        getTypeAndStatus();

        getData();
    }

    private void getTypeAndStatus() {

        int type_id = getArguments().getInt("type");
        if (type_id == R.string.my_shop) {
            type = 1;
        } else if(type_id == R.string.stair_shop){
            type = 2;
        } else if(type_id == R.string.secondary_shop){
            type = 3;
        }


        int tabName_id = getArguments().getInt("tabNameRes");
        if (tabName_id == R.string.order_all) {
            status = 1;
        } else if(tabName_id == R.string.order_wait_pay){
            status = 2;
        } else if(tabName_id == R.string.order_wait_receive){
            status = 3;
        } else if (tabName_id == R.string.order_done) {
            status = 4;
        }
    }

    /**
     * 订单状态  1:总单,2:未付款,3:待收货, 4:已完成
     */
    private void getData() {
        // The filter object and the paging object are each serialized to JSON; the paging uses the
        // current page, 20 rows and an empty string.
        DistributionOrderParams params = new DistributionOrderParams(type, status);
        mutualService.getMutualOrder(GsonUtil.toJson(params), GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_SIZE, ""))).compose(
                new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<DistributionOrderList>(getContext()) {
                    @Override
                    public void success(DistributionOrderList response) {
                        setAdapter(response);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // If page 3 fails, currentPage drops back to 2, so the next load-more
                        // raises it to 3 and retries the same page; a failed page 1 only stops the
                        // refresh spinner.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                        if (currentPage > 1) {
                            currentPage--;
                            mAdapter.getHelper().loadMoreFinish(false, true);
                        }
                    }
                });
    }

    private void setAdapter(DistributionOrderList response) {
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        // An empty first page hides the list and shows the empty-state text. It returns before the
        // adapter, tab counts and amounts are updated.
        if (response.list.size() == 0 && currentPage == 1) {
            rlList.setVisibility(View.GONE);
            tvNoOrder.setVisibility(View.VISIBLE);
            return;
        }
        rlList.setVisibility(View.VISIBLE);
        tvNoOrder.setVisibility(View.GONE);
        List<DistributionOrder> list = response.list;
        int totalNum = 0;
        // Picks the total for this tab's status, e.g. status 3 uses receivingNum; it is used only
        // to decide whether more rows remain after an appended page.
        if(status == 1){
            totalNum = response.allNum;
        } else if(status == 2){
            totalNum = response.stayPayNum;
        } else if(status == 3){
            totalNum = response.receivingNum;
        } else if(status == 4){
            totalNum = response.okNum;
        }
        // The first non-empty response creates the adapter and its load-more hook; later responses
        // either replace or append rows in the existing adapter data.
        if (mAdapter == null) {
            mAdapter = new BaseCommonRvAdapter<DistributionOrder>(list) {
                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                    return new DistributionItem();
                }
            };
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    currentPage++;
                    getData();
                }
            });
            rvList.setAdapter(mAdapter);
            // A first page of, say, 12 rows is below 20, so load-more is never offered.
            if (list.size() < LOAD_DATA_SIZE) {
                mAdapter.getHelper().setLoadMoreEnable(false);
            }
        } else {
            if (currentPage == 1) {
                if (refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                // Page 1 after a refresh replaces the contents of the adapter's own list in place,
                // and load-more is turned back on only when a full 20 rows came back.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(list);
                mAdapter.notifyDataSetChanged();
                if (list.size() < LOAD_DATA_SIZE) {
                    mAdapter.getHelper().setLoadMoreEnable(false);
                } else {
                    mAdapter.getHelper().setLoadMoreEnable(true);
                }
            } else {
                mAdapter.getData().addAll(list);
                mAdapter.notifyDataSetChanged();
                // Passes whether the page was empty and whether fewer rows than the tab total are
                // loaded, e.g. total 45 with 40 loaded gives true, and with 45 loaded gives false.
                mAdapter.getHelper().loadMoreFinish(list.isEmpty(), mAdapter.getData().size() < totalNum);
            }
        }

        if(onMOrderNumChangeListener != null){
            // The counts are sent in the order all, unpaid, awaiting receipt, completed;
            // DistributionVpFragment uses this order to label its tabs by position.
            int[] num = new int[]{response.allNum, response.stayPayNum,response.receivingNum,response.okNum};
            onMOrderNumChangeListener.setNum(num);
        }

        // A null amount shows "0"; the commission row is made visible only on the completed tab
        // (status 4), and this method never hides it again.
        tvMAmount.setText((response.orderTotalPrice == null)?"0":response.orderTotalPrice);
        if(status == 4){
            llCommission.setVisibility(View.VISIBLE);
            tvCommission.setText((response.totalRebaterate == null)?"0":response.totalRebaterate);
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_distribution_list;
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, so setAdapter takes its replace branch
                // instead of appending.
                currentPage = 1;
                getData();
            }
        });
    }

    /**
     * Without a listener, the tab counts are not reported anywhere.
     */
    public void setOnMOrderNumChangeListener(OnMOrderNumChangeListener onMOrderNumChangeListener) {
        this.onMOrderNumChangeListener = onMOrderNumChangeListener;
    }
}
