/*
 * Shows the user's bank card binding and lets them submit it or submit it again. initData fetches
 * the current card through initCreditCardInfo, and showDataView fills the form and uses the status
 * to decide whether the fields and the bind button stay usable. The address comes from a region
 * dialog that works on the regions list, and initRegion joins that list into the address text.
 * bindCreditCard checks each field, posts the values, and on success fetches the card info again
 * so the form reflects the server's new status.
 */
package com.dorrivel.yhwc.ui.fragment.wealth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.RequestBankCard;
import com.dorrivel.yhwc.data.model.params.user.bindCreditCardParams;
import com.dorrivel.yhwc.data.model.response.system.SelectRegion;
import com.dorrivel.yhwc.data.model.response.user.CreditCard;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.fragment.system.RegionDialogFragment;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.ArrayList;

public class BindCreditCradFragment extends BaseFragment {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_identity_card)
    EditText etIdentityCard;
    @BindView(R.id.et_credit_num)
    EditText etCreditNum;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.et_subbranch)
    EditText etSubbranch;
    @BindView(R.id.btn_bind)
    Button btnBind;

    private UserService userService;
    private RegionDialogFragment regionDialog;

    /**
     * Region entries picked in the dialog. init places this same list in the host activity's
     * intent, and the dialog callbacks below read it.
     */
    private ArrayList<SelectRegion> regions = new ArrayList<>();
    /**
     * Last card record returned by the server; null until a fetch succeeds with data.
     */
    private CreditCard mCreditCard;

    public static BindCreditCradFragment newInstance() {
        Bundle args = new Bundle();
        BindCreditCradFragment fragment = new BindCreditCradFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle bundle) {
        userService = RetrofitUtil.create(UserService.class);
        // Hands the regions list to the host activity under region_list before any dialog is
        // opened; onSubmit and initRegion then read whatever entries end up in it.
        getActivity().getIntent().putParcelableArrayListExtra("region_list", regions);
        setLazyLoad(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bind_credit_card;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        super.initData();
        initCreditCardInfo();
    }

    @OnClick({R.id.tv_choose_address, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_address:
                chooseAddress();
                break;
            case R.id.btn_bind:
                bindCreditCard();
                break;
        }
    }

    /**
     * 获取银行卡信息
     */
    private void initCreditCardInfo() {
        // Posts a JSON request carrying ANDROID, shows loading while it waits and ties the
        // subscription to this fragment's lifecycle. A null result leaves the form as it is, and
        // errors are dropped without a message.
        userService.getCreditCardInfo(GsonUtil.toJson(new RequestBankCard("ANDROID")))
                .compose(new HttpResultLoadingTransformer<CreditCard>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<CreditCard>(getContext()) {
                    @Override
                    public void success(CreditCard data) {
                        mCreditCard = data;
                        if (mCreditCard != null) {
                            showDataView(mCreditCard);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {

                    }
                });
    }

    /**
     * 展示数据
     */
    private void showDataView(CreditCard data) {
        // Only status 5 unlocks editing; for any other status the filled fields are shown
        // read-only.
        boolean editable = "5".equals(mCreditCard.status);
        tvChooseAddress.setText(data.address);
        etSubbranch.setText(data.bank);
        etCreditNum.setText(data.card_number);
        etIdentityCard.setText(data.identity);
        etName.setText(data.name);

        tvChooseAddress.setClickable(editable);
        etSubbranch.setEnabled(editable);
        // Each setSelection places the cursor after the text that was just set.
        etSubbranch.setSelection(etSubbranch.length());
        etCreditNum.setEnabled(editable);
        etCreditNum.setSelection(etCreditNum.length());
        etIdentityCard.setEnabled(editable);
        etIdentityCard.setSelection(etIdentityCard.length());
        etName.setEnabled(editable);
        etName.setSelection(etName.length());

        // Status 5 offers a rebind button, status 1 shows a gray, unclickable under-review button,
        // and every other status hides the button entirely.
        if ("5".equals(mCreditCard.status)) {
            btnBind.setText("重新绑定");
            btnBind.setBackgroundResource(R.drawable.bg_button);
            btnBind.setClickable(true);
        } else if ("1".equals(mCreditCard.status)) {
            btnBind.setText("正在审核");
            btnBind.setBackgroundResource(R.drawable.bg_button_gray);
            btnBind.setClickable(false);
        } else {
            btnBind.setVisibility(View.GONE);
        }
    }

    /**
     * choose address
     */
    private void chooseAddress() {
        // The dialog and its listeners are built on the first tap and reused on later taps.
        if (regionDialog == null) {
            regionDialog = RegionDialogFragment.newInstance();
            regionDialog.setonSubmitListener(new RegionDialogFragment.onSubmitListener() {
                @Override
                public void onSubmit() {
                    // Submit is accepted only when the last region entry has a name. Otherwise a
                    // not-enough-region toast is shown and the dialog stays open.
                    if (StringUtils.isEmpty(regions.get(regions.size() - 1).regionName)) {
                        Toast.makeText(getContext(), getString(R.string.region_no_enough), Toast.LENGTH_SHORT).show();
                    } else {
                        initRegion();
                        regionDialog.dismiss();
                    }
                }
            });
            regionDialog.setOnBackPressListener(new RegionDialogFragment.onBackListener() {
                @Override
                public void onBack() {
                    // Backing out discards the selection and restores the placeholder text, which
                    // bindCreditCard treats as no address.
                    regionDialog.dismiss();
                    regions.clear();
                    tvChooseAddress.setText("请选择地区");
                }
            });
        }

        regionDialog.show(getFragmentManager(), "");
    }

    /**
     * 初始化地区
     */
    private void initRegion() {
        // Joins region names in list order with no separator and treats null names as empty; for
        // example, entries named A, null and C give AC.
        String address = "";
        for (int i = 0; i < regions.size(); i++) {
            String regionName = regions.get(i).regionName == null ? "" : regions.get(i).regionName;
            address = address + regionName;
        }
        tvChooseAddress.setText(address);
    }

    private void bindCreditCard() {
        String name = etName.getText().toString().trim();
        String identity = etIdentityCard.getText().toString().trim();
        String creditNum = etCreditNum.getText().toString().trim();
        String subbranch = etSubbranch.getText().toString().trim();
        String address = tvChooseAddress.getText().toString().trim();

        // Fields are checked in the order name, identity number, card number, address, branch.
        // Only the first empty one is reported before returning.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(getContext(), "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(identity)) {
            ToastUtil.showShortToast(getContext(), "请填写身份证号码");
            return;
        }
        if (TextUtils.isEmpty(creditNum)) {
            ToastUtil.showShortToast(getContext(), "请填写银行卡号");
            return;
        }
        // The placeholder text counts as missing, so the address must come from the region dialog
        // or from the fetched record.
        if (TextUtils.isEmpty(address) || "请选择地区".equals(address)) {
            ToastUtil.showShortToast(getContext(), "请选择地区");
            return;
        }
        if (TextUtils.isEmpty(subbranch)) {
            ToastUtil.showShortToast(getContext(), "请填写支行信息");
            return;
        }

        // The params constructor takes name, card number, identity, address, branch, an order
        // different from the checks above.
        userService.bindCreditCard(GsonUtil.toJson(new bindCreditCardParams(name, creditNum, identity, address, subbranch)))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        // Refetching runs showDataView again with the server's new status, which
                        // decides whether the form stays editable and how the button looks.
                        initCreditCardInfo();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(BindCreditCradFragment.this.getContext(), e.getErrorMessage());
                    }
                });

    }
}
