/*
 * Builds one row of the order-comment form, showing a product's image and name with an editable
 * rating and comment. Edits are written into the shared list of maps at the row's position, under
 * the keys "product_score" and "content". Values therefore outlive view recycling, and whoever
 * owns the list can read them back. Each bind detaches the old listeners before loading stored
 * values, so loading never writes into another row's entry.
 */
package com.dorrivel.yhwc.adapter.item;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

import java.util.HashMap;
import java.util.List;

public class OrderCommentItem extends BaseRvAdapterItem<com.dorrivel.yhwc.data.model.response.order.OrderItem> {
	@BindView(R.id.product_image) ImageView productImage;
	@BindView(R.id.product_name) TextView productName;
	@BindView(R.id.product_score) RatingBar productScore;
	@BindView(R.id.product_comment) EditText productComment;

	/**
	 * There must be a map for every adapter position. "product_score" must hold a non-null Float,
	 * because the cast and unboxing in convert fail otherwise.
	 */
	private List<HashMap<String, Object>> list;

	private TextWatcher commentWatcher;

	public OrderCommentItem(List<HashMap<String, Object>> list) {
		this.list = list;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.rv_item_order_comment;
	}

	@Override
	public void convert(com.dorrivel.yhwc.data.model.response.order.OrderItem orderItem, final int position) {
		String imageUrl = APIConstants.getImageUrl(orderItem.goodsThumb);
		GlideApp.with(productImage.getContext()).load(imageUrl)
			.placeholder(R.mipmap.default_img_list)
			.fitCenter()
			.into(productImage);

		productName.setText(orderItem.productName);
		// The listener is cleared first because setRating would otherwise fire the previous
		// listener and write this rating into the map of the position the view was bound to
		// before.
		productScore.setOnRatingBarChangeListener(null);
		productScore.setRating((Float) list.get(position).get("product_score"));
		productScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
				list.get(position).put("product_score", v);
			}
		});
		// The old watcher is removed before setText for the same reason. Otherwise it would copy
		// the newly loaded text into the previously bound position's "content" entry.
		if (commentWatcher != null) {
			productComment.removeTextChangedListener(commentWatcher);
		}
		productComment.setText((String) list.get(position).get("content"));
		commentWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The whole current text is stored on every change, so the map always holds the
				// latest full comment.
				list.get(position).put("content", productComment.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		};
		productComment.addTextChangedListener(commentWatcher);
	}
}
