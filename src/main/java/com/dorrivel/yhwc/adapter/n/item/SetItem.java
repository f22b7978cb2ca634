/*
 * Draws one entry of a personal menu whose data item is a string resource id, with the icon at the
 * same position in set_list_icon. A tap maps that string id to the screen to open. The screen
 * starts directly when login info is in memory or the stored isLogin flag is true. Otherwise the
 * login screen is started from MineFragment with the intended screen attached as the
 * navigate_activity extra.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.ui.activity.AddressManagerActivity;
import com.dorrivel.yhwc.ui.activity.InviteActivity;
import com.dorrivel.yhwc.ui.activity.LoginActivity;
import com.dorrivel.yhwc.ui.activity.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.OrderActivity;
import com.dorrivel.yhwc.ui.activity.RequirementManagerActivity;
import com.dorrivel.yhwc.ui.activity.SafeOptionActivity;
import com.dorrivel.yhwc.ui.activity.n.HexiaoServiceActivity;
import com.dorrivel.yhwc.ui.activity.n.MShopCenterActivity;
import com.dorrivel.yhwc.ui.activity.n.MShopCreateActivity;
import com.dorrivel.yhwc.ui.fragment.n.main.MineFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.SharePreferencesUtil;

public class SetItem extends BaseRvAdapterItem<Integer> {

    @BindView(R.id.tv_name)
    TextView item;
    /**
     * Indexed by adapter position, so set_list_icon must list its icons in the same order as the
     * menu's string ids.
     */
    @BindArray(R.array.set_list_icon)
    TypedArray setDrawableArray;

    /**
     * Rows are recycled, so this is overwritten on every convert and always holds the id of the
     * entry currently shown when onClick reads it.
     */
    private int stringRes;

    private SharePreferencesUtil sharePreferencesUtil;

    @Override
    public void initViewHolder(RecyclerView.ViewHolder holder) {
        super.initViewHolder(holder);
        // Fetched once when the holder is set up and reused by every later click on this row.
        sharePreferencesUtil = SharePreferencesUtil.getInstance(holder.itemView.getContext(), Context.MODE_PRIVATE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_set;
    }

    @Override
    public void convert(Integer stringRes, int position) {
        this.stringRes = stringRes;

        // The Integer is unboxed to an int, so setText resolves it as a string resource instead of
        // printing the number.
        item.setText(stringRes);
        Drawable drawable = setDrawableArray.getDrawable(position);
        // The icon goes on the left at its intrinsic size, with no drawables on the other sides.
        item.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @OnClick(R.id.tv_name)
    public void onClick(View view) {
        Context context = item.getContext();
        Intent intent = null;
        // Only tv_name is bound to this handler, so the outer switch has a single case.
        switch (view.getId()) {
            case R.id.tv_name:
                switch (stringRes) {
                    //订单
                    case R.string.my_order:
                        intent = new Intent(context, OrderActivity.class);
                        break;
                    //二维码
                    case R.string.my_qr_code:
                        intent = new Intent(context, InviteActivity.class);
                        break;
                    //我的钱包
                    case R.string.my_wealth:
                        intent = new Intent(context, MyWealthActivity.class);
                        break;
                    //互助商城
                    case R.string.my_mutual_shop:
                        // An empty shop field opens the shop center, and a non-empty one opens
                        // shop creation. When login info is not held in memory, intent stays null.
                        if (APIConstants.LOGIN_INFO != null) {
                            if (TextUtils.isEmpty(APIConstants.LOGIN_INFO.shop)) {
                                intent = new Intent(context, MShopCenterActivity.class);
                            } else {
                                intent = new Intent(context, MShopCreateActivity.class);
                            }
                        }
                        break;
                    // 需求管理
                    case R.string.my_requirement:
                        intent = new Intent(context, RequirementManagerActivity.class);
                        break;
                    //地址管理
                    case R.string.my_address:
                        intent = new Intent(context, AddressManagerActivity.class);
                        break;
                    // 核销服务
                    case R.string.my_hexiao:
                        intent = new Intent(context, HexiaoServiceActivity.class);
                        break;
                    //设置
                    case R.string.set:
                        intent = new Intent(context, SafeOptionActivity.class);
                        break;
                }
                // A string id that matches no case leaves intent null: a logged-in tap then does
                // nothing, and a logged-out tap still opens login, with a null extra.
                if (APIConstants.LOGIN_INFO != null || sharePreferencesUtil.getBoolean("isLogin", false)) {
                    if (intent != null)
                        context.startActivity(intent);
                } else {
                    // 未登录时先跳转登录，并带上原本要打开的页面
                    Intent login = new Intent(context, LoginActivity.class);
                    login.putExtra("navigate_activity", intent);
                    // Starting from MineFragment sends the login result to that fragment under the
                    // request code LOGIN_FOR_RESULT.
                    MineFragment.getInstance().startActivityForResult(login, MineFragment.LOGIN_FOR_RESULT);
                }
                break;
        }
    }
}
