/*
 * Shows one of six ranked or summary lists, picked once from the RANK_TYPE intent extra, with a
 * row of time-range buttons that filter it. init inflates the matching header stub and sets the
 * title, then getData sends a paged request through MutualService on an IO thread and handles the
 * reply on the main thread. Each reply is stored as the latest page in mDataMap and handed to
 * setAdapter. setAdapter builds the adapter on the first reply, replaces its rows when currentPage
 * is 1 and appends them otherwise. Picking a range cancels the running request, resets to page 1
 * and fetches again.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.jallatro.adapter.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.IncomeItem;
import com.dorrivel.yhwc.adapter.n.item.IncomeRankItem;
import com.dorrivel.yhwc.adapter.n.item.ShareArticleRankItem;
import com.dorrivel.yhwc.adapter.n.item.ShareStatisticsItem;
import com.dorrivel.yhwc.adapter.n.item.TotalIncomeItem;
import com.dorrivel.yhwc.adapter.n.item.XiaxianRankItem;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.base.n.HttpListResponseFlatMapFun2;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.params.ListParams;
import com.dorrivel.yhwc.bean.model.params.TypeParams;
import com.dorrivel.yhwc.bean.model.params.mutual.IncomeParams;
import com.dorrivel.yhwc.bean.model.response.IncomeDataResponse;
import com.dorrivel.yhwc.bean.model.response.mutual.Income;
import com.dorrivel.yhwc.bean.model.response.mutual.IncomeRank;
import com.dorrivel.yhwc.bean.model.response.mutual.ShareArticleRank;
import com.dorrivel.yhwc.bean.model.response.mutual.ShareStatistics;
import com.dorrivel.yhwc.bean.model.response.mutual.TotalIncome;
import com.dorrivel.yhwc.bean.model.response.mutual.XiaXian;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MRankActivity extends BaseActivity {

    /**
     * Intent extra key whose int value, one of the six constants below, chooses which list this
     * screen shows; any other value leaves the title blank and sends no request.
     */
    public static final String RANK_TYPE = "RANK_TYPE" ;
    public static final int INCOME_RANK = 1 ;
    public static final int XIAXIAN_RANK = 2 ;
    public static final int SHARE_RANK = 3 ;
    public static final int SHARE_STATISTICS = 4 ;
    public static final int TOTAL_INCOME = 5 ;
    public static final int TODAY_INCOME = 6 ;
    /**
     * Intent extra key; any value other than -1 opens on the all-time range (type "") with the all
     * button selected, and for TODAY_INCOME changes the title. The value itself is used only in
     * that check.
     */
    public static final String TODAY_INCOME_TYPE = "TODAY_INCOME_TYPE" ;

    @BindView(R.id.rv_list) RecyclerView rvList ;

    /**
     * Header stubs, one per list kind; setTitleBarText inflates only the one for rank_type, so the
     * rest stay uninflated.
     */
    @BindView(R.id.vs_income)ViewStub vsIncome ;
    @BindView(R.id.vs_xiaxian)ViewStub vsXiaxian ;
    @BindView(R.id.vs_share_statistics)ViewStub vsShareStatistics ;
    @BindView(R.id.vs_total_income)ViewStub vsTotalIncome ;
    @BindView(R.id.vs_share_article)ViewStub vsShareArticle ;
    @BindView(R.id.vs_today_income)ViewStub vsTodayIncome ;

    @BindView(R.id.toolbar_title)TextView toolbarTitle ;
    @BindView(R.id.tv_today)TextView tvToday ;
    @BindView(R.id.tv_no_data)TextView tvNoData ;
    @BindView(R.id.tv_all)TextView tvAll ;
    /**
     * Looked up only after vsTodayIncome is inflated, so it stays null for every list kind except
     * TODAY_INCOME, where getTodayIncomeData writes the running total into it.
     */
    private TextView tvTodayIncomeTotal ;
    /**
     * Range button currently drawn as pressed; setSelected uses it to restore the previous
     * button's normal look.
     */
    private TextView lastSelectedTv ;
    /**
     * Time-range value sent with each request: "today", "yesterday", "week", "lastweek", "month",
     * "lastmonth", "year", or an empty string for all time.
     */
    private String type = "today" ;
    /**
     * Read once in init and never changed, so every rank_type + "" key below is the same string
     * for the life of the activity.
     */
    private int rank_type ;
    private int todayIncomeType = -1 ;
    private BaseCommonRvAdapter<IncomeRank.ListBean> mIncomeRankAdapter ;
    private BaseCommonRvAdapter<XiaXian.ListBean> mXiaxianRankAdapter ;
    private BaseCommonRvAdapter<ShareStatistics> mShareStatisticsAdapter ;
    private BaseCommonRvAdapter<TotalIncome> mTotalIncomeAdapter ;
    private BaseCommonRvAdapter<ShareArticleRank.ListBean> mShareRankAdapter ;
    private BaseCommonRvAdapter<Income> mTodayIncomeAdapter ;
    /**
     * 1-based page sent in ListParams; incremented by the load-more listener, reset to 1 by a
     * range click, and stepped back when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Page size asked of the server; a page returning fewer items than this is taken as the last
     * one.
     */
    private final int LOAD_DATA_NUM = 20 ;

    private MutualService mMutualService ;
    /**
     * Holds only the latest request, so onClick and onDestroy can cancel it; an earlier request is
     * no longer reachable once this is overwritten.
     */
    private Subscription mSubscription ;

    /**
     * Keyed by rank_type as a decimal string, e.g. "3" for SHARE_RANK. mAdapterMap gets its one
     * adapter on the first successful reply; mDataMap holds only the most recent page, not every
     * row shown.
     */
    private Map<String , BaseCommonRvAdapter> mAdapterMap = new HashMap<>() ;
    private Map<String , List> mDataMap = new HashMap<>() ;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_m_time_list ;
    }

    @Override
    protected void init() {
        mMutualService = RetrofitUtil.get().create(MutualService.class);
        // -1 when the extra is absent, which matches no list kind.
        rank_type = getIntent().getIntExtra(RANK_TYPE , -1) ;
        todayIncomeType = getIntent().getIntExtra(TODAY_INCOME_TYPE , -1) ;
        // Pressed state starts on the today button to match the initial type, unless
        // TODAY_INCOME_TYPE was passed, in which case the all button and the empty range are used
        // together.
        lastSelectedTv = tvToday ;
        if(todayIncomeType != -1){
            lastSelectedTv = tvAll ;
            type = "" ;
        }
        setSelected(lastSelectedTv,lastSelectedTv);

        // Must run before getData: it inflates the stub that holds tvTodayIncomeTotal, which the
        // today-income reply writes to.
        setTitleBarText();

        getData() ;

    }

    /**
     * Inflates only the header for rank_type; a ViewStub can be inflated once, and this runs only
     * from init.
     */
    private void setTitleBarText() {
        String title = "" ;
        if(rank_type == INCOME_RANK){
            title = "收益排行榜" ;
            vsIncome.inflate();
        }else if(rank_type == XIAXIAN_RANK){
            title = "下线排行榜" ;
            vsXiaxian.inflate();
        }else if(rank_type == SHARE_STATISTICS){
            title = "分享统计" ;
            vsShareStatistics.inflate();
        }else if(rank_type == TOTAL_INCOME){
            vsTotalIncome.inflate();
            title = "合计收益" ;
        }else if(rank_type == SHARE_RANK){
            title = "分享浏览排行榜" ;
            vsShareArticle.inflate();
        }else if(rank_type == TODAY_INCOME){
            vsTodayIncome.inflate();
            tvTodayIncomeTotal = (TextView) findViewById(R.id.tv_today_income_total);
            // Any TODAY_INCOME_TYPE value shows the cumulative title, matching the all-time range
            // init selected.
            if(todayIncomeType != -1){
                title = "累计收入" ;
            }else {
                title = "今日收入" ;
            }
        }

        toolbarTitle.setText(title);
    }


    /**
     * Starts the request for the current rank_type, type and currentPage; called from init, each
     * range click and the load-more listener. The new subscription replaces mSubscription.
     */
    private void getData() {
        if(rank_type == INCOME_RANK) {

            mSubscription = getIncomeRankData();

        }else if(rank_type == XIAXIAN_RANK){

            mSubscription = getXianxianData() ;

        }else if(rank_type == SHARE_STATISTICS){

            mSubscription = getShareStatisticsData();

        }else if(rank_type == TOTAL_INCOME){

            mSubscription = getTotalIncomeData() ;

        }else if(rank_type == SHARE_RANK){

            mSubscription = getShareArticleData() ;

        }else if(rank_type == TODAY_INCOME){

            mSubscription = getTodayIncomeData() ;

        }
    }

    /**
     * observeOn is placed before flatMap so the unwrapping and onNext run on the main thread and
     * can touch views; the total label is rewritten on every page, load-more pages included.
     */
    private Subscription getTodayIncomeData() {
        return mMutualService.getIncomeList(GsonUtil.toJson(new TypeParams(type)), GsonUtil.toJson(new ListParams(currentPage , LOAD_DATA_NUM , "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<IncomeDataResponse<Income>>())
                .subscribe(new Subscriber<IncomeDataResponse<Income>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showLoadError();
                    }

                    @Override
                    public void onNext(IncomeDataResponse<Income> incomes) {
                        tvTodayIncomeTotal.setText("已收入: " + incomes.total);
                        mDataMap.put(rank_type + "" , incomes.list) ;
                        setAdapter();
                    }
                });
    }

    private Subscription getShareStatisticsData() {
        // Uses the list unwrapper, so onNext receives List<ShareStatistics> directly, with no
        // own-rank entry and no total.
        return mMutualService.getShareStatistics(GsonUtil.toJson(new TypeParams(type)), GsonUtil.toJson(new ListParams(currentPage , LOAD_DATA_NUM , "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpListResponseFlatMapFun2<ShareStatistics>())
                .subscribe(new Subscriber<List<ShareStatistics>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showLoadError();
                    }

                    @Override
                    public void onNext(List<ShareStatistics> statisticses) {
                        mDataMap.put(rank_type + "" , statisticses) ;
                        setAdapter();
                    }
                });
    }

    private Subscription getTotalIncomeData() {
        return mMutualService.getTotalIncome(GsonUtil.toJson(new TypeParams(type)), GsonUtil.toJson(new ListParams(currentPage , LOAD_DATA_NUM , "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpListResponseFlatMapFun2<TotalIncome>())
                .subscribe(new Subscriber<List<TotalIncome>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showLoadError();

                    }

                    @Override
                    public void onNext(List<TotalIncome> totalIncomes) {
                        mDataMap.put(rank_type + "" , totalIncomes) ;
                        setAdapter();
                    }
                });
    }

    private Subscription getXianxianData() {
        return mMutualService.getXiaxianList(GsonUtil.toJson(new TypeParams(type)), GsonUtil.toJson(new ListParams(currentPage , LOAD_DATA_NUM , "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<XiaXian>())
                .subscribe(new Subscriber<XiaXian>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showLoadError();
                    }

                    @Override
                    public void onNext(XiaXian xiaXian) {
                        // On the first page only, the user's own ranking is put at index 0 of the
                        // returned list, so page 1 can hold LOAD_DATA_NUM + 1 rows; e.g. 19 rows
                        // plus the own entry make 20, which meets the load-more threshold in
                        // setAdapter.
                        if(currentPage == 1){
                            xiaXian.getList().add(0 , xiaXian.getMy_ranking()) ;
                        }
                        mDataMap.put(rank_type + "" , xiaXian.getList()) ;
                        setAdapter();
                    }
                });
    }

    private Subscription getIncomeRankData() {
        // Unlike the other requests, the range goes in IncomeParams rather than TypeParams.
        return mMutualService.getIncomeRankList(GsonUtil.toJson(new IncomeParams(type)), GsonUtil.toJson(new ListParams(currentPage , LOAD_DATA_NUM , "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<IncomeRank>())
                .subscribe(new Subscriber<IncomeRank>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showLoadError();
                    }

                    @Override
                    public void onNext(IncomeRank incomeRank) {
                        // Same own-rank insertion as the downline list: page 1 only, at index 0.
                        if(currentPage == 1){
                            incomeRank.getList().add(0 , incomeRank.getMy_ranking()) ;
                        }
                        mDataMap.put(rank_type + "" , incomeRank.getList()) ;
                        setAdapter();
                    }
                });
    }

    private Subscription getShareArticleData() {

        return mMutualService.getShareArticleRankList(GsonUtil.toJson(new TypeParams(type)), GsonUtil.toJson(new ListParams(currentPage , LOAD_DATA_NUM , "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<ShareArticleRank>())
                .subscribe(new Subscriber<ShareArticleRank>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showLoadError();
                    }

                    @Override
                    public void onNext(ShareArticleRank data) {
                        if(currentPage == 1){
                            // Own rank comes from getMyRank here and is inserted at index 0 on
                            // page 1 only.
                            data.getList().add(0 , data.getMyRank()) ;
                        }
                        mDataMap.put(rank_type + "" , data.getList()) ;
                        setAdapter();

                    }
                });

    }

    /**
     * Pushes the page just stored in mDataMap into the list. On the first reply it builds the
     * adapter over that page, enables load more if the page is full, attaches it and registers the
     * listener that fetches the next page. Later replies replace the rows on page 1 and append
     * them on any other page. Both paths then report the load-more result and toggle the empty
     * label.
     */
    private void setAdapter() {
        if(mAdapterMap.get(rank_type + "") == null) {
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
            // A first page shorter than LOAD_DATA_NUM leaves "load more" off.
            mAdapterMap.get(rank_type + "").getHelper().setLoadMoreEnable(mDataMap.get(rank_type + "").size() >= LOAD_DATA_NUM) ;
            rvList.setAdapter(mAdapterMap.get(rank_type + ""));

            // Registered once; currentPage is bumped before getData so the request asks for the
            // next page, and showLoadError steps it back if that request fails.
            mAdapterMap.get(rank_type + "").getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    currentPage++;
                    getData();
                }
            });
        }else{
            // With an adapter already built, currentPage is 1 only after a range click reset it,
            // so the old rows are replaced rather than appended.
            if(currentPage == 1){
                setAdapterRefresh(mDataMap.get(rank_type + "")) ;
                mAdapterMap.get(rank_type + "").getHelper().setLoadMoreEnable(mDataMap.get(rank_type + "").size() < LOAD_DATA_NUM ? false : true) ;
            }else{
                setAdapterLoadMore(mDataMap.get(rank_type + ""));
            }
        }

        // loadMoreFinish gets whether the page was empty and whether it was full; e.g. a 7-item
        // third page reports not empty and no further pages.
        setAdapterCanLoadMore(mDataMap.get(rank_type + ""));
        showNoData(mAdapterMap.get(rank_type + "").getData().isEmpty()) ;
    }

    /**
     * Each builder wraps the current page list in an adapter whose rows use one item view, and
     * registers it under its own constant, which equals rank_type since setAdapter only calls the
     * matching builder.
     */
    private void setTodayIncomeAdapter() {
        mTodayIncomeAdapter = new BaseCommonRvAdapter<Income>(mDataMap.get(rank_type + "")) {

            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new IncomeItem();
            }
        } ;
        mAdapterMap.put(TODAY_INCOME + "" , mTodayIncomeAdapter) ;
    }

    private void setShareRankAdapter() {
        mShareRankAdapter = new BaseCommonRvAdapter<ShareArticleRank.ListBean>(mDataMap.get(rank_type + "")) {

            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new ShareArticleRankItem();
            }
        } ;
        mAdapterMap.put(SHARE_RANK + "" , mShareRankAdapter) ;
    }

    private void setTotalIncomeAdapter() {
        mTotalIncomeAdapter = new BaseCommonRvAdapter<TotalIncome>(mDataMap.get(rank_type + "")) {

            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new TotalIncomeItem();
            }
        } ;
        mAdapterMap.put(TOTAL_INCOME + "" , mTotalIncomeAdapter) ;
    }

    private void setXiaxianAdapter() {
        mXiaxianRankAdapter = new BaseCommonRvAdapter<XiaXian.ListBean>(mDataMap.get(rank_type + "")) {

            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new XiaxianRankItem();
            }
        } ;
        mAdapterMap.put(XIAXIAN_RANK + "" , mXiaxianRankAdapter) ;
    }

    private void setIncomeAdapter() {
        mIncomeRankAdapter = new BaseCommonRvAdapter<IncomeRank.ListBean>(mDataMap.get(rank_type + "")) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new IncomeRankItem();
            }
        } ;
        mAdapterMap.put(INCOME_RANK + "" , mIncomeRankAdapter) ;
    }

    private void setShareStatisticsAdapter() {
        mShareStatisticsAdapter = new BaseCommonRvAdapter<ShareStatistics>(mDataMap.get(rank_type + "")) {

            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new ShareStatisticsItem();
            }
        } ;
        mAdapterMap.put(SHARE_STATISTICS + "" , mShareStatisticsAdapter) ;
    }

    /**
     * Replaces all rows with the new first page and sets load more from its size, e.g. 20 rows
     * keeps it on, 12 turns it off.
     */
    private void setAdapterRefresh(List list) {
        mAdapterMap.get(rank_type + "").getData().clear();
        mAdapterMap.get(rank_type + "").getData().addAll(list);
        mAdapterMap.get(rank_type + "").notifyDataSetChanged();
        if(list.size() < LOAD_DATA_NUM ){
            mAdapterMap.get(rank_type + "").getHelper().setLoadMoreEnable(false) ;
        }else {
            mAdapterMap.get(rank_type + "").getHelper().setLoadMoreEnable(true) ;
        }
    }

    /**
     * Appends a later page to the rows already shown; the load-more state is then set by
     * setAdapterCanLoadMore.
     */
    private void setAdapterLoadMore(List list) {
        mAdapterMap.get(rank_type + "").getData().addAll(list);
        mAdapterMap.get(rank_type + "").notifyDataSetChanged();
    }

    private void setAdapterCanLoadMore(List list) {
        mAdapterMap.get(rank_type + "").getHelper().loadMoreFinish(list.isEmpty(),  list.size() >= LOAD_DATA_NUM);
        showNoData(mAdapterMap.get(rank_type + "").getData().isEmpty()) ;
    }


    /**
     * Handles all eight range buttons. The request for the old range is cancelled before the new
     * one starts, so a late reply cannot write stale rows, and currentPage is reset first so the
     * new reply replaces the rows.
     */
    @OnClick({R.id.tv_today,R.id.tv_yesterday,R.id.tv_all,R.id.tv_current_week,R.id.tv_last_week,R.id.tv_current_month,R.id.tv_last_month,R.id.tv_current_year})
    public void onClick(View v){

        setSelected((TextView) v,lastSelectedTv);

        currentPage = 1 ;

        if(mSubscription != null){
            mSubscription.unsubscribe();
        }

        switch (v.getId()){
            case R.id.tv_today:
                type = "today" ;
                break;
            case R.id.tv_yesterday:
                type = "yesterday" ;
                break;
            case R.id.tv_all:
                type = "" ;
                break;
            case R.id.tv_current_week:
                type = "week" ;
                break;
            case R.id.tv_last_week:
                type = "lastweek" ;
                break;
            case R.id.tv_current_month:
                type = "month" ;
                break;
            case R.id.tv_last_month:
                type = "lastmonth" ;
                break;
            case R.id.tv_current_year:
                type = "year" ;
                break;
        }

        // Only the today-income list retitles per range: the button's own text plus a fixed
        // suffix, with the all button's label mapped to a different prefix.
        if(rank_type == TODAY_INCOME){
            String text = ((TextView)v).getText().toString().trim() ;
            toolbarTitle.setText(  (("全部".equals(text)) ? "累计" : text) + "收入");
        }

        getData() ;

        // Updated after the request starts so the next click can reset this button's style.
        lastSelectedTv = (TextView) v;

    }

    /**
     * When showing the label, any rows the adapter still holds are cleared too, so the label never
     * sits over old data; before the first reply the adapter is absent and only the label changes.
     */
    private void showNoData(boolean isShow) {
        if(isShow && mAdapterMap.get(rank_type + "") != null) {
            mAdapterMap.get(rank_type + "").getData().clear();
            mAdapterMap.get(rank_type + "").notifyDataSetChanged();
        }
        tvNoData.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showLoadError() {
        // A failed later page keeps the rows already shown and steps the page back so the next
        // "load more" retries it. showNoData(true) also clears whatever the adapter already shows,
        // so it is used for the first page only.
        if(currentPage > 1 && mAdapterMap.get(rank_type + "") != null){
            currentPage-- ;
            mAdapterMap.get(rank_type + "").getHelper().loadMoreFinish(false, true);
        }else {
            showNoData(true);
        }
    }

    /**
     * Resets lastTv to the normal style before pressing currentTv, so when both are the same view
     * it still ends pressed.
     */
    private void setSelected(TextView currentTv, TextView lastTv) {
        lastTv.setBackgroundResource(R.drawable.time_quantum_normal);
        lastTv.setTextColor(Color.parseColor("#BCBCBC"));
        currentTv.setBackgroundResource(R.drawable.time_quantum_press);
        currentTv.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its reply does not update views of a destroyed activity.
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
    }
}
