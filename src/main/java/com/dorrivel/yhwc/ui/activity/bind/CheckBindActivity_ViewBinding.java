/*
 * Binds a CheckBindActivity's state label and bind row from a view tree and sends clicks on the
 * row to the activity's onClick. unbind undoes both. The row view is kept in a field so that
 * unbind can remove its listener.
 */
package com.dorrivel.yhwc.ui.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CheckBindActivity_ViewBinding implements Unbinder {
  private CheckBindActivity target;

  private View view2131297376;

  @UiThread
  public CheckBindActivity_ViewBinding(CheckBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckBindActivity_ViewBinding(final CheckBindActivity target, View source) {
    this.target = target;

    View view;
    target.wechatBindState = Utils.findRequiredViewAsType(source, R.id.wechat_bind_state, "field 'wechatBindState'", TextView.class);
    // The row is looked up once as a plain view so the same instance gets the listener and is kept
    // for unbind. castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.wechat_bind, "field 'wechatBind' and method 'onClick'");
    target.wechatBind = Utils.castView(view, R.id.wechat_bind, "field 'wechatBind'", RelativeLayout.class);
    view2131297376 = view;
    // The debouncing listener drops clicks that arrive too close together, which guards against
    // rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatBindState = null;
    target.wechatBind = null;

    // Removing the listener stops the row from calling into the activity after unbind.
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
  }
}
