/*
 * Builds the home screen in two chained requests. On init, on pull-to-refresh, and after an OK
 * result from site selection, getAppInfo fetches the site list. appInfoDo then picks the active
 * site, saves its name and URL in SPUtils, writes the URL into the static APIConstants.WEB_ROOT
 * when a listed site is chosen, shows the name in tvLocation and calls getData. Every path through
 * appInfoDo ends in getData, which fills the banner and five adapter-backed lists. One item-click
 * handler serves all five lists by checking which adapter fired, and one click handler serves the
 * three clickable header views.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.AlleviationStoreAdapter;
import com.dorrivel.yhwc.adapter.EnterpriseProcurementAdapter;
import com.dorrivel.yhwc.adapter.HomeGoodTypeAdapter;
import com.dorrivel.yhwc.adapter.HomeGoodsMenuAdapter;
import com.dorrivel.yhwc.adapter.PopularRecommendAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.product.HomeDataBean;
import com.dorrivel.yhwc.data.model.response.system.AppInfo;
import com.dorrivel.yhwc.data.model.response.system.SiteInfo;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.data.service.SystemService;
import com.dorrivel.yhwc.ui.activity.address.SiteSelectActivity;
import com.dorrivel.yhwc.ui.activity.alleviationstore.AlleviationStoreActivity;
import com.dorrivel.yhwc.ui.activity.alleviationstore.MorePopularRecommendActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.search.SearchActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.ui.view.ItemDecorationGrid;
import com.dorrivel.yhwc.ui.view.rollPagerView.OnItemClickListener;
import com.dorrivel.yhwc.ui.view.rollPagerView.RollPagerView;
import com.dorrivel.yhwc.ui.view.rollPagerView.adapter.LoopPagerAdapter;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.LinkUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvHomeGoodsMenu)
    RecyclerView rvHomeGoodsMenu;
    @BindView(R.id.ivHomeGoodsMenu)
    ImageView ivHomeGoodsMenu;
    @BindView(R.id.rpvBanner)
    RollPagerView rpvBanner;
    @BindView(R.id.rvHomeGoodsType)
    RecyclerView rvHomeGoodsType;
    @BindView(R.id.rvAlleviationStore)
    RecyclerView rvAlleviationStore;
    @BindView(R.id.tvMoreEnterpriseProcurement)
    TextView tvMoreEnterpriseProcurement;
    @BindView(R.id.rvEnterpriseProcurement)
    RecyclerView rvEnterpriseProcurement;
    @BindView(R.id.rvPopularRecommend)
    RecyclerView rvPopularRecommend;

    /**
     * Replaced with a new instance on each setBanner call, so it only ever reflects the latest ad
     * list.
     */
    private LoopPagerAdapter mLoopPagerAdapter;
    /**
     * All five adapters are created with the fragment and reused across refreshes; each load swaps
     * their data through setNewData instead of creating new adapters.
     */
    private HomeGoodsMenuAdapter mHomeGoodsMenuAdapter = new HomeGoodsMenuAdapter();
    private HomeGoodTypeAdapter mHomeGoodTypeAdapter = new HomeGoodTypeAdapter();
    private AlleviationStoreAdapter mAlleviationStoreAdapter = new AlleviationStoreAdapter();
    private EnterpriseProcurementAdapter mEnterpriseProcurementAdapter = new EnterpriseProcurementAdapter();
    private PopularRecommendAdapter mPopularRecommendAdapter = new PopularRecommendAdapter();
    /**
     * Created in init; appInfoDo reads and writes site_name, site_url, local_city and statiom
     * through it, so it must exist before getAppInfo first runs.
     */
    private SPUtils mSPUtils;

    /**
     * Used as the site name of last resort and as the default for local_city when nothing is
     * stored under that key.
     */
    @BindString(R.string.local_default)
    String mLocalCityDefault;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must be set before the getAppInfo call at the end of init, whose callbacks use it.
        mSPUtils = new SPUtils(getContext());

        tvLocation.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        mHomeGoodsMenuAdapter.openLoadAnimation(5);
        mHomeGoodsMenuAdapter.setOnItemClickListener(this);
        rvHomeGoodsMenu.setAdapter(mHomeGoodsMenuAdapter);
        // Hides ivHomeGoodsMenu as soon as the menu is scrolled away from its start, and shows it
        // again once the horizontal offset is back to 0. The visibility checks avoid re-setting a
        // state the view is already in on every scroll event.
        rvHomeGoodsMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(recyclerView.computeHorizontalScrollOffset()>0){
                    if(ivHomeGoodsMenu.getVisibility()==View.VISIBLE){
                        ivHomeGoodsMenu.setVisibility(View.GONE);
                    }
                }else {
                    if(ivHomeGoodsMenu.getVisibility()==View.GONE){
                        ivHomeGoodsMenu.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mHomeGoodTypeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mHomeGoodTypeAdapter.setOnItemClickListener(this);
        rvHomeGoodsType.setAdapter(mHomeGoodTypeAdapter);

        mAlleviationStoreAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAlleviationStoreAdapter.setOnItemClickListener(this);
        rvAlleviationStore.setAdapter(mAlleviationStoreAdapter);
        // The same decoration is added to the popular list below, giving both grids the same item
        // spacing.
        rvAlleviationStore.addItemDecoration(new ItemDecorationGrid(getContext(),R.drawable.item_decoration_transparent_4));

        tvMoreEnterpriseProcurement.setOnClickListener(this);
        mEnterpriseProcurementAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mEnterpriseProcurementAdapter.setOnItemClickListener(this);
        rvEnterpriseProcurement.setAdapter(mEnterpriseProcurementAdapter);

        mPopularRecommendAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mPopularRecommendAdapter.setOnItemClickListener(this);
        rvPopularRecommend.setAdapter(mPopularRecommendAdapter);
        rvPopularRecommend.addItemDecoration(new ItemDecorationGrid(getContext(),R.drawable.item_decoration_transparent_4));

        // Starts the site-then-home-data chain for the first load.
        getAppInfo();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getAppInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLocation:
                // Request code 301 is matched in onActivityResult to reload after a site is
                // chosen.
                startActivityForResult(new Intent(getContext(), SiteSelectActivity.class), 301);
                break;
            case R.id.tvSearch:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.tvMoreEnterpriseProcurement:
                startActivity(new Intent(getContext(), MorePopularRecommendActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The lists share one listener, so the adapter reference decides which item type is read
        // and where the tap leads.
        if(adapter==mHomeGoodsMenuAdapter){
            HomeDataBean.SecondCatListBean temp=mHomeGoodsMenuAdapter.getItem(position);
            // An item with an empty catId opens no product list but is still marked as chosen
            // below.
            if(!TextUtils.isEmpty(temp.catId)){
                Intent intent = new Intent(getContext(), ProductListActivity.class);
                intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
                intent.putExtra("search_id", temp.catId);
                intent.putExtra("is_mutual_shop", false);
                intent.putExtra("search_is_parent", "1");
                intent.putExtra("is_contain_cate ", "1");
                startActivity(intent);
            }
            // Stops at the first chosen item it meets, so it expects at most one. Example: item 0
            // is chosen and item 3 is tapped; item 0 is cleared and redrawn, then item 3 is set
            // and redrawn. Tapping the already chosen item only redraws that item.
            for(int i=0;i<mHomeGoodsMenuAdapter.getItemCount();i++){
                HomeDataBean.SecondCatListBean tempItem=mHomeGoodsMenuAdapter.getItem(i);
                if(tempItem.isChoose){
                    if(i!=position){
                        tempItem.isChoose=false;
                        mHomeGoodsMenuAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
            temp.isChoose=true;
            mHomeGoodsMenuAdapter.notifyItemChanged(position);
        }else if(adapter==mHomeGoodTypeAdapter){
            HomeDataBean.MidNavListBean temp=mHomeGoodTypeAdapter.getItem(position);
            // Where the tap leads is decided by LinkUtils from the item's link, with its name
            // passed along.
            LinkUtils.analysisLink(getContext(),temp.link,temp.name);
        }else if(adapter==mAlleviationStoreAdapter){
            HomeDataBean.HelpListBean temp=mAlleviationStoreAdapter.getItem(position);
            Intent intent = new Intent(getContext(), AlleviationStoreActivity.class);
            intent.putExtra("extra_corp_id", temp.corpId);
            startActivity(intent);
        }else if(adapter==mEnterpriseProcurementAdapter){
            HomeDataBean.PurchaseListBean temp=mEnterpriseProcurementAdapter.getItem(position);
            Intent intent = new Intent(getContext(), DetailActivity.class);
            // The list item holds the id as a string, while the detail screen takes product_id as
            // an int.
            intent.putExtra("product_id", Integer.parseInt(temp.id));
            startActivity(intent);
        }else if(adapter==mPopularRecommendAdapter){
            HomeDataBean.RecommendListBean temp=mPopularRecommendAdapter.getItem(position);
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("product_id", Integer.parseInt(temp.id));
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, a cancelled site selection for example, leaves the current
        // site and data as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 301:
                // Re-runs site resolution, which reads the site_name now stored in SPUtils, and
                // then reloads the home data.
                getAppInfo();
                break;
            default:
        }
    }

    public void getAppInfo() {
        RetrofitUtil.create(SystemService.class)
                .getAppInfo()
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<AppInfo>(getContext()) {
                    @Override
                    public void success(AppInfo bean) {
                        appInfoDo(bean);
                    }
                    @Override
                    public void error(RequestResultException exception) {
                        if(smartRefreshLayout.isRefreshing()){
                            smartRefreshLayout.finishRefresh();
                        }
                        // A failed lookup still loads the home data, using the saved site name (or
                        // the default city name) and the current WEB_ROOT.
                        appInfoDo(null);
                    }
                });
    }

    /**
     * Resolves the active site in this order: the saved site_name matched by appName, or, if
     * nothing is saved, local_city matched by cityName. Next comes the first list entry, and last
     * the default name with the current WEB_ROOT. Example: nothing saved, local_city A, list [P in
     * city B with URL u1, Q in city A with an empty URL]. Q matches the city but is skipped for
     * its empty URL, so P is chosen, u1 becomes WEB_ROOT and tvLocation shows P.
     */
    private void appInfoDo(AppInfo data) {
        // With no usable list, WEB_ROOT is left unchanged. A saved name is only displayed; when
        // none is saved, the default name and the current WEB_ROOT are stored.
        if (data == null || data.app == null || data.app.isEmpty()) {
            String savedName = mSPUtils.getString("site_name", "");
            if (TextUtils.isEmpty(savedName)) {
                mSPUtils.putString("site_name", mLocalCityDefault);
                mSPUtils.putString("site_url", APIConstants.WEB_ROOT);
                tvLocation.setText(mLocalCityDefault);
            } else {
                tvLocation.setText(savedName);
            }
            getData();
            return;
        }

        String siteName = mSPUtils.getString("site_name", "");
        String localCity = mSPUtils.getString("local_city", mLocalCityDefault);
        boolean isLocation = false;

        // Only the first entry whose city matches and that has both a name and a URL is taken;
        // later matches are ignored.
        if (TextUtils.isEmpty(siteName)) {
            for (SiteInfo info : data.app) {
                if (localCity.equals(info.cityName)) {
                    if (!TextUtils.isEmpty(info.appName) && !TextUtils.isEmpty(info.siteUrl)) {
                        mSPUtils.putString("site_name", info.appName);
                        mSPUtils.putString("site_url", info.siteUrl);
                        APIConstants.WEB_ROOT=info.siteUrl;
                        tvLocation.setText(info.appName);
                        isLocation=true;
                        break;
                    }
                }
            }
        } else {
            // A saved site is kept only if an entry with the same appName still has a URL; its
            // name and URL are written back from that entry.
            for (SiteInfo info : data.app) {
                if (siteName.equals(info.appName)) {
                    if (!TextUtils.isEmpty(info.siteUrl)) {
                        mSPUtils.putString("site_name", info.appName);
                        mSPUtils.putString("site_url", info.siteUrl);
                        APIConstants.WEB_ROOT=info.siteUrl;
                        tvLocation.setText(info.appName);
                        isLocation = true;
                        break;
                    }
                }
            }
        }
        if (!isLocation) {
            // The fallback checks only the entry at index 0. If that entry lacks a name or URL,
            // the next branch applies even when later entries are complete.
            if (!TextUtils.isEmpty(data.app.get(0).appName) && !TextUtils.isEmpty(data.app.get(0).siteUrl)) {
                mSPUtils.putString("site_name", data.app.get(0).appName);
                mSPUtils.putString("site_url", data.app.get(0).siteUrl);
                APIConstants.WEB_ROOT=data.app.get(0).siteUrl;
                tvLocation.setText(data.app.get(0).appName);
                isLocation = true;
            }
        }
        if (!isLocation) {
            // WEB_ROOT keeps its current value here, and that value is what gets stored as
            // site_url.
            mSPUtils.putString("site_name", mLocalCityDefault);
            mSPUtils.putString("site_url", APIConstants.WEB_ROOT);
            tvLocation.setText(mLocalCityDefault);
        }
        // The full site list is stored as JSON on every response with a non-empty list, whichever
        // site was picked.
        mSPUtils.putString("statiom", GsonUtil.toJson(data.app));
        // Runs only after the site name, URL and WEB_ROOT for this response have been settled.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        RetrofitUtil.create(ProductService.class)
                .getHomeDataNew()
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<HomeDataBean>(getContext()) {
                    @Override
                    public void success(HomeDataBean bean) {
                        // The refresh spinner is stopped on both success and error, ending a
                        // pull-to-refresh no matter how the chain went.
                        if(smartRefreshLayout.isRefreshing()){
                            smartRefreshLayout.finishRefresh();
                        }
                        // A null category list is replaced so the leading entry can always be
                        // inserted.
                        if(bean.secondCatList==null){
                            bean.secondCatList=new ArrayList<>();
                        }
                        // A pre-chosen entry is put at index 0, so the menu always has at least
                        // one item, and every load resets the selection to it.
                        HomeDataBean.SecondCatListBean data=new HomeDataBean.SecondCatListBean();
                        data.name="推荐";
                        data.isChoose=true;
                        bean.secondCatList.add(0,data);
                        mHomeGoodsMenuAdapter.setNewData(bean.secondCatList);
                        // Each section is updated only when its list is non-null and non-empty;
                        // otherwise the banner or list keeps what it showed before.
                        if(bean.adList!=null&&!bean.adList.isEmpty()){
                            setBanner(bean.adList);
                        }
                        if(bean.midNavList!=null&&!bean.midNavList.isEmpty()){
                            mHomeGoodTypeAdapter.setNewData(bean.midNavList);
                        }
                        if(bean.helpList!=null&&!bean.helpList.isEmpty()){
                            mAlleviationStoreAdapter.setNewData(bean.helpList);
                        }
                        if(bean.purchaseList!=null&&!bean.purchaseList.isEmpty()){
                            mEnterpriseProcurementAdapter.setNewData(bean.purchaseList);
                        }
                        if(bean.recommendList!=null&&!bean.recommendList.isEmpty()){
                            mPopularRecommendAdapter.setNewData(bean.recommendList);
                        }
                    }
                    @Override
                    public void error(RequestResultException exception) {
                        if(smartRefreshLayout.isRefreshing()){
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void setBanner(List<HomeDataBean.AdListBean> data) {
        // The anonymous adapter captures data, so its pages and click handler read the list passed
        // to this call.
        mLoopPagerAdapter = new LoopPagerAdapter(rpvBanner) {
            @Override
            public View getView(ViewGroup container, int position) {
                // A new full-size, center-cropped ImageView is built for each requested page.
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // The page's relative image path is turned into a full URL by
                // APIConstants.getImageUrl.
                String url = APIConstants.getImageUrl(data.get(position).imgUrl);
                // The same image is used as placeholder and error image, so a page shows it while
                // loading and when loading fails.
                GlideApp.with(HomeNewFragment.this.getContext())
                        .load(url)
                        .placeholder(R.mipmap.default_img_zuixian)
                        .error(R.mipmap.default_img_zuixian)
                        .into(view);
                return view;
            }

            @Override
            public int getRealCount() {
                // The real number of ads, as opposed to any looped count the pager uses.
                return data.size();
            }
        };
        rpvBanner.setAdapter(mLoopPagerAdapter);
        rpvBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tapped ad is routed through LinkUtils with its url and title, as the mid-nav
                // items are.
                LinkUtils.analysisLink(getContext(),data.get(position).url,data.get(position).title);
            }
        });
    }
}
