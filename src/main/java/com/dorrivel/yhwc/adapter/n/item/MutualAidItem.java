/*
 * Renders one entry in a grid of shop tools and opens the matching screen when tapped. Each
 * entry's data is a string resource id, used both as the label and, on click, as the key that
 * picks the target activity; the icon comes from the shop_list_icon array at the row's position.
 * convert must run before a click, since the click reads the resource id stored there.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.ui.activity.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.n.InviteActivity;
import com.dorrivel.yhwc.ui.activity.n.MDistributionActivity;
import com.dorrivel.yhwc.ui.activity.n.MPopularizeActivity;
import com.dorrivel.yhwc.ui.activity.n.MProductManageActivity;
import com.dorrivel.yhwc.ui.activity.n.MRankActivity;
import com.dorrivel.yhwc.ui.activity.n.MRankCommissionActivity;
import com.dorrivel.yhwc.ui.activity.n.MShareArticleActivity;
import com.dorrivel.yhwc.ui.activity.n.MShopActivity;
import com.dorrivel.yhwc.util.ToastUtil;

public class MutualAidItem extends BaseRvAdapterItem<Integer> {
    @BindArray(R.array.shop_list_icon) TypedArray shopIcons;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_item) LinearLayout llItem;

    /**
     * Holds the resource id from the latest bind; it is the only link between the shown label and
     * the click target.
     */
    private int stringRes;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_mutual_aid;
    }

    @Override
    public void convert(Integer integer, int position) {
        stringRes = integer;
        // The Integer unboxes to setText(int), so it is treated as a resource id, not a number to
        // print.
        tvName.setText(integer);
        // Icons are looked up by position, so the icon array must list entries in the same order
        // as the data list.
        ivImage.setBackgroundDrawable(shopIcons.getDrawable(position));
    }

    @OnClick(R.id.ll_item)
    public void onClick(View view) {
        Intent intent = null;
        Context context = llItem.getContext();
        // share_rank and my_commission both open MRankCommissionActivity, told apart by show_type
        // 2 and 1; share_statistics opens MRankActivity with RANK_TYPE 4.
        switch (stringRes) {
            case R.string.my_distribution:
                intent = new Intent(context, MDistributionActivity.class);
                break;
            case R.string.popularize_statistics:
                intent = new Intent(context, MPopularizeActivity.class);
                break;
            case R.string.mproduct_management:
                intent = new Intent(context, MProductManageActivity.class);
                break;
            case R.string.share_rank:
                intent = new Intent(context, MRankCommissionActivity.class);
                intent.putExtra("show_type", 2);
                break;
            case R.string.my_commission:
                intent = new Intent(context, MRankCommissionActivity.class);
                intent.putExtra("show_type", 1);
                break;
            case R.string.withdraw:
                intent = new Intent(context, MyWealthActivity.class);
                break;
            case R.string.qr_code:
                intent = new Intent(context, InviteActivity.class);
                break;
            case R.string.share_article:
                intent = new Intent(context, MShareArticleActivity.class);
                break;
            case R.string.shop_preview:
                intent = new Intent(context, MShopActivity.class);
                break;
            case R.string.share_statistics:
                intent = new Intent(context, MRankActivity.class);
                intent.putExtra("RANK_TYPE", 4);
                break;
        }
        // A resource id with no case leaves intent null and shows the in_development toast
        // instead.
        if (intent != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast(view.getContext(), R.string.in_development);
        }
    }

}
