/*
 * Binds an Order into an order-list row. An order with one item shows its image and name, and an
 * order with several items shows a nested image list. The row also shows the shop, status and
 * formatted total, and the action buttons are chosen by statusId. Cancelling asks for confirmation
 * in a dialog, calls OrderService tied to the fragment's lifecycle, and on success calls the
 * fragment's initData to reload. Other buttons and taps open the order detail or comment screens.
 */
package com.dorrivel.yhwc.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.params.order.OrderId;
import com.dorrivel.yhwc.data.model.response.order.GoodsInfo;
import com.dorrivel.yhwc.data.model.response.order.Order;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.order.CommentActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderListFragment;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.TextStyleUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OrderItem extends BaseRvAdapterItem<Order> {

	@BindView(R.id.product_image) ImageView productImage;
	@BindView(R.id.shop_name) TextView shopName;
	@BindView(R.id.order_status) TextView orderStatus;
	@BindView(R.id.order_m) TextView orderM;
	@BindView(R.id.order_other_edit) Button orderOtherEdit;
	@BindView(R.id.order_edit) Button orderEdit;
	@BindView(R.id.ll_simple_product) LinearLayout llSimpleProduct;
	@BindView(R.id.image_list) RecyclerView imageList;
	@BindView(R.id.product_name) TextView productName;
	@BindView(R.id.product_count) TextView productCount;

	private OrderService orderService;
	private WeakReference<OrderListFragment> mListFragment;
	/**
	 * The strong fragment field keeps the fragment reachable while this item exists, so
	 * mListFragment.get() cannot return null during that time.
	 */
	private OrderListFragment fragment;

	public OrderItem(OrderListFragment fragment) {
		this.fragment = fragment;
		mListFragment = new WeakReference<>(fragment);
		orderService = RetrofitUtil.create(OrderService.class);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.rv_item_order;
	}

	/**
	 * The count lives in the item rather than the listener, so it is shared by every bind of this
	 * item.
	 */
	private int downCount = 0;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void convert(final Order order, int position) {
		// goodsInfos must not be null. An empty list falls into the multi-item branch with an
		// empty adapter.
		int goodsSize = order.goodsInfos.size();
		if (goodsSize == 1) {
			String imageUrl = APIConstants.getImageUrl(order.goodsInfos.get(0).goodsThumb);
			// Orders with a nonzero corporationBranchId show a fixed local image instead of the
			// product thumbnail.
			if (order.corporationBranchId==0){
				GlideApp.with(productImage.getContext()).load(imageUrl)
						.placeholder(R.mipmap.default_img_list).error(R.mipmap.default_img_list)
						.into(productImage);
			}else {
				Glide.with(productImage.getContext()).load(R.mipmap.mdm).into(productImage);
			}
			productName.setText(order.goodsInfos.get(0).goodsName);
		} else {
			imageList.setAdapter(new BaseCommonRvAdapter<GoodsInfo>(order.goodsInfos) {
				@Override
				protected RvConvertViewHolder.AdapterItem<GoodsInfo> onCreateAdapterItem(int viewType) {
					return new OrderProductImageItem();
				}
			});

			// Lets a tap on the nested image list open the order detail like a tap on the row.
			// DOWN followed by UP navigates and consumes the UP. DOWN, MOVE, UP is a scroll, so
			// nothing opens. Any other event with a nonzero count resets it.
			imageList.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// 区分长按和点击
					if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
						downCount++;
					} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
						// A move after the DOWN resets the count, so a scroll never counts as
						// a tap.
						if (downCount > 0) {
							downCount = 0;
						}
					} else if (downCount == 1 && motionEvent.getAction() == MotionEvent.ACTION_UP) {
						navigateOrderDetail(order.statusId, order.id);
						downCount = 0;
						return true;
					} else if (downCount > 0) {
						downCount = 0;
					}
					Log.i("test", "" + downCount);

					return false;
				}
			});
		}

		// The item-count line appears only for corporationBranchId 0, for example "共3件商品".
		if(order.corporationBranchId == 0){
			productCount.setText(String.valueOf("共" + order.totalCount + "件商品"));
			productCount.setVisibility(View.VISIBLE);
		}else {
			productCount.setVisibility(View.GONE);
		}
		llSimpleProduct.setVisibility(goodsSize == 1 ? View.VISIBLE : View.INVISIBLE);
		imageList.setVisibility(goodsSize == 1 ? View.GONE : View.VISIBLE);

		shopName.setText(order.corporationName);
		orderStatus.setText(order.status);
		// totalPrice must be a numeric string, because the BigDecimal constructor throws
		// otherwise. For example, "1234.5" formats as "1,234.50".
		DecimalFormat df = new DecimalFormat("###,##0.00");
		BigDecimal totalPrice = new BigDecimal(order.totalPrice);
		orderM.setText(TextStyleUtil.setPriceStyle(orderM.getContext(), ("实付款: " + df.format(totalPrice) )));


		// Button layout by status: "1" shows cancel only, "2" shows pay and cancel, "6" shows
		// confirm receipt, "7" and "9" show comment, and every other status hides both buttons.
		switch (order.statusId) {
			case "1":
				orderEdit.setVisibility(View.GONE);
				orderOtherEdit.setVisibility(View.VISIBLE);
				orderOtherEdit.setText("取消订单");
				break;
			case "2":
				orderEdit.setVisibility(View.VISIBLE);
				orderOtherEdit.setVisibility(View.VISIBLE);
				orderEdit.setText("去支付");
				orderOtherEdit.setText("取消订单");
				break;
			case "6":
				orderEdit.setVisibility(View.VISIBLE);
				orderOtherEdit.setVisibility(View.GONE);
				orderEdit.setText("确认收货");
				break;
			case "7":
			case "9":
				orderEdit.setVisibility(View.VISIBLE);
				orderEdit.setText("评论");
				orderOtherEdit.setVisibility(View.GONE);
				break;

			default:
				orderEdit.setVisibility(View.GONE);
				orderOtherEdit.setVisibility(View.GONE);
				break;
		}

		orderOtherEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The action is chosen again from statusId at click time. "1" and "2" both go
				// through the cancel confirmation.
				switch (order.statusId) {
					case "1":
						orderCancel(order.id);
						break;
					case "2":
						orderCancel(order.id);
						break;
					case "14":
						Intent intent = new Intent();
						final Context context = orderEdit.getContext();
						intent.putExtra("order_id", order.id);
						intent.setClass(context, CommentActivity.class);
						intent.putExtra("is_order_list", true);
						mListFragment.get().startActivity(intent);
						break;
				}
			}
		});
		orderEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent intent = new Intent();
				final Context context = orderEdit.getContext();
				Bundle bundle = new Bundle();

				// "2" and "6" open the order detail screen with the order id. "7" and "9" open the
				// comment screen flagged as coming from the order list.
				switch (order.statusId) {
					case "2":
						intent.setClass(context, OrderDetailActivity.class);
						intent.putExtra("order_id", order.id);
						intent.putExtras(bundle);
						break;
					case "6":
						intent.setClass(context, OrderDetailActivity.class);
						intent.putExtra("order_id", order.id);
						intent.putExtras(bundle);
						break;
					case "7":
					case "9":
						intent.putExtra("order_id", order.id);
						intent.setClass(context, CommentActivity.class);
						intent.putExtra("is_order_list", true);
						break;
				}

				context.startActivity(intent);
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				navigateOrderDetail(order.statusId, order.id);
			}
		});
	}

	/**
	 * Starts the detail screen from the view's context, passing only the order id.
	 */
	private void navigateOrderDetail(String statusId, String order_id) {
		final Context context = orderEdit.getContext();
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("order_id", order_id);
		context.startActivity(intent);
	}

	/**
	 * Only a confirmed dialog sends the cancel request, as JSON of the order id. On success the
	 * list reloads through the fragment. On error, only a ResponseMessageException message is
	 * toasted here.
	 */
	private void orderCancel(final String orderId) {

		final CustomDialog dialog = new CustomDialog(mListFragment.get().getContext(), "确定取消订单？");
		dialog.show();

		dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				orderService.orderCancle(GsonUtil.toJson(new OrderId(orderId))).compose(new HttpResultTransformer<>()).as(
						RxLifecycleUtils.bindLifecycle(fragment)).subscribe(new BaseSubscriber<String>(fragment.getContext()) {
					@Override
					public void success(String response) {
						mListFragment.get().initData();
					}

					@Override
					public void error(RequestResultException exception) {
						if (exception.getThrowable() instanceof ResponseMessageException) {
							ToastUtil.showShortToast(holder.itemView.getContext(), exception.getErrorMessage());
						}
					}
				});
				// The dialog closes right after the request is subscribed, without waiting for the
				// response.
				dialog.dismiss();
			}

			@Override
			public void doCancel() {
				dialog.dismiss();
			}
		});
	}

}
