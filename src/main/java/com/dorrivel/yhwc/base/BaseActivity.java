package com.dorrivel.yhwc.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.SharePreferencesUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens. onCreate sets the layout, sets up the toolbar, binds views, registers
 * the screen with ActivityManager, then runs init, initEvent and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements IContainer {

    protected Context mContext;
    protected SharePreferencesUtil sharePreferencesUtil;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        mContext = getApplicationContext();
        toolbar = findViewById(getToolbarId());
        // A layout without a toolbar keeps the window's own action bar. With one, the title is
        // left to the layout's tvToolbarTitle and the navigation icon acts as Up.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        sharePreferencesUtil = SharePreferencesUtil.getInstance(mContext, Context.MODE_PRIVATE);
        ButterKnife.bind(this);
        ActivityManager.getInstance().pushActivity(this);
        init(savedInstanceState);
        initEvent();
        initData();
    }

    /**
     * The older screens' hook: they override init() instead of init(Bundle).
     */
    @Override
    public void init(Bundle savedInstanceState) {
        init();
    }

    protected void init() {
    }

    @IdRes
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void initData() {
    }

    /**
     * Colours the toolbar and, from Lollipop on, the status bar.
     */
    public void setToolbarColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
        }
    }

    public void replaceFragment(@IdRes int containerId, Fragment fragment, String tag) {
        FragmentUtils.replaceFragmentToActivity(containerId, getSupportFragmentManager(), fragment);
    }

    public void replaceFragmentAndAddBackStack(@IdRes int containerId, Fragment fragment, String tag) {
        FragmentUtils.replaceFragmentToActivity(containerId, getSupportFragmentManager(), fragment, tag);
    }

    /**
     * Pops the fragment back stack; false when it was empty.
     */
    public boolean popFragmentBackStack() {
        return FragmentUtils.popBackStack(getSupportFragmentManager());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // A fragment on the back stack is popped first; only when none is left is the screen
        // closed.
        if (popFragmentBackStack()) {
            return true;
        }
        ActivityManager.getInstance().popActivity(this);
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (!popFragmentBackStack()) {
            ActivityManager.getInstance().popActivity(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once all is granted, EasyPermissions runs the screen's @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().popActivity(this);
    }
}
