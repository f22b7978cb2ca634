/*
 * Binds WebActivity's views from a root view, routes clicks on the close and right-menu icons to
 * the activity's onClick, and undoes all of it in unbind. The constructor looks up each view by id
 * and stores it in the activity's fields. It also keeps the two clickable views in fields of its
 * own, so unbind can remove their listeners. unbind may run only once: a second call finds target
 * null and throws.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View view2131296673;

  private View view2131296686;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the description string is what appears in the exception
    // message.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRightMenu, "field 'ivRightMenu' and method 'onClick'");
    target.ivRightMenu = Utils.castView(view, R.id.ivRightMenu, "field 'ivRightMenu'", ImageView.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvToolbarTitle = null;
    target.ivRightMenu = null;
    target.llWebView = null;
    target.progressBar = null;

    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
  }
}
