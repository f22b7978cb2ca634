/*
 * Shows an income summary plus two paged lists, not received and completed, for the type passed
 * in. `initData` first fetches the summary totals. Only after that succeeds does it request the
 * first page of each list. Both list requests reuse one `TypeParams` whose `tradeType` is
 * overwritten just before each call is serialized. Each list keeps its own `ListParams` page
 * counter and its own adapter, both handled in `setData`. Tapping a list's header row shows or
 * hides that list.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommissionDetailsAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.mutual.TypeParams;
import com.dorrivel.yhwc.data.model.response.mutual.MyIncome;
import com.dorrivel.yhwc.data.model.response.mutual.MyIncomeInfo;
import com.dorrivel.yhwc.data.service.MutualService;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ViewUtil;

public class CommissionDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.unreceived_goods_amount)
    TextView unreceivedGoodsAmount;
    @BindView(R.id.unreceived_goods_head)
    RelativeLayout unreceivedGoodsHead;
    @BindView(R.id.unreceived_goods_list)
    RecyclerView unreceivedGoodsList;
    @BindView(R.id.completed_amount)
    TextView completedAmount;
    @BindView(R.id.completed_head)
    RelativeLayout completedHead;
    @BindView(R.id.completed_list)
    RecyclerView completedList;

    /**
     * Defaults to 1 when the argument is absent; 1 labels the total with "提货权" and any other value
     * with "元".
     */
    private int type;
    /**
     * Shared by both list requests: `tradeType` is set right before `GsonUtil.toJson` runs, so
     * each request carries its own value even though the object is reused.
     */
    private TypeParams typeParams;
    /**
     * Page state per list, advanced in `setData` after each successful page, so a load-more
     * request asks for the following page.
     */
    private ListParams completedParams;
    private ListParams unreceivedParams;
    /**
     * Created on the first successful page of the matching list and then kept, so later pages
     * append to the same adapter.
     */
    private CommissionDetailsAdapter unreceivedAdapter;
    private CommissionDetailsAdapter completedAdapter;

    public static CommissionDetailsFragment newInstance(int type) {
        CommissionDetailsFragment fragment = new CommissionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_commission_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        type = getArguments().getInt("type", 1);
        typeParams = new TypeParams(String.valueOf(type));
        completedParams = new ListParams();
        unreceivedParams = new ListParams();
    }

    @Override
    public void initEvent() {
        completedHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible list is hidden and shows `icon_down`; a hidden list is shown with
                // `icon_up`.
                boolean visible = completedList.getVisibility() == View.VISIBLE;
                completedList.setVisibility(visible ? View.GONE : View.VISIBLE);
                completedAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? R.mipmap.icon_down : R.mipmap.icon_up, 0);
            }
        });
        unreceivedGoodsHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean visible = unreceivedGoodsList.getVisibility() == View.VISIBLE;
                unreceivedGoodsList.setVisibility(visible ? View.GONE : View.VISIBLE);
                unreceivedGoodsAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? R.mipmap.icon_down : R.mipmap.icon_up, 0);
            }
        });
    }

    @Override
    public void initData() {
        getInCome();
    }

    private void getInCome(){
        RetrofitUtil.create(MutualService.class).getMyIncome(GsonUtil.toJson(typeParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<MyIncome>(getContext()) {
                    @Override
                    public void success(MyIncome income) {
                        if (income != null){
                            String receiveTotal = income.getReceiveTotal();
                            // An empty or null receive total is shown as "0"; for example, "12.5"
                            // with type 1 reads "12.5提货权".
                            tvAll.setText(String.valueOf((TextUtils.isEmpty(receiveTotal) ? "0" : receiveTotal).concat(type == 1 ? "提货权" : "元")));
                            unreceivedGoodsAmount.setText(income.getNotReceiveTotal());
                            completedAmount.setText(income.getReceiveTotal());
                        }
                        // The lists are requested only when the summary call succeeds, even if its
                        // body was null; a summary error only shows a toast, and no list is
                        // loaded.
                        getUnreceivedList();
                        getCompletedList();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showLongToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    private void getCompletedList() {
        typeParams.tradeType = "receive";
        RetrofitUtil.create(MutualService.class).getMyIncomeList(GsonUtil.toJson(typeParams), GsonUtil.toJson(completedParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<MyIncomeInfo>>(getContext()) {
                    @Override
                    public void success(ListData<MyIncomeInfo> listData) {
                        if (listData != null){
                            if (completedAdapter == null) {
                                completedAdapter = new CommissionDetailsAdapter();
                                completedAdapter.setEmptyView(ViewUtil.createEmptyView(getContext(), ""));
                            }
                            setData(completedList, completedAdapter, listData, completedParams);
                        }
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        ToastUtil.showLongToast(getContext(), exception.getErrorMessage());
                        // The adapter is null if no page has loaded yet, so a failed first page
                        // only toasts and leaves the list without an adapter or load-more footer.
                        if (completedAdapter != null) {
                            completedAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void getUnreceivedList() {
        typeParams.tradeType = "not_receive";
        RetrofitUtil.create(MutualService.class).getMyIncomeList(GsonUtil.toJson(typeParams), GsonUtil.toJson(unreceivedParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<MyIncomeInfo>>(getContext()) {
                    @Override
                    public void success(ListData<MyIncomeInfo> listData) {
                        if (listData != null){
                            if (unreceivedAdapter == null) {
                                unreceivedAdapter = new CommissionDetailsAdapter();
                                unreceivedAdapter.setEmptyView(ViewUtil.createEmptyView(getContext(), ""));
                            }
                            setData(unreceivedGoodsList, unreceivedAdapter, listData, unreceivedParams);
                        }
                    }
                    @Override
                    public void error(RequestResultException exception) {
                        ToastUtil.showLongToast(getContext(), exception.getErrorMessage());
                        if (unreceivedAdapter != null) {
                            unreceivedAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * On the first call for a list, this attaches a layout manager, the adapter and a load-more
     * listener; a first page with more than 5 items fixes the list's height at 100dp. Every call
     * then appends the items, advances the page and updates the load-more state.
     */
    private void setData(final RecyclerView list, BaseQuickAdapter adapter, ListData<MyIncomeInfo> data,final ListParams params) {
        if (list.getAdapter() == null) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            if (data.list.size() > 5) {
                list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 100)));
            }

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Uses the list's identity to pick which request to repeat; the page was
                    // advanced after the previous successful load.
                    if (list == unreceivedGoodsList){
                        getUnreceivedList();
                    }else {
                        getCompletedList();
                    }
                }
            },list);
        }
        adapter.addData(data.list);
        // The page moves forward even on the last page; no request follows in that case because
        // load-more is ended just below.
        params.nextPage();
        // Loading stops only when the current page equals the total page count; for example, page
        // 3 of 3 ends it, while page 2 of 3 leaves more to load.
        if (data.currentPage == data.totalPage) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
