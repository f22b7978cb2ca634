/*
 * Fragment for the shop's home screen, shared through a lazily created single instance. On start
 * it applies the station list from the cache or fetches it, picks the site root from the saved
 * city, then loads the banner, help menu and section lists and tries an auto login. Each list
 * reply is cached and bound to its view, and a later start can rebuild the screen from the cache
 * without requests. A pull to refresh reloads only the three lists. Banner taps are routed by the
 * shape of each entry's link, and the header buttons open scan, site choice or search.
 */
package com.dorrivel.yhwc.ui.fragment.n.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.HelpMenuItem;
import com.dorrivel.yhwc.adapter.n.item.HomeSectionItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpListResponseFlatMapFun1;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.exception.ResponseMessageException;
import com.dorrivel.yhwc.bean.model.params.product.HomeParams;
import com.dorrivel.yhwc.bean.model.response.product.HomeResponse;
import com.dorrivel.yhwc.bean.model.response.system.AppInfo;
import com.dorrivel.yhwc.bean.model.response.system.HelpMenu;
import com.dorrivel.yhwc.bean.model.response.system.SiteInfo;
import com.dorrivel.yhwc.bean.model.response.user.LoginInfo;
import com.dorrivel.yhwc.dataService.n.ProductService;
import com.dorrivel.yhwc.dataService.n.SystemService;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.ui.activity.CodeScanActivity;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.ui.activity.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.SearchActivity;
import com.dorrivel.yhwc.ui.activity.SiteSelectActivity;
import com.dorrivel.yhwc.ui.activity.n.MainActivity;
import com.dorrivel.yhwc.ui.fragment.main.ActivityFragment;
import com.dorrivel.yhwc.ui.view.rollPagerView.OnItemClickListener;
import com.dorrivel.yhwc.ui.view.rollPagerView.RollPagerView;
import com.dorrivel.yhwc.ui.view.rollPagerView.adapter.LoopPagerAdapter;
import com.dorrivel.yhwc.util.ACache;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.LoginUtilNew;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ValidateUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc  : 用于首页
 * </pre>
 */

public class HomeFragment extends BaseFragment {
	private static final String TAG = "HomeFragment";
	/**
	 * Shared instance handed out by getInstance; onDestroy clears it only when the fragment being
	 * destroyed is this same instance.
	 */
	private static volatile HomeFragment homeFragment;

	private ProductService productService;
	private UserService userService;
	private SystemService systemService;
	/**
	 * Disk cache for the station reply and the last banner, help and section lists, under the keys
	 * substation, ad, help and section; initSubstation reads these to skip requests.
	 */
	private ACache aCache;

	/**
	 * 首页轮播图
	 */
	@BindView(R.id.ad_view_pager)
	RollPagerView adViewPager;
	/**
	 * Replaced by a new adapter on every setADAdapter call, each bound to the list it was given.
	 */
	private LoopPagerAdapter adapter = null;

	/**
	 * 站点名称
	 */
	@BindView(R.id.station_name)
	TextView stationName;
	/**
	 * Used both as the default saved city and as the app name an entry must not have to count as a
	 * city match.
	 */
	@BindString(R.string.local_default)
	String localDefault;

	@BindView(R.id.end_recycler_view)
	RecyclerView endRecyclerView;
	@BindView(R.id.center_recycler_view)
	RecyclerView centerRecyclerView;
	@BindView(R.id.scrollView)
	NestedScrollView scrollView;
	@BindView(R.id.refresh)
	PtrClassicFrameLayout refresh;
	@BindView(R.id.now_slipped_bottom)
	LinearLayout nowSlippedBottom;

	/**
	 * 以单例模式返回fragment实例
	 */
	public static HomeFragment getInstance() {
		// Double-checked locking on the volatile field keeps one shared instance until it is destroyed; the
		// Bundle is empty and only set once, when the instance is created.
		if (homeFragment == null) {
			synchronized (HomeFragment.class) {
				if (homeFragment == null) {
					homeFragment = new HomeFragment();
					Bundle bundle = new Bundle();
					homeFragment.setArguments(bundle);
				}
			}
		}
		return homeFragment;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_home_n;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A newer instance created after this one was handed out stays registered when an older
		// one is destroyed.
		if (homeFragment == this) {
			homeFragment = null;
		}
	}

