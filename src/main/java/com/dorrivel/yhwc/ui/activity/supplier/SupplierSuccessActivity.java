/*
 * Confirms that supplier registration succeeded and offers two ways out. btGo fetches the
 * logged-in user's record and, on success, opens the product release screen with that user's
 * corporation id, then closes this screen. btReturnShop just closes it. tvToolbarTitle is filled
 * in by the generated binding class, and init uses it to set the title.
 */
package com.dorrivel.yhwc.ui.activity.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.data.model.params.user.UserInfoParam;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.shop.ShopReleaseProductActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

public class SupplierSuccessActivity extends BaseActivity {


    @Override
    public int getLayoutRes() {
        return R.layout.activity_supplier_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The toolbar takes the app's secondary color, so this screen stands apart from screens
        // using the default toolbar color.
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        tvToolbarTitle.setText("入驻供货商");
    }

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.btGo, R.id.btReturnShop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btGo:
                // The clicked button id is passed on, so the asynchronous success callback can
                // tell which action started the request.
                checkUserInfo(R.id.btGo);
                break;
            case R.id.btReturnShop:
                finish();
                break;
        }
    }
    /**
     * Builds a JSON body from the logged-in user's id and asks UserService for that user. The
     * loading transformer wraps the request, and BaseSubscriber sends the outcome to success or
     * error.
     */
    private void checkUserInfo(final int id) {
        RetrofitUtil.create(UserService.class)
                .getUserByUserId(GsonUtil.toJson(new UserInfoParam(APIConstants.LOGIN_INFO.userId)))
                .compose(new HttpResultLoadingTransformer<UserSimpleInfo>())
                .subscribe(new BaseSubscriber<UserSimpleInfo>(this) {
                    @Override
                    public void success(UserSimpleInfo info) {
                        // Only a btGo request navigates; for any other id the user info is fetched
                        // and then ignored.
                        if (id > 0 && id == R.id.btGo) {
                            Intent intent = new Intent(SupplierSuccessActivity.this, ShopReleaseProductActivity.class);
                            intent.setAction("action_release");
                            intent.putExtra("extra_corporation_id", info.corporationId);
                            startActivity(intent);
                            // Finishing after the release screen starts removes this screen, so
                            // going back from the release screen skips it.
                            finish();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // On failure the screen stays open and shows the error message as a long
                        // toast.
                        ToastUtil.showLongToast(SupplierSuccessActivity.this, e.getErrorMessage());
                    }
                });



    }
}
