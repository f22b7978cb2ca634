/*
 * Shows one favourites tab, saved products or saved shops, as a paged list with pull-to-refresh,
 * load-more and per-row delete in edit mode. The tab is a string resource id passed to
 * newInstance, and every request, row type and delete call switches on it; any other id makes no
 * request. initCollectInfo loads a page and passes it to initCollectListUI, which builds or reuses
 * the adapter on page 1 and appends afterwards. The host sets edit mode through setEditMode, and
 * this fragment shows or hides the host's edit button only while its tab is visible.
 */
package com.dorrivel.yhwc.ui.fragment.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.CollectCommodityItem;
import com.dorrivel.yhwc.adapter.item.CollectShopItem;
import com.dorrivel.yhwc.adapter.itemdecoration.DividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.Ids;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.corporation.CorporationId;
import com.dorrivel.yhwc.data.model.response.corporation.CollectShop;
import com.dorrivel.yhwc.data.model.response.user.CollectCommodity;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.collect.CollectActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.FlowableSubscribeProxy;

import io.reactivex.Flowable;

/**
 * 功能：收藏列表 fragment
 */
public class CollectListFragment extends BaseFragment {

    @BindArray(R.array.collect_tab_name)
    String[] tabNames;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noData;

    private UserService userService;
    private CorporationService corporationService;
    /**
     * Paging cursor serialized into each list request; initData and pull-to-refresh replace it to
     * restart, and load-more advances it.
     */
    private ListParams listParams = new ListParams();
    /**
     * Holds a string resource id, R.string.collect_tab_commodity or R.string.collect_tab_shop, not
     * a tab position.
     */
    private int tabName;
    /**
     * Read when a row view attaches, to show or hide its delete control.
     */
    private boolean isEditMode;
    private BaseCommonRvAdapter adapter;
    /**
     * Last value given to setUserVisibleHint; it gates the host's edit button so only the visible
     * tab changes it.
     */
    private boolean isVisibleToUser = false;

    public static CollectListFragment newInstance(int tabName) {
        Bundle args = new Bundle();
        args.putInt("tab_name", tabName);
        CollectListFragment fragment = new CollectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_collect_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Products go through UserService, shops through CorporationService.
        userService = RetrofitUtil.create(UserService.class);
        corporationService = RetrofitUtil.create(CorporationService.class);
        Bundle arguments = getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance.
        tabName = arguments.getInt("tab_name");
        // Added once here, outside the page loaders that can run many times.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listParams = new ListParams();
                initCollectInfo();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible with data loaded, the empty state is re-applied so the
        // host's edit button matches this tab rather than the one shown before.
        this.isVisibleToUser = isVisibleToUser;
        if (adapter != null && isVisibleToUser)
            setShowNoData(adapter.getData().size() == 0);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs again on every resume of the host, so it starts from the first page.
        listParams = new ListParams();
        initCollectInfo();
    }