	@Override
	protected void init() {
		initService();
		aCache = ACache.get(mContext);
		refresh.setLastUpdateTimeRelateObject(this);

		/*默认站点名称*/
		stationName.setText("全国站");

		/*禁止功能列表的滚动事件，避免滚动冲突*/
		centerRecyclerView.setNestedScrollingEnabled(false);
		endRecyclerView.setNestedScrollingEnabled(false);
		setLazyLoad(false);
	}

	@Override
	public void initData() {
		super.initData();
		// false means cached station and list data are used when present, and requests run only
		// for what is missing.
		initSubstation(false);
	}

	@Override
	protected void initEvent() {
		/*松手时若已滑到底部则显示底部提示，否则隐藏*/
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On release, the hint shows once the content's bottom, less the hint's own
				// height, is inside the visible window. Example: content 2000 tall, hint 100, view
				// 800: visible once scrollY reaches 1100. Both other branches hide it.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					View contentView = scrollView.getChildAt(0);
					if (contentView != null
							&& (contentView.getMeasuredHeight()
							- nowSlippedBottom.getHeight())
							<= (scrollView.getScrollY() + scrollView.getHeight())) {
						nowSlippedBottom.setVisibility(View.VISIBLE);
					} else if (scrollView.getScrollY() == 0) {
						nowSlippedBottom.setVisibility(View.INVISIBLE);
					} else {
						nowSlippedBottom.setVisibility(View.INVISIBLE);
					}
				}
				// Returning false leaves the touch to the scroll view, so scrolling itself is
				// unaffected.
				return false;
			}
		});
		// Keeps sideways swipes, such as banner swipes, from turning into a pull.
		refresh.disableWhenHorizontalMove(true);

		/*正在拖动图片时，关闭下拉刷新*/
		adViewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Refresh is off only while a finger drags the banner; idle or settling turns it
				// back on.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					refresh.setEnabled(false);
				} else {
					refresh.setEnabled(true);
				}
			}
		});
		refresh.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the scroll view can no longer scroll up, i.e.
				// sits at its top.
				return checkContentCanBePulledDown(frame, scrollView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull reloads the banner, help menu and sections; station info and auto login
				// run only through initSubstation.
				initAD();
				initHelpMenu();
				initHomeSection();
			}
		});
	}

	/**
	 * 初始化服务
	 */
	private void initService() {
		userService = RetrofitUtil.get().create(UserService.class);
		productService = RetrofitUtil.get().create(ProductService.class);
		systemService = RetrofitUtil.get().create(SystemService.class);
	}

	/**
	 * 初始化站点
	 */
	public void initSubstation(boolean refresh) {
		// A forced refresh blanks five cache keys with empty strings and always refetches the
		// station list, which in turn reloads the lists and logs in.
		if (refresh) {
			aCache.put("substation", "");
			aCache.put("ad", "");
			aCache.put("section", "");
			aCache.put("category", "");
			aCache.put("Newes", "");
			getSubstationData();
		} else {
			Object substation = aCache.getAsObject("substation");
			if (substation == null) {
				getSubstationData();
			} else {
				// Cached station path: the site is applied and the login starts at once, with no
				// station request.
				handleSubstation((AppInfo) substation);
				userLogin();
				Object ad = aCache.getAsObject("ad");
				// With no cached banner, the pull indicator is triggered after 500 ms, and its
				// onRefreshBegin loads all three lists.
				if (ad == null) {
					this.refresh.postDelayed(new Runnable() {
						@Override
						public void run() {
							HomeFragment.this.refresh.autoRefresh();
						}
					}, 500);
				} else {
					// With a cached banner, missing help or section entries become empty lists, so
					// all three views still get adapters. The casts rely on the ArrayList copies
					// stored by the loaders.
					Object section = aCache.getAsObject("section");
					Object help = aCache.getAsObject("help");
					setADAdapter((ArrayList<HomeResponse>) ad);
					initADViewListener((ArrayList<HomeResponse>) ad);
					setHelpAdapter(help == null ? new ArrayList<HelpMenu>() : (ArrayList<HelpMenu>) help);
					setSectionAdapter(section == null ? new ArrayList<HomeResponse>() : (ArrayList<HomeResponse>) section);
				}
			}
		}
	}

	/**
	 * 获取站点信息
	 */
	private void getSubstationData() {
		// The request runs on the io scheduler and its callbacks on the main thread, since they
		// update views.
		systemService.getAppInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new HttpSimpleResponseFlatMapFun1<AppInfo>())
				.subscribe(new Subscriber<AppInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// A failed lookup still loads the lists and logs in, with the current
						// site root.
						initAD();
						initHelpMenu();
						initHomeSection();
						userLogin();
					}

					@Override
					public void onNext(AppInfo appInfo) {
						// Loading the lists and auto login wait for the station reply, so after
						// a fetch they start here, or in onError when the request fails.
						aCache.put("substation", appInfo, 3600);
						handleSubstation(appInfo);
						initAD();
						initHelpMenu();
						initHomeSection();
						userLogin();
					}
				});
	}

	/**
	 * 处理站点信息
	 */
	private void handleSubstation(AppInfo appInfo) {
		// With no saved city, localDefault is compared instead.
		String localCity = sharePreferencesUtil.getString("local_city", localDefault);
		boolean have2City = false;
		for (SiteInfo appBean : appInfo.app) {
			// Entries whose city name fails isValid are skipped; the first entry whose city equals
			// the saved city and whose app name differs from localDefault wins, and the loop stops
			// there.
			if (ValidateUtil.isValid(appBean.cityName))
				if (appBean.cityName.equals(localCity)
						&& !appBean.appName.equals(localDefault)) {
					APIConstants.WEB_ROOT = appBean.siteUrl;
					sharePreferencesUtil.putString("site_url", appBean.siteUrl);
					sharePreferencesUtil.putString("site_name", appBean.appName);
					stationName.setText(appBean.appName);
					have2City = true;
					break;
				}
		}
		// The fallback writes the preferences, the label and APIConstants.WEB_ROOT.
		if (!have2City) {
			String siteUrl = "http://c.shop.example/";
			String siteName = "全国站";
			APIConstants.WEB_ROOT = siteUrl;
			sharePreferencesUtil.putString("site_url", siteUrl);
			sharePreferencesUtil.putString("site_name", siteName);
			stationName.setText(siteName);
		}

		// Runs after either branch, so is_first is cleared and the full station list is stored as
		// JSON even when no city matched.
		sharePreferencesUtil.putBoolean("is_first", false);
		sharePreferencesUtil.putString("stations", GsonUtil.toJson(appInfo.app));
	}

	/**
	 * 获取商城首页广告信息
	 */
	private void initAD() {
		// The APPINDEX parameter selects the banner list; initHomeSection asks the same endpoint
		// with APPTYPE.
		HomeParams homeParams = new HomeParams("APPINDEX");
		productService.getHomeData(GsonUtil.toJson(homeParams))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new HttpListResponseFlatMapFun1<HomeResponse>())
				.subscribe(new Subscriber<List<HomeResponse>>() {
					@Override
					public void onCompleted() {
						// Each of the three loaders closes the pull indicator on its own reply, so
						// it closes when the first one answers.
						if (refresh.isRefreshing()) refresh.refreshComplete();
					}

					@Override
					public void onError(Throwable e) {
						if (refresh.isRefreshing()) refresh.refreshComplete();
					}

					@Override
					public void onNext(final List<HomeResponse> homeResponses) {
						if (refresh.isRefreshing()) refresh.refreshComplete();
						// A copy of the list is cached; the adapter and click listener keep the
						// list they were passed.
						aCache.put("ad", new ArrayList<>(homeResponses), 600);
						setADAdapter(homeResponses);
						initADViewListener(homeResponses);
					}
				});
	}

	/**
	 * 初始化ad监听
	 */
	private void initADViewListener(final List<HomeResponse> homeResponses) {
		adViewPager.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The banner image URL is passed on to the detail screen as imgUrl.
				String url = APIConstants.getImageUrl(homeResponses.get(position).imgUrl);
				/*进入对应界面*/
				HomeResponse homeResponse = homeResponses.get(position);
				/*商品详情*/
				if (homeResponse.url.contains("/goods/detail/")){
					// Example: ".../goods/detail/123" splits to id 123. Anything after the id's
					// digits is ignored; a link without an id does nothing.
					String[] s1 = homeResponse.url.split("\\/goods\\/detail\\/");
					if (s1.length < 2) return;
					int id;
					try {
						id = Integer.parseInt(s1[1].split("\\D", 2)[0]);
					} catch (NumberFormatException e) {
						return;
					}
					// Navigation goes through this fragment.
					Intent intent = new Intent(HomeFragment.this.getContext(), DetailActivity.class);

					Bundle bundle = new Bundle();
					bundle.putInt("id", id);
					bundle.putString("imgUrl", url);
					intent.putExtras(bundle);

					HomeFragment.this.startActivity(intent);
				}else {
					/*商品筛选*/
					String[] s1 = homeResponse.url.split("\\?");
					if (s1.length > 1 && !homeResponse.url.contains("app_action") && !homeResponse.url.contains("groupbuy")) {
						String[] s2 = s1[1].split("&");
						if (s2.length > 1) {
							Intent intent = new Intent(HomeFragment.this.getContext(),
									ProductListActivity.class);
							// The limit of -1 keeps a trailing empty value, so "cid=" yields an
							// empty id instead of one element; a parameter with no "=" at all
							// returns.
							String[] p0 = s2[0].split("=", -1);
							String[] p1 = s2[1].split("=", -1);
							if (p0.length < 2 || p1.length < 2) return;
							String id = p0[1];
							String isParent = p1[1];
							// The same values reach the activity twice, as search_* extras and
							// again under id, isParent and type in the bundle.
							intent.putExtra("search_type", 0);
							intent.putExtra("search_id", id);
							intent.putExtra("search_is_parent", isParent);

							Bundle bundle = new Bundle();
							bundle.putString("id", id);
							bundle.putString("isParent", isParent);
							bundle.putInt("type", 0);
							intent.putExtras(bundle);

							HomeFragment.this.startActivity(intent);
						}
					}else {
						/*营销活动*/
						if (homeResponse.url.contains("app_action") || homeResponse.url.contains("groupbuy")){
							Intent intent = new Intent(HomeFragment.this.getContext(), EventWebActivity.class);
							intent.putExtra("event_name", homeResponse.title);
							intent.putExtra("event_url", homeResponse.url);

							HomeFragment.this.startActivity(intent);
						}else {
							// Links no installed app can open are only logged.
							Uri uri = Uri.parse(homeResponse.url);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							try {
								HomeFragment.this.startActivity(intent);
							} catch (ActivityNotFoundException e) {
								Logger.i("no app for url : " + homeResponse.url);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 设置轮播图信息
	 */
	private void setADAdapter(final List<HomeResponse> homeResponses) {
		// getRealCount gives the list size and getView indexes the same list by position, so both
		// read the list captured here.
		adapter = new LoopPagerAdapter(adViewPager) {
			@Override
			public View getView(ViewGroup container, int position) {
				ImageView image = new ImageView(container.getContext());
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
						.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				// Each page is a new full-size ImageView loaded through Glide, with a placeholder
				// until the image arrives.
				String url = APIConstants.getImageUrl(homeResponses.get(position).imgUrl);
				Glide.with(mActivity)
						.load(url)
						.placeholder(R.mipmap.default_img_zuixian)
						.into(image);
				return image;
			}

			@Override
			public int getRealCount() {
				return homeResponses.size();
			}
		};
		adViewPager.setAdapter(adapter);
	}

	/**
	 * 获取帮助菜单信息
	 */
	private void initHelpMenu() {
		// Unlike initAD, completion here leaves the pull indicator alone; only onNext and onError
		// close it.
		systemService.getHelpMenu()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new HttpListResponseFlatMapFun1<HelpMenu>())
				.subscribe(new Subscriber<List<HelpMenu>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (refresh.isRefreshing()) refresh.refreshComplete();
					}

					@Override
					public void onNext(final List<HelpMenu> helpMenus) {
						if (refresh.isRefreshing()) refresh.refreshComplete();
						// Cached as a copy under the help key, which the forced refresh in
						// initSubstation does not blank.
						aCache.put("help", new ArrayList<>(helpMenus), 600);
						setHelpAdapter(helpMenus);
					}
				});
	}

	/**
	 * 设置帮助菜单
	 */
	private void setHelpAdapter(final List<HelpMenu> helpMenus) {
		/**
		 * 加载首页功能列表
		 */
		BaseCommonRvAdapter<HelpMenu> helpAdapter = new BaseCommonRvAdapter<HelpMenu>
				(helpMenus) {
			@Override
			protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
				return new HelpMenuItem();
			}
		};
		// Load-more is turned off because the whole menu comes in one reply.
		helpAdapter.getHelper().setLoadMoreEnable(false);
		centerRecyclerView.setAdapter(helpAdapter);
	}

	/**
	 * 获取首页模块信息
	 */
	private void initHomeSection() {
		// APPTYPE asks the home endpoint for the section list shown in the bottom list.
		HomeParams homeParams = new HomeParams("APPTYPE");
		productService.getHomeData(GsonUtil.toJson(homeParams))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new HttpListResponseFlatMapFun1<HomeResponse>())
				.subscribe(new Subscriber<List<HomeResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (refresh.isRefreshing()) refresh.refreshComplete();
					}

					@Override
					public void onNext(List<HomeResponse> homeResponses) {
						if (refresh.isRefreshing()) refresh.refreshComplete();
						aCache.put("section", new ArrayList<>(homeResponses), 600);
						setSectionAdapter(homeResponses);
					}
				});
	}

	/**
	 * 设置模块信息
	 */
	private void setSectionAdapter(final List<HomeResponse> homeResponses) {
        /*创建适配器*/
		BaseCommonRvAdapter<HomeResponse> homeSectionAdapter = new BaseCommonRvAdapter<HomeResponse>
				(homeResponses) {
			@Override
			protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
				return new HomeSectionItem();
			}
		};
		// Load-more is off for the same reason as the help menu: the section list arrives whole.
		homeSectionAdapter.getHelper().setLoadMoreEnable(false);
		endRecyclerView.setAdapter(homeSectionAdapter);
	}

	/**
	 * 进入营销活动窗口
	 */
	private void openActivity() {
		// Only the last entry of the APPACTIVITY reply is used; an empty list or a null or empty
		// link shows nothing.
		HomeParams homeParams = new HomeParams("APPACTIVITY");
		productService.getHomeData(GsonUtil.toJson(homeParams))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new HttpListResponseFlatMapFun1<HomeResponse>())
				.subscribe(new Subscriber<List<HomeResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(List<HomeResponse> homeResponses) {
						int size = homeResponses.size();
						if (size != 0) {
							if (homeResponses.get(size - 1).url == null || homeResponses.get
									(size - 1).url.equals(""))
								return;
							Logger.i("url : " + homeResponses.get(size - 1).url);
							// The dialog is created and shown only while activityDialog is null,
							// so it appears at most once per fragment instance.
							if (activityDialog == null) {
								activityDialog = ActivityFragment.newInstance
										(homeResponses.get(size - 1).url, homeResponses.get(size -
												1).title, homeResponses.get(size - 1).imgUrl);
								activityDialog.show(getFragmentManager(), "活动窗口");
							}
						}
					}
				});
	}


	/**
	 * Holds the marketing dialog once shown; while set, openActivity shows no other.
	 */
	public ActivityFragment activityDialog;

	/**
	 * 用户自动登录
	 */
	private void userLogin() {
		Subscriber<LoginInfo> loginSubscriber = new Subscriber<LoginInfo>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				// Only a ResponseMessageException with error type "2" clears the saved isLogin
				// flag; other failures change nothing.
				if (e instanceof ResponseMessageException) {
					ResponseMessageException customException = (ResponseMessageException) e;
					String errorType = customException.errorType();
					if (errorType.equals("2")) {
						sharePreferencesUtil.putBoolean("isLogin", false);
					}
				}
			}

			@Override
			public void onNext(LoginInfo loginInfo) {
				// The user info is stored globally, then the cart count refreshes; the cast
				// requires the host to be MainActivity.
				APIConstants.LOGIN_INFO = loginInfo.userSimpleInfo;

                /*更新购物车数量*/
				((MainActivity) mActivity).initCartCount();
			}
		};
		// autoLogin may return null, in which case no login is attempted and neither callback
		// runs.
		Observable<LoginInfo> autoLogin = LoginUtilNew.autoLogin(mActivity);
		if (autoLogin != null) {
			autoLogin.subscribe(loginSubscriber);
		}
	}

	/**
	 * 监听首页的点击事件
	 */
	@OnClick({R.id.scan, R.id.station_name, R.id.home_search})
	public void onClick(View view) {
		Intent intent = new Intent();
		// Each bound view sets its own target screen on the shared intent before it is started.
		switch (view.getId()) {
			case R.id.scan:
				intent.setClass(getContext(), CodeScanActivity.class);
				break;
			case R.id.station_name:
				intent.setClass(getContext(), SiteSelectActivity.class);
				break;
			case R.id.home_search:
				intent.setClass(getContext(), SearchActivity.class);
				break;
		}
		startActivity(intent);
	}
}
