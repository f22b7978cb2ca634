/*
 * Shows the user's offers as a paged list with pull-to-refresh and load-more. currPage is the
 * shared state. A refresh sets it to 1, load-more raises it, and getMyOffers asks DemandService
 * for perPage items of that page. A page-1 reply builds a new adapter with its own load-more
 * handler, and any later page is added to the existing adapter's data. When a later page fails,
 * currPage is stepped back so the next load-more asks for the same page again. Each reply ends a
 * running refresh.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.item.MyOfferItem;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.CommonRcvLoadMoreAdapter;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreContainer;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreHandler;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.MyOffer;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.DemandService;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import okhttp3.Call;

public class MyOfferListFragment extends BaseFragment {

    /**
     * This value is also the full-page size used to decide whether more pages may exist.
     */
    private int perPage = 10;//条目数
    /**
     * Pages count from 1. Load-more raises this before its request, and failure paths lower it
     * again.
     */
    private int currPage = 1;//要请求的页码


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;


    private CommonRcvLoadMoreAdapter<MyOffer.ListDateBean> adapter;


    //数据层
    private DemandService demandService;


    public static MyOfferListFragment newInstance() {
        Bundle args = new Bundle();
        MyOfferListFragment fragment = new MyOfferListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_offer_list;
    }

    @Override
    protected void init() {
        demandService = new DemandService();
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check is made against the recyclerView, not the content view passed in.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With the page back at 1, the reply rebuilds the adapter, so old rows are dropped
                // instead of kept.
                currPage = 1;
                getMyOffers();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        getMyOffers();
    }

    private void getMyOffers() {
        demandService.getMyOffer(perPage, currPage, new JsonCallBack<MyOffer>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, MyOffer response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    // Each page-1 reply makes a new adapter and a new load-more handler and
                    // replaces the previous ones.
                    if (currPage == 1) {//首页处理
                        adapter = new CommonRcvLoadMoreAdapter<MyOffer.ListDateBean>(response.listDate,recyclerView) {
                            @NonNull
                            @Override
                            public AdapterItem createItem(Object type) {
                                return new MyOfferItem();
                            }
                        };
                        adapter.setLoadMoreHandler(new LoadMoreHandler() {
                            @Override
                            public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
                                // The page number is raised before the request. The non-success
                                // and error paths lower it again.
                                currPage++;
                                getMyOffers();
                            }
                        });
                        recyclerView.setAdapter(adapter);
                        adapter.setShowLoadingForFirstPage(true);//默认显示正在加载页面
                    } else {
                        // New rows are reported starting at itemCount minus 1. For example, with
                        // getItemCount() at 11 and 10 new rows, positions 10 to 19 are reported as
                        // inserted.
                        int temp = adapter.getItemCount() - 1;
                        adapter.getData().addAll(response.listDate);
                        adapter.notifyItemRangeInserted(temp, response.listDate.size());
                        // The first argument is true only for an empty page, and the second only
                        // when a full page came back. So 10 rows give (false, true), 4 rows give
                        // (false, false) and 0 rows give (true, false).
                        adapter.loadMoreFinish(response.listDate.size() == 0, (response.listDate.size() == perPage));
                    }
                } else if (currPage > 1) {
                    currPage--;
                    adapter.loadMoreFinish(false, true);
                }

                // Refresh ends here once any reply is handled.
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error on a later page uses the same rollback as a non-success reply.
                if (currPage > 1) {
                    currPage--;
                    adapter.loadMoreFinish(false, true);
                }
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
            }
        });
    }
}
