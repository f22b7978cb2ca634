/*
 * Builds the home screen: an ad banner, a grid of help-menu entries and a list of home sections,
 * all inside a pull-to-refresh scroll view. Each load starts in initSubstation, which fetches the
 * site list, picks the site for the saved city, stores its URL and name in preferences and sets
 * APIConstants.WEB_ROOT, then starts the three content requests; if the site request fails, it
 * starts them anyway with the current root. Pull-to-refresh and an OK result from site selection
 * (request 301) both rerun initData. Banner clicks are routed by URL to a web page, a product
 * detail, a product list or an event page, and each content callback, success or error, ends the
 * refresh animation.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.HelpMenuItem;
import com.dorrivel.yhwc.adapter.item.HomeSectionItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpListResponseTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.product.HomeParams;
import com.dorrivel.yhwc.data.model.response.product.HomeResponse;
import com.dorrivel.yhwc.data.model.response.system.AppInfo;
import com.dorrivel.yhwc.data.model.response.system.HelpMenu;
import com.dorrivel.yhwc.data.model.response.system.SiteInfo;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.data.service.SystemService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.address.SiteSelectActivity;
import com.dorrivel.yhwc.ui.activity.guide.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.guide.H5Activity;
import com.dorrivel.yhwc.ui.activity.scan.CodeScanActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.search.SearchActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.view.rollPagerView.OnItemClickListener;
import com.dorrivel.yhwc.ui.view.rollPagerView.RollPagerView;
import com.dorrivel.yhwc.ui.view.rollPagerView.adapter.LoopPagerAdapter;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.dorrivel.yhwc.util.ValidateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：主页
 */

