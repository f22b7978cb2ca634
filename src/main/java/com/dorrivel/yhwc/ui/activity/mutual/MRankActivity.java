/*
 * Shows one paged ranking or statistics list, chosen by an int intent extra and filtered by a
 * selected time period. The data comes from one of two Retrofit services. init reads the extras,
 * inflates the matching header stub, sets the title and makes the first request through getData.
 * Each fetch method stores the page it receives in mDataMap and calls setAdapter, which builds the
 * adapter on the first reply and later either refreshes or appends. Period clicks reset
 * currentPage to 1 and bump requestSeq before fetching again. The load-more listener raises
 * currentPage and reuses the same getData path.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.IncomeItem;
import com.dorrivel.yhwc.adapter.item.IncomeRankItem;
import com.dorrivel.yhwc.adapter.item.ShareArticleRankItem;
import com.dorrivel.yhwc.adapter.item.ShareStatisticsItem;
import com.dorrivel.yhwc.adapter.item.TotalIncomeItem;
import com.dorrivel.yhwc.adapter.item.XiaxianRankItem;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.mutual.IncomeParams;
import com.dorrivel.yhwc.data.model.params.mutual.TypeParams;
import com.dorrivel.yhwc.data.model.response.mutual.Income;
import com.dorrivel.yhwc.data.model.response.mutual.IncomeDataResponse;
import com.dorrivel.yhwc.data.model.response.mutual.IncomeRank;
import com.dorrivel.yhwc.data.model.response.mutual.TotalIncome;
import com.dorrivel.yhwc.data.model.response.mutual.XiaXian;
import com.dorrivel.yhwc.data.model.response.shop.ShareArticleRank;
import com.dorrivel.yhwc.data.model.response.shop.ShareStatistics;
import com.dorrivel.yhwc.data.service.MutualService;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MRankActivity extends BaseActivity {
    /**
     * Intent extra key for one of the six list-kind constants below. With any other value, or when
     * the extra is missing (-1), the title is set to an empty string, no header is inflated and
     * getData sends no request.
     */
    public static final String RANK_TYPE = "RANK_TYPE";
    public static final int INCOME_RANK = 1;//收益排行榜
    public static final int XIAXIAN_RANK = 2;//下线排行榜
    public static final int SHARE_RANK = 3;//分享排行榜
    public static final int SHARE_STATISTICS = 4;//分享统计
    public static final int TOTAL_INCOME = 5;//合计收益
    public static final int TODAY_INCOME = 6;//今日收益
    /**
     * Intent extra key. Any value other than -1 makes the today-income list open on the
     * all-periods button and changes its title.
     */
    public static final String TODAY_INCOME_TYPE = "TODAY_INCOME_TYPE";
    private MutualService mMutualService;
    private ShopService shopService;
    /**
     * The period button that is highlighted now. setSelected restores its normal style when
     * another button is picked.
     */
    private TextView lastSelectedTv;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.share_num_statistics)
    TextView shareNumStatistics;
    @BindView(R.id.vs_share_statistics)
    ViewStub vsShareStatistics;
    @BindView(R.id.vs_share_article)
    ViewStub vsShareArticle;
    @BindView(R.id.vs_income)
    ViewStub vsIncome;
    @BindView(R.id.vs_xiaxian)
    ViewStub vsXiaxian;
    @BindView(R.id.vs_today_income)
    ViewStub vsTodayIncome;
    @BindView(R.id.vs_total_income)
    ViewStub vsTotalIncome;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Found only after the today-income stub is inflated, so it stays null for every other list
     * kind. Only getTodayIncomeData writes to it.
     */
    private TextView tvTodayIncomeTotal;

