/*
 * Connects a ShopProductItem to its inflated row view and string resources. The constructor looks
 * up every required view by id and casts it to its field type, failing at bind time if one is
 * missing or mistyped. It puts debounced click listeners on the toggle, delete and edit views,
 * each forwarding to target.onViewClicked, which then branches on the view id. It also reads the
 * creation-time and inventory format strings. unbind nulls every view field and removes all three
 * listeners, and throws if called a second time.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopProductItem_ViewBinding implements Unbinder {
  private ShopProductItem target;

  /**
   * These three views are kept so unbind can detach their click listeners after the target's
   * fields are cleared.
   */
  private View topAndBottomView;
  private View deleteGoodsView;
  private View editProductView;

  @UiThread
  public ShopProductItem_ViewBinding(final ShopProductItem target, View source) {
    this.target = target;

    target.creationTime = Utils.findRequiredViewAsType(source, R.id.creation_time, "field 'creationTime'", TextView.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", TextView.class);
    View view;
    // The view is fetched uncast because the same instance is both assigned to the field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.top_and_bottom, "field 'topAndBottom' and method 'onViewClicked'");
    target.topAndBottom = Utils.castView(view, R.id.top_and_bottom, "field 'topAndBottom'", Button.class);
    topAndBottomView = view;
    // The debounced listener ignores further clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_goods, "field 'deleteGoods' and method 'onViewClicked'");
    target.deleteGoods = Utils.castView(view, R.id.delete_goods, "field 'deleteGoods'", Button.class);
    deleteGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // referencePrice is only looked up; it gets no click listener.
    target.referencePrice = Utils.findRequiredViewAsType(source, R.id.reference_price, "field 'referencePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_product, "field 'editProduct' and method 'onViewClicked'");
    // editProduct is cast as a TextView, matching its field type, even though it is clickable like
    // the two buttons.
    target.editProduct = Utils.castView(view, R.id.edit_product, "field 'editProduct'", TextView.class);
    editProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The format strings come from the row view's context at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.createTime = res.getString(R.string.create_time);
    target.inventoryText = res.getString(R.string.inventory_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductItem target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creationTime = null;
    target.productImg = null;
    target.productName = null;
    target.price = null;
    target.inventory = null;
    target.topAndBottom = null;
    target.deleteGoods = null;
    target.referencePrice = null;
    target.editProduct = null;

    // Removing the listeners drops the views' references back to the item.
    topAndBottomView.setOnClickListener(null);
    topAndBottomView = null;
    deleteGoodsView.setOnClickListener(null);
    deleteGoodsView = null;
    editProductView.setOnClickListener(null);
    editProductView = null;
  }
}
