/*
 * Loads the URL from the web_url extra, with its title from the title extra, after syncing the
 * session cookie for that URL. Link clicks stay in the same web view, except tel: links, which
 * first ask for confirmation and then request phone permission before placing the call. Back and
 * up step back through the web history before leaving the screen.
 */
package com.dorrivel.yhwc.ui.activity.guide;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.ui.view.SimpleWebViewClient;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.CookieUtils;
import com.tencent.smtt.sdk.WebView;

public class H5Activity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_h5_activity;
    }

    @BindView(R.id.x5WebView)
    X5WebView x5WebView;
    /**
     * Intent extra keys that init reads.
     */
    public static String WEB_URL = "web_url";
    public static String TITLE = "title";

    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String url = getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra(TITLE);
        toolbarTitle.setText(title);
        CookieUtils.syncTokenSession(this, x5WebView, url);
        x5WebView.loadUrl(url);
        x5WebView.setWebViewClient(new SimpleWebViewClient() {
            @Override
            public void simpleWebViewShouldOverrideUrlLoading(WebView webView, final String url) {
                // The whole tel: URL is later passed to Uri.parse, so the number keeps its tel:
                // scheme for ACTION_CALL.
                if (url.startsWith("tel:")) {
                    // The dialog is shown before its listener is set; confirm dismisses it and
                    // dials, cancel only dismisses it.
                    final CustomDialog dialog = new CustomDialog(H5Activity.this, "确定联系客服？");
                    dialog.show();
                    dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            dialog.dismiss();
                            tel(url);
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    x5WebView.loadUrl(url);
                }
            }
        });

    }

    /**
     * 打电话
     */
    private void tel(final String tel) {
        // Requests the phone permission group; on grant the call starts directly, and on denial
        // only a toast is shown.
        PermissionUtils.permission(android.Manifest.permission_group.PHONE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent call = new Intent();
                        call.setAction(Intent.ACTION_CALL);
                        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        call.setData(Uri.parse(tel));

                        // Checking resolveActivity first avoids an exception when no app can
                        // handle the call intent.
                        if (call.resolveActivity(getPackageManager()) != null) {
                            startActivity(call);
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong("请设置允许电话权限");
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        ToastUtils.showLong("请设置允许电话权限");
                        AppUtils.launchAppDetailsSettings();
                    }
                })
                .request();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true keeps the screen open while earlier pages remain in the web history.
        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // The same rule as for up: the screen closes only once the web view has no page to go back
        // to.
        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
