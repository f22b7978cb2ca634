/*
 * Shows the user's account page: avatar, name, wealth totals, a settings list filtered by login
 * state, and the app version. Each time the fragment resumes, is shown again, or is pulled to
 * refresh, initUserData picks the logged-in or logged-out layout from UserInfoHelper and
 * APIConstants.LOGIN_INFO. It rebuilds the list and avatar in initView and, for logged-in users,
 * fetches wealth over the network. The pull-to-refresh is finished by whichever path ends the
 * reload, including the wealth request's callbacks. Guarded clicks go through LoginActivity when
 * logged out, carrying the target Intent, and onActivityResult opens that Intent after a
 * successful login.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.SetItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.WealthParams;
import com.dorrivel.yhwc.data.model.response.user.Wealth;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.browse.BrowseHistoryActivity;
import com.dorrivel.yhwc.ui.activity.collect.CollectActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment
{
    /**
     * Pull-to-refresh container; initEvent wires it so a pull reloads user data only when
     * LOGIN_INFO is set, and otherwise ends at once.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * 用户头像
     */
    @BindView(R.id.user_image)
    ImageView userImage;
    /**
     * 用户昵称
     */
    @BindView(R.id.user_name)
    TextView userName;
    /**
     * 充值现金
     */
    @BindView(R.id.user_budget)
    TextView userBudget;
    /**
     * 总共可提货金额
     *
     */
    @BindView(R.id.user_count)
    TextView userCount;

    /**
     * 未登录显示区域
     */
    @BindView(R.id.login_and_register)
    TextView loginAndRegister;
    /**
     * 已登录显示区域
     */
    @BindView(R.id.show_area)
    RelativeLayout showArea;
    /**
     * 设置列表
     *
     */
    @BindArray(R.array.set_list)
    TypedArray setTitleArray;
    /**
     * Icons parallel to setTitleArray, but initView reads only the title resource ids; the icons
     * are not used in this class.
     */
    @BindArray(R.array.set_list_icon)
    TypedArray setDrawableArray;

    @BindView(R.id.list_set)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.version)
    TextView version;
    /**
     * The shared instance handed out by getInstance; onDestroy clears it so the next call builds a
     * fresh fragment.
     */
    private static volatile MineFragment mineFragment;

    /**
     * Chooses which transformer the wealth request uses. It is true only for the first request
     * made by this instance.
     */
    private boolean isFirstWealthLoad = true;

    /**
     * Lazily creates one shared instance, kept until it is destroyed, with double-checked locking. The field is volatile so
     * other threads see a fully built fragment. The instance starts with an empty arguments
     * Bundle.
     */
    public static MineFragment getInstance()
    {
        if (mineFragment == null)
        {
            synchronized (MineFragment.class)
            {
                if (mineFragment == null)
                {
                    mineFragment = new MineFragment();
                    Bundle bundle = new Bundle();
                    mineFragment.setArguments(bundle);
                }
            }
        }
        return mineFragment;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The field is cleared only when it points at this fragment, so destroying some other
        // instance leaves the stored one in place.
        if (mineFragment == this)
        {
            mineFragment = null;
        }
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.fragment_mine;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState)
    {
        //获取app versionName
        try
        {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // For example, a versionName of "1.2" shows "当前版本号: v1.2". If the package lookup
            // fails, the text keeps its layout default.
            version.setText(String.valueOf("当前版本号: v" + packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        setLazyLoad(false);
    }

    @Override
    public void initEvent()
    {
        refresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // With no login info there is nothing to reload, so the spinner is stopped here.
                // Otherwise initUserData or the wealth callbacks stop it.
                if (APIConstants.LOGIN_INFO != null)
                    initUserData();
                else
                    refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initData()
    {
        super.initData();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume picks up a login or logout that happened in another activity,
        // such as LoginActivity.
        initUserData();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Fragments switched by show/hide do not get onResume, so the data is also reloaded
        // whenever this one becomes visible again.
        if (!hidden)
        {
            initUserData();
        }
    }

    @OnClick({R.id.user_collect, R.id.user_image, R.id.user_saw, R.id.user_count})
    public void onClick(View view)
    {
        // For user_image and user_count no case sets an Intent. A logged-in click on them does
        // nothing, and a logged-out click opens the login screen with a null follow-up Intent.
        Intent intent = null;
        switch (view.getId())
        {
            //我的收藏
            case R.id.user_collect:
                intent = new Intent(getContext(), CollectActivity.class);
                break;
            case R.id.user_image:

                break;
            //浏览历史
            case R.id.user_saw:
                intent = new Intent(getContext(), BrowseHistoryActivity.class);
                break;
        }
        // The login screen opens only when both the in-memory login info and the UserInfoHelper
        // check report no login.
        if (APIConstants.LOGIN_INFO == null && !UserInfoHelper.isLogin(getContext()))
        {
            Intent startIntent = new Intent(getContext(), LoginActivity.class);
            startIntent.putExtra("navigate_activity", intent);
            // Request code 8 must match the check in onActivityResult, which launches the Intent
            // stored under "navigate_activity".
            startActivityForResult(startIntent, 8);
        } else
        {
            if (intent != null)
                startActivity(intent);
        }
    }

    private void initView()
    {
        List<Integer> list = new ArrayList<>();
        // Each title resource id is kept unless it is a login-gated entry. my_hexiao needs login
        // info with verifyStatus true, and my_branch needs login info with a non-zero branch. For
        // example, titles [a, my_hexiao, my_branch] with verifyStatus true and branch 0 become [a,
        // my_hexiao].
        for (int i = 0; i < setTitleArray.length(); i++)
        {
            int temp = setTitleArray.getResourceId(i, 0);
            if (APIConstants.LOGIN_INFO == null && temp == R.string.my_hexiao)
            {
                continue;
            } else if (APIConstants.LOGIN_INFO != null && !APIConstants.LOGIN_INFO.verifyStatus && temp == R.string.my_hexiao)
            {
                continue;
            }
            if (APIConstants.LOGIN_INFO == null && temp == R.string.my_branch)
            {
                continue;
            } else if (APIConstants.LOGIN_INFO != null && APIConstants.LOGIN_INFO.branch == 0 && temp == R.string.my_branch)
            {
                continue;
            }
            list.add(temp);
        }
        BaseCommonRvAdapter<Integer> adapter = new BaseCommonRvAdapter<Integer>(list)
        {
            @Override
            protected RvConvertViewHolder.AdapterItem<Integer> onCreateAdapterItem(int viewType)
            {
                return new SetItem();
            }
        };
        // The adapter is rebuilt on each reload, so the list always reflects the current login
        // state.
        adapter.getHelper().setLoadMoreEnable(false);
        // The RecyclerView sits inside the NestedScrollView, so its own nested scrolling is turned
        // off.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        userName.setText(APIConstants.LOGIN_INFO == null ? "" : APIConstants.LOGIN_INFO.userName);
        // Loads the WeChat avatar when logged in and it is non-empty. Otherwise it loads the
        // default image. Either way it is clipped by GlideCircleTransform.
        GlideApp.with(getContext())
                .asDrawable()
                .load(APIConstants.LOGIN_INFO == null ? R.mipmap.default_img_small : (StringUtils.isEmpty(APIConstants.LOGIN_INFO.wechatAvatar) ? R.mipmap.default_img_small : APIConstants.LOGIN_INFO.wechatAvatar))
                .transform(new GlideCircleTransform(getContext()))
                .into(userImage);
    }


    /**
     * 初始用户信息
     */
    private void initUserData()
    {
        // Counts as logged in only when the stored login check passes and LOGIN_INFO is loaded.
        // Either one alone gives the logged-out layout.
        if (UserInfoHelper.isLogin(getContext()) && APIConstants.LOGIN_INFO != null)
        {
            loginAndRegister.setVisibility(View.GONE);
            showArea.setVisibility(View.VISIBLE);
            // The wealth request runs asynchronously, so its callbacks, not this method, end any
            // running refresh in the logged-in case.
            initMyWealth();
            initView();
        } else
        {
            loginAndRegister.setVisibility(View.VISIBLE);
            showArea.setVisibility(View.GONE);
            initView();
            // In the logged-out case no request is made, so a running refresh must be ended here.
            if (refresh.isRefreshing())
                refresh.finishRefresh();
        }
    }


    private void initMyWealth()
    {

        // The flag is cleared before the request is sent, so even if the first request fails,
        // every later call takes the HttpResultTransformer branch. The first request alone uses
        // HttpResultLoadingTransformer.
        if (isFirstWealthLoad)
        {
            isFirstWealthLoad = false;
            RetrofitUtil.create(UserService.class)
                    .getWealth(GsonUtil.toJson(new WealthParams(APIConstants.LOGIN_INFO.userId)))
                    .compose(new HttpResultLoadingTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<Wealth>(getContext())
                    {
                        @Override
                        public void success(Wealth wealth)
                        {
                            // The total pickup right is MCredit plus credit, added with
                            // BigDecimal. For example, 10 and 5 show "提货权：15".
                            BigDecimal MCredit = new BigDecimal(wealth.MCredit);
                            BigDecimal credit = new BigDecimal(wealth.credit);
                            userCount.setText(String.valueOf("提货权：" + MCredit.add(credit)));
                            userBudget.setText(String.valueOf("现金：¥" + wealth.cash));
                            if (refresh.isRefreshing())
                                refresh.finishRefresh();
                        }

                        @Override
                        public void error(RequestResultException e)
                        {
                            // Errors leave the previous totals on screen and only stop the refresh
                            // spinner.
                            if (refresh.isRefreshing())
                                refresh.finishRefresh();
                        }
                    });
        } else
        {
            RetrofitUtil.create(UserService.class)
                    .getWealth(GsonUtil.toJson(new WealthParams(APIConstants.LOGIN_INFO.userId)))
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<Wealth>(getContext())
                    {
                        @Override
                        public void success(Wealth wealth)
                        {
                            // Same display as the first-load branch; only the transformer differs.
                            BigDecimal MCredit = new BigDecimal(wealth.MCredit);
                            BigDecimal credit = new BigDecimal(wealth.credit);
                            userCount.setText(String.valueOf("提货权：" + MCredit.add(credit)));
                            userBudget.setText(String.valueOf("现金：¥" + wealth.cash));
                            if (refresh.isRefreshing())
                                refresh.finishRefresh();
                        }

                        @Override
                        public void error(RequestResultException e)
                        {
                            if (refresh.isRefreshing())
                                refresh.finishRefresh();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful return from the login screen started with code 8 continues to the
        // screen the user first tapped.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK)
        {
            Intent intent = data.getParcelableExtra("navigate_activity");
            if (intent != null)
                startActivity(intent);
        }

    }
}
