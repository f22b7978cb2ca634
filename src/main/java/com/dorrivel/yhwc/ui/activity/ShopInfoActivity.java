/*
 * Shows a shop page for the corporation_id passed in the intent. The page opens the shop's product
 * list once the shop info request succeeds, and goToInfo swaps in the info fragment. The loaded
 * ShopInfo and the mShop flag are public fields for other code to read. Adding and removing
 * favourites go straight to ShopService with the caller's callback. Back and up first launch an
 * "event_intent" extra when one was passed.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.ShopInfo;
import com.dorrivel.yhwc.dataService.ShopService;
import com.dorrivel.yhwc.ui.fragment.shop.ShopInfoFragment;
import com.dorrivel.yhwc.ui.fragment.shop.ShopProductListFragment;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

public class ShopInfoActivity extends BaseActivity {
    private String corporationId;
    private ShopService shopService;
    /**
     * Null until getCorporationInfo succeeds. The product list fragment is only attached after
     * this is set.
     */
    public ShopInfo shopInfo;
    /**
     * Read from the extra "mShop" with default false and passed to ShopProductListFragment.
     */
    public Boolean mShop;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected void init() {
        corporationId = getIntent().getStringExtra("corporation_id");
        mShop = getIntent().getBooleanExtra("mShop", false);
        shopService = new ShopService();
        // On error nothing is placed in shop_oprate, because initFragment runs only from the
        // success callback.
        getCorporationInfo();
    }

    @Override
    protected void initEvent() {

    }

    public void initFragment() {
        // replaceFragment is called with an empty tag, and goToInfo reuses the same container, so
        // each call replaces whatever the container showed.
        replaceFragment(R.id.shop_oprate, ShopProductListFragment.newInstance(corporationId, mShop), "");
    }

    public void goToInfo() {
        replaceFragment(R.id.shop_oprate, ShopInfoFragment.newInstance(), "");
    }

    private void getCorporationInfo() {
        shopService.getCorporationInfo(corporationId, new JsonCallBack<ShopInfo>() {

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, ShopInfo response, int id) {
                shopInfo = response;
                initFragment();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    public void addFavourite(Callback callback) {
        // Uses the corporationId from the intent. The outcome is reported only through the
        // caller's callback.
        shopService.addCorporationFavourite(corporationId, callback);
    }

    public void deleFavourite(String fId, Callback callback) {
        // Removal is keyed by the favourite id fId rather than the corporation id.
        shopService.deleCorporationFavourite(fId, callback);
    }


    @Override
    public boolean onSupportNavigateUp() {
        //判断用户是否从别的界面进入的，如果是，则在点击返回时跳转到那个界面
        Intent intent = getIntent().getParcelableExtra("event_intent");
        // Starts the passed intent first, then lets the default up navigation run.
        if (intent != null) {
            startActivity(intent);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Same as up navigation: the passed intent is launched before the default back handling.
        Intent intent = getIntent().getParcelableExtra("event_intent");
        if (intent != null) {
            startActivity(intent);
        }
        super.onBackPressed();
    }

}
