/*
 * Shows the fields of one trade log as a list of titled rows. init reads the record JSON, the
 * record type and the withdrawal flag from the host activity's intent. initAdapter then picks
 * which titles from a string-array resource to show. Each row is drawn by TranscationDetailItem
 * from the same record, type, flag and title list.
 */
package com.dorrivel.yhwc.ui.fragment.wealth;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindArray;
import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.TranscationDetailItem;
import com.dorrivel.yhwc.adapter.itemdecoration.LinearDividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.data.model.response.user.TradeLog;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TranscationDetailFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //标题的资源Id
    @BindArray(R.array.trade_detail_titles)
    TypedArray detailTitle;

    /**
     * String resource id passed as show_type; compared with R.string.credit and R.string.money to
     * choose which rows appear.
     */
    private int resId = 0;
    private TradeLog mTradeLog;
    /**
     * 判断是否是提现的记录
     */
    private boolean isWithDraw = false;

    public static TranscationDetailFragment newInstance() {
        Bundle args = new Bundle();
        TranscationDetailFragment fragment = new TranscationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle bundle) {
        resId = getActivity().getIntent().getIntExtra("show_type", 0);
        String data = getActivity().getIntent().getStringExtra("data");
        isWithDraw = getActivity().getIntent().getBooleanExtra("withdraw", false);
        // Without record data no adapter is set and the list stays empty; the title array is still
        // recycled.
        if (TextUtils.isEmpty(data)) {
            detailTitle.recycle();
            return;
        }
        mTradeLog = GsonUtil.fromJson(data, TradeLog.class);
        initAdapter();
        // Recycled only after initAdapter, which reads the array.
        detailTitle.recycle();
    }

    private void initAdapter() {
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        final List<Integer> resIds = new ArrayList<>();
        // Keeps every title except the trade number. The trade number is always dropped for credit
        // records, and dropped for money records when getOrderNo finds no number.
        for (int i = 0; i < detailTitle.length(); i++) {
            if (detailTitle.getResourceId(i, 0) == R.string.tab_trade_num && resId == R.string.credit) {
                //过滤掉授信记录里面的交易号
            } else if (detailTitle.getResourceId(i, 0) == R.string.tab_trade_num && resId == R.string.money && StringUtils.isEmpty(getOrderNo())) {
                //过滤掉现金记录里面的交易号
            } else {
                resIds.add(detailTitle.getResourceId(i, 0));
            }
        }

        BaseCommonRvAdapter mAdapter = new BaseCommonRvAdapter<Integer>(resIds) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                // Every row item gets the same record, flags and full title list.
                return new TranscationDetailItem(resId, mTradeLog, isWithDraw, resIds);
            }
        };
        // Load more is turned off, so the rows come only from resIds.
        mAdapter.getHelper().setLoadMoreEnable(false);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * A cash withdrawal uses its serial number. Any other record uses its order number, falling
     * back to the charge number, and the result is an empty string when none is set.
     */
    private String getOrderNo() {
        String orderNo = "";
        if (mTradeLog.name.equals("现金提现")) {
            if (!StringUtils.isEmpty(mTradeLog.serialNumber)) {
                orderNo = mTradeLog.serialNumber;
            }
        } else {
            if (!StringUtils.isEmpty(mTradeLog.orderNo)) {
                orderNo = mTradeLog.orderNo;
            } else if (!StringUtils.isEmpty(mTradeLog.chargeNo)) {
                orderNo = mTradeLog.chargeNo;
            }
        }
        return orderNo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_transcation_detail;
    }

    @Override
    public void initEvent() {

    }
}
