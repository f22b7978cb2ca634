/*
 * Runs the product search screen, which shows hot keywords from the server in wrapped rows above a
 * search history kept in preferences. Tapping a keyword tab or submitting the search box works the
 * same way: the keyword is added to searchHistoryList if absent, the list is saved as JSON under
 * "searchHistory", and ProductListActivity opens with search_type 1, the mshop flag and the
 * keyword before this screen finishes. The same searchHistoryList object is read by the history
 * adapter and emptied by the clear button, so every path edits one shared list.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.SearchHistoryItem;
import com.dorrivel.yhwc.adapter.itemdecoration.DividerItemDecoration;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.HotKeyWord;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.ProductService;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.FastClickUtils;
import com.dorrivel.yhwc.util.GsonUtil;

import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.search_result)
    RecyclerView searchResult;
    @BindView(R.id.his_clear)
    ImageView hisClear;
    @BindView(R.id.history_list)
    RecyclerView historyList;
    @BindView(R.id.search_hs)
    LinearLayout searchHs;
    @BindView(R.id.ll_top_recommended_list)
    LinearLayout topRecommendedList;
    @BindView(R.id.top_recommended_container)
    ScrollView topRecommendedContainer;

    /**
     * Parsed from the stored JSON in init. Duplicates are skipped with contains, so whether two
     * entries count as equal depends on HotKeyWord.CateIdBean.equals.
     */
    private List<HotKeyWord.CateIdBean> searchHistoryList;
    private CommonRcvAdapter adapter;
    private boolean mShop;
    /**
     * Index of the first hot keyword not yet placed in a row. It starts at 0 and each row-building
     * pass moves it forward until it reaches the size of topRecommendedTabs.
     */
    private int topRecommendedStamp;
    private List<HotKeyWord.CateIdBean> topRecommendedTabs;
    private ProductService productService;
    /**
     * Stays false in this class, so the touch listener on topRecommendedContainer consumes every
     * touch and the keyword area cannot be scrolled.
     */
    private boolean isCanScroll = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_search_n;
    }


    @Override
    protected void init() {
        // Read under the key "mshop" with default false, then passed on to ProductListActivity and
        // to each SearchHistoryItem.
        mShop = getIntent().getBooleanExtra("mshop", false);
        productService = new ProductService();
        // The default "[]" gives an empty list when no history has been saved yet.
        String searchHistory = sharePreferencesUtil.getString("searchHistory", "[]");
        historyList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        searchHistoryList = GsonUtil.fromJson(searchHistory, new TypeToken<List<HotKeyWord.CateIdBean>>() {
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initHotKeyWord();
        initHistory();
    }

    private void initHotKeyWord() {
        productService.getHotKeyWord(new JsonCallBack<HotKeyWord>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, final HotKeyWord response, int id) {
                // Error responses show their message in a toast, except those whose error type is
                // "5", which are dropped silently.
                if (responseMessage.getMessageType().equals("error")) {
                    if (!responseMessage.getErrorType().equals("5")) {
                        Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    topRecommendedTabs = response.getCateIds();
                    // Without this guard, an empty keyword list would still pass once through the
                    // do-while and add one empty row, because the loop only tests its condition
                    // after the first row.
                    if (response.getCateIds().size() > 0) {
                        // Lay the keywords out in rows, starting a new row when the screen width is exceeded
                        do {
                            LinearLayout linearLayout = new LinearLayout(SearchActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearLayout.setLayoutParams(layoutParams);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            float textViewWidth = 0;
                            // Adds tabs from topRecommendedStamp onward until the running width
                            // passes the row limit. The tab that passes the limit is either kept
                            // alone or handed on to the next row.
                            for (int j = topRecommendedStamp; j < topRecommendedTabs.size(); j++) {
                                LinearLayout tvLayout = (LinearLayout) LayoutInflater.from(SearchActivity.this).inflate(R.layout.history_item, null, false);
                                TextView tv = (TextView) tvLayout.findViewById(R.id.his_text);
                                tv.setBackgroundResource(R.drawable.bg_hot_key_word_tab);

                                final HotKeyWord.CateIdBean bean = topRecommendedTabs.get(j);
                                final String text = topRecommendedTabs.get(j).getKeyword();
                                // Each tab's text width is measured before the text is set, and a
                                // fixed 35dp is added for the tab's padding. For example, with
                                // 35dp at 105px and a limit of 1020px, texts of 200, 300 and 250px
                                // give running totals of 305, 710 and 1065. The third tab
                                // overflows, so it is removed and the next row starts with it.
                                textViewWidth += (getTextViewLength(tv, text) + DisplayUtil.dip2px(SearchActivity.this,35));

                                tv.setText(text);
                                linearLayout.addView(tvLayout);

                                // The listener captures this tab's bean and text, so each tab
                                // opens a search for its own keyword.
                                tvLayout.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        if (!searchHistoryList.contains(bean)) {
                                            searchHistoryList.add(bean);
                                        }
                                        sharePreferencesUtil.putString("searchHistory", GsonUtil.toJson(searchHistoryList));
                                        // Rebuilds the history adapter over the updated list
                                        // before the screen moves on.
                                        initHistory();
                                        Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                                        intent.putExtra("search_type", 1);
                                        intent.putExtra("mshop", mShop);
                                        intent.putExtra("search_key", text);
                                        // With REORDER_TO_FRONT, an existing ProductListActivity
                                        // in the task is brought forward instead of a new one
                                        // being stacked.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                        finish();
                                    }
                                });


                                // The row limit is the screen width minus 20dp.
                                if (textViewWidth > DisplayUtil.getScreenWidth(SearchActivity.this) - DisplayUtil.dip2px(SearchActivity.this, 20)) {

                                    // A single tab wider than the row is kept on its own row
                                    if(textViewWidth == getTextViewLength(tv, text) +DisplayUtil.dip2px(SearchActivity.this,35)){
                                        // The running width equals only this tab's own width, so
                                        // this is the row's first tab. It stays on this row by
                                        // itself and the index moves past it, which stops an
                                        // over-wide tab from being retried forever.
                                        topRecommendedStamp = j+1;
                                    }else{
                                        // The tab did not fit after others. It is removed and the
                                        // index is not advanced, so the next row starts with it.
                                        linearLayout.removeView(tvLayout);
                                    }
                                    break;
                                } else {
                                    topRecommendedStamp = j+1;
                                }
                            }
                            // The row is attached even when it holds a single tab. The loop
                            // repeats until every keyword has been placed.
                            topRecommendedList.addView(linearLayout);
                        } while (topRecommendedStamp != topRecommendedTabs.size());
                    }
                }
            }
        });
    }


    /**
     * Measures the text in pixels with the TextView's own paint, so the width matches that view's
     * font size before the text is assigned.
     */
    private float getTextViewLength(TextView textView, String text) {
        TextPaint paint = textView.getPaint();
        return paint.measureText(text);
    }

    private void initHistory() {
        // A new adapter is built on each call. It wraps searchHistoryList itself, so clearing
        // adapter.getData() in onClick empties the same list the listeners add to.
        adapter = new CommonRcvAdapter<HotKeyWord.CateIdBean>(searchHistoryList) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new SearchHistoryItem(mShop);
            }
        };
        historyList.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        topRecommendedContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, which blocks scrolling while isCanScroll is
                // false.
                return !isCanScroll;
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers a hardware Enter key, and IME_ACTION_SEARCH covers the
                // keyboard's search button. FastClickUtils rejects triggers that arrive too close
                // together, so one submit does not open the product list twice.
                if (!FastClickUtils.isFastClick() && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)) {
                    // Builds a bean holding only the typed keyword, so the contains check matches
                    // a stored entry only if CateIdBean.equals compares keywords.
                    HotKeyWord.CateIdBean bean = new HotKeyWord.CateIdBean();
                    bean.setKeyword(search.getText().toString());
                    if (!searchHistoryList.contains(bean)) {
                        searchHistoryList.add(bean);
                    }
                    // Unlike the tab path, the history adapter is not rebuilt here, since the
                    // activity finishes right after.
                    sharePreferencesUtil.putString("searchHistory", GsonUtil.toJson(searchHistoryList));
                    Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                    intent.putExtra("search_type", 1);
                    intent.putExtra("mshop", mShop);
                    intent.putExtra("search_key", bean.getKeyword());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                    // Returning true marks the editor action as handled.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.cancel, R.id.his_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.his_clear:
                // Saves an empty JSON array and clears the adapter's data list in memory, so both
                // the stored history and the visible list become empty.
                sharePreferencesUtil.putString("searchHistory", "[]");
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
