/*
 * Base activity: onCreate sets the shared layout, reads this screen's URL from Router, registers
 * an exit broadcast receiver and adds itself to Router, while onDestroy stops the loader,
 * unregisters that receiver and removes itself. The URL drives the rest: getIdentifier maps it
 * through Router, and ConfigParser uses that identifier to decide whether a bottom bar exists and
 * what title applies. Subclasses call initTitleBar after onCreate to inflate the title bar to
 * match.
 */
package com.zenvotix.xcross.app;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;

import com.zenvotix.xcross.R;
import com.zenvotix.xcross.app.recever.ExitAppReceiver;
import com.zenvotix.xcross.app.route.Router;
import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.util.storage.PreferencesUtil;
import com.zenvotix.xcross.widget.loader.XLoader;
import com.zenvotix.xcross.widget.titlebar.TitleBarManager;
import com.orhanobut.logger.Logger;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in init from Router. getIdentifier, initTitleBar and onRestart all read it, so init must
     * run before any of them.
     */
    private String mUrl = null;
    private ExitAppReceiver mExitAppReceiver = null;
    private Toolbar mToolbar = null;
    private TitleBarManager mTitleBarManager = null;

    @NeedsPermission("android.permission.CAMERA")
    public void openCamera() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delegate_activity_layout);
        init();
        // Registered after init, so mUrl is already set. onDestroy removes the activity again.
        Router.getRouter().addActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //如果已经存在跳转，则关闭
        Router.getRouter().removeIgnoreActivities(this, mUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.t("ACTIVITY_NAME").d(getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止加载动画
        XLoader.stopLoading();
        // This pairs with registerReceiver in init. Unregistering a receiver that was never
        // registered throws IllegalArgumentException, so init must have run.
        unregisterReceiver(mExitAppReceiver);
        //移除当前的Activity
        Router.getRouter().removeActivity(this);
    }

    public TitleBarManager getTitleBarManager() {
        return this.mTitleBarManager;
    }

    public Toolbar getToolbar() {
        return this.mToolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.mToolbar = toolbar;
    }

    /**
     * Inflates the title bar stub and binds a TitleBarManager. If neither a configured title nor a
     * sub-page title exists, a bar appears only for two URL patterns, each with a fixed title;
     * otherwise nothing is inflated and mTitleBarManager stays null. Returns null in every branch,
     * so callers read the bar through getToolbar. A ViewStub inflates only once, so call this at
     * most once per activity.
     */
    public Toolbar initTitleBar() {
        String title = ConfigParser.getTitleByIdentifier(getIdentifier());
        String subPageTitle = ConfigParser.getCurrentSubPageTitle(getIdentifier());
        // Null and empty strings both count as no title.
        if ((null == title || title.equals(""))
                && (null == subPageTitle || subPageTitle.equals(""))) {
            //暂时写死逻辑
            if (this.mUrl.contains("test.mall.example")) {
                mTitleBarManager = new TitleBarManager(this);
                mToolbar = (Toolbar) ((ViewStubCompat) findViewById(R.id.title_bar_stub)).inflate().findViewById(R.id.toolbar_default);
                mTitleBarManager.setDefaultToolbar(mToolbar, getIdentifier());
                mTitleBarManager.setTitle("商城");
                return null;
            }
            //我的优惠券
            if (this.mUrl.contains("index.php/_CLIENT/Api_other/Login/redirect_index?key=")) {
                mTitleBarManager = new TitleBarManager(this);
                mToolbar = (Toolbar) ((ViewStubCompat) findViewById(R.id.title_bar_stub)).inflate().findViewById(R.id.toolbar_default);
                mTitleBarManager.setDefaultToolbar(mToolbar, getIdentifier());
                mTitleBarManager.setTitle("我的优惠券");
                return null;
            }
            return null;
        }
        mTitleBarManager = new TitleBarManager(this);
        mToolbar = (Toolbar) ((ViewStubCompat) findViewById(R.id.title_bar_stub)).inflate().findViewById(R.id.toolbar_default);
        // In the configured-title case no setTitle call is made here; the title comes from
        // whatever setDefaultToolbar does with the identifier.
        mTitleBarManager.setDefaultToolbar(mToolbar, getIdentifier());
        return null;
    }


    private void init() {
        final ActionBar actionBar = getSupportActionBar();
        // The framework action bar is hidden, so only the toolbar inflated from the stub, if any,
        // shows a title.
        if (actionBar != null) actionBar.hide();

        mExitAppReceiver = new ExitAppReceiver();
        final IntentFilter exitAppFilter = new IntentFilter();
        // The action comes from a string resource, so ExitAppReceiver hears only broadcasts that
        // use that same resource string.
        exitAppFilter.addAction(getString(R.string.EXIT_APP_FILTER));
        registerReceiver(mExitAppReceiver, exitAppFilter);

        //拿到需要用到的参数
        this.mUrl = Router.getRouter().getUrl(this);
        //关闭其他不是bottom的activity
        if (ConfigParser.hasBottomBar(getIdentifier())) {
            Router.getRouter().removeOtherActivities(this);
        }

        Logger.t("BASE_ACTIVITY").d(mUrl);

        //解析登录前链接
        if (this.mUrl.contains("login.html?goUrl=")) {
            // Keeps the text from goUrl= to the end and strips the marker. For
            // x/login.html?goUrl=/cart it stores /cart under goUrl. replace removes every goUrl=
            // in that tail, not only the first.
            String url = this.mUrl.substring(this.mUrl.indexOf("goUrl="), this.mUrl.length())
                    .replace("goUrl=", "");
            Logger.t("GO_URL").d("发现goUrl" + this.mUrl);
            Logger.t("goUrl").d(url);
            PreferencesUtil.addCustomAppProfile("goUrl", url);
        }
    }

    public String getCurrentUrl() {
        return this.mUrl;
    }

    public String getIdentifier() {
        // Recomputed through Router on each call rather than cached, and logged each time.
        String id = Router.getRouter().getIdentifier(this.mUrl);
        Logger.t("BASE_ACTIVITY").d(id);
        return id;
    }
}
