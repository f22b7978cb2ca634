/*
 * Lets the user score every item of one order and submit those scores. init reads the order id and
 * an is_order_list flag from the host activity's intent, and initData starts the order detail
 * request. On success that request builds one map per order item in the shared list and hands the
 * same list to each OrderCommentItem row. The submit button checks that list, sends it with the
 * order id, and on success finishes the activity, first opening OrderDetailActivity when
 * is_order_list was set.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.OrderCommentItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.order.OrderComment;
import com.dorrivel.yhwc.data.model.params.order.OrderCommentId;
import com.dorrivel.yhwc.data.model.response.order.OrderDetail;
import com.dorrivel.yhwc.data.model.response.order.OrderItem;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderCommentFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comment_submit)
    Button commentSubmit;

    private BaseCommonRvAdapter adapter;
    private OrderService orderService;
    private String orderId;
    private boolean isOrderList;

    /**
     * One map per order item, in the order of orderDetail.orderItem, keyed "orderitemid",
     * "product_score" (a Float that starts at 0f) and "content". sendComment reads scores only
     * from these maps and sends the whole list, so row edits reach the server only by being
     * written here.
     */
    private List<HashMap<String, Object>> list = new ArrayList<>();

    public static OrderCommentFragment newInstance() {

        Bundle args = new Bundle();

        OrderCommentFragment fragment = new OrderCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        orderService = RetrofitUtil.create(OrderService.class);
        orderId = getActivity().getIntent().getStringExtra("order_id");
        isOrderList = getActivity().getIntent().getBooleanExtra("is_order_list", false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_comment;
    }

    @Override
    public void initData() {
        super.initData();
        getDetail();
    }

    @OnClick(R.id.comment_submit)
    public void onClick() {
        sendComment();
    }

    private void getDetail() {
        orderService.getOrderDetail(GsonUtil.toJson(new OrderCommentId(orderId)))
                .compose(new HttpResultTransformer<OrderDetail>())
                .as(RxLifecycleUtils.<OrderDetail>bindLifecycle(this))
                .subscribe(new BaseSubscriber<OrderDetail>(getContext()) {
                    @Override
                    public void success(OrderDetail orderDetail) {
                        // Only the first successful response fills list and builds the adapter. A
                        // later response reuses the existing adapter and appends no duplicate
                        // maps, while setAdapter below still runs every time.
                        if (adapter == null) {
                            for (OrderItem item : orderDetail.orderItem) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("orderitemid", item.id);
                                // The score must be stored as a Float, because sendComment casts
                                // it to Float. A Double or Integer here would make that cast throw
                                // ClassCastException.
                                hashMap.put("product_score", 0f);
                                hashMap.put("content", "");
                                list.add(hashMap);
                            }
                            adapter = new BaseCommonRvAdapter<OrderItem>(orderDetail.orderItem) {
                                @Override
                                protected RvConvertViewHolder.AdapterItem<OrderItem> onCreateAdapterItem(int viewType) {
                                    return new OrderCommentItem(list);
                                }
                            };
                        }
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        ToastUtil.showShortToast(getContext(), requestResultException.getErrorMessage());
                    }
                });
    }


    private void sendComment() {
        // Disabling the button blocks a second submission while the request is pending. Every
        // early return and the error callback re-enable it. The success path leaves it disabled
        // because the activity finishes.
        commentSubmit.setClickable(false);
        // every item must have a score above zero before submitting
        if (list.isEmpty()) {
            commentSubmit.setClickable(true);
            return;
        }
        // The first map with a score of 0 or less stops the check. For example, scores 4, 0 and 5
        // fail on the second item, show a toast, re-enable the button and send no request.
        for (HashMap<String, Object> item : list) {
            if ((Float) item.get("product_score") > 0f) {
                continue;
            }
            Toast.makeText(getContext(), "\u8bf7\u8bc4\u4ef7\u6240\u6709\u5546\u54c1", Toast.LENGTH_SHORT).show();
            commentSubmit.setClickable(true);
            return;
        }

        orderService.orderComment(GsonUtil.toJson(new OrderComment(list, String.valueOf(orderId))))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.<String>bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        Toast.makeText(getContext(), "\u8bc4\u8bba\u6210\u529f", Toast.LENGTH_SHORT).show();
                        // When this screen was opened from the order list, the detail screen for
                        // the same order is started before finishing, so the user lands there.
                        // Otherwise finishing just returns to the previous screen.
                        if (isOrderList) {
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                        }
                        getActivity().finish();
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        commentSubmit.setClickable(true);
                        ToastUtil.showShortToast(getContext(), requestResultException.getErrorMessage());
                    }
                });
    }
}
