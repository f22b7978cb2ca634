/*
 * Connects SupplierApplyActivity's toolbar title, image and agree icon to its fields. It wires
 * clicks on four views (the image, the agree icon, the agreement text and the Next button) to the
 * activity's single onClick, which switches on the view id. Each clicked view is kept in a field
 * here so unbind can remove its listener; the agreement text and Next button are held only here.
 * unbind clears the activity's fields and these listeners, and it throws if called a second time.
 */
package com.dorrivel.yhwc.ui.activity.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class SupplierApplyActivity_ViewBinding implements Unbinder {
  private SupplierApplyActivity target;

  private View view2131296680;

  private View view2131296662;

  private View view2131297142;

  private View view2131296375;

  @UiThread
  public SupplierApplyActivity_ViewBinding(SupplierApplyActivity target) {
    // The root is the window's decor view, so all bound ids must already be in the layout that was
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierApplyActivity_ViewBinding(final SupplierApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'onClick'");
    target.ivAgree = Utils.castView(view, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This binding is only for the click, with no activity field for the view, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "method 'onClick'");
    view2131296375 = view;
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
    SupplierApplyActivity target = this.target;
    // target doubles as the bound flag: it is set to null right after this check, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivImg = null;
    target.ivAgree = null;

    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
