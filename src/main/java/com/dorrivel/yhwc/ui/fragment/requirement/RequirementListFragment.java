/*
 * Shows a paged list of requirements, filtered by a search key and by a TagBean read from the
 * hosting activity's intent, with pull-to-refresh and load-more. init and initEvent set up the
 * layout manager, the refresh handler, the tag row and scroll tracking, and initData makes the
 * first request. Refresh, the clear button, getNewTagData and onResume each reset currPage to 1
 * and call initRequirementList. Its callback builds the adapter or replaces its data for page 1,
 * appends for later pages, and reapplies the saved scroll position after page 1. A background
 * thread started together with the adapter forces a full redraw every second until onDestroyView
 * interrupts it.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.item.RequirementItem;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.CommonRcvLoadMoreAdapter;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreContainer;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreHandler;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.Requirement;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.TagBean;
import com.dorrivel.yhwc.dataService.DemandService;
import com.dorrivel.yhwc.ui.view.TagViewUtil;
import com.dorrivel.yhwc.util.StringUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RequirementListFragment extends BaseFragment {
    @BindView(R.id.clean)
    ImageView clean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.tag_area)
    LinearLayout tagArea;

    private DemandService demandService;

    private CommonRcvLoadMoreAdapter adapter;
    /**
     * Search key sent with every request; only getNewTagData changes it.
     */
    private String key = "";
    /**
     * Labels rebuilt by initTag from tagBean, in the order dictionary name, brand name, standard,
     * then category names; an empty list hides the clear button.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Filter sent with every request; it must be non-null before initTag or a request runs, since
     * both read its fields directly.
     */
    private TagBean tagBean;

    /**
     * Normally 10; onResume can raise it so one page-1 request reloads everything already shown,
     * and onLoadMore converts back to pages of 10.
     */
    private int perPage = 10;
    private int currPage = 1;
    /**
     * Pixel top of the first visible row and its adapter position, recorded when scrolling stops
     * and reapplied after each page-1 load.
     */
    private int lastOffset = 0;
    private int lastPosition = 0;

    private LinearLayoutManager mLayoutManager;

    /**
     * Background redraw loop; onDestroyView interrupts it and clears the reference.
     */
    private Thread redrawThread;

    /**
     * Stays true until the adapter is first built, so onResume skips reloading until then and
     * never reads a null adapter.
     */
    private boolean isFirstLoading = true;

    public static RequirementListFragment newInstance() {

        Bundle args = new Bundle();

        RequirementListFragment fragment = new RequirementListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_requirement_list;
    }

    @Override
    protected void init() {
        // The filter passed by the starting screen under "tag_data"; the clear button writes an
        // empty one back under the same key.
        tagBean = getActivity().getIntent().getParcelableExtra("tag_data");
        demandService = new DemandService();
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks recyclerView rather than the frame's content view, so the pull gesture
                // depends on whether the list itself can still scroll up.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Back to a first page of 10, so the result replaces the list instead of being
                // appended.
                currPage = 1;
                perPage = 10;
                initRequirementList();
            }
        });

        // Draws the tags after tagArea's first layout pass; on API 16 and later the listener
        // removes itself, and on older versions it stays and initTag runs on every layout.
        tagArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initTag();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tagArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Remember the scroll position so it can be restored after reloading
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is recorded, so the saved values describe where scrolling
                // stopped; getTop is negative when the first row is partly scrolled off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View topView = mLayoutManager.getChildAt(0);
                    if (topView != null) {
                        lastOffset = topView.getTop();
                        lastPosition = mLayoutManager.getPosition(topView);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        initRequirementList();
    }

    /**
     * Clears every filter: the empty TagBean is also stored back in the intent, so a later
     * getNewTagData reads no filters, then the tags are redrawn and page 1 reloaded.
     */
    @OnClick(R.id.clean)
    public void onClick() {
        tagBean = new TagBean();
        getActivity().getIntent().putExtra("tag_data", tagBean);

        tagArea.removeAllViews();
        initTag();
        currPage = 1;
        perPage = 10;
        initRequirementList();
    }

    /**
     * Rebuilds tags and the tag views from tagBean.
     */
    private void initTag() {
        tags.clear();
        tagArea.removeAllViews();
        if (!StringUtils.isEmpty(tagBean.dictionaryName)) {
            tags.add(tagBean.dictionaryName);
        }

        if (!StringUtils.isEmpty(tagBean.brandName)) {
            tags.add(tagBean.brandName);
        }

        if (!StringUtils.isEmpty(tagBean.standard)) {
            tags.add(tagBean.standard);
        }

        // The first category with cateId 0 is removed from tagBean.category and the loop stops
        // there; for categories [A(5), B(0), C(7)], only A is added and B is deleted from the
        // bean.
        for (int i = 0; i < tagBean.category.size(); i++) {
            if (tagBean.category.get(i).cateId == 0) {
                tagBean.category.remove(i);
                break;
            }
            tags.add(tagBean.category.get(i).cateName);
        }
        clean.setVisibility(tags.size() > 0 ? View.VISIBLE : View.GONE);
        TagViewUtil.initTagView(mActivity, getContext(), tagBean, tagArea, tags, true);
    }

    /**
     * Requests page currPage of perPage items, both as strings, for key and tagBean; pages after
     * the first are appended and the first replaces the list.
     */
    private void initRequirementList() {
        demandService.getRequirementList(key, tagBean, String.valueOf(perPage), String.valueOf(currPage), new JsonCallBack<Requirement>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, Requirement response, int id) {
                // An "error" message ends any running refresh; errorType "5" ends it without a
                // toast.
                if (responseMessage.getMessageType().equals("error")) {
                    if (refresh.isRefreshing()) {
                        refresh.refreshComplete();
                    }
                    if (!responseMessage.getErrorType().equals("5")) {
                        Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // First page: build the adapter on the first successful load, otherwise swap
                    // in the new data.
                    if (currPage == 1) {
                        if (adapter == null) {
                            adapter = new CommonRcvLoadMoreAdapter(response.listdate, recyclerView) {
                                @NonNull
                                @Override
                                public AdapterItem createItem(Object type) {
                                    return new RequirementItem();
                                }
                            };

                            adapter.setLoadMoreHandler(new LoadMoreHandler() {
                                @Override
                                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                                    // Converts a large onResume page back to pages of 10: with
                                    // perPage 30, currPage becomes 3 and then 4, so the next
                                    // request asks for items 31 to 40.
                                    if (perPage != 10) {
                                        currPage = perPage / 10;
                                        perPage = 10;
                                    }

                                    currPage++;
                                    initRequirementList();

                                }
                            });
                            recyclerView.setAdapter(adapter);
                            adapter.setShowLoadingForFirstPage(true);

                            // From here on, onResume reloads the list.
                            isFirstLoading = false;

                            // Redraw the list once per second
                            redrawThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    while (!Thread.currentThread().isInterrupted()) {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            return;
                                        }
                                        // The adapter is only touched through recyclerView.post,
                                        // so notifyDataSetChanged runs on the main thread and not
                                        // on this background thread.
                                        recyclerView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            });
                            redrawThread.start();
                        } else {
                            adapter.setData(response.listdate);
                            adapter.notifyDataSetChanged();
                        }
                        mLayoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
                    } else {
                        // The insert range starts at the item count minus one, taken before the
                        // append.
                        int temp = adapter.getItemCount() - 1;
                        adapter.getData().addAll(response.listdate);
                        adapter.notifyItemRangeInserted(temp, response.listdate.size());
                        // The second flag is true only when a full page came back, for example 10
                        // of 10; 7 of 10 passes false.
                        adapter.loadMoreFinish(response.listdate.size() == 0, response.listdate.size() == perPage);
                    }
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
                // A failed load-more moves currPage back, so the next attempt requests the same
                // page again; a failed page-1 load leaves the list as it was.
                if (currPage > 1 && adapter != null) {
                    currPage--;
                    adapter.loadMoreFinish(false, true);
                }
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies a new search key and rereads the filter from the intent, then redraws the tags and
     * reloads page 1.
     */
    public void getNewTagData(String key) {
        this.key= key;
        tagBean = getActivity().getIntent().getParcelableExtra("tag_data");
        currPage= 1;

        initTag();
        initRequirementList();
    }

    /**
     * Redraws the tags from the current tagBean each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTag();
        if (!isFirstLoading){
            currPage = 1;
            // Reload as many items as are currently shown
            perPage = Math.max(adapter.getData().size(), 10);
            initRequirementList();
        }

    }

    /**
     * The interrupt ends the loop either through the InterruptedException thrown by sleep or
     * through the loop's interrupted check.
     */
    @Override
    public void onDestroyView() {
        if (redrawThread != null) {
            redrawThread.interrupt();
            redrawThread = null;
        }
        super.onDestroyView();
    }
}
