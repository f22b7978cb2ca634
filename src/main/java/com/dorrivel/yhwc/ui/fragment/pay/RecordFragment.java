/*
 * Shows one tab of the transaction history as a paged list with pull-to-refresh and load-more.
 * initData turns the tab's resource id from the arguments into a status code and calls loadData,
 * which requests page currentPager of 20 records. setAdapter then either builds a fresh adapter or
 * appends the page, and shows or hides the empty-state text. Pulling down resets currentPager to 1
 * and runs initData again. The adapter's load-more callback increments currentPager before
 * loading, and a failed later page rolls it back.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.jallatro.adapter.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.TradeLogItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.params.ListParams;
import com.dorrivel.yhwc.bean.model.params.StatusParams;
import com.dorrivel.yhwc.bean.model.response.mutual.TradeLog;
import com.dorrivel.yhwc.bean.model.response.mutual.TradeResponse;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordFragment extends BaseFragment {

    /**
     * Argument key holding the string resource id that names the tab.
     */
    public static final String TAB_NAME = "tab_name";

    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindArray(R.array.transaction_record_tab_name)
    String[] tabNames;
    private static final String TAG = "RecordFragment";
    /**
     * One-based page index shared by loadData, the load-more listener and the refresh handler.
     */
    private int currentPager = 1;
    /**
     * Page size sent with each request. A page returning exactly this many records keeps load-more
     * on: 20 records enable it, and 13 turn it off.
     */
    private final int LOAD_PAGE_NUM = 20;
    private int resId;
    /**
     * Status sent to the server: 1, 2 or 3 depending on the tab. It stays 1 when the tab id
     * matches none of the three.
     */
    private int mStatus = 1;
    private BaseCommonRvAdapter<TradeLog> mAdapter;
    private UserService userService;

    public static RecordFragment newInstance(@IdRes int resId){
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_NAME, resId);
        RecordFragment recordFragment = new RecordFragment();
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_record;
    }

    @Override
    protected void init() {
        userService = RetrofitUtil.get().create(UserService.class);
    }

    @Override
    public void initData() {
        resId = getArguments().getInt(TAB_NAME);
        // Maps the tab's string id to a status: currency 1, money 2, credit 3.
        if (resId == R.string.currency) {
            mStatus = 1;
        }else if (resId == R.string.money) {
            mStatus = 2;
        }else if (resId == R.string.credit) {
            mStatus = 3;
        }
        loadData();
    }

    private void loadData() {
        // Status and paging go as two separate JSON strings. ListParams gets the page, the page
        // size and an empty string.
        userService.getTradeLog(GsonUtil.toJson(new StatusParams(mStatus+"")),
                GsonUtil.toJson(new ListParams(currentPager, LOAD_PAGE_NUM, "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<TradeResponse<TradeLog>>())
                .subscribe(new Subscriber<TradeResponse<TradeLog>>() {
            @Override
            public void onCompleted() {
                // onNext and onCompleted both end the pull-to-refresh; the isRefreshing check lets
                // only the first of them do it.
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
                // A failed load-more undoes the increment, so the next load-more asks for the same
                // page again. If page 3 fails, currentPager goes back to 2 and the next scroll
                // requests 3. The second argument true keeps more pages available, matching how
                // setAdapter uses that argument.
                if (currentPager > 1) {
                    currentPager--;
                    mAdapter.getHelper().loadMoreFinish(mAdapter.getData().isEmpty(), true);
                }
            }

            @Override
            public void onNext(TradeResponse<TradeLog> response) {
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
                setAdapter(response);
            }
        });
    }

    private void setAdapter(final TradeResponse<TradeLog> response) {
        if (mAdapter == null || currentPager == 1) {
            // The adapter is created from the first response and again on each refresh. Items
            // use the credit value of the response that created the adapter.
            mAdapter = new BaseCommonRvAdapter<TradeLog>(response.tradeList) {
                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                    return new TradeLogItem(resId, response.credit);
                }
            };
            // Load-more bumps the page before requesting it; onError undoes this on failure.
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    currentPager++;
                    loadData();
                }
            });
            recyclerView.setAdapter(mAdapter);
            // Load-more starts enabled only when the first page came back full.
            mAdapter.getHelper().setLoadMoreEnable(response.tradeList.size() == LOAD_PAGE_NUM);
        }else {
            if (currentPager == 1) {
                mAdapter.getData().clear();
                mAdapter.getData().addAll(response.tradeList);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().setLoadMoreEnable(response.tradeList.size() == LOAD_PAGE_NUM);
            }else {
                // Later pages are appended to the existing list, and load-more stays on only while
                // pages come back full.
                mAdapter.getData().addAll(response.tradeList);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().loadMoreFinish(mAdapter.getData().isEmpty(), response.tradeList.size() == LOAD_PAGE_NUM);
            }
        }
        // The empty-state text is updated from the adapter's data after every successful page.
        showNoData(mAdapter.getData().isEmpty());
    }

    private void showNoData(boolean isEmpty) {
        if (isEmpty) {
            // An empty result also clears the adapter's list and redraws it, so no stale rows
            // remain beside the no-data text.
            if (mAdapter != null) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        tvNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        // Ties the refresh header's last-update time to this fragment.
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is checked against the recycler view rather than the whole content view,
                // so a refresh starts only when the list is scrolled to its top.
                return checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes setAdapter build a new adapter. initData reruns the
                // tab mapping and loads the first page.
                currentPager = 1;
                initData(); // 加载数据
            }
        });
    }
}
