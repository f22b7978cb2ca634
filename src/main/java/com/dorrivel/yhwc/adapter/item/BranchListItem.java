/*
 * Shows a branch name in a row. Tapping anywhere on the row opens BranchOredrsListActivity and
 * passes the branch id under "branch_id".
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.branch.BranchItemInfo;
import com.dorrivel.yhwc.ui.activity.branch.BranchOredrsListActivity;

/**
 * 分账列表Item
 */

public class BranchListItem extends BaseRvAdapterItem<BranchItemInfo> {

    @BindView(R.id.branch_item_name)
    TextView branchItemName;

    @Override
    public void convert(final BranchItemInfo branchListItemInfo, int position) {
        branchItemName.setText(branchListItemInfo.branchName);
        // The listener is set on the whole row view and reset on each bind, so it captures the
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's context starts the activity.
                Intent intent = new Intent(view.getContext(), BranchOredrsListActivity.class);
                intent.putExtra("branch_id", branchListItemInfo.id);
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_branch_select_item;
    }
}
