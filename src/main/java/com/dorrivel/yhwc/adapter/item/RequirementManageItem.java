/*
 * Shows one menu row whose text comes from a string resource id and, on tap, opens the screen tied
 * to that id. handleData sets the label and wires the click routing, while bindViews only keeps
 * the root view.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.ui.activity.MyOffersActivity;
import com.dorrivel.yhwc.ui.activity.MyRequirementActivity;
import com.dorrivel.yhwc.ui.activity.RequirementReleaseActivity;

public class RequirementManageItem implements AdapterItem<Integer> {
    @BindView(R.id.name)
    TextView name;
    private View view;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_name;
    }

    @Override
    public void bindViews(View root) {
        this.view = root;
    }

    @Override
    public void handleData(final Integer integer, final int position) {
        // The Integer is a string resource id, so setText resolves it as a resource instead of
        // printing the number.
        name.setText(integer);

        // The listener is set again on every bind, so a recycled row always routes by its current
        // id.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Example: R.string.my_offer opens MyOffersActivity, and any id not listed leaves
                // intent null, so the tap does nothing.
                switch (integer) {
                    case R.string.my_offer:
                        intent = new Intent(view.getContext(), MyOffersActivity.class);
                        break;
                    case R.string.my_requirement:
                        intent = new Intent(view.getContext(), MyRequirementActivity.class);
                        break;
                    case R.string.requirement_release:
                        intent=new Intent(view.getContext(),RequirementReleaseActivity.class);
                        break;
                    default:
                        break;
                }
                if(intent!=null) {
                    view.getContext().startActivity(intent);
                }
            }
        });
    }
}
