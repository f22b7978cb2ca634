/*
 * Shows the user's browsing history as a paged list with pull-to-refresh, load-more and a
 * confirmed clear-all. getBrowseHistory is the single loader: onResume, pull-to-refresh and the
 * adapter's load-more listener each adjust listParams and then call it. Its success callback
 * builds a fresh adapter for page 1 or appends to the existing one, and a failed load-more steps
 * the shared cursor back. clearAllList is public for the host activity, and setShowNoData requires
 * that host to be BrowseHistoryActivity.
 */
package com.dorrivel.yhwc.ui.fragment.browse;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.BrowseHistoryItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.response.user.BrowseHistory;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.browse.BrowseHistoryActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 功能：我的足迹
 */
public class BrowseListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    /**
     * Null until a first page succeeds; the append branch and clearHistory both dereference it, so
     * they rely on a first page having loaded.
     */
    private BaseCommonRvAdapter adapter;
    private UserService userService;
    /**
     * Paging cursor sent as JSON with each history request; a new instance restarts paging, and
     * nextPage advances it on load-more.
     */
    private ListParams listParams = new ListParams();

    public static BrowseListFragment newInstance() {
        Bundle args = new Bundle();
        BrowseListFragment fragment = new BrowseListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_browse_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        userService = RetrofitUtil.create(UserService.class);
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Replacing the cursor drops pages reached by earlier load-mores, so the result
                // takes the first-page branch and replaces the list.
                listParams = new ListParams();
                getBrowseHistory();
            }
        });
    }


    /**
     * 获取浏览历史
     */
    private void getBrowseHistory() {
        userService.getBrowseHistory(GsonUtil.toJson(listParams))
                .compose(new HttpResultLoadingTransformer<ListData<BrowseHistory>>())
                .as(RxLifecycleUtils.<ListData<BrowseHistory>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<BrowseHistory>>(getContext()) {
                    @Override
                    public void success(ListData<BrowseHistory> browseHistoryListData) {

                        // Branches on the page that was requested, not on anything in the
                        // response.
                        if (listParams.currPage == 1) {
                            adapter = new BaseCommonRvAdapter<BrowseHistory>(browseHistoryListData.list) {
                                @Override
                                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                                    return new BrowseHistoryItem();
                                }
                            };
                            // Set on each new adapter; it advances listParams before loading, so
                            // the next request asks for the following page.
                            adapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    listParams.nextPage();
                                    getBrowseHistory();
                                }
                            });
                            recyclerView.setAdapter(adapter);
                            // The empty view is decided only here; appended pages never toggle it.
                            setShowNoData(adapter.getData().size() == 0);
                        } else {
                            int positionStart = adapter.getItemCount() - 1;
                            adapter.getData().addAll(browseHistoryListData.list);
                            adapter.notifyItemRangeInserted(positionStart, browseHistoryListData.list.size());
                            // First flag is true only for an empty page, second only for a full
                            // one; with perPage 10, a page of 10 passes (false, true) and a page
                            // of 4 passes (false, false).
                            adapter.getHelper().loadMoreFinish(browseHistoryListData.list.size() == 0, browseHistoryListData.list.size() == listParams.perPage);
                        }
                        // The check keeps loads that did not start from a pull, such as onResume
                        // and load-more, from calling finishRefresh.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        // Undoes the nextPage done by load-more, so the next load-more retries the
                        // failed page; e.g. page 3 fails and currPage returns to 2.
                        if (listParams.currPage > 1) {
                            listParams.currPage--;
                            adapter.getHelper().loadMoreFinish(false, true);
                        }
                        // Only ResponseMessageException failures are toasted, and any whose error
                        // type is "5" stays silent.
                        if (requestResultException.getThrowable() instanceof ResponseMessageException) {
                            if (!requestResultException.getErrorType().equals("5")) {
                                ToastUtil.showShortToast(getContext(), requestResultException.getErrorMessage());

                            }

                        }
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 清空浏览历史
     */
    private void clearHistory() {
        userService.clearBrowseHistory().compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.<String>bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        // The local list is emptied in place instead of reloading, and the empty
                        // view is shown.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        setShowNoData(true);
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        if (requestResultException.getThrowable() instanceof ResponseMessageException) {
                            if (!requestResultException.getErrorType().equals("5")) {
                                ToastUtil.showShortToast(getContext(), requestResultException.getErrorMessage());

                            }

                        }
                    }
                });
    }

    /**
     * 清空所有浏览记录
     */
    public void clearAllList() {
        // The listener is set after show(); both buttons dismiss the dialog, and only confirm
        // sends the clear request.
        final CustomDialog dialog = new CustomDialog(getContext(), "确定清空记录？");
        dialog.show();
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // 清空浏览记录
                clearHistory();
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.home)
    public void onClick() {
        // Unwinds the activity stack first, then casts whatever activity is current to
        // MainActivity, so that activity must be the one left.
        ActivityManager.getInstance().backToBottonStack();
        ((MainActivity) ActivityManager.getInstance().currentActivity()).switchTab(R.string.home);
    }

    /**
     * 显示无足迹页面
     */
    private void setShowNoData(boolean isShow) {
        // The empty view and the list are always shown opposite each other; the host's clear
        // button appears only while items exist.
        noData.setVisibility(isShow ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        //显示清空
        ((BrowseHistoryActivity) getActivity()).setClearVisible(!isShow);

    }

    @Override
    public void onResume() {
        super.onResume();
        // History reloads from the first page each time the fragment resumes.
        listParams = new ListParams();
        getBrowseHistory();
    }
}
