/*
 * Page shown after a shop payment succeeds. While initialising, it builds a ShopService and calls
 * createShop once, and that request is sent again each time init runs. The request passes through
 * HttpResultTransformer and the lifecycle binding. Both the success and error callbacks are empty,
 * so this fragment neither shows the returned string nor reports a failure.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.util.RetrofitUtil;

public class MShopPaySucceedFragment extends BaseFragment {
    private ShopService shopService;

    /**
     * 商家支付成功之后的页面
     */
    public static MShopPaySucceedFragment newInstance() {
        Bundle args = new Bundle();

        MShopPaySucceedFragment fragment = new MShopPaySucceedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        shopService = RetrofitUtil.get().create(ShopService.class);
        createShop();
    }

    @Override
    public void initEvent() {
    }

    /**
     * The String result is dropped, so the request only matters for its effect on the server.
     */
    private void createShop() {
        shopService.createShop()
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                    }

                    @Override
                    public void error(RequestResultException e) {
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_pay_succeed;
    }
}
