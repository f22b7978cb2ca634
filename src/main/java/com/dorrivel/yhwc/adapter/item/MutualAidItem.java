/*
 * One entry in a feature menu. The bound data is a string resource id that serves as both the
 * label and the routing key. The icon is taken by adapter position from the shop_list_icon array.
 * A tap maps the remembered id to an activity, adding extras for some; an id with no mapping shows
 * an in-development toast.
 */
package com.dorrivel.yhwc.adapter.item;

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
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.ui.activity.mine.InviteActivity;
import com.dorrivel.yhwc.ui.activity.mine.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MCommissionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MDistributionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MPopularizeActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MProductManageActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MRankActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MRankCommissionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShareArticleActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopActivity;
import com.dorrivel.yhwc.util.ToastUtil;

public class MutualAidItem extends BaseRvAdapterItem<Integer> {

    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Indexed by adapter position, so the nth entry shows the nth icon, and the array needs at
     * least as many icons as there are entries.
     */
    @BindArray(R.array.shop_list_icon)
    TypedArray shopIcons;

    /**
     * Holds the resource id from the last bind; onClick routes by whatever was bound most
     * recently.
     */
    private int stringRes;


    @Override
    public void convert(Integer data, int position) {
        stringRes = data;
        // The Integer unboxes to the setText(int) overload, so it is treated as a resource id, not
        // as digits to display.
        tvName.setText(data);
        ivImage.setBackgroundDrawable(shopIcons.getDrawable(position));
    }

    @OnClick(R.id.ll_item)
    public void onClick(View view) {
        Context context = llItem.getContext();
        Intent intent = null;
        switch (stringRes) {
            case R.string.mproduct_management:
                intent = new Intent(context, MProductManageActivity.class);
                break;
            case R.string.shop_preview:
                intent = new Intent(context, MShopActivity.class);
                break;
            case R.string.share_article:
                intent = new Intent(context, MShareArticleActivity.class);
                break;
            case R.string.popularize_statistics:
                intent = new Intent(context, MPopularizeActivity.class);
                break;
            // Three targets carry extras: share rank sends show_type 2, share statistics sends its
            // RANK_TYPE, and my commission sends type 1.
            case R.string.share_rank:
                intent = new Intent(context, MRankCommissionActivity.class);
                intent.putExtra("show_type", 2);
                break;
            case R.string.share_statistics:
                intent = new Intent(context, MRankActivity.class);
                intent.putExtra("RANK_TYPE", MRankActivity.SHARE_STATISTICS);
                break;
            case R.string.my_commission:
                intent = new Intent(context, MCommissionActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.string.my_distribution:
                intent = new Intent(context, MDistributionActivity.class);
                break;
            case R.string.withdraw:
                intent = new Intent(context, MyWealthActivity.class);
                break;
            case R.string.qr_code:
                intent = new Intent(context, InviteActivity.class);
                break;
            default:
                break;
        }
        // Only the default case leaves intent null, so every listed id starts an activity.
        if (null == intent) {
            ToastUtil.showShortToast(view.getContext(), R.string.in_development);
            return;
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_mutual_aid;
    }
}
