/*
 * Hosts the bottom tabs and the fragment for the selected tab, and also runs location updates, a
 * repeating broadcast and the cart badge. init builds the tabs from two parallel resource arrays,
 * shows the home fragment, schedules the repeating broadcast to UserLoginReceiver and checks
 * location permission, which in turn starts the location client. The fragment field holds the
 * fragment last put in main_container; switchTab replaces it and selects the matching tab, and
 * onResume, onBackPressed and the location listener all read it. onResume refreshes the cart badge
 * from the server when logged in, or from a locally stored cart list otherwise. onDestroy undoes
 * this state: it clears the stored cart and check flag, cancels the alarm, stops location and
 * clears cookies.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.exception.ResponseMessageException;
import com.dorrivel.yhwc.bean.model.response.user.Cart;
import com.dorrivel.yhwc.bean.model.response.user.CartAmount;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.receiver.UserLoginReceiver;
import com.dorrivel.yhwc.ui.fragment.n.main.CategoryFragment;
import com.dorrivel.yhwc.ui.fragment.n.main.HomeFragment;
import com.dorrivel.yhwc.ui.fragment.n.main.MineFragment;
import com.dorrivel.yhwc.ui.fragment.n.main.NewestFragment;
import com.dorrivel.yhwc.ui.fragment.n.main.ShopCarFragment;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {


  /**
   * Icons and titles are parallel arrays, so index i of each makes tab i. tabTitles is read both
   * as strings here and as string resource ids in onTabSelected.
   */
  @BindArray(R.array.home_tab_icon)
  TypedArray tabIcons;
  @BindArray(R.array.home_tab_title)
  TypedArray tabTitles;

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindString(R.string.local_default)
  String localDefault;

  private List<String> tabTitleList;
  /**
   * Count view of the tab titled 购物车 (cart); initTabs assigns it and initCartCount updates it.
   */
  private TextView carCount;
  private AlarmManager alarmManager;

  Fragment fragment = null;

  /**
   * Limits the home refresh to the first successful fix; later fixes only update the stored
   * values.
   */
  private boolean isFirstLocation = true;

  private AMapLocationClient aMapLocationClient = null;
  private AMapLocationClientOption aMapLocationClientOption = null;

  private UserService userService;


  /**
   * Fixes that are null or carry a non-zero error code are dropped without touching stored values.
   * A good fix saves city, latitude and longitude as strings and shows a toast on every update.
   */
  private AMapLocationListener mapLocationListener = new AMapLocationListener() {
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
      if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
        return;
      }
      sharePreferencesUtil.putString("local_city",aMapLocation.getCity());
      sharePreferencesUtil.putString("latitude", aMapLocation.getLatitude() + "");
      sharePreferencesUtil.putString("longitude", aMapLocation.getLongitude() + "");
      ToastUtil.showShortToast(getApplicationContext(), "定位成功,目前定位城市:" + aMapLocation.getCity());
      // The flag is cleared whether or not home is showing, so a first fix that arrives while
      // another tab is open never reloads the substation data.
      if (isFirstLocation) {
        if (fragment instanceof HomeFragment){
          HomeFragment.getInstance().initSubstation(true);
        }
        isFirstLocation = false;
      }
    }
  };

  @Override
  public int getLayoutRes() {
    return R.layout.activity_main_n;
  }

  @Override
  protected void init() {

    userService = RetrofitUtil.get().create(UserService.class);

    initTabs();
    fragment = HomeFragment.getInstance();
    FragmentUtils.replaceFragmentToActivity(R.id.main_container, getSupportFragmentManager(), fragment);
    initRegularTask();
    locationPerm();
  }

  private void initTabs() {
    tabTitleList = new ArrayList<>();
    // Each tab gets its own inflated bottom_tab view. Only the cart tab's count view is made
    // visible here and kept as carCount.
    for (int i = 0; i < tabTitles.length(); i++) {
      View view = LayoutInflater.from(this).inflate(R.layout.bottom_tab, null, false);
      TextView count = (TextView) view.findViewById(R.id.count);
      TextView tab = (TextView) view.findViewById(R.id.tab);
      String tabTitle = tabTitles.getString(i);
      assert tabTitle != null;
      if (tabTitle.equals("购物车")) {
        count.setVisibility(View.VISIBLE);
        carCount = count;
      }
      tab.setText(tabTitle);
      tabTitleList.add(tabTitle);
      Drawable icon = tabIcons.getDrawable(i);
      assert icon != null;
      // setCompoundDrawables draws nothing without bounds; using the minimum size places the icon
      // above the title at its natural size.
      icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
      tab.setCompoundDrawables(null, icon, null, null);
      tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }
  }

  /**
   * 设置定时任务
   */
  private void initRegularTask() {
    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    //设置后台需要定时执行的任务
    Intent intent = new Intent(this, UserLoginReceiver.class);
    // initRegularTask and onDestroy build this PendingIntent with the same request code 1 and
    // intent, so cancel in onDestroy matches it; FLAG_UPDATE_CURRENT reuses an existing one
    // instead of adding another.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    // First delivery now, then about every half hour. Inexact, so the system may shift
    // deliveries; RTC_WAKEUP wakes the device.
    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
        System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
  }

  /**
   * Reached only after both location permissions are granted. It creates the client in
   * high-accuracy mode with the listener attached, then initOption applies the remaining settings
   * and starts it.
   */
  private void initLocation() {
    aMapLocationClient = new AMapLocationClient(mContext);
    aMapLocationClientOption = new AMapLocationClientOption();
    aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    aMapLocationClient.setLocationListener(mapLocationListener);
    initOption();

  }

  private void initOption() {
    //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
    aMapLocationClientOption.setGpsFirst(false);

    //可选，设置是否使用缓存定位，默认为true

    aMapLocationClientOption.setLocationCacheEnable(true);
    //可选，是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用

    aMapLocationClientOption.setOnceLocationLatest(true);
    //可选，设置定位间隔

    aMapLocationClientOption.setInterval(5000);
    // The options are applied to the client before startLocation so the start uses them.
    aMapLocationClient.setLocationOption(aMapLocationClientOption);
    aMapLocationClient.startLocation();
  }

  /**
   * Request code 100 ties this method to the permission result, so the library calls it again once
   * the user grants the permissions, and it then reaches initLocation. If the user denies them,
   * location never starts.
   */
  @AfterPermissionGranted(100)
  private void locationPerm() {
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    if (EasyPermissions.hasPermissions(this, perms)) {
      initLocation();
    } else {
      // Do not have permissions, request them now
      EasyPermissions.requestPermissions(this, "要允许易货网访问此设备的位置信息吗?",
          100, perms);
    }
  }

  @Override
  protected void initEvent() {
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The tab position indexes tabTitles to get the title's string resource id, which
        // switchTab maps to a fragment. The fallback 0 hits the default case and keeps the current
        // fragment.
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
   * Replaces the container with the fragment for the given title resource and then selects the tab
   * with that title. This way a call from code, such as the back key, and a tap on a tab leave the
   * same tab highlighted. The tab index is found by resolving the resource to its string and
   * looking it up in tabTitleList.
   */
  public void switchTab(@StringRes int stringResId) {
    switch (stringResId) {
      case R.string.home:
        fragment = HomeFragment.getInstance();
        break;
      case R.string.category:
        fragment = CategoryFragment.getInstance();
        break;
      case R.string.car:
        fragment = ShopCarFragment.getInstance();
        break;
      case R.string.fresh:
        fragment = NewestFragment.getInstance();
        break;
      case R.string.mine:
        fragment = MineFragment.getInstance();
        break;
      default:
        break;
    }
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.main_container, fragment);
    // commitAllowingStateLoss lets the swap go through even after the activity's state has been
    // saved; such a change may not survive a restore.
    ft.commitAllowingStateLoss();
    tabLayout.getTabAt(tabTitleList.indexOf(getResources().getString(stringResId))).select();
  }

  public void initCartCount() {
    // The server count is used only when both the stored login flag and LOGIN_INFO are set;
    // otherwise the badge is built from the local cart JSON.
    if (sharePreferencesUtil.getBoolean("isLogin", false) && APIConstants.LOGIN_INFO != null) {
      userService.getCartAmount().subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .flatMap(new HttpSimpleResponseFlatMapFun1())
              .subscribe(new Subscriber<CartAmount>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                  // Only a ResponseMessageException hides the badge; any other error leaves it as
                  // it was.
                  if (e instanceof ResponseMessageException) {
                    carCount.setVisibility(View.GONE);
                  }
                }

                @Override
                public void onNext(CartAmount s) {
                  // The badge hides at "0" and caps its text at 99+, e.g. amount "150" shows 99+
                  // and "7" shows 7.
                  carCount.setVisibility(s.amount.equals("0") ? View.GONE : View.VISIBLE);
                  carCount.setText(Integer.parseInt(s.amount) > 99 ? "99+" : s.amount);
                }
              });
    } else {
      // A missing local cart defaults to an empty JSON array, which gives a count of 0 and hides
      // the badge.
      String json = sharePreferencesUtil.getString("LocalCarList", "[]");
      List<Cart> carts = GsonUtil.fromJson(json, new TypeToken<List<Cart>>() {
      });
      int count = 0;
      for (int i = 0; i < carts.size(); i++) {
        int temp = 0;
        try {
          // A quantity that fails to parse counts as 0, e.g. quantities "2", "x" and "3" total 5.
          temp = Integer.parseInt(carts.get(i).quantity);
        } catch (NumberFormatException e) {
          temp = 0;
        }
        count += temp;
      }
      if (count == 0) {
        carCount.setVisibility(View.GONE);
      } else {
        carCount.setVisibility(View.VISIBLE);
        carCount.setText(count > 99 ? "99+" : String.valueOf(count));
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Resets the stored guest cart to an empty list, so the local badge starts from zero next
    // time.
    sharePreferencesUtil.putString("LocalCarList", "[]");
    sharePreferencesUtil.putBoolean("is_check", false);
    if (alarmManager != null) {
      // Rebuilt with the same request code and intent so that cancel finds the alarm set in
      // initRegularTask.
      Intent intent = new Intent(this, UserLoginReceiver.class);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
          PendingIntent.FLAG_UPDATE_CURRENT);
      alarmManager.cancel(pendingIntent);
    }
    if (aMapLocationClient != null) {
      // Stops the client and drops both references after destruction.
      aMapLocationClient.onDestroy();
      aMapLocationClient = null;
      aMapLocationClientOption = null;
    }
    BaseApplication.clearAllCookie();
  }

  @Override
  protected void onResume() {
    super.onResume();
    initCartCount();
    // The first onResume comes right after init, so the initData reload is skipped once and runs
    // on every later resume.
    if (!isFirstRun) {
      ((BaseFragment) fragment).initData();
    } else {
      isFirstRun = false;
    }
  }

  /**
   * True until the first onResume has run.
   */
  private boolean isFirstRun = true;

  @Override
  public void onBackPressed() {
    // On home, back asks for confirmation before finishing; on any other tab it switches to home
    // instead of leaving.
    if (fragment instanceof HomeFragment) {
      CustomDialog dialog = new CustomDialog(this, "是否退出？");
      dialog.show();
      dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
        @Override
        public void doConfirm() {
          ((HomeFragment)fragment).activityDialog = null;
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
