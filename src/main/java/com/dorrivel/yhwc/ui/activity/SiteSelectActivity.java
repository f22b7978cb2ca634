/*
 * Lets the user pick a site. Hot sites come from HomeService, and the history and full station
 * lists are read as JSON from preferences ("siteHistory" and "stations"). All stations are grouped
 * into LetterSite buckets by their letter. Typing in the search box filters stations by name or
 * letter, ignoring case, and regroups the matches. It also switches which of the data area, result
 * area and no-data view is visible. Rows are built by SiteItem and LetterSiteItem.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.LetterSiteItem;
import com.dorrivel.yhwc.adapter.item.SiteItem;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.LetterSite;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.Site;
import com.dorrivel.yhwc.dataService.HomeService;
import com.dorrivel.yhwc.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SiteSelectActivity extends BaseActivity {
    @BindView(R.id.search_area)
    RelativeLayout searchArea;
    @BindView(R.id.location_site)
    TextView locationSite;
    @BindView(R.id.hot_site_list)
    RecyclerView hotSiteList;
    @BindView(R.id.site_history_list)
    RecyclerView siteHistoryList;
    @BindView(R.id.all_site_list)
    RecyclerView allSiteList;
    @BindView(R.id.data_area)
    ScrollView dataArea;
    @BindView(R.id.site_search)
    EditText siteSearch;
    @BindView(R.id.search_no_data)
    RelativeLayout searchNoData;
    @BindView(R.id.search_result_list)
    RecyclerView searchResultList;
    @BindView(R.id.tops)
    ImageView tops;

    private List<Site.AppBean> hotSites;
    private List<Site.AppBean> siteHistory;
    private List<Site.AppBean> stations;
    /**
     * Holds one LetterSite per distinct letter, in the order letters first appear among stations,
     * not sorted.
     */
    private List<LetterSite> letterSites;
    private List<Site.AppBean> searchResult;
    /**
     * Grouped search results, rebuilt on every text change and shown by searchResultList.
     */
    private List<LetterSite> resultLetterSites;
    private CommonRcvAdapter searchAdapter;
    private HomeService homeService;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_site_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }


    @Override
    protected void init() {
        homeService = new HomeService();
        searchResult = new ArrayList<>();
        resultLetterSites = new ArrayList<>();
        // The default "[]" gives an empty list when nothing is stored. An empty station list
        // leaves letterSites empty as well.
        String siteHistoryJson = sharePreferencesUtil.getString("siteHistory", "[]");

        siteHistory = GsonUtil.fromJson(siteHistoryJson, new TypeToken<List<Site.AppBean>>() {
        });
        String allSiteJson = sharePreferencesUtil.getString("stations", "[]");
        stations = GsonUtil.fromJson(allSiteJson, new TypeToken<List<Site.AppBean>>() {
        });
        letterSites = new ArrayList<>();
        // The probe LetterSite has only its letter set, so contains and indexOf find an existing
        // group only if LetterSite.equals compares letters. For example, stations with letters B,
        // S, B give [B: b1, b3] and [S: s1].
        for (Site.AppBean bean : stations) {
            LetterSite letterSite = new LetterSite();
            letterSite.setLetter(bean.getLetter());
            if (letterSites.size() == 0) {
                List<Site.AppBean> list = new ArrayList<>();
                list.add(bean);
                letterSite.setSites(list);
                letterSites.add(letterSite);
            } else {
                if (letterSites.contains(letterSite)) {
                    letterSites.get(letterSites.indexOf(letterSite)).getSites().add(bean);
                } else {
                    List<Site.AppBean> list = new ArrayList<>();
                    list.add(bean);
                    letterSite.setSites(list);
                    letterSites.add(letterSite);
                }
            }
        }
        // An empty default leaves the label reading the prefix with no city name after it.
        String localSite = sharePreferencesUtil.getString("site_name", "");
        locationSite.setText("当前城市 - " + localSite);
    }

    @Override
    protected void initData() {
        super.initData();
        initHotSite();
        initHistorySite();
        initAllSite();
    }

    @Override
    protected void initEvent() {
        siteSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String target = siteSearch.getText().toString();
                // Old results are cleared and the current adapter is notified first, so stale rows
                // vanish before any new matches are added.
                searchResult.clear();
                resultLetterSites.clear();
                if (searchResultList.getAdapter() != null) {
                    searchResultList.getAdapter().notifyDataSetChanged();
                }
                // Empty text brings back the hot, history and all-site area and hides both search
                // views.
                if (target.length() == 0) {
                    searchNoData.setVisibility(View.GONE);
                    searchArea.setVisibility(View.GONE);
                    dataArea.setVisibility(View.VISIBLE);
                } else {
                    searchArea.setVisibility(View.VISIBLE);
                    dataArea.setVisibility(View.GONE);
                    // Only letters, digits and CJK characters are filtered, which also keeps regex
                    // special characters out of the pattern built below. Any other input leaves
                    // the cleared result area visible and empty.
                    if (target.matches("^[a-zA-Z0-9\u4e00-\u9fa5]*$")) {
                        for (int k = 0; k < stations.size(); k++) {
                            String name = stations.get(k).getAppName();
                            String letter = stations.get(k).getLetter();
                            // The inline (?i) makes the typed text match without regard to case.
                            // For example, "be" builds ".*(?i)be.*", which matches the name
                            // "Beijing". A match on either the name or the letter is enough.
                            if (name.matches(".*(?i)" + target + ".*") || letter.matches(".*(?i)" + target + ".*")) {
                                searchResult.add(stations.get(k));
                            }
                        }
                        // With no match, only the no-data view is shown.
                        if (searchResult.size() == 0) {
                            searchNoData.setVisibility(View.VISIBLE);
                            searchArea.setVisibility(View.GONE);
                        } else {
                            searchNoData.setVisibility(View.GONE);
                            searchArea.setVisibility(View.VISIBLE);
                            // Groups the matches by letter in the same way init groups all
                            // stations, so the results use the same LetterSiteItem rows.
                            for (Site.AppBean bean : searchResult) {
                                LetterSite letterSite = new LetterSite();
                                letterSite.setLetter(bean.getLetter());
                                if (resultLetterSites.size() == 0) {
                                    List<Site.AppBean> list = new ArrayList<>();
                                    list.add(bean);
                                    letterSite.setSites(list);
                                    resultLetterSites.add(letterSite);
                                } else {
                                    if (resultLetterSites.contains(letterSite)) {
                                        resultLetterSites.get(resultLetterSites.indexOf(letterSite)).getSites().add(bean);
                                    } else {
                                        List<Site.AppBean> list = new ArrayList<>();
                                        list.add(bean);
                                        letterSite.setSites(list);
                                        resultLetterSites.add(letterSite);
                                    }
                                }
                            }
                            // A new adapter is created for each change that produces matches.
                            searchResultList.setAdapter(new CommonRcvAdapter<LetterSite>(resultLetterSites) {
                                @NonNull
                                @Override
                                public AdapterItem createItem(Object type) {
                                    return new LetterSiteItem();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void initHistorySite() {
        // The adapter wraps the history list parsed in init.
        siteHistoryList.setAdapter(new CommonRcvAdapter<Site.AppBean>(siteHistory) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new SiteItem();
            }
        });
    }

    private void initHotSite() {
        homeService.getHotSite(new JsonCallBack<Site>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, Site response, int id) {
                // Error responses are shown as a toast and the hot list stays empty.
                if (responseMessage.getMessageType().equals("error")) {
                    Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    hotSites = response.getApp();
                    // The hot list is only populated after a successful response.
                    hotSiteList.setAdapter(new CommonRcvAdapter<Site.AppBean>(hotSites) {
                        @NonNull
                        @Override
                        public AdapterItem createItem(Object type) {
                            return new SiteItem();
                        }
                    });
                }
            }
        });
    }

    private void initAllSite() {
        // Shows the letter groups built in init, one LetterSiteItem per letter.
        allSiteList.setAdapter(new CommonRcvAdapter<LetterSite>(letterSites) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new LetterSiteItem();
            }
        });
    }


}
