/*
 * Shows the verification logs for one chosen day, with that day's count and total, in a paged list
 * with pull-to-refresh and load more. The day lives in dateView as yyyy-MM-dd text: init sets it
 * to today, the date picker overwrites it, and each request reads it back into a VerifyTime sent
 * with listParams through OrderService. Page 1 results fill the two summary fields and replace the
 * adapter, whose load-more listener fetches later pages for the same day; later pages are
 * appended. Tapping all swaps this fragment for the full record list in the activity's container.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.VerifyLogItem;
import com.dorrivel.yhwc.adapter.itemdecoration.LinearDividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.verify.VerifyLog;
import com.dorrivel.yhwc.data.model.verify.VerifyTime;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.verification.VerificationRecordActivity;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.TimeUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;

/**
 * <p>
 * 功能描述:按日期查询核销记录
 * </p>
 *
 */
public class VerificationRecordByDateFragment extends BaseFragment implements OnDateSetListener {

    @BindView(R.id.verify_times)
    TextView verifyTimes;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private OrderService orderService;
    /**
     * Shared paging state. Refresh and a newly picked date reset currPage to 1, and load more
     * advances it.
     */
    private ListParams listParams = new ListParams();
    private TimePickerDialog dialog;
    private TimePickerDialog.Builder mDialogBuilder;
    /**
     * Rebuilt on each page-1 success and null until the first one.
     */
    private BaseCommonRvAdapter mVerifyLogAdapter;

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_verification_record_by_date;
    }

    public static VerificationRecordByDateFragment newInstance() {
        Bundle args = new Bundle();
        VerificationRecordByDateFragment fragment = new VerificationRecordByDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle arguments) {
        ((VerificationRecordActivity) ActivityManager.getInstance().currentActivity()).setTitle(R.string.verification_record);
        orderService = RetrofitUtil.create(OrderService.class);
        // Today's date is written first, so the first request in initData asks for today.
        dateView.setText(TimeUtils.milliseconds2String(System.currentTimeMillis(), dateFormat));
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The builder must exist before the date area is tapped, since the click handler builds
        // each dialog from it.
        initTimePicker();
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listParams.currPage = 1;
                // The date is read from the view, so a refresh repeats the day now shown.
                getVerifyRecordByDate(dateView.getText().toString().trim());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getVerifyRecordByDate(dateView.getText().toString().trim());
    }

    @OnClick({R.id.all, R.id.data_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Replaces this fragment in R.id.container with the full record list, which sets
                // its own title in init.
                FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(), VerificationAllRecordFragment.newInstance(), "");
                break;
            case R.id.data_area:
                // A new dialog is built from the stored builder on each tap, with an empty title.
                dialog = mDialogBuilder.setTitleStringId("").build();
                dialog.show(getFragmentManager(), "");
                break;
        }
    }

    private void initTimePicker() {
        // Sends the picked value to onDateSet, shows year, month and day only, and sets the
        // maximum to the time the builder was made.
        mDialogBuilder = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() / 1000)
                .setMaxMillseconds(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.viewfinder_mask))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.golden))
                .setWheelItemTextSize(14);
    }

    /**
     * <p>
     * 按日期查询核销记录
     * </p>
     *
     */
    private void getVerifyRecordByDate(final String date) {
        // The date string goes into VerifyTime, so every page of one listing is fetched for the
        // same day.
        orderService.getVerifyLog(GsonUtil.toJson(new VerifyTime(date)), GsonUtil.toJson(listParams))
                .compose(new HttpResultTransformer<ListData<VerifyLog>>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<VerifyLog>>(getContext()) {
                    @Override
                    public void success(ListData<VerifyLog> data) {
                        // Page 1 fills the count and total from data and shows "0" when either is
                        // empty.
                        if (listParams.currPage == 1) {
                            verifyTimes.setText(StringUtils.isEmpty(data.daysCount) ? "0" : data.daysCount);
                            total.setText(StringUtils.isEmpty(data.totalAmount) ? "0" : data.totalAmount);
                            // The new adapter replaces the old one, so a new date or a refresh
                            // discards every appended page.
                            mVerifyLogAdapter = new BaseCommonRvAdapter<VerifyLog>(data.list) {
                                @Override
                                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                                    return new VerifyLogItem();
                                }
                            };
                            mVerifyLogAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    listParams.nextPage();
                                    // Load more reads the date again, so it follows the day still
                                    // shown.
                                    getVerifyRecordByDate(dateView.getText().toString());
                                }
                            });

                            recyclerView.setAdapter(mVerifyLogAdapter);
                        } else {
                            if (null != data) {
                                if (null != data.list && data.list.size() > 0) {
                                    mVerifyLogAdapter.addAll(data.list);
                                }
                            }
                            // A null payload, a null list and an empty list all count as an empty
                            // page. has-more is true only for a full page: with perPage 20, 20
                            // rows give (false, true) and 7 rows give (false, false).
                            boolean emptyPage = null == data || null == data.list || data.list.size() == 0;
                            mVerifyLogAdapter.getHelper().loadMoreFinish(emptyPage,
                                    !emptyPage && data.list.size() == listParams.perPage);
                        }

                        if (refresh.isRefreshing())
                            refresh.finishRefresh();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        ToastUtil.showShortToast(getContext(), exception.getErrorMessage());
                        // Only a failed later page steps currPage back and reopens load more so
                        // that page can be asked for again. A page-1 failure keeps the old list
                        // and summary.
                        if (listParams.currPage > 1 && null != mVerifyLogAdapter) {
                            listParams.currPage--;
                            mVerifyLogAdapter.getHelper().loadMoreFinish(false, true);
                        }
                        // Stops the pull-to-refresh indicator after a failure as well as after a
                        // success.
                        if (refresh.isRefreshing())
                            refresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Picking a day resets to page 1, so the reply rebuilds the adapter and summary for that
        // day.
        dateView.setText(TimeUtils.milliseconds2String(millseconds, dateFormat));
        listParams.currPage = 1;
        getVerifyRecordByDate(dateView.getText().toString().trim());
    }
}
