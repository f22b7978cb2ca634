/*
 * Binds one product card in a list with thumbnail, name, VIP price and an add button that toggles
 * the product's shop state through MutualService. A tap on the card opens DetailActivity in shop
 * mode. bindViews must run before handleData, since it stores the root view used for the click
 * listener and creates the service the add button calls. The add button's icon follows the bean's
 * inShop flag, which changes only after the request succeeds.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.Product;
import com.dorrivel.yhwc.bean.exception.ResponseMessageException;
import com.dorrivel.yhwc.bean.model.params.AddProductParams;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.text.DecimalFormat;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MProductItem implements AdapterItem<Product.ListDateBean> {
    @BindView(R.id.pl_image)
    ImageView plImage;
    @BindView(R.id.pl_name)
    TextView plName;
    @BindView(R.id.pl_price)
    TextView plPrice;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.distance)
    TextView distance;
    private View view;
    private MutualService mutualService;
    public static boolean showDistance;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_m_product_list;
    }

    @Override
    public void bindViews(View root) {
        view = root;
        // One service instance is created per item object from RetrofitUtil.get().
        mutualService = RetrofitUtil.get().create(MutualService.class);
    }

    @Override
    public void handleData(final Product.ListDateBean listDateBean, int position) {
        Glide.with(plImage.getContext())
                .load(APIConstants.getImageUrl(listDateBean.getGoodsThumb()))
                .centerCrop()
                .error(R.mipmap.default_img_list)
                .into(plImage);
        plName.setText(listDateBean.getName());
        // Grouped with at most two decimals, e.g. vipPrice "12345.678" shows "12,345.68 M券" and
        // "0.00" shows "0 M券"; a null price counts as "0.00".
        DecimalFormat numberFormat = new DecimalFormat("###,###.##");
        plPrice.setText(new StringBuilder().append(numberFormat.format(Double.parseDouble(listDateBean.getVipPrice() == null ? "0.00" : listDateBean.getVipPrice()))).append(" M券").toString());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context mContext = view.getContext();
                Intent intent = new Intent(mContext, DetailActivity.class);
                Bundle bundle = new Bundle();
                // The bean id is a string and must parse as an integer here.
                bundle.putInt("id", Integer.parseInt(listDateBean.getId()));
                bundle.putBoolean("mShop", true);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected icon is shown at once, before the request answers; onNext or
                // onError then redraws it from inShop.
                ivAdd.setBackgroundResource(R.mipmap.selected);
                // The code sent is "2" when inShop is already true and "1" when it is false, so
                // each press sends the request matching the current state.
                mutualService.addProduct(GsonUtil.toJson(new AddProductParams(listDateBean.getId(), listDateBean.getInShop() ? "2" : "1")))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new HttpSimpleResponseFlatMapFun1())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only ResponseMessageException messages are toasted; any other
                                // error is silent. Either way the icon is redrawn from the
                                // unchanged flag, undoing the early selected icon.
                                if (e instanceof ResponseMessageException) {
                                    ToastUtil.showShortToast(ivAdd.getContext(), ((ResponseMessageException) e).errorMessage());
                                }

                                setBackground(listDateBean);
                            }

                            @Override
                            public void onNext(Object o) {
                                // inShop flips only on success, so the bean stays the source of
                                // the icon state.
                                listDateBean.setInShop(!listDateBean.getInShop());
                                setBackground(listDateBean);
                            }
                        });
            }
        });

        // Sets the icon for this bind so a reused card does not show the previous product's state.
        setBackground(listDateBean);
    }

    private void setBackground(Product.ListDateBean listDateBean) {
        if (listDateBean.getInShop()) {
            ivAdd.setBackgroundResource(R.mipmap.selected);
        } else {
            ivAdd.setBackgroundResource(R.mipmap.icon_plus);
        }
    }
}