public class HomeFragment extends BaseFragment {
    /**
     * Cached instance handed out by getInstance; volatile so the double-checked locking there sees
     * a fully built object.
     */
    private static volatile HomeFragment homeFragment = null;
    /**
     * Shows the home sections loaded by initHomeSection.
     */
    @BindView(R.id.end_recycler_view)
    RecyclerView endRecyclerView;
    /**
     * Grid of help-menu entries; its span count is set on each load from the number of entries.
     */
    @BindView(R.id.center_recycler_view)
    RecyclerView centerRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ad_view_pager)
    RollPagerView adViewPager;
    /**
     * Pull-to-refresh container; refresh calls initData, and it is disabled while the banner is
     * being dragged.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Footer that initEvent shows only when a finger lifts with the content scrolled to its end.
     */
    @BindView(R.id.now_slipped_bottom)
    LinearLayout nowSlippedBottom;
    /**
     * Label with the current site name; tapping it opens site selection for result 301.
     */
    @BindView(R.id.station_name)
    TextView stationName;
    /**
     * Fallback site label; it is also the default saved city and the app name that a site match
     * must not have.
     */
    @BindString(R.string.local_default)
    String localDefault;

    /**
     * Preferences wrapper made in init; initSubstation reads the saved city and writes the site
     * data through it, so it must exist before that callback runs.
     */
    private SPUtils spUtils;

    /**
     * Creates the fragment lazily, with an empty argument bundle. Later calls return that same
     * object until it is destroyed.
     */
    public static HomeFragment getInstance() {

        // Unlocked first check skips the lock once the instance exists; the second check inside
        // the lock stops two threads from each creating one.
        if (null == homeFragment) {
            synchronized (HomeFragment.class) {
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    Bundle bundle = new Bundle();
                    homeFragment.setArguments(bundle);
                }
            }
        }
        return homeFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it still points at this object, so destroying an older
        // fragment cannot drop a newer cached one.
        if (homeFragment == this) {
            homeFragment = null;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        spUtils = new SPUtils(getContext());
        // Shows the default label until the site request picks a site.
        stationName.setText(localDefault);
        // With nested scrolling off, both lists scroll together with the NestedScrollView instead
        // of on their own.
        centerRecyclerView.setNestedScrollingEnabled(false);
        endRecyclerView.setNestedScrollingEnabled(false);
        setLazyLoad(false);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initEvent() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The footer check runs only when the finger lifts, not on every move.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    View contentView = scrollView.getChildAt(0);
                    // Footer shows when the bottom of the visible area reaches the footer's top;
                    // with 2000 content height, 100 footer height and 800 view height, that means
                    // scrollY of 1100 or more.
                    if (contentView != null && contentView.getMeasuredHeight() - nowSlippedBottom.getHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                        nowSlippedBottom.setVisibility(View.VISIBLE);
                    } else if (scrollView.getScrollY() == 0) {

                        nowSlippedBottom.setVisibility(View.INVISIBLE);
                    } else {
                        nowSlippedBottom.setVisibility(View.INVISIBLE);
                    }

                }
                // Returning false leaves the event to the scroll view, so scrolling still works.
                return false;
            }
        });
        adViewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stops a sideways banner swipe from also starting a pull-to-refresh; the idle and
                // settling states turn refresh back on.
                refresh.setEnabled(state != ViewPager.SCROLL_STATE_DRAGGING);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // Base data load first, then the site lookup, which in turn starts the content requests.
        super.initData();
        initSubstation();
    }

    @OnClick({R.id.scan, R.id.home_search,R.id.station_name})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.scan:
                // Without camera permission a request with code 101 is made and intent stays null,
                // so nothing is started on this tap.
                if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
                    spUtils = new SPUtils(getContext());
                    // Scanning needs a logged-in user; otherwise the login screen opens in its
                    // place.
                    if (UserInfoHelper.isLogin(getContext())) {
                        intent = new Intent(getContext(), CodeScanActivity.class);
                    } else
                        intent = new Intent(getContext(), LoginActivity.class);
                } else {
                    EasyPermissions.requestPermissions(this, "要允许示例商城访问此设备的相机吗?", 101, Manifest.permission.CAMERA);
                }
                break;
            case R.id.home_search:
                intent = new Intent(getContext(), SearchActivity.class);
                break;
            case R.id.station_name:
                intent = new Intent(getContext(), SiteSelectActivity.class);
                // Started for result so onActivityResult can reload once a site is chosen.
                startActivityForResult(intent,301);
                break;
        }
        // Site selection was already started above, so it is left out here to avoid a second
        // launch.
        if (intent != null&&view.getId()!=R.id.station_name) {
            startActivity(intent);
        }
    }

    /**
     * Fetches the site list and chooses the site for the city saved under "local_city"; the three
     * content requests start only after this answer, success or error.
     */
    public void initSubstation() {
        RetrofitUtil.create(SystemService.class)
                .getAppInfo()
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<AppInfo>(getContext()) {
                    @Override
                    public void success(AppInfo info) {
                        boolean isContain = false;
                        // With no saved city the lookup uses localDefault, which matches only a
                        // site whose city name equals it.
                        String local = spUtils.getString("local_city", localDefault);
                        for (SiteInfo siteInfo : info.app) {
                            // A match needs a valid city name equal to the saved city and an app
                            // name other than localDefault; the break keeps the first such site.
                            if (ValidateUtil.isValid(siteInfo.cityName)&&siteInfo.cityName.equals(local)&&!siteInfo.appName.equals(localDefault)) {
                                isContain = true;
                                // Global root used by the banner click routing to tell in-app
                                // links from outside ones.
                                APIConstants.WEB_ROOT = siteInfo.siteUrl;
                                spUtils.putString("site_url",siteInfo.siteUrl);
                                spUtils.putString("site_name",siteInfo.appName);
                                stationName.setText(siteInfo.appName);
                                break;
                            }
                        }
                        // With no match, the preferences get whatever WEB_ROOT holds now, possibly
                        // a root set by an earlier match, while the label falls back to the
                        // default.
                        if(!isContain){
                            spUtils.putString("site_url",APIConstants.WEB_ROOT);
                            spUtils.putString("site_name",localDefault);
                            stationName.setText(localDefault);
                        }
                        spUtils.putBoolean("is_first",false);
                        // The whole site list is kept as JSON under "statiom" along with the
                        // first-run flag.
                        spUtils.putString("statiom", GsonUtil.toJson(info.app));
                        // Content loads start here, after WEB_ROOT and the label are updated.
                        initAD();
                        initHelpMenu();
                        initHomeSection();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Stops the refresh animation here too, then still loads the content with
                        // the unchanged WEB_ROOT.
                        if (refresh.isRefreshing())
                            refresh.finishRefresh();
                        initAD();
                        initHelpMenu();
                        initHomeSection();
                        Log.d("HomeFragment", "initSubstation-error: " + e.getThrowable().toString());
                    }
                });
    }

    /**
     * Banner adapter from the last non-empty load; each such load replaces it.
     */
    private LoopPagerAdapter adapter = null;

    private void initAD() {
        // The "APPINDEX" home-data request supplies the banner entries.
        RetrofitUtil.create(ProductService.class)
                .getHomeData(GsonUtil.toJson(new HomeParams("APPINDEX")))
                .compose(new HttpListResponseTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<HomeResponse>>(getContext()) {
                    @Override
                    public void success(List<HomeResponse> homeResponses) {
                        Log.d("HomeFragment", "initAD-success: ");
                        // An empty list keeps the previous banner and click handler in place.
                        if (homeResponses.size() != 0) {
                            setADAdapter(homeResponses);
                            initADViewListener(homeResponses);
                        }
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        Log.d("HomeFragment", "initAD-error: " + e.getThrowable().toString());
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    private void setADAdapter(final List<HomeResponse> homeResponses) {
        // getView builds one ImageView per real position, filled edge to edge and loaded through
        // Glide with a placeholder; getRealCount gives the list size to the looping adapter.
        adapter = new LoopPagerAdapter(adViewPager) {
            @Override
            public View getView(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                String imgUrl = APIConstants.getImageUrl(homeResponses.get(position).imgUrl);
                GlideApp.with(HomeFragment.this.getContext())
                        .load(imgUrl)
                        .placeholder(R.mipmap.default_img_zuixian)
                        .into(view);
                return view;
            }

            @Override
            public int getRealCount() {
                return homeResponses.size();
            }
        };
        adViewPager.setAdapter(adapter);
    }

    private void initADViewListener(final List<HomeResponse> homeResponses) {

        // Uses the same list as the adapter, so a clicked position indexes the entry that was
        // shown.
        adViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String imgUrl = APIConstants.getImageUrl(homeResponses.get(position).imgUrl);
                HomeResponse homeD = homeResponses.get(position);
                // Any URL not containing WEB_ROOT opens as a plain web page; only in-app URLs go
                // on to the checks below.
                if (!homeD.url.contains(APIConstants.WEB_ROOT)) {
                    Intent intent = new Intent(HomeFragment.this.getContext(), H5Activity.class);
                    intent.putExtra(H5Activity.WEB_URL, homeD.url);
                    intent.putExtra(H5Activity.TITLE, homeD.title);
                    HomeFragment.this.startActivity(intent);
                } else if (homeD.url.contains("detail/")) {
                    // The leading digits after "detail/" are the id. ".../detail/123?a=1" gives
                    // 123; a tail with no leading digits makes parseInt throw.
                    String[] arr = homeD.url.split("detail\\/");
                    int productId = Integer.parseInt(arr[1].split("[^0-9]", 2)[0]);
                    // Product id goes in both as an extra and in a bundle with the image URL.
                    Intent intent = new Intent(HomeFragment.this.getContext(), DetailActivity.class);
                    intent.putExtra("product_id", productId);
                    Bundle params = new Bundle();
                    params.putInt("id", productId);
                    params.putString("imgUrl", imgUrl);
                    intent.putExtras(params);
                    HomeFragment.this.startActivity(intent);
                } else {
                    // Splits off the query; the list branch needs a query and no "app_action" or
                    // "groupbuy" in the URL.
                    String[] arr = homeD.url.split("\\?");
                    if (arr.length > 1 && !homeD.url.contains("app_action") && !homeD.url.contains("groupbuy")) {
                        String[] arr2 = arr[1].split("&");
                        if (arr2.length > 0) {
                            Intent intent = new Intent(HomeFragment.this.getContext(), ProductListActivity.class);
                            // Value after the first '='; for "?cat=12&parent=1" search_id is "12"
                            // and search_is_parent is "1". A part with no '=' gives indexOf of -1,
                            // so the whole part is kept.
                            String search_id = arr2[0].substring(arr2[0].indexOf('=') + 1);
                            // A second query parameter is needed for a product list; with only
                            // one, the URL opens as a web page.
                            if (arr2.length > 1) {
                                String search_is_parent = arr2[1].substring(arr2[1].indexOf('=') + 1);
                                intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
                                intent.putExtra("search_id", search_id);
                                intent.putExtra("search_is_parent", search_is_parent);
                                Bundle params = new Bundle();
                                params.putString("id", search_id);
                                params.putString("isParent", search_is_parent);
                                // Type 0 goes with the id search set by TYPE_SEARCH_ID above.
                                params.putInt("type", 0);
                                intent.putExtras(params);
                                HomeFragment.this.startActivity(intent);
                            } else {
                                Intent h5Intent = new Intent(HomeFragment.this.getContext(), H5Activity.class);
                                h5Intent.putExtra(H5Activity.WEB_URL, homeD.url);
                                h5Intent.putExtra(H5Activity.TITLE, homeD.title);
                                HomeFragment.this.startActivity(h5Intent);
                            }
                        }
                    } else if (homeD.url.contains("app_action") || homeD.url.contains("groupbuy")) {
                        Intent intent = new Intent(HomeFragment.this.getContext(), EventWebActivity.class);
                        intent.putExtra("event_name",homeD.title);
                        intent.putExtra("event_url",homeD.url);
                        HomeFragment.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeFragment.this.getContext(), H5Activity.class);
                        intent.putExtra(H5Activity.WEB_URL, homeD.url);
                        intent.putExtra(H5Activity.TITLE, homeD.title);
                        HomeFragment.this.startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * Loads the help-menu entries and rebuilds the center grid with a new adapter on each success.
     */
    private void initHelpMenu() {
        RetrofitUtil.create(SystemService.class)
                .getHelpMenu()
                .compose(new HttpListResponseTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<HelpMenu>>(getContext()) {
                    @Override
                    public void success(List<HelpMenu> helpMenus) {
                        Log.d("HomeFragment", "initHelpMenu-success: ");
                        BaseCommonRvAdapter<HelpMenu> baseCommonRvAdapter = new BaseCommonRvAdapter<HelpMenu>(helpMenus) {
                            @Override
                            protected RvConvertViewHolder.AdapterItem<HelpMenu> onCreateAdapterItem(int viewType) {
                                return new HelpMenuItem();
                            }
                        };
                        // The menu is one complete list, so load-more paging is turned off.
                        baseCommonRvAdapter.getHelper().setLoadMoreEnable(false);
                        // Columns equal the item count, capped at 4. 7 items give 4 columns and 2
                        // items give 2. An empty list gives 1, the least GridLayoutManager accepts.
                        int spanCount = helpMenus.size() > 3 ? 4 : Math.max(1, helpMenus.size());
                        centerRecyclerView.setLayoutManager(new GridLayoutManager(HomeFragment.this.getContext(), spanCount));
                        centerRecyclerView.setAdapter(baseCommonRvAdapter);
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        Log.d("HomeFragment", "initHelpMenu-error: " + e.getThrowable().toString());
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * The "APPTYPE" home-data request supplies the sections, shown with a new non-paging adapter
     * on each success.
     */
    private void initHomeSection() {
        RetrofitUtil.create(ProductService.class)
                .getHomeData(GsonUtil.toJson(new HomeParams("APPTYPE")))
                .compose(new HttpListResponseTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<HomeResponse>>(getContext()) {
                    @Override
                    public void success(List<HomeResponse> homeResponses) {
                        Log.d("HomeFragment", "initHomeSection-success: "+GsonUtil.toJson(new HomeParams("APPTYPE")));
                        BaseCommonRvAdapter<HomeResponse> homeSectionAdapter = new BaseCommonRvAdapter<HomeResponse>(homeResponses) {
                            @Override
                            protected RvConvertViewHolder.AdapterItem<HomeResponse> onCreateAdapterItem(int viewType) {
                                return new HomeSectionItem();
                            }
                        };
                        homeSectionAdapter.getHelper().setLoadMoreEnable(false);
                        endRecyclerView.setAdapter(homeSectionAdapter);
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        Log.d("HomeFragment", "initHomeSection-error: " + e.getThrowable().toString());
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 301 is the code used when opening site selection; an OK result reruns the whole load so
        // the new site's name and root are picked up.
        if (resultCode == Activity.RESULT_OK && requestCode == 301/*选择服务站*/){
            initData();
        }
    }
}
