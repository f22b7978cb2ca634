/*
 * Finds the single name TextView in a BranchListItem row and assigns it to the item. `unbind`
 * releases it again.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class BranchListItem_ViewBinding implements Unbinder {
  private BranchListItem target;

  @UiThread
  public BranchListItem_ViewBinding(BranchListItem target, View source) {
    this.target = target;

    // ButterKnife throws if the layout has no such id or the view is not a TextView.
    target.branchItemName = Utils.findRequiredViewAsType(source, R.id.branch_item_name, "field 'branchItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchListItem target = this.target;
    // A second `unbind` fails here, because the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchItemName = null;
  }
}
