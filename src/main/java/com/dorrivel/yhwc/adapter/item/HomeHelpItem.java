/*
 * Home help entry. It loads an icon from SYSTEM_IMG_URL joined with the item's image path and
 * shows its caption. Tapping it opens H5Activity with the caption as the title and the item's url
 * as the page.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.HomeHelp;
import com.dorrivel.yhwc.ui.activity.H5Activity;
import com.dorrivel.yhwc.util.APIConstants;

public class HomeHelpItem implements AdapterItem<HomeHelp> {
    @BindView(R.id.help_icon)
    ImageView helpIcon;
    @BindView(R.id.help_text)
    TextView helpText;
    /**
     * The root is kept from bindViews for its Context and its click listener. It must be set
     * before handleData runs.
     */
    private View view;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_home_help;
    }

    @Override
    public void bindViews(View root) {
        this.view = root;
    }

    @Override
    public void handleData(final HomeHelp homeHelp, int position) {
        Glide.with(view.getContext()).load(APIConstants.SYSTEM_IMG_URL + homeHelp.getImgUrl()).into(helpIcon);
        helpText.setText(homeHelp.getFont());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's own context is used, which is the same root that was stored
                // in bindViews.
                Context context = view.getContext();
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra(H5Activity.TITLE, homeHelp.getFont());
                intent.putExtra(H5Activity.WEB_URL, homeHelp.getUrl());
                context.startActivity(intent);
            }
        });
    }
}
