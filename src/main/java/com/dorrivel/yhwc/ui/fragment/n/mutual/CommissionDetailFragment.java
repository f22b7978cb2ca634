/*
 * Shows one kind of commission, chosen by the "type" argument (M commission or cash), split into
 * three collapsible panels: not received, received and completed. init reads the type, wires the
 * panel headers, measures the open and closed heights once and then requests the data.
 * Pull-to-refresh requests it again. showView hides panels that have no data, leaves the first
 * visible panel open and collapses the rest to header height. Tapping a header runs expend, which
 * animates the panel's height between the two measured values and swaps its arrow icon.
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.params.mutual.CommissionParams;
import com.dorrivel.yhwc.bean.model.response.mutual.Commission;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommissionDetailFragment extends BaseFragment {
    @BindView(R.id.elv_detail)
    ExpandableListView fatherList;
    /**
     * Holds a string resource id, or -1 if the argument is missing; any value other than
     * R.string.m_commission is treated as cash.
     */
    private int type = -1;
    private LinearLayout llNotReceive;
    private LinearLayout llReceive;
    private LinearLayout llAccomplish;
    /**
     * Each flag tracks whether its panel is expanded; the not-received panel starts open and
     * showView never changes its flag.
     */
    private boolean isNotReceiveOpen = true;
    private boolean isReceiveOpen = false;
    private boolean isAccomplishOpen = false;
    /**
     * mMinHeight is the header-only height and mTotalHeight the fully open height; all three
     * panels share both values.
     */
    private int mMinHeight;
    private ValueAnimator mValueAnimator;
    private int mTotalHeight;
    private MutualService mutualService;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_all)
    TextView tvAll;


    /**
     * The caller passes a string resource id, not a plain number, because the rest of the class
     * compares it with R.string.m_commission.
     */
    public static CommissionDetailFragment newInstance(int stringRes) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", stringRes);
        CommissionDetailFragment fragment = new CommissionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {

        type = getArguments().getInt("type", -1);

        mutualService = RetrofitUtil.get().create(MutualService.class);

        initView();

        getData();
    }

    private void initView() {

        //未收到
        {
            llNotReceive = (LinearLayout) view.findViewById(R.id.layout_not_receive);
            TextView tvTitle = (TextView) llNotReceive.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.no_receive);
            llNotReceive.findViewById(R.id.rl_grounp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expend(isNotReceiveOpen, llNotReceive, R.string.no_receive);
                }
            });
        }

        //已收到
        {
            llReceive = (LinearLayout) view.findViewById(R.id.layout_receive);
            TextView tvTitle = (TextView) llReceive.findViewById(R.id.tv_title);
            // The received panel's title depends on the kind: receipts for M commission, cash
            // otherwise.
            tvTitle.setText(type == R.string.m_commission ? R.string.receive_receipt_order : R.string.receive_cash);
            llReceive.findViewById(R.id.rl_grounp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is passed before expend flips it, so expend knows which way to
                    // animate.
                    expend(isReceiveOpen, llReceive, type == R.string.m_commission ? R.string.receive_receipt_order : R.string.receive_cash);
                }
            });
        }

        //已完成
        {
            llAccomplish = (LinearLayout) view.findViewById(R.id.layout_accomplish);
            TextView tvTitle = (TextView) llAccomplish.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.accomplish);
            llAccomplish.findViewById(R.id.rl_grounp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expend(isAccomplishOpen, llAccomplish, R.string.accomplish);
                }
            });
        }

        // Heights are measured once the views exist and before showView can collapse any panel to
        // mMinHeight.
        measureHeight();
    }

    private void getData() {
        // The request asks for kind 1 for M commission and kind 2 for anything else.
        mutualService
                .getCommission(GsonUtil.toJson(new CommissionParams(type == R.string.m_commission ? 1 : 2)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                .subscribe(new Subscriber<Commission>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stopping the refresh on error keeps the pull-to-refresh header from
                        // spinning forever.
                        refresh.refreshComplete();
                    }

                    @Override
                    public void onNext(Commission commission) {
                        refresh.refreshComplete();
                        if (commission.accomplish != null) {
                            // The grand total shown is the completed amount, rounded to two places
                            // with ties going down: 12.345 shows as 12.34 and 12.346 as 12.35,
                            // followed by "M" or "元".
                            tvAll.setText(BigDecimal.valueOf(commission.accomplish.total).setScale(2, BigDecimal.ROUND_HALF_DOWN) + (type == R.string.m_commission ? "M" : "元"));
                        }
                        showView(commission);
                    }
                });
    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_commission_detail;
    }

    /**
     * 给个默认显示值
     */
    private void showView(Commission commission) {
        // hasTop becomes true once a visible panel appears above, so only the first visible panel
        // starts expanded.
        boolean hasTop = false;

        if (commission.notReceive == null) {
            llNotReceive.setVisibility(View.GONE);
        } else {
            llNotReceive.setVisibility(View.VISIBLE);
            setText(llNotReceive, commission.notReceive);
            hasTop = true;
        }

        if (commission.receive == null) {
            llReceive.setVisibility(View.GONE);
        } else {
            llReceive.setVisibility(View.VISIBLE);
            setText(llReceive, commission.receive);
            // If the not-received panel is hidden, the received panel becomes the top panel and
            // stays open; otherwise it is shrunk to its header.
            if (!hasTop) {
                isReceiveOpen = true;
                hasTop = true;
            } else {
                isReceiveOpen = false;
                setMinHeight(llReceive);
            }
        }

        if (commission.accomplish == null) {
            llAccomplish.setVisibility(View.GONE);
        } else {
            llAccomplish.setVisibility(View.VISIBLE);
            setText(llAccomplish, commission.accomplish);
            // The completed panel stays open only when neither panel above it is shown.
            if (!hasTop) {
                isAccomplishOpen = true;
            } else {
                isAccomplishOpen = false;
                setMinHeight(llAccomplish);
            }
        }
    }

    /**
     * 测量高度,获取伸缩的最大高度和最小高度
     */
    private void measureHeight() {
        LinearLayout llNotReceive = (LinearLayout) view.findViewById(R.id.layout_not_receive);
        RelativeLayout rlGrounp = (RelativeLayout) llNotReceive.findViewById(R.id.rl_grounp);

        // UNSPECIFIED lets each view report its full natural height without limits from its
        // parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        llNotReceive.measure(w, h);

        // The not-received panel is measured while still open, and its height serves as the open
        // height for every panel.
        mTotalHeight = llNotReceive.getMeasuredHeight();

        rlGrounp.measure(w, h);

        // The header row's height is the collapsed height, so a collapsed panel shows only its
        // title bar.
        mMinHeight = rlGrounp.getMeasuredHeight();
    }

    /**
     * Snaps a panel shut without animation and shows the collapsed arrow, matching the state at
     * the end of a closing animation.
     */
    private void setMinHeight(final LinearLayout view) {
        ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = mMinHeight;
        view.setLayoutParams(params);
        ivArrow.setImageResource(R.mipmap.go_on);
    }

    /**
     * 伸缩动画
     *
     * @param view 哪个View要伸缩
     */
    private void expend(boolean isOpen, final LinearLayout view, int type) {
        // This type is the panel's title resource, not the field of the same name; both received
        // titles map to the same flag.
        if (type == R.string.no_receive) {
            isNotReceiveOpen = !isNotReceiveOpen;
        } else if (type == R.string.receive_receipt_order || type == R.string.receive_cash) {
            isReceiveOpen = !isReceiveOpen;
        } else if (type == R.string.accomplish) {
            isAccomplishOpen = !isAccomplishOpen;
        }

        // isOpen is the state before the tap: an open panel shrinks from mTotalHeight to
        // mMinHeight, and a closed one grows the other way.
        if (isOpen) {
            mValueAnimator = ValueAnimator.ofInt(mTotalHeight, mMinHeight);
        } else {
            mValueAnimator = ValueAnimator.ofInt(mMinHeight, mTotalHeight);
        }
        // The arrow shows the new state: the drop_down icon when now open, the go_on icon when now
        // closed.
        final boolean finalIsOpen = !isOpen;
        if (mValueAnimator != null) {
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Each frame writes the animated value into the panel's layout height, and the
                    // layout then resizes the panel.
                    params.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            });
        }
        final ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finalIsOpen) {
                    ivArrow.setImageResource(R.mipmap.drop_down);
                } else {
                    ivArrow.setImageResource(R.mipmap.go_on);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Each expand or collapse lasts 300 ms.
        mValueAnimator.setDuration(300);
        mValueAnimator.start();
    }


    /**
     * Fills a panel with its total and three sub-amounts, each rounded to two places with ties
     * going down; value3 goes to my-shop, value1 to stair and value2 to secondary, and list must
     * be non-null.
     */
    private void setText(LinearLayout linearLayout, Commission.CommissionBean commission) {
        TextView tvAmount = (TextView) linearLayout.findViewById(R.id.tv_amount);
        TextView tvMyShop = (TextView) linearLayout.findViewById(R.id.tv_my_shop);
        TextView tvStair = (TextView) linearLayout.findViewById(R.id.tv_stair);
        TextView tvSecondary = (TextView) linearLayout.findViewById(R.id.tv_secondary);

        tvAmount.setText(BigDecimal.valueOf(commission.total).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        tvMyShop.setText(BigDecimal.valueOf(commission.list.value3).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        tvStair.setText(BigDecimal.valueOf(commission.list.value1).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        tvSecondary.setText(BigDecimal.valueOf(commission.list.value2).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
    }
}