//===============================非method代码=================================

    private String type = "today";//时间段
    /**
     * Read from the intent only in init and never changed afterwards, so every "" + rank_type map
     * key below names the same kind for the whole activity.
     */
    private int rank_type;//榜单类型
    /**
     * Stays -1 unless the intent carries the today-income extra. Any other value selects the
     * all-periods start and a different title.
     */
    private int todayIncomeType = -1;//是否是今日收益
    /**
     * 1-based page number sent in ListParams. It is reset to 1 on a period change and stepped back
     * by showLoadError when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Each fetch captures this value, and its callbacks return early if it has changed. A reply
     * for a period that is no longer selected therefore neither fills nor clears the list.
     */
    private int requestSeq = 0;//请求序号，切换时间段时递增
    /**
     * Page size sent to the server. A page shorter than this is treated as the last one, so
     * load-more is switched off.
     */
    private final int LOAD_DATA_NUM = 20;//每次加载数量
    private BaseCommonRvAdapter<IncomeRank.ListBean> mIncomeRankAdapter;
    private BaseCommonRvAdapter<XiaXian.ListBean> mXiaxianRankAdapter;
    private BaseCommonRvAdapter<ShareArticleRank.ListBean> mShareRankAdapter;
    private BaseCommonRvAdapter<TotalIncome> mTotalIncomeAdapter;
    private BaseCommonRvAdapter<ShareStatistics> mShareStatisticsAdapter;
    private BaseCommonRvAdapter<Income> mTodayIncomeAdapter;

    //存放不同数据集合的Adapter
    private Map<String, BaseCommonRvAdapter> mAdapterMap = new HashMap<>();
    /**
     * Holds only the most recent page received for the kind, not the accumulated rows. Those build
     * up in the adapter's own data list.
     */
    private Map<String, List> mDataMap = new HashMap<>();

