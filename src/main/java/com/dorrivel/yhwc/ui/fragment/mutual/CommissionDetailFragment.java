/*
 * Shows a commission breakdown in three collapsible sections (not received, received,
 * accomplished), each filled from one `MutualService.getCommission` response. The `type` argument
 * is compared with the `R.string.m_commission` resource id; that comparison picks the request
 * code, the second section's title and the unit of the header total. `initView` wires the headers
 * and measures one expanded height and one collapsed height, which all three sections share.
 * `showView` lays out the sections after each load and sets the open flags. `expend` then toggles
 * those flags and animates the heights.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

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
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.mutual.CommissionParams;
import com.dorrivel.yhwc.data.model.response.mutual.Commission;
import com.dorrivel.yhwc.data.service.MutualService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;

public class CommissionDetailFragment extends BaseFragment {
    @BindView(R.id.elv_detail)
    ExpandableListView fatherList;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private LinearLayout llNotReceive;
    private LinearLayout llReceive;
    //已完成
    private LinearLayout llAccomplish;
    /**
     * Natural height of the not-received layout and of its header row, measured once in
     * `measureHeight`; every section animates between these two values, whatever its own content
     * height.
     */
    private int mTotalHeight;
    private int mMinHeight;
    private ValueAnimator mValueAnimator;
    //服务
    private MutualService mutualService;
    /**
     * Stays -1 until `init` reads the argument; -1 never equals `R.string.m_commission`, so it
     * falls to the request code 2 and the cash labels.
     */
    private int type = -1;
    /**
     * The not-received section starts open; the other two flags are reset by `showView` on each
     * load, depending on whether an earlier section is visible.
     */
    private boolean isNotReceiveOpen = true;
    private boolean isReceiveOpen = false;
    private boolean isAccomplishOpen = false;

    /**
     * The type travels in the arguments bundle under "type" so that `init` can read it back after
     * the fragment is recreated.
     */
    public static CommissionDetailFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        CommissionDetailFragment fragment = new CommissionDetailFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_commission_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        type = getArguments().getInt("type", -1);
        mutualService = RetrofitUtil.get().create(MutualService.class);
        initView();
        getData();
    }

    private void initView() {
        llNotReceive = view.findViewById(R.id.layout_not_receive);
        ((TextView) llNotReceive.findViewById(R.id.tv_title)).setText(R.string.no_receive);
        llNotReceive.findViewById(R.id.rl_grounp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is passed by value as the state before the click; `expend` flips the
                // field itself and uses this copy to choose the animation direction.
                expend(isNotReceiveOpen, llNotReceive, R.string.no_receive);
            }
        });
        llReceive = view.findViewById(R.id.layout_receive);
        ((TextView) llReceive.findViewById(R.id.tv_title)).setText(type == R.string.m_commission ? R.string.receive_receipt_order : R.string.receive_cash);
        llReceive.findViewById(R.id.rl_grounp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expend(isReceiveOpen, llReceive, type == R.string.m_commission ? R.string.receive_receipt_order : R.string.receive_cash);
            }
        });
        llAccomplish = view.findViewById(R.id.layout_accomplish);
        ((TextView) llAccomplish.findViewById(R.id.tv_title)).setText(R.string.accomplish);
        llAccomplish.findViewById(R.id.rl_grounp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expend(isAccomplishOpen, llAccomplish, R.string.accomplish);
            }
        });

        // Runs after the three sections are looked up, and before any data is filled in, so the
        // measured heights reflect the layout as inflated.
        measureHeight();
    }

    private void getData() {
        // The request code is 1 when `type` equals the `m_commission` string id, and 2 otherwise;
        // the call shows a loading transformer and is bound to the fragment lifecycle.
        mutualService.getCommission(GsonUtil.toJson(new CommissionParams(type == R.string.m_commission ? 1 : 2)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<Commission>(getContext()) {
            @Override
            public void success(Commission result) {
                if (result.accomplish != null) {
                    // The header total comes only from the accomplished section; for example, a
                    // total of 3.5 shows as "3.50元" in the cash case.
                    String text = type == R.string.m_commission ? String.format("%.2f提货权", result.accomplish.total) : String.format("%.2f元", result.accomplish.total);
                    tvAll.setText(text);
                }
                showView(result);
                // Both success and error end the pull-to-refresh, so the indicator stops whatever
                // the outcome.
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void error(RequestResultException e) {

                // On failure the previously shown figures are left as they were; only the refresh
                // indicator is stopped.
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * The first visible section keeps its layout height, and each later visible section is
     * collapsed to `mMinHeight` and flagged closed. For example, if `notReceive` is null but
     * `receive` and `accomplish` are present, the received section stays open and the accomplished
     * one collapses.
     */
    private void showView(Commission data) {
        boolean isFirstPosition = false;
        if (data.notReceive == null) {
            llNotReceive.setVisibility(View.GONE);
        } else {
            llNotReceive.setVisibility(View.VISIBLE);
            setText(llNotReceive, data.notReceive);
            isFirstPosition = true;
        }
        if (data.receive == null) {
            llReceive.setVisibility(View.GONE);
        } else {
            llReceive.setVisibility(View.VISIBLE);
            setText(llReceive, data.receive);
            if (isFirstPosition) {
                setMinHeight(llReceive);
                isReceiveOpen = false;
            } else isReceiveOpen = true;
            isFirstPosition = true;
        }
        if (data.accomplish == null) {
            llAccomplish.setVisibility(View.GONE);
        } else {
            llAccomplish.setVisibility(View.VISIBLE);
            setText(llAccomplish, data.accomplish);
            if (isFirstPosition) {
                setMinHeight(llAccomplish);
                isAccomplishOpen = false;
            } else isAccomplishOpen = true;
        }
    }

    /**
     * `UNSPECIFIED` specs with size 0 let each view report its full content height, unconstrained
     * by its parent, which gives the expanded and header-only heights.
     */
    private void measureHeight() {
        LinearLayout llNotReceive = view.findViewById(R.id.layout_not_receive);
        RelativeLayout rlGroup = llNotReceive.findViewById(R.id.rl_grounp);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llNotReceive.measure(w, h);
        mTotalHeight = llNotReceive.getMeasuredHeight();
        rlGroup.measure(w, h);
        mMinHeight = rlGroup.getMeasuredHeight();
    }

    /**
     * Puts a section into the same collapsed state that `expend` produces: header-only height and
     * the `go_on` arrow.
     */
    private void setMinHeight(LinearLayout view) {
        ImageView ivArrow = view.findViewById(R.id.iv_arrow);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = mMinHeight;
        view.setLayoutParams(layoutParams);
        ivArrow.setImageResource(R.mipmap.go_on);
    }

    /**
     * `type` here is a string resource id naming the section, used only to flip the matching open
     * flag. `isOpen` is the state before the click: open animates from `mTotalHeight` down to
     * `mMinHeight`, closed animates upward. The arrow becomes `drop_down` when the section ends up
     * open.
     */
    private void expend(boolean isOpen, final LinearLayout view, int type) {
        if (type == R.string.no_receive) {
            isNotReceiveOpen = !isNotReceiveOpen;
        } else if (type == R.string.receive_receipt_order || type == R.string.receive_cash) {
            isReceiveOpen = !isReceiveOpen;
        } else if (type == R.string.accomplish) {
            isAccomplishOpen = !isAccomplishOpen;
        }
        if (isOpen) {
            mValueAnimator = ValueAnimator.ofInt(mTotalHeight, mMinHeight);
        } else {
            mValueAnimator = ValueAnimator.ofInt(mMinHeight, mTotalHeight);
        }
        isOpen = !isOpen;
        final boolean finalIsOpen = isOpen;
        if (mValueAnimator != null) {
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Each animation frame writes the current height into the layout params;
                    // calling `setLayoutParams` again is what makes the view re-lay out at that
                    // height.
                    layoutParams.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
        }
        final ImageView ivArrow = view.findViewById(R.id.iv_arrow);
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
        // Every click builds a new 300 ms animator and stores it in the shared field.
        mValueAnimator.setDuration(300);
        mValueAnimator.start();
    }

    /**
     * Fills a section's amount and its three breakdown figures: `value3` goes to "my shop",
     * `value1` to "stair" and `value2` to "secondary". Each figure is rounded to two decimals with
     * `ROUND_HALF_DOWN`, so a total of 1.006 shows as "1.01" and 1.005 as "1.00".
     */
    private void setText(LinearLayout view, Commission.CommissionBean data) {
        TextView tvAmount = view.findViewById(R.id.tv_amount);
        TextView tvMyShop = view.findViewById(R.id.tv_my_shop);
        TextView tvStair = view.findViewById(R.id.tv_stair);
        TextView tvSecondary = view.findViewById(R.id.tv_secondary);
        tvAmount.setText(BigDecimal.valueOf(data.total).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        tvMyShop.setText(BigDecimal.valueOf(data.list.value3).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        tvStair.setText(BigDecimal.valueOf(data.list.value1).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        tvSecondary.setText(BigDecimal.valueOf(data.list.value2).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
    }
}
