/*
 * Loads hot keywords from the product service and lays them out as tappable tabs. The tabs wrap
 * into rows that fit the screen width. A search history list is also shown, kept in memory and
 * saved in preferences under "search_history". initData relies on the service, history list and
 * flag that init reads from the host activity's intent. Tapping a tab adds it to the history if
 * absent, saves the whole list as JSON and rebuilds the history adapter. It then opens the product
 * list for that keyword and finishes the host activity.
 */
package com.dorrivel.yhwc.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.SearchHistoryItem;
import com.dorrivel.yhwc.adapter.itemdecoration.DividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.product.HotKeyWord;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索fragment
 */
public class SearchFragment extends BaseFragment {
    @BindView(R.id.search_result)
    RecyclerView searchResult;
    @BindView(R.id.ll_top_recommended_list)
    LinearLayout topRecommendedList;
    @BindView(R.id.top_recommended_container)
    ScrollView topRecommendedContainer;
    @BindView(R.id.his_clear)
    ImageView hisClear;
    @BindView(R.id.history_list)
    RecyclerView historyList;
    @BindView(R.id.search_hs)
    LinearLayout searchHs;
    /**
     * Replaced by initHistory on every call, so onViewClicked acts on the adapter built most
     * recently.
     */
    private BaseCommonRvAdapter hisAdapter;

    /**
     * Index into topRecommendedTabs of the first tab not yet placed in a row; the layout loop
     * advances it row by row until it equals the tab count.
     */
    private int topRecommendedStamp;
    /**
     * Keyword tabs from the last successful hot keyword response.
     */
    private List<HotKeyWord.CateidBean> topRecommendedTabs;
    private ProductService productService;
    private SPUtils spUtils;
    /**
     * Read from the intent in init; tab clicks append to it and save its JSON form under
     * "search_history".
     */
    private ArrayList<HotKeyWord.CateidBean> searchHistoryList;
    private boolean isMutualShop;// 是否是商家互动搜索


    /**
     * The arguments bundle stays empty; every input comes from the host activity's intent instead.
     */
    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        spUtils = new SPUtils(getContext());

        // Null when the intent carries no "search_history" extra.
        searchHistoryList = getActivity().getIntent().getParcelableArrayListExtra("search_history");
        isMutualShop = getActivity().getIntent().getBooleanExtra("is_mutual_shop", false);
        productService = RetrofitUtil.create(ProductService.class);

        historyList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));


        setLazyLoad(false);
    }

    @Override
    public void initData() {
        super.initData();
        getHotKeyWord();
        initHistory();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.his_clear)
    public void onViewClicked() {
        // Stores an empty JSON array rather than removing the key.
        spUtils.putString("search_history", "[]");
        // Empties the adapter's list in place and refreshes it, without building a new adapter.
        hisAdapter.getData().clear();
        hisAdapter.notifyDataSetChanged();
    }

    /**
     * The subscription is bound to this fragment's lifecycle; error does nothing, so a failed
     * request leaves the tab area empty.
     */
    private void getHotKeyWord() {
        productService.getHotKeyWord()
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<HotKeyWord>(getContext()) {
                    @Override
                    public void success(HotKeyWord hotKeyWord) {
                        // An empty keyword list adds no rows at all.
                        if (hotKeyWord.cateid.size() > 0) {
                            topRecommendedTabs = hotKeyWord.cateid;


                            // Each pass builds one horizontal row starting at topRecommendedStamp,
                            // and the loop ends once every tab has been placed.
                            while (true) {
                                // Running pixel width of this row, counting each tab as its text
                                // width plus 35dp of padding.
                                final float[] width = {0};

                                LinearLayout row = new LinearLayout(getContext());
                                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                row.setOrientation(LinearLayout.HORIZONTAL);

                                for (int i = topRecommendedStamp; i < topRecommendedTabs.size(); i++) {


                                    final LinearLayout tabView = (LinearLayout) LayoutInflater.from(getActivity())
                                            .inflate(R.layout.rv_item_history,
                                                    null, false);
                                    TextView tab = tabView.findViewById(R.id.his_text);
                                    tab.setBackgroundResource(R.drawable.bg_hot_key_word_tab);
                                    final HotKeyWord.CateidBean cateidBean = topRecommendedTabs.get(i);
                                    final String keyWord = topRecommendedTabs.get(i).keyword;
                                    // Example: 1080px screen, density 3, so the limit is
                                    // 1080-60=1020 and padding is 105; text widths 200, 300, 250
                                    // give running widths 305, 710, 1065, and the third tab
                                    // overflows.
                                    width[0] = width[0] + getTextViewLength(tab, keyWord) + DisplayUtil.dip2px(getActivity(), 35);
                                    tab.setText(keyWord);
                                    row.addView(tabView);

                                    tabView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Duplicates are judged by CateidBean's equals, so a
                                            // repeated keyword is saved only once.
                                            if (!searchHistoryList.contains(cateidBean)) {
                                                searchHistoryList.add(cateidBean);
                                            }

                                            spUtils.putString("search_history", GsonUtil.toJson(searchHistoryList));
                                            // Rebuilds the adapter so the history list shows the
                                            // entry just added.
                                            initHistory();

                                            Intent intent = new Intent(getContext(), ProductListActivity.class);
                                            intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_KEY);
                                            intent.putExtra("search_key", keyWord);
                                            intent.putExtra("is_mutual_shop", isMutualShop);
                                            // Brings an existing ProductListActivity instance to
                                            // the front instead of stacking a new one.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            startActivity(intent);

                                            getActivity().finish();
                                        }
                                    });


                                    // In the example, the third tab overflows and is not alone in
                                    // its row. It is removed and the stamp stays at its index, so
                                    // the next row starts with it.
                                    if (width[0] > DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 20)) {

                                        // a tab that alone is wider than a row still gets its own row
                                        if (width[0] == getTextViewLength(tab, keyWord) + DisplayUtil.dip2px(getActivity(), 35)) {
                                            // Moving past the lone tab keeps the next pass from
                                            // starting on the same tab again.
                                            topRecommendedStamp = i + 1;
                                        } else {
                                            row.removeView(tabView);
                                        }
                                        break;
                                    }

                                    // Set only after a tab fits, so a tab removed for overflowing
                                    // stays first in line for the next row.
                                    topRecommendedStamp = i + 1;
                                }

                                topRecommendedList.addView(row);

                                if (topRecommendedStamp == topRecommendedTabs.size()) {
                                    break;
                                }

                            }

                        }

                    }

                    @Override
                    public void error(RequestResultException e) {

                    }
                });
    }

    /**
     * Measured before setText, so the size comes from the paint set by the inflated layout.
     */
    private float getTextViewLength(TextView textView, String text) {
        TextPaint paint = textView.getPaint();
        // 得到使用该paint写上text的时候,像素为多少
        return paint.measureText(text);
    }

    /**
     * 初始化历史
     */
    private void initHistory() {
        // Each call creates a fresh adapter over searchHistoryList; every row is a
        // SearchHistoryItem that gets the mutual-shop flag.
        hisAdapter = new BaseCommonRvAdapter<HotKeyWord.CateidBean>(searchHistoryList) {
            @Override
            protected RvConvertViewHolder.AdapterItem<HotKeyWord.CateidBean> onCreateAdapterItem(int position) {
                return new SearchHistoryItem(isMutualShop);
            }
        };
        // Load-more is turned off because the whole history is already in memory.
        hisAdapter.getHelper().setLoadMoreEnable(false);
        historyList.setAdapter(hisAdapter);
    }

}
