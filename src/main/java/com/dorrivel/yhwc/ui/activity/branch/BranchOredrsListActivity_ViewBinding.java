/*
 * Connects the activity's annotated fields and click handler to the views in its layout, and
 * releases them again. The constructor finds each required view by id, loads the tab title array,
 * and routes clicks on both date containers through debouncing listeners to onViewClicked. unbind
 * clears every field and listener and may run only once.
 */
package com.dorrivel.yhwc.ui.activity.branch;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class BranchOredrsListActivity_ViewBinding implements Unbinder {
  private BranchOredrsListActivity target;

  private View branchStartTimeView;
  private View branchEndTimeView;

  @UiThread
  public BranchOredrsListActivity_ViewBinding(BranchOredrsListActivity target) {
    // With no view given, the window's decor view is the root that all ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchOredrsListActivity_ViewBinding(final BranchOredrsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.branchStartTimeText = Utils.findRequiredViewAsType(source, R.id.branch_start_time_text, "field 'branchStartTimeText'", TextView.class);
    // One lookup serves both the field and the click handler, so a missing view fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.branch_start_time, "field 'branchStartTime' and method 'onViewClicked'");
    target.branchStartTime = Utils.castView(view, R.id.branch_start_time, "field 'branchStartTime'", LinearLayout.class);
    // Kept so that unbind can detach the listener after the activity's field has been cleared.
    branchStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Debouncing drops a repeated tap that follows too quickly, so a double tap does not open
        // two pickers.
        target.onViewClicked(clicked);
      }
    });
    target.branchEndTimeText = Utils.findRequiredViewAsType(source, R.id.branch_end_time_text, "field 'branchEndTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.branch_end_time, "field 'branchEndTime' and method 'onViewClicked'");
    target.branchEndTime = Utils.castView(view, R.id.branch_end_time, "field 'branchEndTime'", LinearLayout.class);
    branchEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.branchTabLayout = Utils.findRequiredViewAsType(source, R.id.branch_tabLayout, "field 'branchTabLayout'", TabLayout.class);
    target.branchViewPager = Utils.findRequiredViewAsType(source, R.id.branch_viewPager, "field 'branchViewPager'", ViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Tab titles come from resources through the source view's context, not from the layout.
    target.branchTabs = res.getStringArray(R.array.branch_orders_list);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchOredrsListActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchStartTimeText = null;
    target.branchStartTime = null;
    target.branchEndTimeText = null;
    target.branchEndTime = null;
    target.branchTabLayout = null;
    target.branchViewPager = null;

    branchStartTimeView.setOnClickListener(null);
    branchStartTimeView = null;
    branchEndTimeView.setOnClickListener(null);
    branchEndTimeView = null;
  }
}
