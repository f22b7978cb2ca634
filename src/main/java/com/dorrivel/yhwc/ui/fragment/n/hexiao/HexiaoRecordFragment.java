/*
 * Shows a record summary for a chosen date above a list of record rows, inside a scroll view with
 * pull-to-refresh. init sets the date label's arrow, builds the date picker and fills the list
 * with twenty fixed rows drawn by HexiaoItem. Tapping the date opens the picker on the shown date
 * and marks the label selected until the picker closes. Picking a day writes its date part back to
 * the label. Tapping the show-list label asks the host activity to switch to the list screen.
 */
package com.dorrivel.yhwc.ui.fragment.n.hexiao;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.HexiaoItem;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.ui.activity.n.HexiaoRecordActivity;
import com.dorrivel.yhwc.ui.view.datepacker.CustomDatePicker;
import com.dorrivel.yhwc.util.DisplayUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HexiaoRecordFragment extends BaseFragment {

    @BindView(R.id.tv_record_date)
    TextView tvRecordDate;
    @BindView(R.id.record_date)
    RelativeLayout recordData;
    @BindView(R.id.hexiao_count)
    TextView hexiaoCount;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.show_record_list)
    TextView showRecord;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Twenty identical three-field rows, each a String array handed to the adapter.
     */
    private List<String[]> date;
    private CustomDatePicker customDatePicker;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        HexiaoRecordFragment fragment = new HexiaoRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_hexiao_record;
    }

    @Override
    protected void init() {
        initView();
        initDatePicker();

        date = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            String[] s = {"2012034743006", "2016-02-03 16:00:00", "100.00"};
            date.add(s);
        }

        BaseCommonRvAdapter<String[]> adapter = new BaseCommonRvAdapter<String[]>(date) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new HexiaoItem();
            }
        };
        // The list sits inside the NestedScrollView, so it leaves scrolling to that view and moves
        // as part of the page.
        recordList.setNestedScrollingEnabled(false);
        recordList.setAdapter(adapter);
        // All rows are given up front, so no load-more footer or callback is needed.
        adapter.getHelper().setLoadMoreEnable(false);
    }

    private void initView() {
        // Sized 15 by 9 dp, converted to pixels for this screen, and placed on the right of the
        // date label.
        Drawable drawable = getResources().getDrawable(R.drawable.hexiao_arrow);

        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, DisplayUtil.dip2px(mActivity, 15), DisplayUtil.dip2px(mActivity, 9));
        tvRecordDate.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull starts only when the scroll view is at its top, since the scroll view,
                // not the list, owns scrolling here.
                return checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Nothing is loaded; the refresh ends as soon as it begins.
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
            }
        });
    }

    @OnClick({R.id.show_record_list, R.id.record_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_record_list:
                ((HexiaoRecordActivity) getActivity()).hexiaoRecordListFragment();
                break;
            case R.id.record_date:
                // Opens the picker preset to the date currently on the label.
                customDatePicker.show(tvRecordDate.getText().toString());
                // Kept selected while the picker is open; the dismiss listener clears it.
                tvRecordDate.setSelected(true);
                break;
        }
    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // For example, "2016-02-03 16:00" gives "2016-02-03" for the label, keeping only the date.
        final String now = sdf.format(new Date());
        tvRecordDate.setText(now.split(" ")[0]);

        // The picker's range runs from the start of 2010 up to the current minute, so no later
        // date can be picked.
        customDatePicker = new CustomDatePicker(mActivity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns "yyyy-MM-dd HH:mm", and only the date before the space is
                // kept.
                tvRecordDate.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动

        customDatePicker.setOnDialogDismissListener(new CustomDatePicker.OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                tvRecordDate.setSelected(false);
            }
        });
    }
}