//===============================非method代码=================================

    @Override
    public int getLayoutRes() {
        return R.layout.activity_m_time_list;
    }

    /**
     * Runs once at creation: it builds both services, reads the extras, selects the starting
     * period button, inflates the header and issues the first request for page 1.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        mMutualService = RetrofitUtil.create(MutualService.class);
        shopService = RetrofitUtil.create(ShopService.class);
        // Defaults to -1 when the extra is missing, which matches none of the kind constants.
        rank_type = getIntent().getIntExtra(RANK_TYPE, -1);
        todayIncomeType = getIntent().getIntExtra(TODAY_INCOME_TYPE, -1);
        lastSelectedTv = tvToday;
        // The today-income variant opened with the extra starts on the all button with an empty
        // period, so the highlight and the first request agree.
        if (todayIncomeType != -1) {
            lastSelectedTv = tvAll;
            type = "";
        }
        // The same view is passed twice: the normal style is applied first and then replaced by
        // the selected style, so the starting button ends up highlighted.
        setSelected(lastSelectedTv, lastSelectedTv);
        setTitleBarText();
        // The header stubs are inflated before the first request is issued, so tvTodayIncomeTotal
        // is already found when a today-income reply arrives.
        getData();
    }

    /**
     * Called only from init, which matters because a ViewStub can be inflated only once. For
     * TODAY_INCOME the title depends on todayIncomeType, and the total label is looked up right
     * after its stub is inflated.
     */
    private void setTitleBarText() {
        String title = "";
        if (rank_type == INCOME_RANK) {
            title = "收益排行榜";
            vsIncome.inflate();
        } else if (rank_type == XIAXIAN_RANK) {
            title = "下线排行榜";
            vsXiaxian.inflate();
        } else if (rank_type == SHARE_STATISTICS) {
            title = "分享统计";
            vsShareStatistics.inflate();
        } else if (rank_type == TOTAL_INCOME) {
            title = "合计收益";
            vsTotalIncome.inflate();
        } else if (rank_type == SHARE_RANK) {
            title = "分享浏览排行榜";
            vsShareArticle.inflate();
        } else if (rank_type == TODAY_INCOME) {
            vsTodayIncome.inflate();
            tvTodayIncomeTotal = (TextView) findViewById(R.id.tv_today_income_total);
            title = todayIncomeType != -1 ? "累计收入" : "今日收入";
        }
        toolbarTitle.setText(title);
    }

    /**
     * Shared by init, the load-more listener and onClick, so type and currentPage must already
     * hold the wanted period and page. An unknown rank_type sends no request.
     */
    private void getData() {
        if (rank_type == INCOME_RANK) {
            getIncomeRankData();
        } else if (rank_type == XIAXIAN_RANK) {
            getXianxianData();
        } else if (rank_type == SHARE_STATISTICS) {
            getShareStatisticsData();
        } else if (rank_type == TOTAL_INCOME) {
            getTotalIncomeData();
        } else if (rank_type == SHARE_RANK) {
            getShareArticleData();
        } else if (rank_type == TODAY_INCOME) {
            getTodayIncomeData();
        }
    }

    /**
     * Sends the period and page as JSON strings, then routes the reply through the loading
     * transformer and the lifecycle binding. On success it writes the total to the header label
     * and stores the row list for setAdapter. Failures print the cause and go to showLoadError.
     */
    private void getTodayIncomeData() {
        final int seq = requestSeq;
        mMutualService.getIncomeList(GsonUtil.toJson(new TypeParams(type))
                , GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_NUM, ""))
        )
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<IncomeDataResponse<Income>>(this) {
                    @Override
                    public void success(IncomeDataResponse<Income> data) {
                        // Drops replies from a request made before the last period switch, because
                        // onClick has incremented requestSeq since then.
                        if (seq != requestSeq) return;
                        // Every page's reply overwrites the header total, not just the first
                        // page's.
                        tvTodayIncomeTotal.setText(String.valueOf("已收入: " + data.total));
                        mDataMap.put("" + rank_type, data.list);
                        setAdapter();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        if (seq != requestSeq) return;
                        exception.getThrowable().printStackTrace();
                        showLoadError();
                    }
                });
    }

    /**
     * Same flow as the today-income fetch, but it goes through the shop service and has no header
     * total to update.
     */
    private void getShareStatisticsData() {
        final int seq = requestSeq;
        shopService.getShareStatistics(GsonUtil.toJson(new TypeParams(type))
                , GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_NUM, ""))
        )
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<IncomeDataResponse<ShareStatistics>>(this) {
                    @Override
                    public void success(IncomeDataResponse<ShareStatistics> data) {
                        if (seq != requestSeq) return;
                        mDataMap.put("" + rank_type, data.list);
                        setAdapter();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        if (seq != requestSeq) return;
                        exception.getThrowable().printStackTrace();
                        showLoadError();
                    }
                });
    }

    /**
     * Same flow as the share statistics fetch, using the total-income endpoint of the mutual
     * service.
     */
    private void getTotalIncomeData() {
        final int seq = requestSeq;
        mMutualService.getTotalIncome(GsonUtil.toJson(new TypeParams(type))
                , GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_NUM, ""))
        )
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<IncomeDataResponse<TotalIncome>>(this) {
                    @Override
                    public void success(IncomeDataResponse<TotalIncome> data) {
                        if (seq != requestSeq) return;
                        mDataMap.put("" + rank_type, data.list);
                        setAdapter();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        if (seq != requestSeq) return;
                        exception.getThrowable().printStackTrace();
                        showLoadError();
                    }
                });
    }

    /**
     * On page 1 the user's own ranking entry is inserted at index 0, so it heads the list; later
     * pages are stored as received. For example, a full first page of 20 rows becomes 21 entries,
     * and the size check of at least 20 in setAdapter still turns load-more on.
     */
    private void getXianxianData() {
        final int seq = requestSeq;
        mMutualService.getXiaxianList(GsonUtil.toJson(new TypeParams(type))
                , GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_NUM, ""))
        )
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<XiaXian>(this) {
                    @Override
                    public void success(XiaXian data) {
                        if (seq != requestSeq) return;
                        if (currentPage == 1) {
                            data.getList().add(0, data.getMy_ranking());
                        }
                        mDataMap.put("" + rank_type, data.getList());
                        setAdapter();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        if (seq != requestSeq) return;
                        exception.getThrowable().printStackTrace();
                        showLoadError();
                    }
                });
    }

    /**
     * Builds its period filter with IncomeParams instead of TypeParams. Otherwise it follows the
     * same first-page own-ranking insertion as the downline fetch.
     */
    private void getIncomeRankData() {
        final int seq = requestSeq;
        mMutualService.getIncomeRankList(GsonUtil.toJson(new IncomeParams(type))
                , GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_NUM, ""))
        )
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<IncomeRank>(this) {
                    @Override
                    public void success(IncomeRank data) {
                        if (seq != requestSeq) return;
                        if (currentPage == 1) {
                            data.getList().add(0, data.getMy_ranking());
                        }
                        mDataMap.put("" + rank_type, data.getList());
                        setAdapter();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        if (seq != requestSeq) return;
                        exception.getThrowable().printStackTrace();
                        showLoadError();
                    }
                });
    }

    /**
     * Same flow as the income ranking fetch, taking the user's own row from getMyRank.
     */
    private void getShareArticleData() {
        final int seq = requestSeq;
        shopService.getShareArticleRankList(GsonUtil.toJson(new TypeParams(type))
                , GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_NUM, ""))
        )
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ShareArticleRank>(this) {
                    @Override
                    public void success(ShareArticleRank data) {
                        if (seq != requestSeq) return;
                        if (currentPage == 1) {
                            data.getList().add(0, data.getMyRank());
                        }
                        mDataMap.put("" + rank_type, data.getList());
                        setAdapter();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        if (seq != requestSeq) return;
                        exception.getThrowable().printStackTrace();
                        showLoadError();
                    }
                });
    }

    /**
     * The first reply creates the adapter from the stored page, enables load-more only when the
     * page is full, attaches it to the RecyclerView and registers the paging listener. Later
     * replies replace the rows on page 1 (a period switch) or append them on later pages. Every
     * path then reports the page to the load-more helper and updates the empty label.
     */
    private void setAdapter() {
        // Fetching again without an adapter means setting up a fresh one. That happens only once,
        // because the map key never changes.
        if (mAdapterMap.get("" + rank_type) == null) {
            if (rank_type == INCOME_RANK) {
                setIncomeAdapter();
            } else if (rank_type == XIAXIAN_RANK) {
                setXiaxianAdapter();
            } else if (rank_type == TOTAL_INCOME) {
                setTotalIncomeAdapter();
            } else if (rank_type == SHARE_STATISTICS) {
                setShareStatisticsAdapter();
            } else if (rank_type == SHARE_RANK) {
                setShareRankAdapter();
            } else if (rank_type == TODAY_INCOME) {
                setTodayIncomeAdapter();
            }

            // For example, a first page of 20 rows enables load-more, while 7 rows disable it.
            mAdapterMap.get("" + rank_type).getHelper().setLoadMoreEnable(mDataMap.get("" + rank_type).size() >= LOAD_DATA_NUM);
            rvList.setAdapter(mAdapterMap.get("" + rank_type));
            // Registered only once, with the first adapter. Each scroll-triggered load advances
            // the page and reuses getData with the current period.
            mAdapterMap.get("" + rank_type).getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    currentPage++;
                    getData();
                }
            });
        } else {
            //当前页是1 刷新，否则加载更多
            if (currentPage == 1) {
                setAdapterRefresh(mDataMap.get("" + rank_type));
                mAdapterMap.get("" + rank_type).getHelper().setLoadMoreEnable(mDataMap.get("" + rank_type).size() >= LOAD_DATA_NUM);
            } else {
                setAdapterLoadMore(mDataMap.get("" + rank_type));
            }
        }
        // Runs on every path. It tells the helper whether the page was empty and whether it was
        // full, so a short later page ends further loading.
        setAdapterCanLoadMore(mDataMap.get("" + rank_type));
        showNoData(mAdapterMap.get("" + rank_type).getData().isEmpty());
    }

    /**
     * Pairs the income row item with the stored list. Each of the six set*Adapter methods
     * registers its adapter under its kind constant's string key, which equals "" + rank_type
     * because setAdapter calls only the method for the current kind.
     */
    private void setTodayIncomeAdapter() {
        mTodayIncomeAdapter = new BaseCommonRvAdapter<Income>(mDataMap.get("" + rank_type)) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new IncomeItem();
            }
        };
        mAdapterMap.put(TODAY_INCOME + "", mTodayIncomeAdapter);
    }

    private void setShareRankAdapter() {
        mShareRankAdapter = new BaseCommonRvAdapter<ShareArticleRank.ListBean>(mDataMap.get("" + rank_type)) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new ShareArticleRankItem();
            }
        };
        mAdapterMap.put(SHARE_RANK + "", mShareRankAdapter);
    }

    private void setTotalIncomeAdapter() {
        mTotalIncomeAdapter = new BaseCommonRvAdapter<TotalIncome>(mDataMap.get("" + rank_type)) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new TotalIncomeItem();
            }
        };
        mAdapterMap.put(TOTAL_INCOME + "", mTotalIncomeAdapter);
    }

    private void setXiaxianAdapter() {
        mXiaxianRankAdapter = new BaseCommonRvAdapter<XiaXian.ListBean>(mDataMap.get("" + rank_type)) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new XiaxianRankItem();
            }
        };
        mAdapterMap.put(XIAXIAN_RANK + "", mXiaxianRankAdapter);
    }

    private void setIncomeAdapter() {
        mIncomeRankAdapter = new BaseCommonRvAdapter<IncomeRank.ListBean>(mDataMap.get("" + rank_type)) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new IncomeRankItem();
            }
        };
        mAdapterMap.put(INCOME_RANK + "", mIncomeRankAdapter);
    }

    private void setShareStatisticsAdapter() {
        mShareStatisticsAdapter = new BaseCommonRvAdapter<ShareStatistics>(mDataMap.get("" + rank_type)) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new ShareStatisticsItem();
            }
        };
        mAdapterMap.put(SHARE_STATISTICS + "", mShareStatisticsAdapter);
    }

    /**
     * Empties the adapter's own list and refills it in place, so the adapter keeps the same list
     * object. For example, a refreshed page of 12 rows turns load-more off, and 20 rows turn it
     * on.
     */
    private void setAdapterRefresh(List data) {
        mAdapterMap.get("" + rank_type).getData().clear();
        mAdapterMap.get("" + rank_type).getData().addAll(data);
        mAdapterMap.get("" + rank_type).notifyDataSetChanged();
        if (data.size() < LOAD_DATA_NUM) {
            mAdapterMap.get("" + rank_type).getHelper().setLoadMoreEnable(false);
        } else {
            mAdapterMap.get("" + rank_type).getHelper().setLoadMoreEnable(true);
        }
    }

    /**
     * Appends the page to the rows already shown. Whether more pages may follow is decided
     * afterwards in setAdapterCanLoadMore.
     */
    private void setAdapterLoadMore(List data) {
        mAdapterMap.get("" + rank_type).getData().addAll(data);
        mAdapterMap.get("" + rank_type).notifyDataSetChanged();
    }

    /**
     * The empty check uses the adapter's total rows, not this page. An empty later page therefore
     * ends loading but leaves earlier rows and hides the no-data label.
     */
    private void setAdapterCanLoadMore(List data) {
        mAdapterMap.get("" + rank_type).getHelper().loadMoreFinish(data.isEmpty(), data.size() >= LOAD_DATA_NUM);
        showNoData(mAdapterMap.get("" + rank_type).getData().isEmpty());
    }

    /**
     * Handles the eight period buttons. Each one restyles the selection, restarts at page 1,
     * invalidates in-flight replies, maps the button to a period string and fetches again.
     */
    @OnClick({R.id.tv_yesterday, R.id.tv_current_year, R.id.tv_all, R.id.tv_current_week,
            R.id.tv_last_month, R.id.tv_current_month, R.id.tv_last_week, R.id.tv_today})
    public void onClick(View view) {
        TextView selectionTv = (TextView) view;
        // Must run before lastSelectedTv is reassigned at the end, so the previously highlighted
        // button is the one restyled.
        setSelected(selectionTv, lastSelectedTv);
        currentPage = 1;//重置页码
        // Any request still pending from the old period now fails its sequence check, and its
        // reply is ignored.
        requestSeq++;
        switch (view.getId()) {
            case R.id.tv_today:
                type = "today";
                break;
            case R.id.tv_yesterday:
                type = "yesterday";
                break;
            case R.id.tv_all:
                // The all button sends an empty period string, the same value init uses for the
                // all-periods start.
                type = "";
                break;
            case R.id.tv_current_week:
                type = "week";
                break;
            case R.id.tv_last_week:
                type = "lastweek";
                break;
            case R.id.tv_current_month:
                type = "month";
                break;
            case R.id.tv_last_month:
                type = "lastmonth";
                break;
            case R.id.tv_current_year:
                type = "year";
                break;
        }

        // For today-income the title follows the tapped button's label plus the income suffix. The
        // all button's label is swapped for the cumulative prefix that setTitleBarText also uses.
        if (rank_type == TODAY_INCOME) {
            String s = selectionTv.getText().toString().trim();
            toolbarTitle.setText(String.valueOf((("全部".equals(s)) ? "累计" : s) + "收入"));
        }
        getData();
        // Updated last, so setSelected above still received the previous button.
        lastSelectedTv = selectionTv;
    }

    /**
     * Passing true also wipes any rows the adapter holds. That is how showLoadError empties the
     * list after a failed first page. The null check covers a failure that arrives before any
     * adapter exists.
     */
    private void showNoData(boolean empty) {
        if (empty && mAdapterMap.get("" + rank_type) != null) {
            mAdapterMap.get("" + rank_type).getData().clear();
            mAdapterMap.get("" + rank_type).notifyDataSetChanged();
        }
        tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed later page keeps the rows already shown and steps the page back, so the next "load
     * more" asks for it again. A failed first page clears the list and shows the empty label.
     */
    private void showLoadError() {
        if (currentPage > 1 && mAdapterMap.get("" + rank_type) != null) {
            currentPage--;
            mAdapterMap.get("" + rank_type).getHelper().loadMoreFinish(false, true);
        } else {
            showNoData(true);
        }
    }

    /**
     * The current button is styled last, so when both arguments are the same view, as in init or
     * on a repeated tap, it ends up selected.
     */
    private void setSelected(TextView currentTv, TextView lastTv) {
        lastTv.setBackgroundResource(R.drawable.time_quantum_normal);
        lastTv.setTextColor(Color.parseColor("#BCBCBC"));
        currentTv.setBackgroundResource(R.drawable.time_quantum_press);
        currentTv.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initEvent() {
    }
}
