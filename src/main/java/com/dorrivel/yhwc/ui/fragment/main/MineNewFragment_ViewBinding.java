/*
 * Connects MineNewFragment to its layout: the constructor looks up each bound view under a root
 * view and assigns it to the fragment's fields, and unbind reverses all of it. Fifteen clickable
 * views get listeners that forward to target.onClick, and each is kept in a field so unbind can
 * remove its listener later. The listeners extend DebouncingOnClickListener and call
 * target.onClick from doClick. After unbind, target is null and a second unbind throws.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineNewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MineNewFragment target;

  private View view2131297210;

  private View view2131297189;

  private View view2131297187;

  private View view2131297145;

  private View view2131297157;

  private View view2131297155;

  private View view2131297161;

  private View view2131297159;

  private View view2131297177;

  private View view2131297175;

  private View view2131297213;

  private View view2131297181;

  private View view2131297212;

  private View view2131296743;

  private View view2131296736;

  @UiThread
  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civHeader, "field 'civHeader'", CircleImageView.class);
    // tvName is both a field and a click source, so it is found once, cast into the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    view2131297189 = view;
    // Each anonymous listener captures target, so the view holds a reference to the fragment until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDFKOrderNum = Utils.findRequiredViewAsType(source, R.id.tvDFKOrderNum, "field 'tvDFKOrderNum'", TextView.class);
    target.tvDFHOrderNum = Utils.findRequiredViewAsType(source, R.id.tvDFHOrderNum, "field 'tvDFHOrderNum'", TextView.class);
    target.tvDSKOrderNum = Utils.findRequiredViewAsType(source, R.id.tvDSKOrderNum, "field 'tvDSKOrderNum'", TextView.class);
    target.tvDPJOrderNum = Utils.findRequiredViewAsType(source, R.id.tvDPJOrderNum, "field 'tvDPJOrderNum'", TextView.class);
    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tvShopStatus, "field 'tvShopStatus'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvInternalVersion = Utils.findRequiredViewAsType(source, R.id.tvInternalVersion, "field 'tvInternalVersion'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    // The remaining ids are click-only: they are looked up, stored and wired, but no fragment
    // field is set.
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyAssets, "method 'onClick'");
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllOrder, "method 'onClick'");
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDFKOrder, "method 'onClick'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDFHOrder, "method 'onClick'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDSKOrder, "method 'onClick'");
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDPJOrder, "method 'onClick'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoodsPackage, "method 'onClick'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoodsCollection, "method 'onClick'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopPackage, "method 'onClick'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistoryRecord, "method 'onClick'");
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopManager, "method 'onClick'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelpCenter, "method 'onClick'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContactService, "method 'onClick'");
    view2131296736 = view;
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
    MineNewFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves later code in the fragment that touches these views facing null,
    // not the old views.
    target.refresh = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvDFKOrderNum = null;
    target.tvDFHOrderNum = null;
    target.tvDSKOrderNum = null;
    target.tvDPJOrderNum = null;
    target.tvShopStatus = null;
    target.tvVersion = null;
    target.tvInternalVersion = null;
    target.agreement = null;

    // Setting the listener to null before dropping the field releases the captured fragment from
    // the view itself.
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
