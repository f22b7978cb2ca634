/*
 * Hosts the app's four bottom-tab fragments in one container, keeps a cart-count badge on the cart
 * tab, saves the device location to preferences, and runs a repeating broadcast alarm. init builds
 * the tabs from two parallel resource arrays, then shows the home tab. A tab is chosen by the
 * EXTRA_POSITION extra, a tab click or the back key, and each path goes through switchTab.
 * Fragments are created lazily, kept in fields, and hidden or shown rather than replaced.
 * onDestroy cancels the alarm, stops location updates and clears the locally stored cart.
 */
package com.dorrivel.yhwc.ui.activity.main;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.response.user.Cart;
import com.dorrivel.yhwc.data.model.response.user.CartAmount;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.receiver.UserLoginReceiver;
import com.dorrivel.yhwc.ui.fragment.main.AlleviationStoreFragment;
import com.dorrivel.yhwc.ui.fragment.main.HomeNewFragment;
import com.dorrivel.yhwc.ui.fragment.main.MineNewFragment;
import com.dorrivel.yhwc.ui.fragment.main.ShopCarFragment;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.DaoUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.StatusBarUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity {

    /**
     * Intent extra that picks the starting tab: 0 is home, 1 the store tab, 2 the cart and 3 mine;
     * any other value leaves the current tab as it is.
     */
    public static final String EXTRA_POSITION = "extra_position";
    private UserService userService;
    /**
     * Each fragment field stays null until its tab is first opened; hideFragments and switchTab
     * rely on null meaning "not yet added".
     */
    HomeNewFragment homeNewFragment = null;
    AlleviationStoreFragment alleviationStoreFragment = null;
    ShopCarFragment shopCarFragment = null;
    MineNewFragment mineFragment = null;

    /**
     * Items must be string resource references in the same order as tabIcons, because the click
     * listener passes getResourceId to switchTab, which matches it against R.string ids.
     */
    @BindArray(R.array.home_tab_title)
    TypedArray tabTitles;
    @BindArray(R.array.home_tab_icon)
    TypedArray tabIcons;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private List<String> tabTitleList;
    /**
     * Index into tabTitleList of the tab now shown; onBackPressed compares it with the home
     * title's index.
     */
    private int mSelectPositon;
    /**
     * Badge view inside the cart tab's custom view; it is assigned only in initTabs, and only when
     * a title equals the cart literal.
     */
    private TextView carCount;
    private AlarmManager alarmManager;
    private SPUtils spUtils;
    private boolean isFirstLocation = true;
    private boolean isFirstRun = true;

    private AMapLocationClient aMapLocationClient = null;
    private AMapLocationClientOption aMapLocationClientOption = null;

    @Override
    public void init(Bundle savedInstanceState) {
        userService = RetrofitUtil.create(UserService.class);
        spUtils = new SPUtils(this);
        initTabs();
        switchTab(R.string.home);
        initRegularTask();
        locationPerm();
        // switchTab(home) above has already run, so this only changes tabs for positions 1 to 3;
        // position 0 repeats the home switch. initTabs must come before any switchTab call,
        // because switchTab looks up tabTitleList and the tab views.
        if (getIntent().hasExtra(EXTRA_POSITION)) {
            int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
            switch (position) {
                case 0:
                    switchTab(R.string.home);
                    break;
                case 1:
                    switchTab(R.string.alleviation_store);
                    break;
                case 2:
                    switchTab(R.string.car);
                    break;
                case 3:
                    switchTab(R.string.mine);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void initEvent() {
        // When switchTab selects a tab that isn't yet selected, TabLayout calls onTabSelected
        // here, so switchTab runs again with the same id. That second select() hits the
        // already-selected tab and goes to onTabReselected, which does nothing, so the loop ends.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A default of 0 matches no case in switchTab, so a position without a resource
                // reference adds or shows no fragment.
                switchTab(tabTitles.getResourceId(tab.getPosition(), 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Adds tabs in array order, so tab position i and tabTitleList index i always name the same
     * tab; switchTab depends on this to turn a title back into a position.
     */
    private void initTabs() {
        tabTitleList = new ArrayList<>();
        View view;
        Drawable top;
        String title;
        TextView num;
        TextView name;
        for (int i = 0; i < tabTitles.length(); i++) {
            view = LayoutInflater.from(this).inflate(R.layout.bottom_tab, null, false);
            num = view.findViewById(R.id.count);
            name = view.findViewById(R.id.tab);
            title = tabTitles.getString(i);

            // The cart badge is found by comparing the title with a hardcoded literal, so the
            // array entry must match it exactly.
            if (title.equals("购物车")) {
                carCount = num;
            }

            name.setText(title);
            tabTitleList.add(title);
            top = tabIcons.getDrawable(i);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the drawable's
            // minimum size is set first.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            //setCompoundDrawables函数,按左/上/右/下的顺序设置Drawable
            name.setCompoundDrawables(null, top, null, null);
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
    }

    private void initRegularTask() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(MainActivity.this, UserLoginReceiver.class);
        // Request code 1 and this exact intent must match the PendingIntent rebuilt in onDestroy,
        // or cancel would not find the alarm.
        PendingIntent pi = PendingIntent.getBroadcast(MainActivity.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is due at once, and later ones come roughly every fifteen minutes;
        // RTC_WAKEUP wakes the device for each of them.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, pi);
    }

    /**
     * 定位
     * 声明AMapLocationClient类对象
     * 声明定位回调函数
     * 组装 初始化AMapLocationClientOption对象
     */
    private void initLocation() {
        //初始化定位
        aMapLocationClient = new AMapLocationClient(this);
        //初始化AMapLocationClientOption对象
        aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位回调监听
        aMapLocationClient.setLocationListener(mapLocationListener);
        //设置定位参数
        initOption();
    }

    /**
     * 设置定位参数
     * 给定位客户端对象设置定位参数
     * 启动定位
     */
    private void initOption() {
        // Network and cached fixes are allowed instead of waiting for GPS first.
        aMapLocationClientOption.setGpsFirst(false);
        aMapLocationClientOption.setLocationCacheEnable(true);
        aMapLocationClientOption.setOnceLocationLatest(true);
        // Updates are requested every 5000 ms. Each successful one overwrites the stored location
        // and shows a toast.
        aMapLocationClientOption.setInterval(1000*5);
        // The options must be set before startLocation, which begins the periodic callbacks to
        // mapLocationListener.
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();
    }

    /**
     * 获取定位权限
     */
    @AfterPermissionGranted(100)
    private void locationPerm() {
        // The annotation's request code 100 matches the one passed below, so once the user grants
        // the request this method runs again; hasPermissions is then true and location starts.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initLocation();
        } else {
            //没有权限,向用户请求权限
            EasyPermissions.requestPermissions(this, "要允许善活精选访问此设备的位置信息吗?", 100, perms);
        }
    }

    /**
     * 定位监听接口
     */
    private AMapLocationListener mapLocationListener = new AMapLocationListener() {
        // The listener field is set by its initializer while the activity is constructed, so it is
        // non-null by the time initLocation registers it.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            //可在其中解析aMapLocation获取相应内容。
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                // Failed or missing fixes return early, so the stored city and coordinates always
                // come from the last successful fix.
                return;
            }
            spUtils.putString("local_city", aMapLocation.getCity());
            // Coordinates are stored as decimal strings; readers must use these exact keys,
            // including the spelling "longtitude".
            spUtils.putString("latitude", aMapLocation.getLatitude()+"");
            spUtils.putString("longtitude", aMapLocation.getLongitude()+"");
            ToastUtil.showShortToast(getApplicationContext(),  "定位成功,目前定位城市:"+aMapLocation.getCity());
        }
    };

    /**
     * <p>当有相同的Activity这里处理并没有生成其对象 </p>
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same mapping as in init, for an activity that is already running; an intent without the
        // extra keeps the current tab.
        if (intent.hasExtra(EXTRA_POSITION)) {
            int position = intent.getIntExtra(EXTRA_POSITION, 0);
            switch (position) {
                case 0:
                    switchTab(R.string.home);
                    break;
                case 1:
                    switchTab(R.string.alleviation_store);
                    break;
                case 2:
                    switchTab(R.string.car);
                    break;
                case 3:
                    switchTab(R.string.mine);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 切换fragment
     */
    public void switchTab(@StringRes int tab) {
        // Every fragment is hidden, then only the chosen one is added or shown, all in one
        // transaction, so exactly one tab's fragment is visible after the commit.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);

        switch (tab) {
            case R.string.home:
                if (null == homeNewFragment) {
                    homeNewFragment = new HomeNewFragment();
                    fragmentTransaction.add(R.id.main_container, homeNewFragment);
                } else {
                    fragmentTransaction.show(homeNewFragment);
                }
                // The first three tabs get a white status bar with apply(..., true); only the mine
                // tab uses app_secondary with false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //修改状态栏颜色，5.0以上api
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(this.getResources().getColor(android.R.color.white));
                    StatusBarUtils.INSTANCE.apply(MainActivity.this,true);
                }
                break;
            case R.string.alleviation_store:
                if (null == alleviationStoreFragment) {
                    alleviationStoreFragment = new AlleviationStoreFragment();
                    fragmentTransaction.add(R.id.main_container, alleviationStoreFragment);
                } else {
                    fragmentTransaction.show(alleviationStoreFragment);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //修改状态栏颜色，5.0以上api
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(this.getResources().getColor(android.R.color.white));
                    StatusBarUtils.INSTANCE.apply(MainActivity.this,true);
                }
                break;
            case R.string.car:
                if (null == shopCarFragment) {
                    shopCarFragment = ShopCarFragment.getInstance();
                    fragmentTransaction.add(R.id.main_container, shopCarFragment);
                } else {
                    fragmentTransaction.show(shopCarFragment);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //修改状态栏颜色，5.0以上api
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(this.getResources().getColor(android.R.color.white));
                    StatusBarUtils.INSTANCE.apply(MainActivity.this,true);
                }
                break;
            case R.string.mine:
                if (null == mineFragment) {
                    mineFragment = new MineNewFragment();
                    fragmentTransaction.add(R.id.main_container, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //修改状态栏颜色，5.0以上api
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.app_secondary));
                    StatusBarUtils.INSTANCE.apply(MainActivity.this,false);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // for example when onNewIntent arrives while the activity is stopped.
        fragmentTransaction.commitAllowingStateLoss();
        // The string for tab must equal its entry in the home_tab_title array, or indexOf finds no
        // matching position.
        mSelectPositon = tabTitleList.indexOf(getString(tab));

        TabLayout.Tab selectedTab = tabLayout.getTabAt(mSelectPositon);
        selectedTab.select();
    }

    /**
     * 用来隐藏所有的fragment
     *
     * @param transaction 事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each null check skips fragments that haven't been created yet, since they aren't in the
        // container.
        if (null != homeNewFragment) {
            transaction.hide(homeNewFragment);
        }
        if (null != alleviationStoreFragment) {
            transaction.hide(alleviationStoreFragment);
        }
        if (null != shopCarFragment) {
            transaction.hide(shopCarFragment);
        }
        if (null != mineFragment) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Runs on every onResume, so the badge is refreshed whenever the activity comes back to the
     * foreground.
     */
    public void initCartCount() {

        // A guest, or anyone without LOGIN_INFO, is counted from the local cart table; a logged-in
        // user gets the count from the server.
        if (!UserInfoHelper.isLogin(this) || APIConstants.LOGIN_INFO == null) {
            List<Cart> list = DaoUtils.getDaoInstance().getCartDao().loadAll();
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                int num;
                try {
                    // A quantity that can't be parsed counts as 0. For example, "3", "abc" and
                    // "120" add up to 123, which shows as "99+".
                    num = Integer.parseInt(list.get(i).quantity);
                } catch (NumberFormatException e) {
                    num = 0;
                }
                sum += num;
            }
            // With no rows, or only zero quantities, the sum stays 0 and the badge is hidden.
            if (sum == 0) {
                carCount.setVisibility(View.GONE);
            } else {
                carCount.setVisibility(View.VISIBLE);
                carCount.setText(sum > 99 ? "99+" : String.valueOf(sum));
            }
        } else {
            // The subscription is bound to this activity's lifecycle, so its callbacks stop being
            // delivered once the activity is gone.
            userService.getCartAmount()
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<CartAmount>(this) {
                        @Override
                        public void success(CartAmount data) {
                            // Only the exact string "0" hides the badge. "7" shows as "7", while
                            // "150" parses above 99 and shows as "99+".
                            carCount.setVisibility(data.amount.equals("0") ? View.GONE : View.VISIBLE);
                            carCount.setText(Long.parseLong(data.amount) > 99 ? "99+" : data.amount);
                        }

                        @Override
                        public void error(RequestResultException e) {
                            // Only a ResponseMessageException hides the badge; any other error
                            // leaves the badge as it was.
                            if (e.getThrowable() instanceof ResponseMessageException) {
                                carCount.setVisibility(View.GONE);
                            }
                        }

                    });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The locally stored cart is removed whenever this activity is destroyed, so items a guest
        // added are not kept once it closes.
        DaoUtils.getDaoInstance().getCartDao().deleteAll();
        if (alarmManager != null) {
            // Rebuilt with the same request code and target as in initRegularTask, so cancel
            // removes that repeating alarm.
            PendingIntent pi = PendingIntent.getBroadcast(MainActivity.this, 1, new Intent(MainActivity.this, UserLoginReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pi);
        }
        //关闭定位
        if (aMapLocationClient!=null){
            // The client is non-null only if initLocation ran, that is, if location permission was
            // granted.
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
            aMapLocationClientOption = null;
        }

        ActivityManager.getInstance().AppExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCartCount();
    }

    @Override
    public void onBackPressed() {
        // On the home tab, back asks for confirmation before finishing; on any other tab it
        // returns to home instead of leaving.
        if (mSelectPositon == tabTitleList.indexOf(this.getResources().getString(R.string.home))) {
            final CustomDialog dialog = new CustomDialog(this, "是否退出？");
            dialog.show();
            dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    finish();
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        } else {
            switchTab(R.string.home);
        }
    }
}
