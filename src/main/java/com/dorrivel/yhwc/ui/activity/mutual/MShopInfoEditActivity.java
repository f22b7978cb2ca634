/*
 * Lets the user rename the shop. init fills the field with the "name" extra sent by
 * MShopCenterActivity. The keyboard's send action calls setName, which checks the input and posts
 * the new name. The result is shown only as a toast, and the screen stays open.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.shop.UpdateNameParams;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

public class MShopInfoEditActivity extends BaseActivity
{
    @BindView(R.id.et_shop_name)
    EditText etShopName;

    private ShopService shopService;

    private String mShopName;

    @Override
    public void init(Bundle savedInstanceState)
    {
        shopService = RetrofitUtil.get().create(ShopService.class);

        // The original name, kept so that setName can reject a submission that did not change it.
        mShopName = getIntent().getStringExtra("name");

        etShopName.setText(mShopName);

    }

    @Override
    public void initEvent()
    {
        etShopName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                 // Only the send action submits; returning false keeps the editor's default
                 // handling.
                 if (actionId == EditorInfo.IME_ACTION_SEND) {
                     setName();
                 }
                return false;
            }
        });
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_m_shop_info;
    }

    public void setName()
    {
        // Trimmed so that input made only of whitespace counts as empty.
        String shopName = etShopName.getText().toString().trim();

        if (TextUtils.isEmpty(shopName)) {
            ToastUtil.showShortToast(MShopInfoEditActivity.this, "店铺名不能为空");
            return;
        }

        // Compares the trimmed input with the name received at start, so resubmitting the same
        // name is rejected without a request; this relies on the "name" extra having been
        // supplied.
        if (mShopName.equals(shopName)) {
            ToastUtil.showShortToast(MShopInfoEditActivity.this, "请先修改店铺名");
            return;
        }

        // The new name is sent as JSON via UpdateNameParams; on success only a confirmation toast
        // is shown and mShopName is not updated.
        shopService.updateShopName(GsonUtil.toJson(new UpdateNameParams(shopName)))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this)
                {
                    @Override
                    public void success(String s)
                    {
                        ToastUtil.showShortToast(MShopInfoEditActivity.this, "店铺名修改成功");
                    }

                    @Override
                    public void error(RequestResultException resultException)
                    {
                        // Shows the error message carried by the request exception directly to the
                        // user.
                        ToastUtil.showShortToast(MShopInfoEditActivity.this, resultException.getErrorMessage());
                    }
                });
    }
}
