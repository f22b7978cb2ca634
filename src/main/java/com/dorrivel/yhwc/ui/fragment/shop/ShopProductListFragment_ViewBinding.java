/*
 * Fills the fragment's view fields from the inflated layout and sends clicks on follow,
 * f_new_text, f_sale_text, f_price and info_or_list to target.onClick. The constructor binds every
 * field and the five click listeners. unbind clears them again and can run only once per binding.
 */
package com.dorrivel.yhwc.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopProductListFragment_ViewBinding<T extends ShopProductListFragment> implements Unbinder {
    /**
     * Stays set until unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * Holds the five views that have listeners so unbind can detach them.
     */
    private View view2131690082;
    private View view2131690090;
    private View view2131690037;
    private View view2131690038;
    private View view2131690083;

    @UiThread
    public ShopProductListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required; the quoted description names the field in the error raised when
        // its id is missing from the layout.
        target.shopSearch = Utils.findRequiredViewAsType(source, R.id.shop_search, "field 'shopSearch'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopId = Utils.findRequiredViewAsType(source, R.id.shop_id, "field 'shopId'", TextView.class);
        target.shopMember = Utils.findRequiredViewAsType(source, R.id.shop_member, "field 'shopMember'", TextView.class);
        // follow is both a bound field and a click source, so it is looked up once and then cast
        // to TextView.
        View view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onClick'");
        target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
        view2131690082 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, in addition to the
        // FastClickUtils check the fragment does for searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.f_new_text, "field 'fNewText' and method 'onClick'");
        target.fNewText = Utils.castView(view, R.id.f_new_text, "field 'fNewText'", TextView.class);
        view2131690090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.f_sale_text, "field 'fSaleText' and method 'onClick'");
        target.fSaleText = Utils.castView(view, R.id.f_sale_text, "field 'fSaleText'", TextView.class);
        view2131690037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The price label and arrows get no listeners; taps on them are handled by the enclosing
        // f_price layout.
        target.fPriceText = Utils.findRequiredViewAsType(source, R.id.f_price_text, "field 'fPriceText'", TextView.class);
        target.fPriceUp = Utils.findRequiredViewAsType(source, R.id.f_price_up, "field 'fPriceUp'", ImageView.class);
        target.fPriceDown = Utils.findRequiredViewAsType(source, R.id.f_price_down, "field 'fPriceDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.f_price, "field 'fPrice' and method 'onClick'");
        target.fPrice = Utils.castView(view, R.id.f_price, "field 'fPrice'", LinearLayout.class);
        view2131690038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // info_or_list has no field in the fragment, only a click route to onClick.
        view = Utils.findRequiredView(source, R.id.info_or_list, "method 'onClick'");
        view2131690083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of failing on the views it already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shopSearch = null;
        target.toolbar = null;
        target.shopImg = null;
        target.shopName = null;
        target.shopId = null;
        target.shopMember = null;
        target.follow = null;
        target.fNewText = null;
        target.fSaleText = null;
        target.fPriceText = null;
        target.fPriceUp = null;
        target.fPriceDown = null;
        target.fPrice = null;
        target.recyclerView = null;

        // Detaches each listener so the views no longer hold a reference back to the fragment.
        view2131690082.setOnClickListener(null);
        view2131690082 = null;
        view2131690090.setOnClickListener(null);
        view2131690090 = null;
        view2131690037.setOnClickListener(null);
        view2131690037 = null;
        view2131690038.setOnClickListener(null);
        view2131690038 = null;
        view2131690083.setOnClickListener(null);
        view2131690083 = null;

        // Cleared last, so the guard at the top stops any further unbind call.
        this.target = null;
    }
}
