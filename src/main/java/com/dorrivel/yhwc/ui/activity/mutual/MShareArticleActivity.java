/*
 * Shows a paged, searchable list of articles from the shop service. getData requests the page in
 * currPage with the current search params. On success it copies the server's paging counters and
 * passes the page to setAdapter, which builds the adapter on the first load, replaces the rows
 * when currPage is 1, and appends them otherwise. Pull-to-refresh, the search key and the delete
 * icon all reset currPage to 1 before calling getData, while load-more increments it. A failed
 * request rolls the page back, so currPage, totalPage and params are shared state that every
 * request reads.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.ArticleShareItem;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.shop.ArticleParams;
import com.dorrivel.yhwc.data.model.response.shop.Article;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MShareArticleActivity extends BaseActivity
{
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Page size sent with every request, so each load-more asks for up to 20 more rows.
     */
    private final int LOAD_DATA_NUM = 20;  // 每次加载多少条数据

    private BaseCommonRvAdapter<Article> mAdapter;  // 设置adapter

    /**
     * Page last requested; on success it is overwritten by the server's currentPage, so the next
     * load-more continues from the page the server actually returned.
     */
    private int currPage = 1;  // 当前默认为第一页

    private int totalNum = 0;  // 该类型总共数据条目

    private int totalPage = 0;  // 总共多少页

    /**
     * Serialized search filter sent as the first request argument; an empty string means no
     * filter.
     */
    private String params = "";  // 搜索参数

    private ShopService shopService;

    @Override
    public void init(Bundle savedInstanceState)
    {
        // Keeps the soft keyboard hidden on entry even though the screen has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        shopService = RetrofitUtil.create(ShopService.class);
        getData();
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_share_article;
    }

    private void getData()
    {
        // ListParams carries the page number and page size and is sent as JSON together with the
        // current search params.
        shopService.getArticleList(params, GsonUtil.toJson(new ListParams(currPage, LOAD_DATA_NUM, "")))
                .compose(new HttpResultLoadingTransformer<ListData<Article>>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<Article>>(this)
                {
                    @Override
                    public void success(ListData<Article> listData)
                    {
                        // The counters are stored before setAdapter runs, because setAdapter reads
                        // currPage and totalPage to choose between replacing and appending and to
                        // decide whether more pages remain.
                        currPage = listData.currentPage;
                        totalNum = listData.totalCount;
                        totalPage = listData.totalPage;

                        setAdapter(listData);
                    }

                    @Override
                    public void error(RequestResultException resultException)
                    {
                        ToastUtil.showShortToast(MShareArticleActivity.this, "加载文章失败");
                        refresh.finishRefresh();
                        if (mAdapter != null) {
                            // Undoes the increment made by onLoadMore so that a retry asks for the
                            // same page; e.g. loading page 3 fails, currPage drops back to 2, and
                            // the next load-more requests 3 again. Page 1 is never decremented.
                            if (currPage > 1) {
                                currPage--;
                            }
                            // Stops the load-more spinner while still offering more pages if
                            // currPage is below totalPage; this is skipped when the adapter does
                            // not exist yet, that is, when the very first load failed.
                            mAdapter.getHelper().loadMoreFinish(false, currPage < totalPage);
                        }
                    }
                });
    }

    private void setAdapter(ListData<Article> listData)
    {
        // The first successful load builds the adapter; later loads reuse it and only change its
        // backing list.
        if (mAdapter == null) {
            mAdapter = new BaseCommonRvAdapter<Article>(listData.list)
            {
                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType)
                {
                    return new ArticleShareItem();
                }
            };

            // 加载更多
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener()
            {
                @Override
                public void onLoadMore()
                {
                    // Advances before the request; error() reverts the step if the request fails.
                    currPage++;
                    getData();
                }
            });
            // When everything fits on one page (currPage 1, totalPage 1), load-more is disabled
            // from the start.
            mAdapter.getHelper().setLoadMoreEnable(currPage < totalPage);

            rvList.setAdapter(mAdapter);
        } else {
            // Page 1 means a refresh or a new search: the rows are replaced, and load-more is
            // re-evaluated because the new result set may have a different page count.
            if (currPage == 1) {
                refresh.finishRefresh();
                mAdapter.getData().clear();
                mAdapter.getData().addAll(listData.list);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().setLoadMoreEnable(currPage < totalPage);
            } else {
                // Later pages append to the rows already shown.
                mAdapter.getData().addAll(listData.list);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Reports whether this page came back empty and whether more remain; e.g. page 2 of 5
        // keeps load-more active, while page 5 of 5 ends it.
        mAdapter.getHelper().loadMoreFinish(listData.list.isEmpty(), currPage < totalPage ? true : false);
    }

    @Override
    public void initEvent()
    {
        refresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // A refresh restarts from the first page but keeps the current search params.
                currPage = 1;
                getData();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The delete icon is visible only while the field holds text.
                ivDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action runs a query; blank or whitespace-only input
                // clears the filter instead of sending an empty search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        params = "";
                    } else {
                        params = GsonUtil.toJson(new ArticleParams(content));
                    }

                    currPage = 1;
                    getData();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_delete)
    public void click(View view)
    {
        // Clears the filter and the field, then reloads page 1 unfiltered; setText("") also fires
        // onTextChanged, which hides this icon.
        params = "";
        etSearch.setText("");
        currPage = 1;
        getData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebinds the visible rows when the screen comes back; the adapter stays null until the
        // first load succeeds.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
