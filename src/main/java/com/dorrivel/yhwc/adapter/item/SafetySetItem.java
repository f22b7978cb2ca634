/*
 * A settings-list row bound to a string resource ID, whose content and click action both depend on
 * that ID. Binding resets the shared layout state, then the version row reads the installed
 * version name and starts a server check, while the cache row shows the external cache size. The
 * check's result is stored in version and hasNewVersion, which the click handler reads to build
 * its dialog. The row is made unclickable while the check is pending and clickable again only
 * after a successful response. One MessageDialogFragment is created lazily and reconfigured for
 * both the version dialog and the cache dialog.
 */
package com.dorrivel.yhwc.adapter.item;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.system.CheckVersion;
import com.dorrivel.yhwc.data.model.response.system.VersionBean;
import com.dorrivel.yhwc.data.service.SystemService;
import com.dorrivel.yhwc.ui.activity.address.AddressManagerActivity;
import com.dorrivel.yhwc.ui.activity.bind.CheckBindActivity;
import com.dorrivel.yhwc.ui.activity.mutual.ModifyPasswordActivity;
import com.dorrivel.yhwc.ui.fragment.safe.MessageDialogFragment;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.ConvertUtils;
import com.dorrivel.yhwc.util.FileUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SafetySetItem extends BaseRvAdapterItem<Integer> {

    @BindView(R.id.line)
    View line;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.set_item)
    LinearLayout setItem;
    /**
     * Set on every bind and read by onClick, so a click always acts on the resource this holder
     * was last bound to.
     */
    private Integer stringRes;
    /**
     * Created on first use and kept, so the version and cache dialogs reuse one instance; each
     * show replaces its title, message and listeners.
     */
    private MessageDialogFragment fragment;
    /**
     * Null until a check succeeds; the version dialog reads its version, message, forceUpdate and
     * url.
     */
    private VersionBean version;
    /**
     * True only when the server version compares as newer and showUpdate is 1.
     */
    private boolean hasNewVersion = false;

    @Override
    public void convert(Integer item, int pos) {
        stringRes = item;
        title.setText(item);
        // Assumes the item view sits in a RecyclerView, since the cast needs
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Holders are recycled, so the margin, divider and clickable state are reset before each
        // bind; otherwise the version row's top margin or the cache row's hidden divider would
        // carry over to other rows.
        layoutParams.setMargins(0,0,0,0);
        line.setVisibility(View.VISIBLE);
        setItem.setClickable(true);
        switch (item){
            case R.string.check_version:
                // Uses the activity on top of the app's own activity stack rather than the item
                // view's context.
                Context context = ActivityManager.getInstance().currentActivity();
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo;
                try {
                    // Flags 0 is enough because only versionName is read.
                    packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    String currentVersion = packageInfo.versionName;
                    text.setText("当前版本号: v" + currentVersion);
                    // The check runs on every bind of this row, so each rebind sends a new
                    // request.
                    checkVersion(currentVersion);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Adds a 16dp gap above the version row only; every other row keeps the zero
                // margin set above.
                layoutParams.setMargins(0,ConvertUtils.dp2px(context,16),0,0);
                break;
            case R.string.clear_cache:
                context = ActivityManager.getInstance().currentActivity();
                List<File> files =new ArrayList<>();
                files.addAll(FileUtils.listFilesInDir(context.getExternalCacheDir(),true));
                // The size text comes straight from FileUtils for the external cache directory.
                String size = FileUtils.getFileOrFilesSize(context.getExternalCacheDir().getAbsolutePath());
                text.setText(size);
                // The cache row hides its divider; all other rows had it made visible above.
                line.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 检查更新
     * @param version
     */
    private void checkVersion(String version){
        // Blocks clicks while the request is in flight so the dialog is not built before version
        // is set.
        setItem.setClickable(false);
        // The CheckVersion parameter is sent as a JSON string, the reply is unwrapped to a
        // VersionBean by HttpResultTransformer, and the subscription is tied to the current
        // activity, which must be a LifecycleOwner for the cast to succeed.
        RetrofitUtil
                .create(SystemService.class)
                .checkVersion(GsonUtil.toJson(new CheckVersion(version)))
                .compose(new HttpResultTransformer<VersionBean>())
                .as(RxLifecycleUtils.bindLifecycle((LifecycleOwner)ActivityManager.getInstance().currentActivity()))
                .subscribe(new BaseSubscriber<VersionBean>(holder.itemView.getContext()) {
                    @Override
                    public void success(VersionBean data) {
                        // Stored before the comparison, so the dialog's message and forceUpdate
                        // stay available even when no update is offered.
                        SafetySetItem.this.version = data;
                        try {
                            // Here version is the method parameter, the installed version name.
                            // The response is reached through SafetySetItem.this.version. The
                            // dot-separated parts are compared one by one as numbers.
                            // A non-numeric part throws here. The catch below then leaves
                            // hasNewVersion unchanged and the row unclickable.
                            boolean newer = StringUtils.compareVersion(version, SafetySetItem.this.version.version) < 0;
                            // Both conditions are needed. With installed 1.2.0 and server 1.3.0,
                            // showUpdate 1 shows the new version and sets the flag, while
                            // showUpdate 0 leaves the current-version text and clears it.
                            if(newer&&SafetySetItem.this.version.showUpdate==1){
                                text.setText("检测到新版本号: v" + SafetySetItem.this.version.version);
                            }
                            hasNewVersion = newer&&SafetySetItem.this.version.showUpdate==1;
                            setItem.setClickable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Nothing happens on failure: the row stays unclickable and hasNewVersion
                    // keeps its prior value.
                    @Override
                    public void error(RequestResultException e) {

                    }
                });

    }

    @OnClick(R.id.set_item)
    public void onClick(View view){
        Intent intent = null;
        // The cast is needed for getSupportFragmentManager when showing the dialogs.
        AppCompatActivity activity = (AppCompatActivity) ActivityManager.getInstance().currentActivity();
        switch (stringRes){
            case R.string.my_address:
                intent = new Intent(view.getContext(), AddressManagerActivity.class);
                break;
            case R.string.check_version:
                if(fragment==null){
                    fragment = MessageDialogFragment.newInstance();
                }
                // The title depends on hasNewVersion. When forceUpdate is 1, the positive button
                // reads "upgrade now" and true is passed to setSingle. An empty server message
                // becomes an empty string.
                fragment.setTitle(hasNewVersion?"发现新版本" + version.version:"已是最新版本")
                        .setMessage(StringUtils.isEmpty(version.message)?"":version.message)
                        .setPositiveText(version.forceUpdate==1?"立即升级":"确定")
                        .setSingle(version.forceUpdate==1?true:false)
                        .setOnPositiveClickListener(new MessageDialogFragment.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(MessageDialogFragment fragment, View view) {
                                // The download URL is opened with an ACTION_VIEW intent only when
                                // a newer version was found; either way the dialog is dismissed.
                                if(hasNewVersion){
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(version.url));
                                    ActivityManager.getInstance().startNextActivity(intent);
                                }
                                fragment.dismiss();
                            }
                        })
                        .setOnNegativeClickListener(new MessageDialogFragment.OnNegativeClickListener() {
                            @Override
                            public void onNegativeClick(MessageDialogFragment fragment, View view) {
                                fragment.dismiss();
                            }
                        })
                        .show(activity.getSupportFragmentManager(),"版本检测");
                break;
            case R.string.modify_login_password:
                intent = new Intent(view.getContext(), ModifyPasswordActivity.class);
                intent.putExtra("modify_type","modify_login_password");
                break;
            case R.string.modify_pay_password:
                intent = new Intent(view.getContext(), ModifyPasswordActivity.class);
                intent.putExtra("modify_type","modify_pay_password");
                break;
            case R.string.bind_account:
                intent = new Intent(view.getContext(), CheckBindActivity.class);
                break;
            case R.string.clear_cache:
                if(fragment==null){
                    fragment = MessageDialogFragment.newInstance();
                }
                // Reuses the same fragment as the version dialog, overwriting its text and both
                // listeners.
                fragment.setTitle("清理缓存")
                        .setMessage("确定清理缓存吗?")
                        .setPositiveText("确定")
                        .setSingle(false)
                        .setOnPositiveClickListener(new MessageDialogFragment.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(MessageDialogFragment fragment, View view) {
                                // The in-memory caches are cleared here on the main thread.
                                Glide.get(activity).clearMemory();
                                Glide.get(activity).getBitmapPool().clearMemory();
                                // Glide's disk cache clear must run off the main thread, so it
                                // gets its own thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.get(activity).clearDiskCache();
                                        // View updates must happen on the main thread, so the size
                                        // is recomputed and shown there after the disk clear
                                        // finishes.
                                        new Handler(activity.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                               Context context = ActivityManager.getInstance().currentActivity();
                                               List<File> files =new ArrayList<>();
                                               files.addAll(FileUtils.listFilesInDir(context.getExternalCacheDir(),true));
                                               String size = FileUtils.getFileOrFilesSize(context.getExternalCacheDir().getAbsolutePath());
                                                text.setText(size);
                                               line.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }).start();

                                // Dismisses at once without waiting for the background clear; the
                                // size text updates later.
                                fragment.dismiss();
                            }
                        })
                        .setOnNegativeClickListener(new MessageDialogFragment.OnNegativeClickListener() {
                            @Override
                            public void onNegativeClick(MessageDialogFragment fragment, View view) {
                                fragment.dismiss();
                            }
                        })
                        .show(activity.getSupportFragmentManager(),"清理缓存");
                break;
        }
        // Only the navigation cases set intent; the dialog cases leave it null, so nothing is
        // started for them.
        if(intent!=null){
            ActivityManager.getInstance().startNextActivity(intent);
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_option_set;
    }
}