    @OnClick(R.id.home)
    public void onClick(View view) {
        if (view.getId() == R.id.home) {//首页
            ActivityManager.getInstance().backToLastActivity();
            ((MainActivity) ActivityManager.getInstance().currentActivity()).switchTab(R.string.home);
        }
    }


    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Rows read the flag when their views attach; the notify is skipped before the first page,
        // when no adapter exists.
        isEditMode = editMode;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 显示无收藏页面
     */
    private void setShowNoData(boolean isShow) {
        // The empty view and the list always swap; the host is touched only for the visible tab,
        // and the cast needs it to be CollectActivity.
        noData.setVisibility(isShow ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        //显示编辑
        if (isVisibleToUser)
            ((CollectActivity) getActivity()).setEditVisible(!isShow);

    }

    /**
     * 获取收藏信息
     */
    private void initCollectInfo() {
        // Both tabs send the same serialized cursor; only the service call differs.
        String params = GsonUtil.toJson(listParams);
        switch (tabName) {
            case R.string.collect_tab_commodity:
                userService.getCollectCommodities(params)
                        .compose(new HttpResultLoadingTransformer<ListData<CollectCommodity>>())
                        .as(RxLifecycleUtils.<ListData<CollectCommodity>>bindLifecycle(this))
                        .subscribe(new BaseSubscriber<ListData<CollectCommodity>>(getContext()) {
                            @Override
                            public void success(ListData<CollectCommodity> collectCommodityListData) {
                                initCollectListUI(collectCommodityListData);
                                if (refresh.isRefreshing()) {
                                    refresh.finishRefresh();
                                }
                            }

                            @Override
                            public void error(RequestResultException requestResultException) {
                                // A failed load-more steps the cursor back so the next load-more
                                // retries it, e.g. page 3 fails and currPage returns to 2; every
                                // error is toasted here.
                                if (listParams.currPage > 1) {
                                    listParams.currPage--;
                                    adapter.getHelper().loadMoreFinish(false, true);
                                }
                                ToastUtil.showShortToast(getContext(), requestResultException.getErrorMessage());
                                if (refresh.isRefreshing()) {
                                    refresh.finishRefresh();
                                }
                            }
                        });
                break;
            case R.string.collect_tab_shop:
                corporationService.getCollectShops(params).compose(new HttpResultLoadingTransformer<ListData<CollectShop>>())
                        .as(RxLifecycleUtils.<ListData<CollectShop>>bindLifecycle(this))
                        .subscribe(new BaseSubscriber<ListData<CollectShop>>(getContext()) {
                            @Override
                            public void success(ListData<CollectShop> collectShopListData) {
                                if (refresh.isRefreshing()) {
                                    refresh.finishRefresh();
                                }
                                initCollectListUI(collectShopListData);
                            }

                            @Override
                            public void error(RequestResultException requestResultException) {
                                // Same rollback as the product tab; a failed first page keeps its
                                // page number and only toasts.
                                if (listParams.currPage > 1) {
                                    listParams.currPage--;
                                    adapter.getHelper().loadMoreFinish(false, true);
                                }
                                ToastUtil.showShortToast(getContext(), requestResultException.getErrorMessage());
                                if (refresh.isRefreshing()) {
                                    refresh.finishRefresh();
                                }
                            }
                        });
                break;
        }
    }

    private void initCollectListUI(ListData collectListData) {
        // Chooses between replacing and appending by the page number reported in the response, not
        // by listParams.currPage.
        final int currentPage = collectListData.currentPage;
        if (currentPage == 1) {    //第一页
            // After the first load the adapter is kept and only its data swapped, so refreshes and
            // resumes reuse the same instance and row type.
            if (adapter == null) {
                adapter = new BaseCommonRvAdapter(collectListData.list) {
                    @Override
                    protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                        BaseRvAdapterItem adapterItem = null;
                        switch (tabName) {
                            case R.string.collect_tab_commodity:
                                adapterItem = new CollectCommodityItem();
                                break;
                            case R.string.collect_tab_shop:
                                adapterItem = new CollectShopItem();
                                break;
                        }
                        return adapterItem;
                    }
                };
            } else {
                adapter.setData(collectListData.list);
            }

            // Re-set on every first page; it advances the shared cursor before loading the next
            // page.
            adapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    listParams.nextPage();
                    initCollectInfo();
                }
            });
            // A first page always passes (false, true), whatever its size, while appended pages
            // pass true only when full.
            adapter.getHelper().loadMoreFinish(false, true);
            recyclerView.setAdapter(adapter);
            //child attach 监听
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(final View view) {
                    View tvDelete = view.findViewById(R.id.delete);
                    if (tvDelete != null) {
                        //编辑状态下显示点击
                        tvDelete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                        //点击监听
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Flowable flowable = null;
                                // 数据位置，而非可见子 View 的序号
                                final int position = recyclerView.getChildAdapterPosition(view);
                                // NO_POSITION means the view no longer maps to an item, for
                                // example while it is being removed, and the click is ignored.
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                switch (tabName) {
                                    case R.string.collect_tab_commodity:
                                        CollectCommodity collectCommodity = (CollectCommodity) adapter.getData().get(position);
                                        // Products are deleted by productId wrapped in Ids, shops
                                        // by fid wrapped in CorporationId, each sent as JSON.
                                        flowable = userService.deleteCollectCommodity(GsonUtil.toJson(new Ids(collectCommodity.productId)));
                                        break;
                                    case R.string.collect_tab_shop:
                                        CollectShop collectShop = (CollectShop) adapter.getData().get(position);
                                        flowable = corporationService.deleteCorporationFavourite(GsonUtil.toJson(new CorporationId(collectShop.fid)));
                                        break;
                                }
                                // With the raw Flowable type, as() returns Object, so its result
                                // is cast to FlowableSubscribeProxy before subscribing.
                                if (flowable != null) {
                                    ((FlowableSubscribeProxy) flowable.compose(new HttpResultLoadingTransformer<String>())
                                            .as(RxLifecycleUtils.<String>bindLifecycle(CollectListFragment.this)))
                                            .subscribe(new BaseSubscriber<String>(getContext()) {
                                                @Override
                                                public void success(String s) {
                                                    // Removes the position captured at click time once
                                                    // the server confirms, then re-checks emptiness so
                                                    // deleting the last row shows the empty view.
                                                    adapter.remove(position);
                                                    setShowNoData(adapter.getData().size() == 0);
                                                }

                                                // A failed delete leaves the row in place and shows
                                                // the error message.
                                                @Override
                                                public void error(RequestResultException requestResultException) {
                                                    ToastUtil.showShortToast(getContext(), requestResultException.getErrorMessage());
                                                }
                                            });
                                }
                            }
                        });
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    //do nothing
                }
            });
        } else {
            // Later pages append through adapter.addAll; the second flag is true only for a full
            // page, e.g. with perPage 10 a page of 6 passes false.
            adapter.addAll(collectListData.list);
            adapter.getHelper().loadMoreFinish(false, collectListData.list.size() == listParams.perPage);
        }
        // The empty state is re-evaluated after every page, first or appended; the host's edit
        // button only while this tab is visible.
        setShowNoData(adapter.getData().size() == 0);
    }

}
