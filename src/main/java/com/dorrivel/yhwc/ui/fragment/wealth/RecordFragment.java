/*
 * Lists the user's transaction records for one tab in a pull-to-refresh, load-more list. The tab
 * name passed to newInstance is matched against a string-array resource to form a record status,
 * and loadData sends that status with the paging parameters. Refresh restarts paging and load-more
 * advances it. The shared success handler checks the list's current state to decide whether to
 * replace or append the page.
 */
package com.dorrivel.yhwc.ui.fragment.wealth;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.RecordAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.user.RecordStatus;
import com.dorrivel.yhwc.data.model.response.user.UserLog;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RecordFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindArray(R.array.transaction_record_tab_name)
    TypedArray tabNames;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private UserService userService;
    /**
     * Paging state sent with every request; replaced on refresh and advanced on load-more.
     */
    private ListParams listParams = new ListParams();
    private RecordAdapter mAdapter = new RecordAdapter();
    /**
     * Record type derived from the tab name in init; stays null if no tab name matches.
     */
    private RecordStatus recordStatus;


    public static RecordFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("tab_name", tabName);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle bundle) {
        userService = RetrofitUtil.create(UserService.class);
        String tabName = getArguments().getString("tab_name");
        // Compares each array entry's string with the tab name. A match at index i gives status
        // i+1, so the third entry gives 3, and a later duplicate would overwrite an earlier match.
        for (int i = 0; i < tabNames.length(); i++) {
            if (getString(tabNames.getResourceId(i, 0)).equals(tabName)) {
                recordStatus = new RecordStatus(i + 1 + "");

            }
        }
        refresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(mAdapter);
        setLazyLoad(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_record;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A fresh ListParams restarts paging from the first page.
        listParams = new ListParams();
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        listParams.nextPage();
        loadData();
    }

    private void loadData() {
        userService.getUserLog(GsonUtil.toJson(recordStatus), GsonUtil.toJson(listParams))
                .compose(new HttpResultLoadingTransformer<List<UserLog>>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<UserLog>>(getContext()) {
                    @Override
                    public void success(List<UserLog> data) {
                        // A refresh replaces the list and a load-more appends to it; the first
                        // load from initData also replaces it.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                            if (data != null)
                                mAdapter.setNewData(data);
                        } else if (mAdapter.isLoading()) {
                            if (data != null)
                                mAdapter.addData(data);
                            mAdapter.loadMoreComplete();
                        } else {
                            if (data != null)
                                mAdapter.setNewData(data);
                        }
                        // A page of fewer than 10 entries, say 7, ends load-more and hides its
                        // footer.
                        if (data != null && data.size() < 10) {
                            mAdapter.loadMoreEnd(true);
                        }

                        // The empty hint follows the adapter's full contents, so it shows only
                        // when no record has loaded at all.
                        if (mAdapter.getData().isEmpty()) {
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Only the refresh and load-more indicators are closed here; an error on
                        // the first load changes nothing in this handler.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        } else if (mAdapter.isLoading()) {
                            // Steps back, so the next load-more asks for the failed page again.
                            listParams.currPage--;
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

}
