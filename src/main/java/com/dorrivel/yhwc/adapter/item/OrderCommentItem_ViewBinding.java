/*
 * Connects an OrderCommentItem to its row layout. The constructor looks up the four views by id
 * inside source and assigns them to the item's fields, and unbind clears those fields again.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class OrderCommentItem_ViewBinding implements Unbinder {
	private OrderCommentItem target;

	@UiThread
	public OrderCommentItem_ViewBinding(OrderCommentItem target, View source) {
		this.target = target;

		// Each lookup fails if the id is missing from the layout or the view has another type. The
		// quoted field name is used in that error message.
		target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
		target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
		target.productScore = Utils.findRequiredViewAsType(source, R.id.product_score, "field 'productScore'", RatingBar.class);
		target.productComment = Utils.findRequiredViewAsType(source, R.id.product_comment, "field 'productComment'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderCommentItem target = this.target;
		// unbind works only once, because the target is nulled here and a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.productImage = null;
		target.productName = null;
		target.productScore = null;
		target.productComment = null;
	}
}
