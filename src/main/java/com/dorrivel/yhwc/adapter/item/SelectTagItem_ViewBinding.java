/*
 * Wires a SelectTagItem to its inflated layout. Each annotated field is looked up by id and
 * type-checked, the three clickable views get debounced listeners that forward to
 * SelectTagItem.onClick, and the hint string is read from resources. unbind reverses all of this
 * and may be called only once.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class SelectTagItem_ViewBinding<T extends SelectTagItem> implements Unbinder {
  protected T target;

  /**
   * Holds the add view so unbind can detach its listener; the next two fields do the same for name
   * and remove.
   */
  private View view2131689522;

  private View view2131689630;

  private View view2131690268;

  @UiThread
  public SelectTagItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout mismatch fails here at bind time and not later.
    target.singleTitle = Utils.findRequiredViewAsType(source, R.id.single_title, "field 'singleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    view2131689522 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap cannot open two dialogs
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    view2131689630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'onClick'");
    target.remove = Utils.castView(view, R.id.remove, "field 'remove'", ImageView.class);
    view2131690268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.select_area, "field 'selectArea'", LinearLayout.class);
    target.single = Utils.findRequiredViewAsType(source, R.id.single, "field 'single'", LinearLayout.class);
    target.layersTitle = Utils.findRequiredViewAsType(source, R.id.layers_title, "field 'layersTitle'", TextView.class);
    target.layersList = Utils.findRequiredViewAsType(source, R.id.layers_list, "field 'layersList'", RecyclerView.class);
    target.layers = Utils.findRequiredViewAsType(source, R.id.layers, "field 'layers'", LinearLayout.class);

    Resources res = source.getResources();
    // Resolved once here, so standardHint keeps the string as it was at binding time.
    target.standardHint = res.getString(R.string.standard_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singleTitle = null;
    target.add = null;
    target.name = null;
    target.remove = null;
    target.selectArea = null;
    target.single = null;
    target.layersTitle = null;
    target.layersList = null;
    target.layers = null;

    // Listeners are cleared so the views stop holding references to the target once it is unbound.
    view2131689522.setOnClickListener(null);
    view2131689522 = null;
    view2131689630.setOnClickListener(null);
    view2131689630 = null;
    view2131690268.setOnClickListener(null);
    view2131690268 = null;

    this.target = null;
  }
}
