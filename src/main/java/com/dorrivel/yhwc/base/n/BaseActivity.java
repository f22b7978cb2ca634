/*
 * Base for activities. onCreate inflates the subclass layout, sets up an optional toolbar as the
 * action bar with its title hidden, prepares the private shared preferences helper, binds
 * ButterKnife views and pushes the activity onto the ActivityManager stack. Only after all of that
 * does it call init and then initEvent, so both can use bound views and preferences. Back and up
 * navigation pop a fragment first and otherwise remove the activity from the stack. Permission
 * results go to EasyPermissions, which calls the granted and denied handlers.
 */
package com.dorrivel.yhwc.base.n;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.SharePreferencesUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    protected Context mContext;
    protected SharePreferencesUtil sharePreferencesUtil;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findViewById and ButterKnife.bind, which look up views
        // in this layout.
        setContentView(getLayoutRes());
        mContext = getApplicationContext();
        // A layout without the toolbar id gives null, which skips the action bar setup.
        toolbar = (Toolbar) findViewById(getToolbarId());
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        sharePreferencesUtil = SharePreferencesUtil.getInstance(mContext, Context.MODE_PRIVATE);
        ButterKnife.bind(this);
        ActivityManager.getInstance().pushActivity(this);
        init();
        initEvent();
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (FragmentUtils.popBackStack(getSupportFragmentManager())) {
            return true;
        } else {
            ActivityManager.getInstance().popActivity(this);
            return super.onSupportNavigateUp();
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment back-stack entry is popped first; only when none is popped does the activity
        // leave the ActivityManager stack.
        if (!FragmentUtils.popBackStack(getSupportFragmentManager()))
            ActivityManager.getInstance().popActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction, including those not caused by back or up navigation.
        ActivityManager.getInstance().popActivity(this);
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void init();

    @IdRes
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    protected abstract void initEvent();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(final int requestCode, List<String> perms) {
        String methodName = "";
        // Only request codes 100 and 101 name a permission group in the dialog text; any other
        // code leaves the name empty.
        switch (requestCode) {
            case 100:
                methodName = "定位";
                break;
            case 101:
                methodName = "访问相机与访问本地存储";
                break;
            default:
                break;
        }
        String askAgain = "这个程序可能无法正确工作没有请求\"" + methodName + "\"的权限。打开应用程序设置修改应用程序的权限。";
        String title = "权限必需";
        // The settings dialog appears only when at least one requested permission was permanently
        // denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, askAgain)
                    .setTitle(title)
                    .setPositiveButton(getString(R.string.ok))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling closes the activity for every request code except 100, so
                            // a refused location permission keeps the screen open.
                            if (requestCode != 100) finish();
                        }
                    })
                    .setRequestCode(requestCode)
                    .build()
                    .show();
        }
    }

}
