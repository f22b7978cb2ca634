/*
 * Drives the start screen's startup chain, and each step is called from the previous step's
 * callbacks. onResume fetches the server roots and stores them in global config, then the app
 * version is checked and an update prompt may appear, then an automatic login is attempted, then
 * the user is routed onward. Before routing, the user must have accepted the service and privacy
 * agreement for version 1.4.2, which is recorded as a JSON list in preferences. Routing opens
 * MainActivity, optionally with a second screen chosen by the launch intent's action type and user
 * id, and finishes the host activity. Preferences also keep a counter of declined optional update
 * prompts.
 */
package com.dorrivel.yhwc.ui.fragment.start;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.system.CheckVersion;
import com.dorrivel.yhwc.data.model.params.system.VersionControlParam;
import com.dorrivel.yhwc.data.model.response.system.VersionBean;
import com.dorrivel.yhwc.data.model.response.system.VersionControl;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.data.service.SystemService;
import com.dorrivel.yhwc.ui.activity.guide.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopCenterActivity;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderBuyAndSellsListActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopMyProductActivity;
import com.dorrivel.yhwc.ui.view.ModuleCustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.Constants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.LoginUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.SpanUtils;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.uber.autodispose.FlowableSubscribeProxy;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class StartFragment extends BaseFragment {


    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Holds the update prompt so that a new one can replace one that is still showing.
     */
    private ModuleCustomDialog updateDialog;
    /**
     * Holds the agreement dialog; showTip checks it so that a second copy is not opened.
     */
    private ModuleCustomDialog dialog;

    /**
     * Extra keys read from the host activity's launch intent in intentMain to pick a screen to
     * open on top of the main screen.
     */
    private static final String APP_ACTION_TYPE     = "appActionType";
    private static final String APP_USER_ID         = "appUserId";

    public static StartFragment newInstance() {
        Bundle args = new Bundle();
        StartFragment fragment = new StartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setLazyLoad(false);

    }

    @Override
    public void initData() {
        super.initData();
        // The same literal version 1.4.2 is also sent in both version requests and recorded as the
        // accepted-agreement version, so every copy has to change together.
        tvVersion.setText("版本：1.4.2");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chain runs again each time the fragment resumes, and that rerun is how a failed
        // server config request gets another try.
        getServerUrl();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_start;
    }

    @Override
    public void initEvent() {
    }

    /**
     * Asks a fixed host for the current site, image and API roots before any other request; on
     * failure only a toast is shown and the chain stops here.
     */
    private void getServerUrl() {
        RetrofitUtil.create(SystemService.class, "http://www.mall.example/").versionControl(GsonUtil.toJson(new VersionControlParam("1.4.2")))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<VersionControl>(getContext()) {
                    @Override
                    public void success(VersionControl versionControl) {
                        // The base URL is assigned here, before checkVersion runs, because that
                        // request is created without an explicit host.
                        APIConstants.setUrl(versionControl.siteUrl, versionControl.imgUrl, versionControl.apiUrl, versionControl.systemImgUrl);
                        RetrofitUtil.BASE_URL = APIConstants.WEB_ROOT + APIConstants.API_VERSION;
                        // Both notify URLs get the same value, built from the site root plus a
                        // fixed path.
                        Constants.Wechat.NOTIFY_URL = versionControl.siteUrl + "_CLIENT/Wechatpay/Notify_url/get_feedback";
                        Constants.Wechat.NOTIFY_URL_TEST = versionControl.siteUrl + "_CLIENT/Wechatpay/Notify_url/get_feedback";
                        checkVersion();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(StartFragment.this.getContext(), e.getErrorMessage());
                    }
                });
    }

    /**
     * 版本检查
     */
    private void checkVersion() {
        // Startup does not depend on the version check: a request error, or any exception while
        // reading the installed version or comparing versions, falls through to login.
        RetrofitUtil.create(SystemService.class).checkVersion(GsonUtil.toJson(new CheckVersion("1.4.2")))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<VersionBean>(getContext()) {
                    @Override
                    public void success(VersionBean versionBean) {
                        try {
                            String version = StartFragment.this.getContext().getPackageManager().getPackageInfo(StartFragment.this.getContext().getPackageName(), 0).versionName;
                            // A positive result from compareVersion(server, installed) marks the
                            // server version as newer.
                            boolean newer = StringUtils.compareVersion(versionBean.version, version) > 0;
                            judgeAppVersionHint(newer, versionBean.showUpdate, versionBean.forceUpdate, versionBean.url);

                        } catch (Exception e) {
                            e.printStackTrace();
                            login();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        login();
                    }
                });
    }

    /**
     * 判断App版本提示
     */
    private void judgeAppVersionHint(boolean newer, int showUpdate, int forceUpdate, String url) {

        //获取APP版本提示信息
        SPUtils shareUtils = new SPUtils(getContext(), "app_version_info");
        //已提示次数
        int num = shareUtils.getInt("app_number_updates_hint", 0);
        //有新版本且需要提示
        if (newer && showUpdate == 1) {
            //判断提示次数
            if (forceUpdate == 1 || num < 3) {
                // Forced updates are always shown, while optional ones show only while the decline
                // counter is below 3. For example, after three taps on 取消 the counter is 3, and
                // optional updates then go straight to login. A prompt that is still showing is
                // dismissed before the new one replaces it.
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                updateDialog = new ModuleCustomDialog.Builder(getActivity())
                        .setTitle("版本检测")
                        .setCancelable(false)
                        .setSingle(forceUpdate == 1)
                        .setMessage(forceUpdate == 1 ? "检测到新版本，旧版本需更新才能使用" : "检测到新版本，请更新")
                        .setPositiveButton(forceUpdate == 1 ? "立即升级" : "确定", (dialog, which) -> {
                            // The positive button opens the download url and does not call login;
                            // in forced mode the dialog also stays open, so startup cannot
                            // continue past it.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            ActivityManager.getInstance().startNextActivity(intent);
                            if (forceUpdate != 1) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            // Declining bumps the stored counter and then continues startup.
                            shareUtils.putInt("app_number_updates_hint", num + 1);
                            login();
                            dialog.dismiss();
                        })
                        .create();
                updateDialog.show();
            } else {
                login();
            }
        } else {
            // With no newer version to show, the counter is reset, so a later release gets three
            // prompts again.
            shareUtils.putInt("app_number_updates_hint", 0);
            login();
        }
    }


    /**
     * When autoLogin returns null, the user goes straight to the main screen. Otherwise the login
     * result is stored, or the user info is cleared, and navigation continues either way, so a
     * login failure never blocks startup.
     */
    private void login() {
        Flowable flowable = LoginUtil.autoLogin(getContext());
        if (flowable == null) {
            intentMain();
        } else {
            ((FlowableSubscribeProxy) flowable.as(RxLifecycleUtils.bindLifecycle(this)))
                    .subscribe(new BaseSubscriber<LoginInfo>(getContext()) {
                        @Override
                        public void success(LoginInfo loginInfo) {
                            // intentMain compares this user's id with the user id from the launch
                            // intent.
                            APIConstants.LOGIN_INFO = loginInfo.userSimpleInfo;
                            intentMain();
                        }

                        @Override
                        public void error(RequestResultException e) {
                            UserInfoHelper.logoutClearInfo(StartFragment.this.getContext());
                            intentMain();
                        }
                    });
        }

    }

    private void intentMain() {
        SPUtils shareUtils = new SPUtils(getContext());
        // The accepted-agreement list is stored as JSON in preferences; a null result is treated
        // as an empty list.
        List<String> versions = GsonUtil.fromJson(shareUtils.getString("tip_version_list"), new TypeToken<List<String>>() {
        });
        // Navigation waits until the agreement has been accepted for 1.4.2. For example, a stored
        // ["1.4.1"] shows the dialog, whose 同意 button appends 1.4.2 and calls this method again.
        if (versions == null || !versions.contains("1.4.2")) {
            showTip(versions == null ? new ArrayList<>() : versions);
        } else {
            Intent intent = new Intent(getContext(), MainActivity.class);
            Intent activityIntent = getActivity().getIntent();
            Intent openIntent = new Intent();
            String action = activityIntent.getStringExtra(APP_ACTION_TYPE);
            // Missing extras become empty strings, so the switch falls through to the default
            // plain launch.
            if (action == null) action = "";
            String userId = activityIntent.getStringExtra(APP_USER_ID);
            if (userId == null) userId = "";
            switch (action) {
                // Codes 1 to 4 open the main screen at position 3. Codes 2, 3 and 4 add a second
                // screen on top only when the signed-in user's id equals appUserId; otherwise they
                // act like code 1.
                case "1":
                    intent.putExtra("extra_position", 3);
                    startActivity(intent);
                    break;
                case "2":
                    if(APIConstants.LOGIN_INFO != null && userId.equals(APIConstants.LOGIN_INFO.userId)) {
                        intent.putExtra("extra_position", 3);
                        openIntent.setClass(getContext(), ShopOrderBuyAndSellsListActivity.class);
                        openIntent.putExtra("business_type", R.string.shop_my_order_sells);
                        openIntent.putExtra("corporation_id", APIConstants.LOGIN_INFO.corporationId);
                        // startActivities places the main screen beneath the second screen, so
                        // backing out of that screen lands on the main screen.
                        getContext().startActivities(new Intent[]{intent, openIntent});
                        break;
                    }else {
                        intent.putExtra("extra_position", 3);
                        startActivity(intent);
                        break;
                    }
                case "3":
                    if(APIConstants.LOGIN_INFO != null && userId.equals(APIConstants.LOGIN_INFO.userId)) {
                        intent.putExtra("extra_position", 3);
                        openIntent.setClass(getContext(), ShopMyProductActivity.class);
                        openIntent.putExtra("corporation_id", APIConstants.LOGIN_INFO.corporationId);
                        getContext().startActivities(new Intent[]{intent, openIntent});
                        break;
                    }else {
                        intent.putExtra("extra_position", 3);
                        startActivity(intent);
                        break;
                    }
                case "4":
                    if(APIConstants.LOGIN_INFO != null && userId.equals(APIConstants.LOGIN_INFO.userId)) {
                        intent.putExtra("extra_position", 3);
                        openIntent.setClass(getContext(), MShopCenterActivity.class);
                        getContext().startActivities(new Intent[]{intent, openIntent});
                        break;
                    }else {
                        intent.putExtra("extra_position", 3);
                        startActivity(intent);
                        break;
                    }
                default:
                    startActivity(intent);
                    break;
            }

            // The start activity finishes after every routing case.
            getActivity().finish();
        }
    }

    private void showTip(List<String> versions) {
        // Returns early when the agreement dialog is already up, so rerunning the chain on resume
        // does not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        String frontMsg = getResources().getString(R.string.start_agreement);
        String spanMsg1 = getResources().getString(R.string.service_agreement);
        String spanMsg2 = getResources().getString(R.string.private_agreement);
        int highlightColor = getResources().getColor(R.color.blue_3e9ad2);
        // Each linked phrase opens its agreement in the web screen, titled with the phrase minus
        // its 《》 marks; a phrase like 《服务协议》 becomes 服务协议.
        SpanUtils spanUtils = SpanUtils.with(frontMsg).customSpan(spanMsg1, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getContext().startActivity(new Intent(getContext(), EventWebActivity.class)
                        .putExtra("event_name", spanMsg1.replace("《", "").replace("》", ""))
                        .putExtra("event_url", APIConstants.getServiceAgreement()));
                // Setting the highlight colour to transparent removes the press highlight left on
                // the text view after the click.
                if ((widget instanceof TextView)) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in the blue highlight colour without an underline.
                ds.setUnderlineText(false);
                ds.setColor(highlightColor);
            }
        }).customSpan(spanMsg2, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getContext().startActivity(new Intent(getContext(), EventWebActivity.class)
                        .putExtra("event_name", spanMsg2.replace("《", "").replace("》", ""))
                        .putExtra("event_url", APIConstants.getPrivateAgreement()));
                if ((widget instanceof TextView)) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(highlightColor);
            }
        });
        dialog = new ModuleCustomDialog.Builder(getContext())
                .setSpanMessage(spanUtils)
                .setTitle("服务协议和隐私政策")
                .setTitleBold()
                .setPositiveButton("同意", (dialog, which) -> {
                    // Acceptance is saved before intentMain is called again, so the second call
                    // passes the version check and routes onward.
                    versions.add("1.4.2");
                    new SPUtils(getContext()).putString("tip_version_list", GsonUtil.toJson(versions));
                    dialog.dismiss();
                    intentMain();
                })
                .setNegativeButton("暂不使用", (dialog, which) -> {
                    dialog.dismiss();
                    // Refusing leaves the stored list unchanged, so the dialog appears again on
                    // the next start.
                    ActivityManager.getInstance().popActivity(getActivity());
                })
                .create("left");

        // Back presses and outside touches cannot dismiss the dialog, so one of its two buttons
        // has to be chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
