/*
 * Shows the account page: avatar, name, wealth amounts, a settings list and the app version,
 * inside a pull-to-refresh scroll view. On data load and on each pull-down with a known login, the
 * auto-login Observable from LoginUtilNew is subscribed. Its LoginInfo fills the header and sets
 * APIConstants.LOGIN_INFO and userId, then starts the wealth request that fills the amount labels.
 * onResume toggles the logged-in and logged-out header areas from the "isLogin" preference.
 * Collect and history clicks open their screen directly, or go through LoginActivity carrying the
 * target Intent, which onActivityResult starts after a successful login.
 */
package com.dorrivel.yhwc.ui.fragment.n.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.SetItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.exception.ResponseMessageException;
import com.dorrivel.yhwc.bean.model.params.user.WealthParams;
import com.dorrivel.yhwc.bean.model.response.product.WealthResponse;
import com.dorrivel.yhwc.bean.model.response.user.LoginInfo;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.ui.activity.BrowseHistoryActivity;
import com.dorrivel.yhwc.ui.activity.CollectActivity;
import com.dorrivel.yhwc.ui.activity.LoginActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.LoginUtilNew;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {
    /**
     * Extra key under which the deferred target Intent is sent to LoginActivity and read back from
     * its result data.
     */
    public static final String NAVIGATE_ACTIVITY = "navigate_activity";

    @BindView(R.id.refresh) PtrClassicFrameLayout refresh;
    @BindView(R.id.scrollView) NestedScrollView scrollView;

    @BindView(R.id.user_image) ImageView userImage;

    @BindView(R.id.user_name)TextView userName;
    @BindView(R.id.login_and_register) TextView loginAndRegister;

    @BindView(R.id.show_area) RelativeLayout showArea;

    @BindView(R.id.user_budget) TextView userBudget;

    @BindView(R.id.user_count) TextView userCount;
    @BindView(R.id.list_set) RecyclerView recyclerView;

    @BindArray(R.array.set_list_icon) TypedArray setDrawableArray;
    /**
     * Each entry is read as a resource ID in initView, giving one settings row per entry.
     */
    @BindArray(R.array.set_list) TypedArray setTitleArray;

    @BindView(R.id.version) TextView version;

    /**
     * Shared instance handed out by getInstance and cleared in onDestroy; volatile so the
     * double-checked creation publishes a fully built object.
     */
    private static volatile MineFragment mineFragment;
    private UserService userService;
    /**
     * Set from the auto-login result; initMyWealth sends it as its only request parameter, so it
     * must be set before that call.
     */
    private String userId;

    /**
     * Callers get the same fragment until it is destroyed. It is created with an empty arguments Bundle.
     */
    public static MineFragment getInstance(){
        if (mineFragment == null) {
            synchronized (CategoryFragment.class) {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    Bundle args = new Bundle();
                    mineFragment.setArguments(args);
                }
            }
        }
        return mineFragment;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine_n;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points at this fragment, so a newer
        // instance is not dropped.
        if (mineFragment == this) {
            mineFragment = null;
        }
    }

    @Override
    protected void init() {
        userService = RetrofitUtil.get().create(UserService.class);
        setLazyLoad(false);
        try {
            // If the package lookup fails, the version label keeps its layout text and only the
            // stack trace is printed.
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            version.setText("当前版本号: v" + pi.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initView();
    }

    /**
     * Each title resource ID becomes one Integer item drawn by SetItem, so a three-entry array
     * gives three rows. Nested scrolling is off so the list moves with the surrounding
     * NestedScrollView. The name shows any login already cached, or empty text, and the avatar
     * starts as the circular default until login data arrives.
     */
    private void initView(){
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < setTitleArray.length(); i++) {
            list.add(setTitleArray.getResourceId(i,0));
        }
        BaseCommonRvAdapter<Integer> adapter = new BaseCommonRvAdapter<Integer>(list) {

            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new SetItem();
            }
        };
        adapter.getHelper().setLoadMoreEnable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        userName.setText(APIConstants.LOGIN_INFO == null ? "" : APIConstants.LOGIN_INFO.userName);
        Glide.with(mContext)
                .load(R.mipmap.default_img_small)
                .transform(new GlideCircleTransform(mContext))
                .into(userImage);

    }

    @Override
    public void initData() {
        super.initData();
        initUserData();
    }

    /**
     * autoLogin may return null; then nothing is subscribed, and a refresh already running is not
     * ended here. Work runs on the io scheduler and results arrive on the main thread, where the
     * views are updated.
     */
    private void initUserData() {
        final Observable<LoginInfo> observable = LoginUtilNew.autoLogin(getContext());
        if(observable != null){
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LoginInfo>() {
                        @Override
                        public void onCompleted() {
                            if(refresh.isRefreshing()){
                                refresh.refreshComplete();
                            }
                            // After completion the stored observable in LoginUtilNew is cleared,
                            // so the next call to autoLogin is not handed this finished one.
                            LoginUtilNew.clearObservable();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(refresh.isRefreshing()){
                                refresh.refreshComplete();
                            }
                            Glide.with(mContext)
                                    .load(R.mipmap.default_img_small)
                                    .transform(new GlideCircleTransform(mContext))
                                    .into(userImage);

                            // Only a ResponseMessageException opens LoginActivity and switches to
                            // the login/register prompt; other errors, such as network failures,
                            // leave the header areas as they were.
                            if (e instanceof ResponseMessageException) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                startActivity(intent);
                                loginAndRegister.setVisibility(View.VISIBLE);
                                showArea.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNext(LoginInfo loginInfo) {
                            // An empty wechatAvatar falls back to the default image; both cases
                            // are cropped to a circle.
                            Glide.with(mContext)
                                    .load(StringUtils.isEmpty(loginInfo.userSimpleInfo.wechatAvatar) ? R.mipmap.default_img_small : loginInfo.userSimpleInfo.wechatAvatar)
                                    .transform(new GlideCircleTransform(mContext))
                                    .into(userImage);
                            loginAndRegister.setVisibility(View.GONE);
                            showArea.setVisibility(View.VISIBLE);
                            // onRefreshBegin and onClick read LOGIN_INFO to decide whether a user
                            // is known.
                            APIConstants.LOGIN_INFO = loginInfo.userSimpleInfo;
                            userId = loginInfo.userSimpleInfo.userId;
                            userName.setText(loginInfo.userSimpleInfo.userName);
                            // Runs after userId is set on the line above, since the wealth request
                            // is built from it.
                            initMyWealth();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header follows the stored flag on every resume, independent of LOGIN_INFO; when
        // logged out the avatar switches to the list-size default image.
        boolean isLogin = sharePreferencesUtil.getBoolean("isLogin",false);

        loginAndRegister.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        showArea.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if(!isLogin){
            Glide.with(mContext)
                    .load(R.mipmap.default_img_list)
                    .transform(new GlideCircleTransform(mContext))
                    .into(userImage);
        }

    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when scrollView is at its top; the scroll view is
                // tested rather than the passed content view.
                return checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no cached login the refresh is ended at once, so the header does not stay
                // in the refreshing state with no request running.
                if(APIConstants.LOGIN_INFO != null){
                    initUserData();

                }else{
                    if(refresh.isRefreshing()){
                        refresh.refreshComplete();
                    }
                }
            }
        });
    }

    /**
     * 我的财富
     */
    private void initMyWealth() {
        WealthParams params = new WealthParams(userId);
        // The user ID is wrapped in WealthParams and serialized to JSON, and the request sends
        // that JSON string.
        String token = GsonUtil.toJson(params);
        userService.getWealth(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<WealthResponse>())
                .subscribe(new Observer<WealthResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure any running refresh is ended and the amount labels keep their
                        // previous text.
                        if(refresh.isRefreshing()){
                            refresh.refreshComplete();
                        }
                    }

                    @Override
                    public void onNext(WealthResponse wealthResponse) {
                        // The M券 label shows the exact BigDecimal sum of MCredit and credit, so
                        // 12.5 plus 3 shows as "M券：15.5"; cash is shown as received.
                        BigDecimal mBalanceNum  = new BigDecimal(wealthResponse.MCredit);
                        BigDecimal creditNum  = new BigDecimal(wealthResponse.credit);

                        userCount.setText("M券："+mBalanceNum.add(creditNum));
                        userBudget.setText("现金：¥"+wealthResponse.cash);

                    }
                });
    }
    @OnClick({2131689748, 2131689752, 2131690001, 2131689753})
    public void onClick(View v) {
        Intent intent = null;
        // Only user_collect and user_saw have a target here; any other bound view leaves intent
        // null.
        switch (v.getId()) {
            case R.id.user_collect:
                intent = new Intent(getContext(), CollectActivity.class);
                break;
            case R.id.user_saw:
                intent = new Intent(getContext(), BrowseHistoryActivity.class);
                break;

        }
        // The user counts as logged out only when LOGIN_INFO is null and the "isLogin" preference
        // is false. Then LoginActivity is started for a result carrying the target, which may be
        // null. Otherwise the target opens directly, and a click with no target does nothing.
        if(APIConstants.LOGIN_INFO == null && !sharePreferencesUtil.getBoolean("isLogin",false)){
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            loginIntent.putExtra(NAVIGATE_ACTIVITY, intent);
            startActivityForResult(loginIntent, LOGIN_FOR_RESULT);
        } else if(intent != null){
            startActivity(intent);
        }
    }
    /**
     * Request code that onActivityResult matches to recognise the return from LoginActivity.
     */
    public static final int LOGIN_FOR_RESULT = 8;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_FOR_RESULT && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the target Intent comes back under NAVIGATE_ACTIVITY and is started; a
            // null extra means no follow-up screen.
            Intent intent = data.getParcelableExtra(NAVIGATE_ACTIVITY);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }
}
