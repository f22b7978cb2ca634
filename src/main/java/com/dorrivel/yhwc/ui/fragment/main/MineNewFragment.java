/*
 * Runs the account tab: it shows whether the user is logged in (avatar and name), the order badge
 * counts and the shop status, and sends taps to other screens. checkLogin reads the login state
 * from UserInfoHelper and repaints the header from the static APIConstants.LOGIN_INFO.
 * checkUserInfo fetches the counts and status through UserService and writes them into the badges.
 * The fetch runs on init, onResume, when the fragment is shown again, and on pull-to-refresh, and
 * every path gates it on checkLogin(false). The bound view fields must be bound before init,
 * because init and every handler write to them directly.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.data.model.params.user.UserInfoParam;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.browse.BrowseHistoryActivity;
import com.dorrivel.yhwc.ui.activity.collect.CollectActivity;
import com.dorrivel.yhwc.ui.activity.guide.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.guide.H5Activity;
import com.dorrivel.yhwc.ui.activity.guide.SafeOptionActivity;
import com.dorrivel.yhwc.ui.activity.mine.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopManagerActivity;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SpanUtils;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements OnRefreshListener so that init can register the fragment itself as the
 * pull-to-refresh handler of the refresh layout.
 */
public class MineNewFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.civHeader)
    CircleImageView civHeader;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * The four order badges are shown only for a positive count from checkUserInfo, and checkLogin
     * hides them whenever the user is logged out.
     */
    @BindView(R.id.tvDFKOrderNum)
    TextView tvDFKOrderNum;
    @BindView(R.id.tvDFHOrderNum)
    TextView tvDFHOrderNum;
    @BindView(R.id.tvDSKOrderNum)
    TextView tvDSKOrderNum;
    @BindView(R.id.tvDPJOrderNum)
    TextView tvDPJOrderNum;
    /**
     * Visible only while the server returns a non-empty corStatusMessage; hidden when logged out.
     */
    @BindView(R.id.tvShopStatus)
    TextView tvShopStatus;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Starts in whatever state the layout gives it; tapping tvVersion toggles it.
     */
    @BindView(R.id.tvInternalVersion)
    TextView tvInternalVersion;
    @BindView(R.id.agreement)
    TextView agreement;


    @Override
    public void init(Bundle savedInstanceState) {
        // Both version labels are fixed text set here, not read from the package.
        tvVersion.setText("当前版本号: v1.4.2");
        tvInternalVersion.setText("Android: v2021.01.25.11.27");
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the VISIBLE state is checked, so a label that starts INVISIBLE or GONE
                // becomes VISIBLE on the first tap.
                if (tvInternalVersion.getVisibility() == View.VISIBLE) {
                    tvInternalVersion.setVisibility(View.GONE);
                } else {
                    tvInternalVersion.setVisibility(View.VISIBLE);

                }
            }
        });
        // The listener is registered before the first load, so a pull during that load still
        // reaches onRefresh.
        refresh.setOnRefreshListener(this);
        // Passing false repaints the header without opening the login screen; the network fetch
        // runs only for a logged-in user.
        if (checkLogin(false)) {
            checkUserInfo(0);
        }
        initAgreement();
    }

    /**
     * Makes the service and privacy agreement titles inside the mine_agreement text clickable,
     * drawn in blue with no underline. Each title opens EventWebActivity with its URL from
     * APIConstants. The page title is the resource text with 《 and 》 stripped, so a title "《X》" is
     * passed as "X".
     */
    private void initAgreement() {
        // A transparent highlight stops the TextView painting a coloured background over a span
        // while it is pressed.
        agreement.setHighlightColor(Color.TRANSPARENT);
        String str = getResources().getString(R.string.mine_agreement);
        final String service = getResources().getString(R.string.service_agreement);
        final String pri = getResources().getString(R.string.private_agreement);
        final int color = getResources().getColor(R.color.blue_0099FF);
        SpanUtils.with(str)
                .customSpan(service, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(getContext(), EventWebActivity.class)
                                .putExtra("event_name", service.replace("《", "").replace("》", ""))
                                .putExtra("event_url", APIConstants.getServiceAgreement()));
                    }

                    // Overriding updateDrawState replaces the default link look (underline and
                    // link colour) with the colour read above.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(color);
                    }
                })
                .customSpan(pri, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(getContext(), EventWebActivity.class)
                                .putExtra("event_name", pri.replace("《", "").replace("》", ""))
                                .putExtra("event_url", APIConstants.getPrivateAgreement()));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(color);
                    }
                })
                .into(agreement);
    }

    /**
     * When logged out, no request is started that could end the spinner, so the refresh is
     * finished here. When logged in, checkUserInfo ends it from success, from error, or from its
     * early return when LOGIN_INFO is null.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (checkLogin(false)) {
            checkUserInfo(0);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Shown and hidden fragments do not get onResume, so this reloads the data each time the tab
     * becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (checkLogin(false)) {
                checkUserInfo(0);
            }
        }
    }

    /**
     * Covers coming back from other activities, such as LoginActivity, so the header and counts
     * reflect a login made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (checkLogin(false)) {
            checkUserInfo(0);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void initEvent() {
    }

    /**
     * Every tap from the bound ids lands here. The five order entries only set index, and
     * OrderActivity is opened after the switch once login is confirmed. Other entries act inside
     * the switch. llHelpCenter and llContactService need no login. tvName only leads to login:
     * when the user is already logged in it just repaints the header.
     */
    @OnClick({R.id.tvAllOrder, R.id.tvGoodsPackage, R.id.tvDPJOrder, R.id.tvGoodsCollection,
            R.id.tvDFKOrder, R.id.tvShopPackage, R.id.tvDFHOrder, R.id.tvHistoryRecord,
            R.id.tvDSKOrder, R.id.tvShopManager, R.id.tvName, R.id.tvMyAssets,
            R.id.tvSetting, R.id.llHelpCenter, R.id.llContactService})
    public void onClick(View v) {
        // -1 means the tap was not an order tab; 0 to 4 select the tab OrderActivity opens with.
        int index = -1;
        switch (v.getId()) {
            case R.id.tvName:
                checkLogin(true);
                break;
            case R.id.tvMyAssets:
                if (checkLogin(true)) {
                    startActivity(new Intent(getActivity(), MyWealthActivity.class));
                }
                break;
            case R.id.tvAllOrder:
                index = 0;
                break;
            case R.id.tvDFKOrder:
                index = 1;
                break;
            case R.id.tvDFHOrder:
                index = 2;
                break;
            case R.id.tvDSKOrder:
                index = 3;
                break;
            case R.id.tvDPJOrder:
                index = 4;
                break;
            // Behind the login check, this entry only shows a toast.
            case R.id.tvGoodsPackage:
                if (checkLogin(true)) {
                    ToastUtil.showLongToast(getContext(), "功能维护中");
                }
                break;
            // tvGoodsCollection and tvShopPackage open the same CollectActivity, with position 0
            // and 1 respectively.
            case R.id.tvGoodsCollection:
                if (checkLogin(true)) {
                    Intent intent = new Intent(getActivity(), CollectActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.tvShopPackage:
                if (checkLogin(true)) {
                    Intent intent = new Intent(getActivity(), CollectActivity.class);
                    intent.putExtra("position", 1);
                    startActivity(intent);
                }
                break;
            case R.id.tvHistoryRecord:
                if (checkLogin(true)) {
                    startActivity(new Intent(getActivity(), BrowseHistoryActivity.class));
                }
                break;
            // Shop manager does not open directly: checkUserInfo fetches corStatus first, and its
            // success callback starts ShopManagerActivity with that status.
            case R.id.tvShopManager:
                if (checkLogin(true)) {
                    checkUserInfo(R.id.tvShopManager);
                }
                break;
            case R.id.tvSetting:
                if (checkLogin(true)) {
                    startActivity(new Intent(getActivity(), SafeOptionActivity.class));
                }
                break;
            case R.id.llHelpCenter:
                startActivity(new Intent(getActivity(), H5Activity.class)
                        .putExtra(H5Activity.TITLE, "帮助中心")
                        .putExtra(H5Activity.WEB_URL, APIConstants.WEB_ROOT + "index.php/_CLIENT/Help/index"));
                break;
            case R.id.llContactService:
                // Both buttons dismiss the dialog; only confirm goes on to the permission request
                // and the call.
                final CustomDialog dialog = new CustomDialog(getContext(), "确定联系客服？");
                dialog.show();
                dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        callPhone();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                break;
        }

        // Short-circuit evaluation means checkLogin(true) runs only for order taps, so a
        // logged-out user tapping an order tab is sent to LoginActivity.
        if (index != -1 && checkLogin(true)) {
            startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("index", index));
        }
    }

    /**
     * Returns UserInfoHelper.isLogin and repaints the header on every call. Logged in: the avatar
     * is LOGIN_INFO.wechatAvatar, or the default image when LOGIN_INFO is null or the avatar is
     * empty, and the name is LOGIN_INFO.userName or "". Logged out: the header is reset, the
     * badges and shop status are hidden, and LoginActivity opens only when showLogin is true.
     * isLogin can be true while LOGIN_INFO is null, giving an empty name.
     */
    private boolean checkLogin(Boolean showLogin) {
        if (UserInfoHelper.isLogin(getContext())) {
            GlideApp.with(getContext()).asDrawable()
                    .load(APIConstants.LOGIN_INFO == null ? (R.mipmap.default_img_small) :
                            StringUtils.isEmpty(APIConstants.LOGIN_INFO.wechatAvatar) ? (R.mipmap.default_img_small)
                                    : APIConstants.LOGIN_INFO.wechatAvatar)
                    .placeholder(R.mipmap.default_img_small)
                    .error(R.mipmap.default_img_small)
                    .dontAnimate()
                    .into(civHeader);
            tvName.setText(APIConstants.LOGIN_INFO == null ? "" : APIConstants.LOGIN_INFO.userName);
            return true;
        }
        civHeader.setImageResource(R.mipmap.default_img_small);
        tvName.setText("注册/登录");
        tvDFKOrderNum.setVisibility(View.GONE);
        tvDFHOrderNum.setVisibility(View.GONE);
        tvDSKOrderNum.setVisibility(View.GONE);
        tvDPJOrderNum.setVisibility(View.GONE);
        tvShopStatus.setVisibility(View.GONE);
        if (showLogin) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
        return false;
    }

    /**
     * Requests the phone permission group through PermissionUtils. When granted, it starts an
     * ACTION_CALL intent to a fixed number; when denied, it shows a toast. The rationale handler
     * shows the same toast and opens the app's system settings page instead of continuing the
     * request.
     */
    private void callPhone() {
        PermissionUtils.permission("android.permission-group.PHONE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // NEW_TASK lets the call activity start in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //指定拨打的电话
                        intent.setData(Uri.parse("tel:" + "400-0000-000"));
                        // Starting the call only when some activity resolves the intent avoids
                        // ActivityNotFoundException on devices with no handler for ACTION_CALL.
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong("请设置允许电话权限");
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(ShouldRequest shouldRequest) {
                        ToastUtils.showLong("请设置允许电话权限");
                        AppUtils.launchAppDetailsSettings();
                    }
                })
                .request();
    }


    /**
     * Loads order counts and shop status for the logged-in user. id 0 only refreshes the page. A
     * positive id is a follow-up action run after the data arrives, and only tvShopManager is
     * handled. Does nothing beyond ending a running refresh when APIConstants.LOGIN_INFO is null.
     */
    private void checkUserInfo(final int id) {
        if (APIConstants.LOGIN_INFO == null) {
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            return;
        }
        // The request body is a UserInfoParam holding LOGIN_INFO.userId, serialized to JSON with
        // GsonUtil.
        RetrofitUtil.create(UserService.class)
                .getUserByUserId(
                        GsonUtil.toJson(
                                new UserInfoParam(APIConstants.LOGIN_INFO.userId)
                        )
                )
                .compose(new HttpResultLoadingTransformer<UserSimpleInfo>())
                .subscribe(new BaseSubscriber<UserSimpleInfo>(getContext()) {
                    @Override
                    public void success(UserSimpleInfo result) {
                        // The spinner is ended before anything else, so a null result or a later
                        // exception still leaves the layout out of its refreshing state.
                        if (MineNewFragment.this.refresh.isRefreshing()) {
                            MineNewFragment.this.refresh.finishRefresh();
                        }
                        if (result == null) {
                            return;
                        }
                        // Counts arrive as strings. An empty string or a value of 0 or less hides
                        // the badge. Above 99 the field is replaced by "99+": "5" shows 5, and
                        // "120" shows 99+.
                        if (!TextUtils.isEmpty(result.status1Rows) && Integer.valueOf(result.status1Rows) > 0) {
                            if (Integer.valueOf(result.status1Rows) > 99) {
                                result.status1Rows = "99+";
                            }
                            MineNewFragment.this.tvDFKOrderNum.setVisibility(View.VISIBLE);
                            MineNewFragment.this.tvDFKOrderNum.setText(result.status1Rows + "");
                        } else {
                            MineNewFragment.this.tvDFKOrderNum.setVisibility(View.GONE);
                        }

                        // Same rule for status2Rows into tvDFHOrderNum.
                        if (!TextUtils.isEmpty(result.status2Rows) && Integer.valueOf(result.status2Rows) > 0) {
                            if (Integer.valueOf(result.status2Rows) > 99) {
                                result.status2Rows = "99+";
                            }
                            MineNewFragment.this.tvDFHOrderNum.setVisibility(View.VISIBLE);
                            MineNewFragment.this.tvDFHOrderNum.setText(result.status2Rows + "");
                        } else {
                            MineNewFragment.this.tvDFHOrderNum.setVisibility(View.GONE);
                        }

                        // Same rule for status3Rows into tvDSKOrderNum.
                        if (!TextUtils.isEmpty(result.status3Rows) && Integer.valueOf(result.status3Rows) > 0) {
                            if (Integer.valueOf(result.status3Rows) > 99) {
                                result.status3Rows = "99+";
                            }
                            MineNewFragment.this.tvDSKOrderNum.setVisibility(View.VISIBLE);
                            MineNewFragment.this.tvDSKOrderNum.setText(result.status3Rows + "");
                        } else {
                            MineNewFragment.this.tvDSKOrderNum.setVisibility(View.GONE);
                        }

                        // Same rule for status4Rows into tvDPJOrderNum.
                        if (!TextUtils.isEmpty(result.status4Rows) && Integer.valueOf(result.status4Rows) > 0) {
                            if (Integer.valueOf(result.status4Rows) > 99) {
                                result.status4Rows = "99+";
                            }
                            MineNewFragment.this.tvDPJOrderNum.setVisibility(View.VISIBLE);
                            MineNewFragment.this.tvDPJOrderNum.setText(result.status4Rows + "");
                        } else {
                            MineNewFragment.this.tvDPJOrderNum.setVisibility(View.GONE);
                        }

                        // The shop status text comes straight from the server and is shown only
                        // when non-empty.
                        if (!TextUtils.isEmpty(result.corStatusMessage)) {
                            MineNewFragment.this.tvShopStatus.setText(result.corStatusMessage);
                            MineNewFragment.this.tvShopStatus.setVisibility(View.VISIBLE);
                        } else {
                            MineNewFragment.this.tvShopStatus.setVisibility(View.GONE);
                        }

                        // Callers that only refresh pass 0, so no action follows. tvShopManager is
                        // the only follow-up, and it hands corStatus to ShopManagerActivity as
                        // extra_shop_status.
                        if (id > 0) {
                            switch (id) {
                                case R.id.tvShopManager:
                                    Intent intent = new Intent(getActivity(), ShopManagerActivity.class);
                                    intent.putExtra("extra_shop_status", result.corStatus);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // On failure the spinner is ended and the server message is toasted. Any
                    // follow-up action is dropped, so a shop manager tap opens nothing.
                    @Override
                    public void error(RequestResultException err) {
                        if (MineNewFragment.this.refresh.isRefreshing()) {
                            MineNewFragment.this.refresh.finishRefresh();
                        }

                        ToastUtil.showLongToast(MineNewFragment.this.getContext(), err.getErrorMessage());
                    }
                });
    }
}
