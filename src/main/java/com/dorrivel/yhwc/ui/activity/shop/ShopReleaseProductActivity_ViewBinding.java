/*
 * Connects the product-release form's views to fields of the activity and wires their events. Most
 * fields are only looked up, type-checked and stored. Five views route clicks to the activity's
 * onClick, and the copy checkbox routes changes to onCheckedChanged. The constructor keeps its own
 * reference to each of those six views so unbind can detach the listeners. unbind first nulls
 * every activity field, then removes the listeners, and it throws if it is called a second time.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.view.EditNineGridRecyclerView;

public class ShopReleaseProductActivity_ViewBinding implements Unbinder {
  private ShopReleaseProductActivity target;

  /**
   * These six fields hold the views that got listeners; unbind needs them because some of these
   * views have no activity field and others have their activity fields cleared first.
   */
  private View view2131296760;

  private View view2131296759;

  private View view2131296756;

  private View view2131296432;

  private View view2131296381;

  private View view2131296739;

  @UiThread
  public ShopReleaseProductActivity_ViewBinding(ShopReleaseProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReleaseProductActivity_ViewBinding(final ShopReleaseProductActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws, naming the field, if the id
    // is missing or the type does not match.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.engrvImg = Utils.findRequiredViewAsType(source, R.id.engrvImg, "field 'engrvImg'", EditNineGridRecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.etDescribe, "field 'etDescribe'", EditText.class);
    target.etRetailPrice = Utils.findRequiredViewAsType(source, R.id.etRetailPrice, "field 'etRetailPrice'", EditText.class);
    // vStock is stored as a plain View, so the view under this id is not type-checked.
    target.vStock = Utils.findRequiredView(source, R.id.vStock, "field 'vStock'");
    target.llStock = Utils.findRequiredViewAsType(source, R.id.llStock, "field 'llStock'", LinearLayout.class);
    target.etStock = Utils.findRequiredViewAsType(source, R.id.etStock, "field 'etStock'", EditText.class);
    target.etSpecialPrice = Utils.findRequiredViewAsType(source, R.id.etSpecialPrice, "field 'etSpecialPrice'", EditText.class);
    target.vSpecialPriceStartTime = Utils.findRequiredView(source, R.id.vSpecialPriceStartTime, "field 'vSpecialPriceStartTime'");
    // A view that is both a field and a click target is found once, cast for the field, and then
    // kept in the local view variable to receive the listener.
    view = Utils.findRequiredView(source, R.id.llSpecialPriceStartTime, "field 'llSpecialPriceStartTime' and method 'onClick'");
    target.llSpecialPriceStartTime = Utils.castView(view, R.id.llSpecialPriceStartTime, "field 'llSpecialPriceStartTime'", LinearLayout.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSpecialPriceStartTime = Utils.findRequiredViewAsType(source, R.id.tvSpecialPriceStartTime, "field 'tvSpecialPriceStartTime'", TextView.class);
    target.vSpecialPriceEndTime = Utils.findRequiredView(source, R.id.vSpecialPriceEndTime, "field 'vSpecialPriceEndTime'");
    view = Utils.findRequiredView(source, R.id.llSpecialPriceEndTime, "field 'llSpecialPriceEndTime' and method 'onClick'");
    target.llSpecialPriceEndTime = Utils.castView(view, R.id.llSpecialPriceEndTime, "field 'llSpecialPriceEndTime'", LinearLayout.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSpecialPriceEndTime = Utils.findRequiredViewAsType(source, R.id.tvSpecialPriceEndTime, "field 'tvSpecialPriceEndTime'", TextView.class);
    target.vTribePrice = Utils.findRequiredView(source, R.id.vTribePrice, "field 'vTribePrice'");
    // llTribePrice is looked up as a plain View, unlike llStock and llCopy, which are checked as
    // LinearLayout.
    target.llTribePrice = Utils.findRequiredView(source, R.id.llTribePrice, "field 'llTribePrice'");
    target.etTribePrice = Utils.findRequiredViewAsType(source, R.id.etTribePrice, "field 'etTribePrice'", EditText.class);
    target.vReleaseTribe = Utils.findRequiredView(source, R.id.vReleaseTribe, "field 'vReleaseTribe'");
    view = Utils.findRequiredView(source, R.id.llReleaseTribe, "field 'llReleaseTribe' and method 'onClick'");
    // llReleaseTribe is assigned without castView, so any View type under this id is accepted.
    target.llReleaseTribe = view;
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReleaseTribe = Utils.findRequiredViewAsType(source, R.id.tvReleaseTribe, "field 'tvReleaseTribe'", TextView.class);
    target.vCopy = Utils.findRequiredView(source, R.id.vCopy, "field 'vCopy'");
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    // The checkbox gets a checked-change listener instead of a click listener. Android calls it on
    // every change of state, including changes made in code through setChecked, and it is not
    // debounced.
    view = Utils.findRequiredView(source, R.id.cbCopy, "field 'cbCopy' and method 'onCheckedChanged'");
    target.cbCopy = Utils.castView(view, R.id.cbCopy, "field 'cbCopy'", CheckBox.class);
    view2131296432 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // These four distribution views are bound as fields only. Clicks on the category row arrive
    // through llDistributionCategory below.
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.llDistribution, "field 'llDistribution'", LinearLayout.class);
    target.tvDistributionCategory = Utils.findRequiredViewAsType(source, R.id.tvDistributionCategory, "field 'tvDistributionCategory'", TextView.class);
    target.etDistributionPercentage = Utils.findRequiredViewAsType(source, R.id.etDistributionPercentage, "field 'etDistributionPercentage'", EditText.class);
    target.etDistributionStock = Utils.findRequiredViewAsType(source, R.id.etDistributionStock, "field 'etDistributionStock'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btRelease, "field 'btRelease' and method 'onClick'");
    target.btRelease = Utils.castView(view, R.id.btRelease, "field 'btRelease'", Button.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llDistributionCategory has no activity field; only its click listener is wired, and this
    // binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.llDistributionCategory, "method 'onClick'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReleaseProductActivity target = this.target;
    // A second call finds target already null and throws before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, so the activity keeps no views after unbind.
    target.tvToolbarTitle = null;
    target.engrvImg = null;
    target.etTitle = null;
    target.etDescribe = null;
    target.etRetailPrice = null;
    target.vStock = null;
    target.llStock = null;
    target.etStock = null;
    target.etSpecialPrice = null;
    target.vSpecialPriceStartTime = null;
    target.llSpecialPriceStartTime = null;
    target.tvSpecialPriceStartTime = null;
    target.vSpecialPriceEndTime = null;
    target.llSpecialPriceEndTime = null;
    target.tvSpecialPriceEndTime = null;
    target.vTribePrice = null;
    target.llTribePrice = null;
    target.etTribePrice = null;
    target.vReleaseTribe = null;
    target.llReleaseTribe = null;
    target.tvReleaseTribe = null;
    target.vCopy = null;
    target.llCopy = null;
    target.cbCopy = null;
    target.llDistribution = null;
    target.tvDistributionCategory = null;
    target.etDistributionPercentage = null;
    target.etDistributionStock = null;
    target.btRelease = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    ((CompoundButton) view2131296432).setOnCheckedChangeListener(null);
    view2131296432 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
  }
}
