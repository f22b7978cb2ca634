/*
 * Shows the user's requirements for the status id in the arguments as a paged list with
 * pull-to-refresh and load-more, and keeps the scroll position across pause and resume. A scroll
 * listener saves the top row's position and offset whenever scrolling stops, and each page-1 reply
 * scrolls back to it. After the first load, each onResume reloads page 1 with perPage large enough
 * to cover every row already shown. The load-more handler then turns that large page back into
 * pages of 10 before asking for the next one. currPage and perPage are shared by the refresh,
 * load-more, resume and reply paths.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.item.MyRequirementItem;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.CommonRcvLoadMoreAdapter;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreContainer;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreHandler;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.MyRequqirment;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.DemandService;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import okhttp3.Call;

public class MyRequirementListFragment extends BaseFragment {
    /**
     * Normally 10. onResume raises it so one request brings back all loaded rows.
     */
    private int perPage = 10;//条目数
    private int currPage = 1;//要请求的页码
    private final static String STATUS_ID = "status_id";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;


    /**
     * Taken from the STATUS_ID argument and sent as the first parameter of every getMyRequirement
     * call.
     */
    private int type;//标记查询类型


    private CommonRcvLoadMoreAdapter<MyRequqirment.ListdateBean> adapter;


    //数据层
    private DemandService demandService;

    //LayoutManager
    private LinearLayoutManager mLayoutManager;
    //位置
    private int lastOffset = 0;
    /**
     * Together with lastOffset, this is saved when scrolling stops and used when a page-1 reply
     * restores the scroll position.
     */
    private int lastPosition = 0;

    //视图暂停再来的时候，是否为第一次进入
    private boolean isFirstLoading = true;


    public static MyRequirementListFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS_ID, id);
        MyRequirementListFragment fragment = new MyRequirementListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_requirement_list;
    }

    @Override
    protected void init() {
        type = getArguments().getInt(STATUS_ID);
        demandService = new DemandService();
        mLayoutManager = new LinearLayoutManager(getContext());
        // The manager is kept in a field because the scroll listener and the position restore both
        // use it.
        recyclerView.setLayoutManager(mLayoutManager);
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currPage = 1;
                // Setting perPage back to 10 makes a refresh return to normal paging after an
                // enlarged resume reload.
                perPage = 10;
                getListData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first attached child is the top visible row. Its top is negative when
                    // the row is partly scrolled off.
                    View topView = mLayoutManager.getChildAt(0);
                    if (topView != null) {
                        //获取与该view的顶部的偏移量
                        lastOffset = topView.getTop();
                        //得到该View的数组位置
                        lastPosition = mLayoutManager.getPosition(topView);
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        getListData();
    }

    private void getListData() {
        demandService.getMyRequirement(type, perPage, currPage, new JsonCallBack<MyRequqirment>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, MyRequqirment response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    if (currPage == 1) {//首页处理
                        // Only the first page-1 reply makes the adapter. Later page-1 replies from
                        // a refresh or a resume swap in the new data and keep the adapter.
                        if (adapter == null) {
                            adapter = new CommonRcvLoadMoreAdapter<MyRequqirment.ListdateBean>(response.listdate, recyclerView) {
                                @NonNull
                                @Override
                                public AdapterItem createItem(Object type) {
                                    return new MyRequirementItem();
                                }
                            };
                            adapter.setLoadMoreHandler(new LoadMoreHandler() {
                                @Override
                                public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
                                    // Example: after a resume reload with perPage 30, currPage
                                    // becomes 30 / 10 = 3 and perPage becomes 10. The increment
                                    // then requests page 4, which is rows 31 to 40.
                                    if (perPage != 10) {
                                        currPage = perPage / 10;
                                        perPage = 10;
                                    }
                                    currPage++;
                                    getListData();
                                }
                            });
                            recyclerView.setAdapter(adapter);
                            adapter.setShowLoadingForFirstPage(true);//默认显示正在加载页面
                            // The adapter exists from this point on, and onResume reads its data,
                            // so resume reloads start only after this flag is cleared.
                            isFirstLoading = false;
                        } else {
                            adapter.setData(response.listdate);
                            adapter.notifyDataSetChanged();
                        }
                        // The list scrolls back only when the saved position is before the last
                        // row. For example, a saved position of 15 with 10 rows returned is
                        // skipped.
                        if (lastPosition < adapter.getData().size() - 1) {
                            mLayoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
                        }
                    } else {
                        int temp = adapter.getItemCount() - 1;
                        adapter.getData().addAll(response.listdate);
                        adapter.notifyItemRangeInserted(temp, response.listdate.size());
                        // The arguments are true only for an empty page and only for a full page
                        // of perPage rows, respectively.
                        adapter.loadMoreFinish(response.listdate.size() == 0, (response.listdate.size() == perPage));
                    }

                    // A running refresh is ended here only when the reply is a success.
                    if (refresh.isRefreshing()) {
                        refresh.refreshComplete();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
                // The rollback makes the next load-more repeat the failed page.
                if (currPage > 1) {
                    currPage--;
                    adapter.loadMoreFinish(false, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initData already loads. Later resumes fetch page 1
        // again.
        if (!isFirstLoading) {
            currPage = 1;
            // For example, 23 shown rows make perPage 23, so one request brings them all back.
            // Fewer than 10 rows still ask for 10.
            perPage = Math.max(adapter.getData().size(), 10);
            getListData();
        }

    }
}
