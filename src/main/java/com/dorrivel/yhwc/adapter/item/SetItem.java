/*
 * A "mine" menu row keyed by a string resource ID. Binding sets the label, a left icon chosen per
 * ID and a trailing arrow. A click maps the ID to a target activity. The branch entry depends on
 * the branch count in the global APIConstants.LOGIN_INFO. The mutual-shop entry first reloads user
 * info from the server and navigates from the callback. After the switch, a logged-out user is
 * sent to LoginActivity, with the intended intent attached, through MineFragment.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.data.model.params.user.UserInfoParam;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.address.AddressManagerActivity;
import com.dorrivel.yhwc.ui.activity.branch.BranchOredrsListActivity;
import com.dorrivel.yhwc.ui.activity.branch.BranchSelectActivity;
import com.dorrivel.yhwc.ui.activity.guide.SafeOptionActivity;
import com.dorrivel.yhwc.ui.activity.mine.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopCenterActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopCreateActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderActivity;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderBuyAndSellsListActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopMyProductActivity;
import com.dorrivel.yhwc.ui.activity.verification.VerificationServiceActivity;
import com.dorrivel.yhwc.ui.fragment.main.MineFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;

public class SetItem extends BaseRvAdapterItem<Integer> {

    @BindView(R.id.tv_name)
    TextView item;

    /**
     * Saved at bind time and read by the click switch.
     */
    private int stringRes;

    @Override
    public void convert(Integer item, int pos) {
        this.stringRes = item;
        this.item.setText(item);
        // IDs without a case keep whatever drawables the recycled view already had.
        switch (item) {
            case R.string.my_order_page:
                setItemicon(R.mipmap.my_orders);
                break;
            case R.string.my_order:
                setItemicon(R.mipmap.my_orders);
                break;
            case R.string.my_wealth:
                setItemicon(R.mipmap.my_assets);
                break;
            case R.string.my_address:
                setItemicon(R.mipmap.my_address);
                break;
            case R.string.set:
                setItemicon(R.mipmap.my_set);
                break;
            case R.string.my_hexiao:
                setItemicon(R.mipmap.my_hexiao_service);
                break;
            case R.string.my_branch:
                setItemicon(R.mipmap.branch_office);
                break;
            case R.string.product_manager:
                setItemicon(R.mipmap.my_orders);
                break;
            case R.string.my_mutual_shop:
                setItemicon(R.mipmap.my_store);
                break;
        }
    }

    /**
     * Draws the chosen icon on the left and the shared arrow on the right, each at its intrinsic
     * size.
     */
    private void setItemicon(int leftIcon) {
        this.item.setCompoundDrawablesWithIntrinsicBounds(this.item.getContext().getResources().getDrawable(leftIcon), null, this.item.getContext().getResources().getDrawable(R.mipmap.icon_more), null);
    }

    @OnClick(R.id.tv_name)
    public void onClick(View view) {
        Intent intent = null;
        Context context = item.getContext();
        if (view.getId() == R.id.tv_name) {
            switch (stringRes) {
                case R.string.my_order_page:
                    intent = new Intent(context, ShopOrderBuyAndSellsListActivity.class);
                    intent.putExtra("business_type", R.string.shop_my_order_buy);
                    break;
                case R.string.my_order:
                    intent = new Intent(context, OrderActivity.class);
                    break;
                case R.string.my_wealth:
                    intent = new Intent(context, MyWealthActivity.class);
                    break;
                case R.string.my_address:
                    intent = new Intent(context, AddressManagerActivity.class);
                    break;
                case R.string.set:
                    intent = new Intent(context, SafeOptionActivity.class);
                    break;
                case R.string.my_hexiao:
                    intent = new Intent(context, VerificationServiceActivity.class);
                    break;
                case R.string.my_branch:
                    // Without login info, intent stays null and the login check below decides what
                    // happens.
                    if (APIConstants.LOGIN_INFO == null)
                        break;
                    // A count of 1 opens the single branch's orders by branchId; more than 1 opens
                    // branch selection; 0 or less leaves intent null and nothing opens.
                    if (APIConstants.LOGIN_INFO.branch == 1) {
                        intent = new Intent(context, BranchOredrsListActivity.class);
                        intent.putExtra("branch_id", APIConstants.LOGIN_INFO.branchId);
                    } else if (APIConstants.LOGIN_INFO.branch > 1) {
                        intent = new Intent(context, BranchSelectActivity.class);
                    }
                    break;
                case R.string.product_manager:
                    intent = new Intent(context, ShopMyProductActivity.class);
                    break;
                case R.string.my_mutual_shop:
                    // Leaves intent null in both paths. If logged out or no login info is held, the
                    // login check below runs. If logged in, navigation happens later in jump, once
                    // the user info has been refreshed.
                    if (APIConstants.LOGIN_INFO == null || !UserInfoHelper.isLogin(getContext()))
                        break;
                    refreshUserInfo(R.string.my_mutual_shop);
                    break;
            }
            // Login is shown only when both the global info is null and the helper reports logged
            // out. With null info but the helper reporting logged in, a non-null intent such as
            // my_order still starts directly.
            if (APIConstants.LOGIN_INFO == null && !UserInfoHelper.isLogin(getContext())) {
                Intent loginIntent = new Intent(context, LoginActivity.class);
                // The intended intent travels as an extra and may be null for the branch and
                // mutual-shop rows; the login screen is started from MineFragment with request
                // code 8.
                loginIntent.putExtra("navigate_activity", intent);
                MineFragment.getInstance().startActivityForResult(loginIntent, 8);
            } else if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Reads userId from LOGIN_INFO, which the my_mutual_shop case checks for null before calling.
     */
    private void refreshUserInfo(int stringRes) {
        RetrofitUtil.create(UserService.class)
                .getUserByUserId(GsonUtil.toJson(new UserInfoParam(APIConstants.LOGIN_INFO.userId)))
                .compose(new HttpResultLoadingTransformer<UserSimpleInfo>())
                .subscribe(new BaseSubscriber<UserSimpleInfo>(getContext()) {
                    @Override
                    public void success(UserSimpleInfo userInfo) {
                        // Replaces the global login info with the fresh server copy before jump
                        // reads its shop field.
                        APIConstants.LOGIN_INFO = userInfo;
                        jump(stringRes);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // On failure only the server's error message is shown as a toast, and no
                        // navigation happens.
                        ToastUtil.showLongToast(SetItem.this.getContext(), e.getErrorMessage());
                    }
                });
    }

    /**
     * Handles only my_mutual_shop. An empty shop field opens MShopCenterActivity; any other value
     * opens MShopCreateActivity.
     */
    private void jump(int stringRes) {
        if (stringRes == R.string.my_mutual_shop) {//进店
            Intent intent = null;
            if (TextUtils.isEmpty(APIConstants.LOGIN_INFO.shop))
                intent = new Intent(getContext(), MShopCenterActivity.class);
            else
                intent = new Intent(getContext(), MShopCreateActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_set;
    }
}
