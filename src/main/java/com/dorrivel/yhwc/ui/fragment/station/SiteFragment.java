/*
 * Shows a station picker: a line with the current city from shared preferences, a browsing history
 * and a full station list read from stored JSON, a hot list fetched from SystemService, and a
 * search box that filters the stored stations. init loads the stored lists and groups the stations
 * by letter into letterSites. initData then attaches the three category lists, and initEvent hooks
 * up the search box. Search matches are grouped the same way into resultLetterSites and shown in a
 * separate pane. The text in the box decides which is visible: the category pane, the result pane
 * or the no-data panel.
 */
package com.dorrivel.yhwc.ui.fragment.station;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.LetterSiteItem;
import com.dorrivel.yhwc.adapter.item.SiteItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.LetterSite;
import com.dorrivel.yhwc.data.model.response.system.AppInfo;
import com.dorrivel.yhwc.data.model.response.system.SiteInfo;
import com.dorrivel.yhwc.data.service.SystemService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteFragment extends BaseFragment {

    private SystemService systemService;

    private SPUtils spUtils;

    /**
     * Stored browsing history, shown as loaded in siteHistoryList.
     */
    private List<SiteInfo> siteHistory;
    /**
     * Every stored station; both the letter grouping in init and each search scan this list.
     */
    private List<SiteInfo> stations;
    /**
     * Stations grouped by letter, with groups in order of first appearance; which stations share a
     * group is decided by LetterSite.equals. Backs allSiteList.
     */
    private List<LetterSite> letterSites;

    @BindView(R.id.site_search)
    EditText siteSearch;
    @BindView(R.id.location_site)
    TextView locationSite;
    @BindView(R.id.site_history_list)
    RecyclerView siteHistoryList;
    @BindView(R.id.hot_site_list)
    RecyclerView hotSiteList;
    @BindView(R.id.all_site_list)
    RecyclerView allSiteList;
    @BindView(R.id.data_area)
    NestedScrollView dataArea;
    @BindView(R.id.tops)
    ImageView tops;
    @BindView(R.id.search_no_data)
    RelativeLayout searchNoData;
    @BindView(R.id.search_result_list)
    RecyclerView searchResultList;
    @BindView(R.id.search_area)
    RelativeLayout searchArea;
    //搜索结果
    private List<SiteInfo> searchResult;
    /**
     * Search matches grouped by letter; cleared and refilled by the search watcher on every change
     * of the box.
     */
    private List<LetterSite> resultLetterSites;

    /**
     * Creates the fragment with an empty arguments bundle; SiteFragment reads nothing from it.
     */
    public static SiteFragment newInstance() {

        Bundle args = new Bundle();

        SiteFragment fragment = new SiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The service and preferences come first because the stored lists below are read through
        // spUtils, and initHotSite later calls systemService.
        systemService = RetrofitUtil.create(SystemService.class);
        spUtils = new SPUtils(getContext());

        // The result lists are created once here and afterwards only cleared and refilled. Both
        // stored lists below default to "[]", so a missing key gives an empty list and the
        // grouping loop and adapters run over nothing.
        searchResult = new ArrayList<>();
        resultLetterSites = new ArrayList<>();
        //获取城市浏览历史
        siteHistory = GsonUtil.fromJson(spUtils.getString("station_history", "[]"), new TypeToken<List<SiteInfo>>() {
        });
        //获取城市列表
        stations = GsonUtil.fromJson(spUtils.getString("statiom", "[]"), new TypeToken<List<SiteInfo>>() {
        });
        letterSites = new ArrayList<>();

        //按首字母分组构造城市列表数据
        for (SiteInfo s : stations) {
            // A probe entry holding only the letter. contains and indexOf look for an existing
            // group through LetterSite.equals, and if none matches, the probe itself becomes a new
            // group with a fresh list.
            LetterSite letterSite = new LetterSite();
            letterSite.letter = s.letter;
            // The first station always opens a group; later ones join a matching group or open a
            // new one at the end. For letters A, B, A the group order is A then B, provided equals
            // matches on the letter.
            if (letterSites.size() == 0) {
                List<SiteInfo> ss = new ArrayList<>();
                ss.add(s);
                letterSite.appInfos = ss;
                letterSites.add(letterSite);
            } else {
                if (letterSites.contains(letterSite)) {
                    // Appends to the existing group, found by index because the probe is a
                    // different object.
                    letterSites.get(letterSites.indexOf(letterSite)).appInfos.add(s);
                } else {
                    List<SiteInfo> ss = new ArrayList<>();
                    ss.add(s);
                    letterSite.appInfos = ss;
                    letterSites.add(letterSite);
                }
            }
        }
        //获取当前城市
        String sitename = spUtils.getString("site_name", "");
        // Shows the city name stored under site_name after the fixed label.
        locationSite.setText(String.valueOf("当前城市 - " + sitename));

    }

    @Override
    public void initData() {
        // The hot list arrives later from the network, while the history and letter lists are
        // attached at once from the lists loaded in init.
        super.initData();
        //构造热门城市数据
        initHotSite();
        //构造浏览历史

        initHistorySite();

        initAllSite();


    }

    /**
     * Only onTextChanged does work, and it recomputes the search over all stations on every change
     * of the box.
     */
    @Override public void initEvent() {
        //添加搜索事件
        siteSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start,
                    int count, int after)
            {

            }

            @Override public void onTextChanged(CharSequence s, int start,
                    int before, int count)
            {
                // Reads the whole box rather than the changed span, so each call builds results
                // from scratch.
                String content = siteSearch.getText().toString();
                // Old results are dropped, and any adapter from an earlier search is refreshed
                // against the emptied list, before new matches are collected.
                searchResult.clear();
                resultLetterSites.clear();
                if (searchResultList.getAdapter() != null) {
                    searchResultList.getAdapter().notifyDataSetChanged();
                }
                // Empty box: back to the category pane, with both search panels hidden.
                if (content.length() == 0) {
                    searchNoData.setVisibility(View.GONE);
                    searchArea.setVisibility(View.GONE);
                    dataArea.setVisibility(View.VISIBLE);
                } else {
                    // Non-empty box: the category pane is hidden even when the text fails the
                    // character check below, in which case the result pane stays shown with its
                    // emptied list.
                    searchArea.setVisibility(View.VISIBLE);
                    dataArea.setVisibility(View.GONE);
                    // Only ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5 pass, so
                    // the text can be spliced into the regular expressions below without carrying
                    // metacharacters.
                    if (content.matches("^[a-zA-Z0-9\u4E00-\u9FA5]*$")) {
                        for (int i = 0; i < stations.size(); i++) {
                            String cityname = stations.get(i).appName;
                            String letter = stations.get(i).letter;
                            // (?i) makes the rest of the pattern case-insensitive, and the text
                            // may sit anywhere in the name or the letter field; typing b matches a
                            // station whose letter is B. appName and letter must be non-null here.
                            if (cityname.matches(".*(?i)" + content + ".*")
                                    || letter.matches(".*(?i)" + content + ".*"))
                            {
                                searchResult.add(stations.get(i));
                            }
                        }

                        // No match: the no-data panel replaces the result pane.
                        if (searchResult.size() == 0) {
                            searchNoData.setVisibility(View.VISIBLE);
                            searchArea.setVisibility(View.GONE);
                        } else {
                            searchNoData.setVisibility(View.GONE);
                            searchArea.setVisibility(View.VISIBLE);
                            // Groups the matches the same way init groups stations, in the order
                            // they were found.
                            for (SiteInfo siteInfo : searchResult) {

                                LetterSite letterSite = new LetterSite();
                                letterSite.letter = siteInfo.letter;
                                if (resultLetterSites.size() == 0) {
                                    List<SiteInfo> ss = new ArrayList<>();
                                    ss.add(siteInfo);
                                    letterSite.appInfos = ss;
                                    resultLetterSites.add(letterSite);
                                } else {
                                    if (resultLetterSites.contains(letterSite)) {
                                        resultLetterSites.get(resultLetterSites.indexOf(letterSite))
                                                .appInfos
                                                .add(siteInfo);
                                    } else {
                                        List<SiteInfo> ss = new ArrayList<>();
                                        ss.add(siteInfo);
                                        letterSite.appInfos = ss;
                                        resultLetterSites.add(letterSite);
                                    }
                                }
                            }

                            // A new adapter over resultLetterSites is set for each search that
                            // finds something; every row is a LetterSiteItem whatever the view
                            // type.
                            BaseCommonRvAdapter<LetterSite> adapter1 = new BaseCommonRvAdapter<LetterSite>(
                                    resultLetterSites)
                            {
                                @Override protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(
                                        int i)
                                {
                                    return new LetterSiteItem();
                                }
                            };

                            // Load-more paging is switched off because each list here is complete
                            // in one set.
                            adapter1.getHelper().setLoadMoreEnable(false);
                            searchResultList.setAdapter(adapter1);
                        }
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 构造热门城市
     */
    private void initHotSite() {
        // Fetches the hot sites. The stream passes through HttpResultTransformer and is bound to
        // this fragment's lifecycle through RxLifecycleUtils.
        systemService.getHotAppInfo()
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<AppInfo>(getContext()) {
                    // The app list in the reply feeds hotSiteList directly.
                    @Override public void success(AppInfo appInfo) {

                        BaseCommonRvAdapter<SiteInfo> adapter = new BaseCommonRvAdapter<SiteInfo>(
                                appInfo.app)
                        {
                            @Override protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(
                                    int i)
                            {
                                return new SiteItem(false);
                            }
                        };

                        adapter.getHelper().setLoadMoreEnable(false);
                        hotSiteList.setAdapter(adapter);
                    }

                    // Failures are ignored here, so hotSiteList is left without an adapter.
                    @Override public void error(RequestResultException e) {

                    }
                });
    }

    /**
     * 浏览历史
     */
    private void initHistorySite() {

        // The adapter is built over siteHistory as loaded in init.
        BaseCommonRvAdapter<SiteInfo> adapter = new BaseCommonRvAdapter<SiteInfo>(siteHistory) {
            @Override protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int i) {
                return new SiteItem(false);
            }
        };
        adapter.getHelper().setLoadMoreEnable(false);
        siteHistoryList.setAdapter(adapter);
    }


    /**
     * 城市列表
     */
    private void initAllSite() {

        // Backs allSiteList with the letter groups built in init, one LetterSiteItem per group.
        BaseCommonRvAdapter<LetterSite> adapter = new BaseCommonRvAdapter<LetterSite>(letterSites) {
            @Override protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int i) {
                return new LetterSiteItem();
            }
        };
        adapter.getHelper().setLoadMoreEnable(false);
        allSiteList.setAdapter(adapter);
    }

    @Override public int getLayoutRes() {
        // Layout that must hold every view id bound to this fragment.
        return R.layout.fragment_site;
    }
}
