/*
 * Host screen for the app's bottom tab bar and its fragments. Tabs are built from two parallel
 * typed arrays. Selecting a tab passes the tab's title resource to switchTab, which swaps the
 * matching singleton fragment into main_container and records it in the fragment field that
 * onResume and onBackPressed rely on. init also schedules a repeating broadcast to
 * UserLoginReceiver and starts AMap location once permission is granted. onDestroy cancels that
 * alarm, stops location and clears the local cart. On every resume the cart badge is recomputed,
 * from the server when logged in or from the locally stored cart otherwise.
 */
package com.dorrivel.yhwc.ui.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.Cart;
import com.dorrivel.yhwc.bean.CartAmount;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.CartService;
import com.dorrivel.yhwc.receiver.UserLoginReceiver;
import com.dorrivel.yhwc.ui.fragment.main.CategoryFragment;
import com.dorrivel.yhwc.ui.fragment.main.HomeFragment;
import com.dorrivel.yhwc.ui.fragment.main.MineFragment;
import com.dorrivel.yhwc.ui.fragment.main.NewestFragment;
import com.dorrivel.yhwc.ui.fragment.main.ShopCarFragment;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity {

    @BindArray(R.array.home_tab_title)
    TypedArray tabTitles;
    @BindArray(R.array.home_tab_icon)
    TypedArray tabIcons;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Holds the fragment currently shown. onResume casts it to BaseFragment, so it must be set
     * before the first resume.
     */
    Fragment fragment = null;
    private List<String> tabTitleList;
    /**
     * Badge of the tab whose title is the cart title, assigned only in initTabs. initCartCount
     * writes to it, so it relies on that tab being present in the title array.
     */
    private TextView carCount;
    private CartService cartService;
    private AlarmManager alarmManager;
    /**
     * Makes HomeFragment.initSubstation(true) run once, on the first location callback only.
     */
    private boolean isFirstLocation = true;
    private AMapLocationClient aMapLocationClient = null;
    private AMapLocationClientOption aMapLocationClientOption = null;
    private AMapLocationListener mapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // This runs before the error check, so the home fragment's substation setup is
            // triggered by the first callback even when that fix failed or came back null.
            if (isFirstLocation) {
                HomeFragment.getInstance().initSubstation(true);
                isFirstLocation = false;
            }
            // An error code of 0 means the fix succeeded. Any other result leaves the stored city
            // and coordinates from earlier fixes untouched.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                return;
            }
            sharePreferencesUtil.putString("local_city", aMapLocation.getCity());
            // Coordinates are stored as strings through concatenation. A latitude of 31.23 is
            // saved as "31.23".
            sharePreferencesUtil.putString("latitude", aMapLocation.getLatitude() + "");
            sharePreferencesUtil.putString("longitude", aMapLocation.getLongitude() + "");
            Toast.makeText(mContext, "定位成功,目前定位城市:" + aMapLocation.getCity(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main_n;
    }

    @Override
    protected void init() {
        cartService = new CartService();
        initTabs();
        // 挂载Fragment
        fragment = HomeFragment.getInstance();
        // The home fragment is mounted first, matching the tab bar's initial selection.
        replaceFragment(R.id.main_container, fragment, "");

        // 初始化一个重复的定时任务
        initRegularTask();

        // 初始化定位功能
        locationPerm();
    }

    /**
     * 实例化主界面tab按钮
     */
    private void initTabs() {
        tabTitleList = new ArrayList<>();
        // Title and icon arrays are read at the same index, so the two arrays must share length
        // and order: entry i supplies both tab i's text and its icon.
        for (int idx = 0; idx < tabTitles.length(); idx++) {
            View bottomTab = LayoutInflater.from(this).inflate(R.layout.bottom_tab, null, false);
            TextView count = (TextView) bottomTab.findViewById(R.id.count);
            TextView tab = (TextView) bottomTab.findViewById(R.id.tab);
            String tabTitle = tabTitles.getString(idx);
            assert tabTitle != null;
            // The cart tab is found by its literal title text, and only that tab's count view is
            // made visible and kept as the badge.
            if (tabTitle.equals("购物车")) {
                count.setVisibility(View.VISIBLE);
                carCount = count;
            }
            tab.setText(tabTitle);
            // Titles are kept in tab order so switchTab can turn a title string back into a tab
            // position with indexOf.
            tabTitleList.add(tabTitle);
            Drawable tabIcon = tabIcons.getDrawable(idx);
            assert tabIcon != null;
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to the icon's minimum size first.
            tabIcon.setBounds(0, 0, tabIcon.getMinimumWidth(), tabIcon.getMinimumHeight());
            tab.setCompoundDrawables(null, tabIcon, null, null);
            tabLayout.addTab(tabLayout.newTab().setCustomView(bottomTab));
        }
    }

    // 初始化一个重复的定时任务, 定时发送广播给 UserLoginReceiver
    private void initRegularTask() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this, UserLoginReceiver.class);
        // Request code 1 and this exact target intent are what onDestroy rebuilds to cancel the
        // alarm, so the two places must stay identical. The alarm then fires inexactly about every
        // 30 minutes, starting now, and wakes the device.
        PendingIntent pi = PendingIntent.getBroadcast(this, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // 注册 闹钟任务(本地), 第一次执行, 执行间隔(30分钟)
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, pi);
    }

    /**
     * 初始化定位SDK
     */
    private void initLocation() {
        aMapLocationClient = new AMapLocationClient(mContext);
        aMapLocationClientOption = new AMapLocationClientOption();
        // 设置高精度定位模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        aMapLocationClient.setLocationListener(mapLocationListener);
        // Options are applied and location is started only after the client exists and the
        // listener is attached.
        initOption();
    }

    private void initOption() {
        // 设置不优先返回GPS定位结果
        aMapLocationClientOption.setGpsFirst(false);
        // 设置开启定位缓存机制
        aMapLocationClientOption.setLocationCacheEnable(true);
        aMapLocationClientOption.setOnceLocationLatest(true);
        // 设置定位间隔, 单位毫秒
        aMapLocationClientOption.setInterval(5 * 1000);
        // Applies the options set above, including the 5000 ms interval, so location starts with
        // them in effect.
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        // 开始定位
        aMapLocationClient.startLocation();
    }

    // 权限检查
    @AfterPermissionGranted(100)
    private void locationPerm() {
        // The request code 100 matches the @AfterPermissionGranted value, which lets
        // EasyPermissions call this method again once both permissions are granted. That second
        // call takes the hasPermissions branch and starts location.
        String[] perm = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perm)) {
            // 已经拥有该权限, 初始化定位SDK
            initLocation();
        } else {
            EasyPermissions.requestPermissions(this, "要允许易货网访问此设备的位置信息吗?",
                    100, perm);
        }
    }

    @Override
    protected void initEvent() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab stores a string resource for its title. Its id is mapped to a fragment
                // by switchTab, and an entry with no resource yields 0, which matches no case.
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
     * Maps a title string resource to its singleton fragment, shows it, then selects the matching
     * tab. When called directly, for example from onBackPressed, select() fires onTabSelected,
     * which calls switchTab once more. That second select() hits an already-selected tab and only
     * fires the empty onTabReselected, so the recursion stops there.
     */
    public void switchTab(@StringRes int resId) {
        switch (resId) {
            case R.string.category:
                fragment = CategoryFragment.getInstance();
                break;
            case R.string.fresh:
                fragment = NewestFragment.getInstance();
                break;
            case R.string.home:
                fragment = HomeFragment.getInstance();
                break;
            case R.string.car:
                fragment = ShopCarFragment.getInstance();
                break;
            case R.string.mine:
                fragment = MineFragment.getInstance();
                break;
        }
        replaceFragment(R.id.main_container, fragment, "");
        tabLayout.getTabAt(tabTitleList.indexOf(getResources().getString(resId))).select();
    }

    public void initCartCount() {
        // 用户登录
        if (sharePreferencesUtil.getBoolean("isLogin", false) && APIConstants.LOGIN_INFO != null) {
            cartService.getCartAmount(new JsonCallBack<CartAmount>() {
                @Override
                public void onSuccess(String json, ResponseMessage msg, CartAmount data, int id) {
                    if (msg.getMessageType().equals("success")) {
                        // "0" hides the badge. Any other amount is parsed, and values of 99 or
                        // more show "99+": 12 shows "12", while 99 and 150 both show "99+".
                        if (data.getAmount().equals("0")) {
                            carCount.setVisibility(View.GONE);
                        } else {
                            carCount.setVisibility(View.VISIBLE);
                            Integer num = Integer.parseInt(data.getAmount());
                            carCount.setText(num >= 99 ? "99+" : data.getAmount());
                        }
                    } else {
                        carCount.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    carCount.setVisibility(View.GONE);
                }
            });
        } else { // 未登录, 获取本地购物车数据
            // The "[]" default turns a missing entry into an empty list, which gives a total of 0
            // and a hidden badge.
            String localCarList = sharePreferencesUtil.getString("LocalCarList", "[]");
            List<Cart.ListDateBean> localCartItems = GsonUtil.fromJson(localCarList, new TypeToken<List<Cart.ListDateBean>>() {
            });
            int amountCount = 0;
            for (int i = 0; i < localCartItems.size(); i++) {
                int amount = 0;
                try {
                    // An unparsable quantity counts as 0, so quantities "2", "x" and "3" give a
                    // total of 5.
                    amount = Integer.parseInt(localCartItems.get(i).getQuantity());
                } catch (NumberFormatException ignored) {
                }
                amountCount += amount;
            }
            if (amountCount == 0) {
                carCount.setVisibility(View.GONE);
            } else {
                carCount.setVisibility(View.VISIBLE);
                carCount.setText(amountCount >= 99 ? "99+" : String.valueOf(amountCount));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出app时, 清除本地购物车数据
        sharePreferencesUtil.putString("LocalCarList", "[]");
        sharePreferencesUtil.putBoolean("is_check", false);
        // alarmManager stays null if initRegularTask never ran, and then there is no alarm to
        // cancel.
        if (alarmManager != null) {
            Intent i = new Intent(this, UserLoginReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(this, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pi);
        }
        // 停止高德SDK定位
        if (null != aMapLocationClient) {
            // Stops location and releases the client. The fields are nulled so a second pass skips
            // this block.
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
            aMapLocationClientOption = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so cart changes made on other screens show in the badge.
        // Afterwards the current fragment reloads its own data.
        initCartCount();
        ((BaseFragment) fragment).initData();
    }

    @Override
    public void onBackPressed() {
        // Only the home tab asks whether to quit. Any other tab returns to home instead of closing
        // the activity.
        if (fragment instanceof HomeFragment) {
            final CustomDialog dialog = new CustomDialog(this, "是否退出？");
            dialog.show();
            dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    ((HomeFragment) fragment).activityDialog = null;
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
