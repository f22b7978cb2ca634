/*
 * Binds the nine views of a CartItem row. Clicks on five of them (check box, image, minus, plus,
 * delete) are routed to `target.onViewClicked`. Each clickable view is also kept in a field here,
 * because `unbind` must detach its listener after the item's own fields are cleared. `unbind`
 * nulls the item's view references, then removes and forgets the five listeners. ButterKnife's
 * debouncing listener drops repeated clicks that arrive before the first has been handled.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CartItem_ViewBinding implements Unbinder {
  private CartItem target;

  /**
   * Held only so `unbind` can remove the click listeners; the item's matching fields are nulled
   * first.
   */
  private View carCheckView;
  private View carImageView;
  private View countDownView;
  private View countUpView;
  private View carDeleteView;

  @UiThread
  public CartItem_ViewBinding(final CartItem target, View source) {
    this.target = target;

    View view;
    // The lookup's description names both the field and the handler method; it is used in the
    // exception when the id is absent.
    view = Utils.findRequiredView(source, R.id.car_check, "field 'carCheck' and method 'onViewClicked'");
    // `castView` throws if the found view is not a CheckBox, so layout and field type must agree.
    target.carCheck = Utils.castView(view, R.id.car_check, "field 'carCheck'", CheckBox.class);
    carCheckView = view;
    // The listener captures the final `target`; detaching in `unbind` stops further calls to the
    // item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_image, "field 'carImage' and method 'onViewClicked'");
    target.carImage = Utils.castView(view, R.id.car_image, "field 'carImage'", ImageView.class);
    carImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name and price views only display data and get no click handlers.
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.carPrice = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'carPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.count_down, "field 'countDown' and method 'onViewClicked'");
    target.countDown = Utils.castView(view, R.id.count_down, "field 'countDown'", Button.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quantity field has no click binding; `CartItem` attaches its own text watcher.
    target.carCount = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'carCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_up, "field 'countUp' and method 'onViewClicked'");
    target.countUp = Utils.castView(view, R.id.count_up, "field 'countUp'", Button.class);
    countUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_delete, "field 'carDelete' and method 'onViewClicked'");
    target.carDelete = Utils.castView(view, R.id.car_delete, "field 'carDelete'", ImageView.class);
    carDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.skuArea = Utils.findRequiredViewAsType(source, R.id.sku_area, "field 'skuArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartItem target = this.target;
    // Guards against unbinding twice; nulling `target` next makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference so the item no longer holds the row's views.
    target.carCheck = null;
    target.carImage = null;
    target.carName = null;
    target.carPrice = null;
    target.countDown = null;
    target.carCount = null;
    target.countUp = null;
    target.carDelete = null;
    target.skuArea = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the item.
    carCheckView.setOnClickListener(null);
    carCheckView = null;
    carImageView.setOnClickListener(null);
    carImageView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    countUpView.setOnClickListener(null);
    countUpView = null;
    carDeleteView.setOnClickListener(null);
    carDeleteView = null;
  }
}
