/*
 * Shows a branch's orders in tabs, one page fragment per entry of the tab title array, under a
 * start and end date filter. On init it reads the branch id from the intent and requests the
 * branch's info. The creation date in that reply becomes both the default start and the earliest
 * start that can be picked. Tapping either date field opens a year-month-day picker whose limits
 * come from the other end of the range, so start stays at or before end. Each chosen date is
 * stored and the current start and end strings are posted on the default EventBus for any
 * subscriber.
 */
package com.dorrivel.yhwc.ui.activity.branch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.params.order.BranchOrderSelectTimeInfo;
import com.dorrivel.yhwc.data.model.response.branch.BranchId;
import com.dorrivel.yhwc.data.model.response.branch.BranchItemInfo;
import com.dorrivel.yhwc.data.service.BranchService;
import com.dorrivel.yhwc.ui.fragment.branch.BranchOrderListPageFragment;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.TimeUtils;
import com.dorrivel.yhwc.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BranchOredrsListActivity extends BaseActivity implements OnDateSetListener {
    @BindView(R.id.branch_start_time_text)
    TextView branchStartTimeText;
    @BindView(R.id.branch_start_time)
    LinearLayout branchStartTime;
    @BindView(R.id.branch_end_time_text)
    TextView branchEndTimeText;
    @BindView(R.id.branch_end_time)
    LinearLayout branchEndTime;
    @BindView(R.id.branch_tabLayout)
    TabLayout branchTabLayout;
    @BindView(R.id.branch_viewPager)
    ViewPager branchViewPager;
    @BindArray(R.array.branch_orders_list)
    String[] branchTabs;

    /**
     * One pattern serves both the labels and the strings sent in the event, so both always use the
     * same day format.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private TimePickerDialog dialog;
    private TimePickerDialog.Builder mDialogBuilder;
    /**
     * Stays 0 until branch info arrives with a creation time, so until then the start picker has
     * no real lower limit.
     */
    private long mCreatedTimeStamp = 0;
    /**
     * Millisecond limits of the current range; each picker takes its bounds from the opposite
     * value.
     */
    private long mCurrentSelectStartTime;
    private long mCurrentSelectEndTime;
    /**
     * Day strings that are sent in the event; the start stays empty until a creation day or a
     * picked start is known.
     */
    private String mSelectStartTime;
    private String mSelectEndTime;
    private String mCreatedDay;
    private BranchService mBranchService;
    private String mBranchId;

    // view id of the time field whose picker is open
    private int timeId;

    @Override
    public void init(Bundle savedInstanceState) {
        // Default range before any reply: no start limit, and an end of now and today's date.
        mCurrentSelectStartTime = 0;
        mCurrentSelectEndTime = System.currentTimeMillis();
        mSelectStartTime = "";
        mSelectEndTime = TimeUtils.getCurTimeString(dateFormat);
        mBranchId = getIntent().getStringExtra("branch_id");
        mBranchService = RetrofitUtil.create(BranchService.class);
        initBranchInfo();
    }

    @Override
    public void initData() {
        initViewPager();
    }

    @Override
    public void initEvent() {

    }

    private void initBranchInfo() {
        // The request body is the JSON of a BranchId wrapping the intent's id, and the
        // subscription is bound to this activity's lifecycle.
        mBranchService.getBranchList(GsonUtil.toJson(new BranchId(mBranchId)))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BranchItemInfo>(this) {
                    @Override
                    public void success(BranchItemInfo data) {
                        if (data.createdAt != null) {
                            // Only the part before the first space is kept as the day; if there is
                            // no space, the whole string is used.
                            String[] str = data.createdAt.split(" ");
                            mCreatedDay = str[0];
                            mSelectStartTime = str[0];
                            // Appending midnight turns the day into a timestamp at the very start
                            // of the creation day, so that day itself can be picked.
                            mCreatedTimeStamp = TimeUtils.string2Milliseconds(str[0] + " 00:00:00");
                            mCurrentSelectStartTime = mCreatedTimeStamp;
                        }
                        branchEndTimeText.setText(TimeUtils.getCurTimeString(dateFormat));
                        // The builder is created here, or on the first date tap if branch info has not arrived.
                        initTimePicker();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Only a ResponseMessageException whose error type is not "5" gets a
                        // toast; every other failure is silent and leaves the default range in
                        // place.
                        if (e.getThrowable() instanceof ResponseMessageException && !e.getErrorType().equals("5")) {
                            ToastUtil.showShortToast(BranchOredrsListActivity.this, e.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * viewpager initialization
     */
    private void initViewPager() {
        List<Fragment> listFragment = new ArrayList<>();
        // The tab title itself is passed to each page as its type, so the order of the array fixes
        // the order of the pages.
        for (String type : branchTabs) {
            listFragment.add(BranchOrderListPageFragment.newInstance(type));
        }
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), listFragment) {
            @Override
            public CharSequence getPageTitle(int position) {
                return branchTabs[position];
            }
        };
        branchViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page alive once created, so none is rebuilt
        // when the user swipes between tabs.
        branchViewPager.setOffscreenPageLimit(branchTabs.length);
        branchTabLayout.setupWithViewPager(branchViewPager);
    }


    @OnClick({R.id.branch_start_time, R.id.branch_end_time})
    public void onViewClicked(View view) {
        // The builder is still null if branch info has not arrived or the request failed, so it is
        // made here on first use.
        if (mDialogBuilder == null) {
            initTimePicker();
        }
        switch (view.getId()) {
            case R.id.branch_start_time:
                // Remembers which field opened the picker, since the shared onDateSet callback has
                // no other way to tell.
                timeId = R.id.branch_start_time;
                // Start picker: from the creation timestamp (0 if unknown) up to the current end,
                // opening at the current start.
                dialog = mDialogBuilder
                        .setMinMillseconds(mCreatedTimeStamp)
                        .setMaxMillseconds(mCurrentSelectEndTime)
                        .setCurrentMillseconds(mCurrentSelectStartTime)
                        .build();
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.branch_end_time:
                timeId = R.id.branch_end_time;
                // End picker: from the current start up to now, opening at the current end.
                dialog = mDialogBuilder
                        .setMinMillseconds(mCurrentSelectStartTime)
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setCurrentMillseconds(mCurrentSelectEndTime)
                        .build();

                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * time picker dialog initialization
     */
    private void initTimePicker() {
        mDialogBuilder = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setTitleStringId("选择时间")
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.red_fresh))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.viewfinder_mask))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorPrimaryDark))
                .setWheelItemTextSize(14);
    }

    /**
     * time picker dialog set time callback
     *
     * @param dialog
     * @param time
     */
    @Override
    public void onDateSet(TimePickerDialog dialog, long time) {
        // A callback with neither id changes no value but still posts the event below.
        switch (timeId) {
            case R.id.branch_start_time:
                mCurrentSelectStartTime = time;
                mSelectStartTime = TimeUtils.milliseconds2String(time, dateFormat);
                // When the chosen start is the creation day, the label shows a fixed text instead
                // of the date; if the creation day is null, equals is false and the date is shown.
                if (mSelectStartTime.equals(mCreatedDay)) {
                    branchStartTimeText.setText("开店");
                } else {
                    branchStartTimeText.setText(mSelectStartTime);
                }
                break;
            case R.id.branch_end_time:
                mCurrentSelectEndTime = time;
                mSelectEndTime = TimeUtils.milliseconds2String(time, dateFormat);
                branchEndTimeText.setText(mSelectEndTime);
                break;
        }
        // Both strings are always sent together under the "select_time" tag, so a listener gets
        // the full range after either end changes.
        EventBus.getDefault().post(new BranchOrderSelectTimeInfo("select_time", mSelectStartTime, mSelectEndTime));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_branch_oredrs_list;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
}
