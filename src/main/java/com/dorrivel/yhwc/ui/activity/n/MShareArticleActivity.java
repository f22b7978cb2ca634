/*
 * Shows a paged, searchable list of articles from MutualService, with pull-to-refresh and
 * load-more. Every load goes through getData, which sends the current filter and a request for 20
 * items of currPage. Its result flows into setAdapter, which builds the adapter, replaces the rows
 * for page 1, or appends them for later pages. Refresh, search and the clear button reset currPage
 * to 1 before calling getData. Load-more increments currPage first, and the error path undoes that
 * increment.
 */
package com.dorrivel.yhwc.ui.activity.n;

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
import com.jallatro.adapter.RvConvertViewHolder;
import com.jallatro.adapter.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.ArticleShareItem;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.ListData;
import com.dorrivel.yhwc.bean.model.params.ListParams;
import com.dorrivel.yhwc.bean.model.params.mutual.ArticleParams;
import com.dorrivel.yhwc.bean.model.response.mutual.Article;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MShareArticleActivity extends BaseActivity {

    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Created on the first successful response and reused after that; it stays null until then,
     * which is why the error path checks it before touching load-more state.
     */
    private BaseCommonRvAdapter<Article> mAdapter;

    /**
     * Page size sent in every ListParams request.
     */
    private final int LOAD_DATA_NUM = 20;
    /**
     * One-based page to request next; each success overwrites it with the server's currentPage.
     */
    private int currPage = 1;
    private int totalNum = 0;
    private int totalPage = 0;
    private MutualService mutualService;
    /**
     * Filter sent with each request: empty means no filter, otherwise it holds the JSON of an
     * ArticleParams with the searched title.
     */
    private String params = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_share_article;
    }

    @Override
    protected void init() {
        // Keeps the keyboard hidden when the screen opens, even though the search field is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mutualService = RetrofitUtil.get().create(MutualService.class);
        getData();
    }

    private void getData() {
        mutualService.getArticleList(
                params,
                GsonUtil.toJson(
                        new ListParams(currPage, LOAD_DATA_NUM, ""))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<ListData<Article>>())
                .subscribe(new Subscriber<ListData<Article>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(MShareArticleActivity.this, "加载文章失败");
                        refresh.refreshComplete();
                        if (mAdapter != null) {
                            // Rolls back the increment made in onLoadMore so a retry asks for the
                            // same page; a failed page-1 request leaves currPage at 1.
                            if (currPage > 1) {
                                currPage--;
                            }
                            // Ends the failed load with hasMore taken from the restored page: on
                            // page 1 of 5, a failed request for page 2 puts currPage back to 1,
                            // and since 1 < 5 load-more stays available.
                            mAdapter.getHelper().loadMoreFinish(false, currPage < totalPage);
                        }
                    }

                    @Override
                    public void onNext(ListData<Article> articleListData) {
                        // Taking the page number from the response keeps currPage in line with
                        // what the server actually returned.
                        currPage = articleListData.currentPage;
                        totalNum = articleListData.totalCount;
                        totalPage = articleListData.totalPage;
                        setAdapter(articleListData);
                    }
                });
    }

    private void setAdapter(ListData<Article> articleListData) {
        // Three cases: with no adapter yet, the first load builds it and attaches the load-more
        // listener; page 1 on an existing adapter (refresh or new search) replaces all rows; any
        // later page appends its rows.
        if (mAdapter == null) {
            mAdapter = new BaseCommonRvAdapter<Article>(articleListData.list) {
                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                    return new ArticleShareItem();
                }
            };
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Advances the page before fetching; onError reverses this if the request
                    // fails.
                    currPage++;
                    getData();
                }
            });
            // Offers load-more only when more pages exist, so a result with totalPage 1 disables
            // it at once.
            mAdapter.getHelper().setLoadMoreEnable(currPage < totalPage);
            rvList.setAdapter(mAdapter);
        } else {
            if (currPage == 1) {
                refresh.refreshComplete();
                // Clears, then refills, the adapter's own list, so refreshed or searched results
                // replace the old rows instead of being added to them.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(articleListData.list);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().setLoadMoreEnable(currPage < totalPage);
            } else {
                mAdapter.getData().addAll(articleListData.list);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Tells the helper whether this page came back empty and whether more remain: with
        // totalPage 3, currPage 2 gives true and currPage 3 gives false.
        mAdapter.getHelper().loadMoreFinish(articleListData.list.isEmpty(), currPage >= totalPage ? false : true);
    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when rvList is scrolled to its top; rvList is checked instead
                // of the content view that is passed in.
                return checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from the first page and keeps the current filter.
                currPage = 1;
                getData();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field holds text.
                ivDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; a blank or whitespace-only title
                // clears the filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String title = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        params = "";
                    } else {
                        params = GsonUtil.toJson(new ArticleParams(title));
                    }
                    currPage = 1;
                    getData();
                }
                // Returning false leaves the action to normal system handling as well.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_delete)
    public void click(View view) {
        // Clearing drops the filter and reloads page 1, so the unfiltered list returns.
        params = "";
        etSearch.setText("");
        currPage = 1;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Redraws every row from the current data each time the screen returns to the
            // foreground.
            mAdapter.notifyDataSetChanged();
        }
    }

}
