/*
 * Runs a settings screen with password and binding shortcuts, cache clearing, version checking and
 * logout. init shows the installed version name and the external cache size. initData then
 * requests the latest android release from HomeService, storing the reply in versionBean and
 * hasNewVersion, which the version dialog reads later. check_version is unclickable while that
 * request runs. onClick either starts another activity or reconfigures and shows one shared
 * MessageDialogFragment for the cache, version or logout prompt.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.bean.VersionBean;
import com.dorrivel.yhwc.dataService.HomeService;
import com.dorrivel.yhwc.ui.fragment.safe.MessageDialogFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.FileUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ValidateUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SafeOptionActivity extends BaseActivity {
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.check_version)
    LinearLayout checkVersion;
    @BindView(R.id.version_status)
    TextView versionStatus;
    /**
     * Created on the first click and reused for all three prompts. Each use sets title, message,
     * buttons and both listeners again, so no earlier setting carries over.
     */
    private MessageDialogFragment fragment;
    private HomeService homeService;
    /**
     * Null until a version response arrives; the check_version click case reads it.
     */
    private VersionBean versionBean;
    /**
     * True only when the last response carried a version greater than the installed one.
     */
    private boolean hasNewVersion = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_safe_option_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        homeService = new HomeService();
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            // If the package lookup fails, the label keeps the text from the layout.
            versionStatus.setText("当前版本号: v" + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        calculatorCacheSize();
    }

    public void calculatorCacheSize() {
        List<File> files = new ArrayList<>();
        files.addAll(FileUtils.listFilesInDir(getExternalCacheDir(), true));
        // The shown value comes from FileUtils measuring the whole external cache directory as
        // formatted text. This runs from init and again after the disk cache is cleared.
        String fileSize = FileUtils.getFileOrFilesSize(getExternalCacheDir().getAbsolutePath());
        cacheSize.setText(fileSize + "");
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the version check after the base class's data setup.
        checkVersion();
    }

    private void checkVersion() {
        // Blocking clicks until the request ends keeps the dialog from opening before versionBean
        // is set. onError and a successful onResponse turn clicks back on, but a failed package
        // lookup in onResponse leaves the row unclickable.
        checkVersion.setClickable(false);
        homeService.checkVersion("android", new Callback<VersionBean>() {
            @Override
            public VersionBean parseNetworkResponse(Response response, int id) throws Exception {
                // The body is parsed as a JSON object, and only its data field goes through Gson
                // into a VersionBean; getString throws if data is absent.
                String data = new JSONObject(new String(response.body().bytes())).getString("data");
                return GsonUtil.fromJson(data, VersionBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                checkVersion.setClickable(true);
            }

            @Override
            public void onResponse(VersionBean response, int id) {
                SafeOptionActivity.this.versionBean = response;
                PackageManager pm = mContext.getPackageManager();
                try {
                    // Versions are compared group by group as integers. For example, a server
                    // "1.3.0" is newer than "1.2.3", and "1.10.0" is newer than "1.9.9".
                    String appV = pm.getPackageInfo(mContext.getPackageName(), 0).versionName;
                    boolean webIsNewer = StringUtils.compareVersion(response.version, appV) > 0;
                    // Only a newer server version changes the label; otherwise it keeps the
                    // installed version line from init.
                    if (webIsNewer) {
                        versionStatus.setText("检测到新版本号: v" + response.version);
                    }
                    hasNewVersion = webIsNewer;

                    checkVersion.setClickable(true);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.safe_password, R.id.safe_cash, R.id.safe_bind, R.id.clear_cache, R.id.check_version, R.id.logout})
    public void onClick(View view) {
        // Stays null for the dialog cases, which return before startActivity.
        Intent intent = null;
        if (fragment == null) {
            fragment = MessageDialogFragment.newInstance();
        }
        switch (view.getId()) {
            case R.id.safe_password:
                intent = new Intent(this, ModifyPasswordActivity.class);
                // Both password rows open ModifyPasswordActivity; only the modify_type extra tells
                // the two apart.
                intent.putExtra("modify_type", "modify_login_password");
                break;
            case R.id.safe_cash:
                intent = new Intent(this, ModifyPasswordActivity.class);
                intent.putExtra("modify_type", "modify_pay_password");
                break;
            case R.id.safe_bind:
                intent = new Intent(this, CheckBindActivity.class);
                break;
            case R.id.clear_cache:
                fragment.setTitle("清理缓存")
                        .setMessage("确定清理缓存吗?")
                        .setPositiveText("确定")
                        .setSingle(false)
                        .setOnPositiveClickListener(new MessageDialogFragment.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(MessageDialogFragment fragment, View ok) {
                                // Memory caches are cleared on the main thread. After the
                                // background disk clear, the size is recalculated through a
                                // Handler on the main looper, because the label may only be
                                // updated from the UI thread.
                                Glide.get(getBaseContext()).clearMemory();
                                Glide.get(getBaseContext()).getBitmapPool().clearMemory();
                                // disk cache must be cleared off the main thread
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.get(getBaseContext()).clearDiskCache();
                                        new Handler(getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                calculatorCacheSize();
                                            }
                                        });
                                    }
                                }).start();
                                // The dialog closes at once without waiting for the background
                                // disk clear, so the size label updates later.
                                fragment.dismiss();
                            }
                        })
                        .setOnNegativeClickListener(new MessageDialogFragment.OnNegativeClickListener() {
                            @Override
                            public void onNegativeClick(MessageDialogFragment fragment, View cancel) {
                                fragment.dismiss();
                            }
                        }).show(getSupportFragmentManager(), "清理缓存");
                return;
            case R.id.check_version:
                // When versionBean is null, hasNewVersion is false, so this title branch never
                // reads it. With no new version the dialog has a single button, and the message
                // falls back to empty if no valid message arrived.
                fragment.setTitle(hasNewVersion ? "发现新版本" + versionBean.version : "已是最新版本")
                        .setMessage(versionBean != null && ValidateUtil.isValid(versionBean.message) ? versionBean.message : "")
                        .setPositiveText(hasNewVersion ? "立即升级" : "确定")
                        .setSingle(!hasNewVersion)
                        .setOnPositiveClickListener(new MessageDialogFragment.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(MessageDialogFragment fragment, View ok) {
                                // The upgrade button hands versionBean.url to whatever app handles
                                // ACTION_VIEW for it; otherwise the button only closes the dialog.
                                if (hasNewVersion) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(versionBean.url));
                                    startActivity(intent);
                                }
                                fragment.dismiss();
                            }
                        })
                        .setOnNegativeClickListener(new MessageDialogFragment.OnNegativeClickListener() {
                            @Override
                            public void onNegativeClick(MessageDialogFragment fragment, View cancel) {
                                fragment.dismiss();
                            }
                        }).show(getSupportFragmentManager(), "版本检测");
                return;
            case R.id.logout:
                fragment.setTitle("是否退出登录?")
                        .setMessage("")
                        .setPositiveText("确定")
                        .setSingle(false)
                        .setOnPositiveClickListener(new MessageDialogFragment.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(MessageDialogFragment fragment, View ok) {
                                Intent intent = new Intent(SafeOptionActivity.this, LoginActivity.class);
                                // Logout blanks the saved account, password and WXGetAccessToken,
                                // clears isLogin and writes login_method as 0. It then drops the
                                // in-memory login info and all cookies, opens LoginActivity and
                                // finishes this screen.
                                sharePreferencesUtil.putString("account", "");
                                sharePreferencesUtil.putString("password", "");
                                sharePreferencesUtil.putBoolean("isLogin", false);
                                sharePreferencesUtil.putString("WXGetAccessToken", "");
                                sharePreferencesUtil.putInt("login_method", 0);
                                APIConstants.LOGIN_INFO = null;
                                BaseApplication.clearAllCookie();
                                startActivity(intent);
                                finish();
                                fragment.dismiss();
                            }
                        })
                        .setOnNegativeClickListener(new MessageDialogFragment.OnNegativeClickListener() {
                            @Override
                            public void onNegativeClick(MessageDialogFragment fragment, View cancel) {
                                fragment.dismiss();
                            }
                        }).show(getSupportFragmentManager(), "退出登录");
                return;
            default:
                break;
        }
        // Only the three navigation rows reach this line, since the other bound ids return
        // earlier.
        startActivity(intent);
    }

}
