/*
 * Connects a ShopOpenActivity to its layout by looking up each view by id and storing it in the
 * activity's fields. Seven views also get a click listener that forwards every tap to the
 * activity's single onClick, which tells them apart by view id. The constructor must run after the
 * activity's content view is set, since every lookup is required. unbind reverses the work: it
 * clears the activity's fields and detaches each listener, and it may be called only once per
 * binding.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopOpenActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ShopOpenActivity target;

  /**
   * Each stored view keeps a reference to a clicked view so that unbind can remove its listener
   * later; the activity's own field for it will already be nulled by then.
   */
  private View view2131296667;

  private View view2131297227;

  private View view2131297226;

  private View view2131296662;

  private View view2131296375;

  private View view2131296387;

  private View view2131297142;

  @UiThread
  public ShopOpenActivity_ViewBinding(ShopOpenActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOpenActivity_ViewBinding(final ShopOpenActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the layout has no view with this id, and the
    // quoted text names the missing field in that message; it also fails if the view is not an
    // EditText.
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    // For views that need both a field and a click handler, the plain view is looked up once, cast
    // for the field and then kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense' and method 'onClick'");
    target.ivBusinessLicense = Utils.castView(view, R.id.ivBusinessLicense, "field 'ivBusinessLicense'", ImageView.class);
    view2131296667 = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBusiness = Utils.findRequiredViewAsType(source, R.id.etBusiness, "field 'etBusiness'", EditText.class);
    target.etRequest = Utils.findRequiredViewAsType(source, R.id.etRequest, "field 'etRequest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTypePersonal, "field 'tvTypePersonal' and method 'onClick'");
    target.tvTypePersonal = Utils.castView(view, R.id.tvTypePersonal, "field 'tvTypePersonal'", TextView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTypeEnterprise, "field 'tvTypeEnterprise' and method 'onClick'");
    target.tvTypeEnterprise = Utils.castView(view, R.id.tvTypeEnterprise, "field 'tvTypeEnterprise'", TextView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEnterprise = Utils.findRequiredViewAsType(source, R.id.llEnterprise, "field 'llEnterprise'", LinearLayout.class);
    target.llRequest = Utils.findRequiredViewAsType(source, R.id.llRequest, "field 'llRequest'", LinearLayout.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.llAgree, "field 'llAgree'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'onClick'");
    target.ivAgree = Utils.castView(view, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAgreement is bound for clicks only: the activity has no field for it, so unbind only
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    view2131297142 = view;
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
    ShopOpenActivity target = this.target;
    // Nulling target before anything else means a repeated unbind hits this check and throws
    // rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShopName = null;
    target.etContacts = null;
    target.etMobile = null;
    target.ivBusinessLicense = null;
    target.etBusiness = null;
    target.etRequest = null;
    target.tvTypePersonal = null;
    target.tvTypeEnterprise = null;
    target.llEnterprise = null;
    target.llRequest = null;
    target.llAgree = null;
    target.tvHint = null;
    target.ivAgree = null;
    target.btNext = null;
    target.btSubmit = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners, which
    // capture the activity.
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
