/*
 * Lets the user fill in and submit a bank card binding form, and shows the card already on record.
 * init inflates the form stub, finds its views and loads the current card; the loaded card fills
 * the fields, and its status decides whether they and the submit button can be used. Region
 * choices are kept in a list that is put into this activity's intent, checked when the region
 * dialog submits, and joined into the address label. A successful submit reloads the card, so the
 * form reflects the server's new state.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.base.n.HttpListResponseFlatMapFun1;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.RequirementRegion;
import com.dorrivel.yhwc.bean.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.params.user.bindCreditCardParams;
import com.dorrivel.yhwc.bean.model.response.user.CreditCard;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.ui.fragment.n.requirement.BindCardRegionDialogFragment;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditCardBindActivity extends BaseActivity {

    public static final String REGION_LIST = "region_list";

    /**
     * Created in init; the network calls below need init to have run first.
     */
    private UserService mUserService;
    //表单

    private EditText etName;
    private EditText etIdentityCard;
    private EditText etCreditCard;
    private EditText etZhiHang;

    //提交绑定信息
    private Button btnCommit;
    //全局的credit
    private CreditCard mCreditCard;

    /**
     * Ordered region choices; a submit from the dialog is only accepted once index 1 holds a real
     * name, and a back press from the dialog empties the list.
     */
    private ArrayList<RequirementRegion> regions = new ArrayList<>();

    /**
     * Built lazily on the first tap and reused afterwards, so its listeners are attached only
     * once.
     */
    private BindCardRegionDialogFragment regionDialog;
    @BindView(R.id.vs_bind_credit_card)
    ViewStub vsBindCreditCard;

    private TextView tvAddressUnBind;

    @Override
    protected void init() {
        mUserService = RetrofitUtil.get().create(UserService.class);
        // The stub must be inflated before the findViewById calls below; until then the form views
        // are not in the hierarchy and the lookups would return null.
        vsBindCreditCard.inflate();

        etName = (EditText) findViewById(R.id.et_name);// 姓名
        etIdentityCard = (EditText) findViewById(R.id.et_identity_card);// 身份证
        etCreditCard = (EditText) findViewById(R.id.et_credit_num);// 卡号
        btnCommit = (Button) findViewById(R.id.btn_bind);// 提交 按钮
        etZhiHang = (EditText) findViewById(R.id.et_subbranch);//支行

        tvAddressUnBind = (TextView) findViewById(R.id.tv_choose_address);//地区选择未提交

        // Exposes the regions list under REGION_LIST in this activity's intent extras.
        getIntent().putParcelableArrayListExtra(REGION_LIST, regions);
        //初始化界面
        initCreditCardInfo();
    }


    @Override
    protected void initEvent() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindCreditCard();
            }
        });

        tvAddressUnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAddress();
            }
        });
    }


    /**
     * Opens the region dialog; the address label only changes through its submit or back
     * callbacks.
     */
    private void chooseAddress() {
        if (regionDialog == null) {
            regionDialog = BindCardRegionDialogFragment.newInstance();
            regionDialog.setonSubmitListener(new BindCardRegionDialogFragment.onSubmitListener() {
                @Override
                public void onSubmit() {
                    // Accepts only when there are at least two entries and the second has a name
                    // that is neither null nor the literal "null"; with one entry, a toast appears
                    // and the dialog stays open.
                    if (!(regions.size() >= 2 && regions.get(1).regionName != null && !"null".equals(regions.get(1).regionName))) {
                        ToastUtil.showShortToast(CreditCardBindActivity.this, "请选择地区");
                    } else {
                        initRegion();
                        regionDialog.dismiss();
                    }
                }
            });
            regionDialog.setOnBackPressListener(new BindCardRegionDialogFragment.onBackListener() {
                @Override
                public void onBack() {
                    regionDialog.dismiss();
                    // Discards a partial selection and restores the placeholder, which
                    // bindCreditCard treats as no region chosen.
                    regions.clear();
                    tvAddressUnBind.setText("请选择地区");
                }
            });
        }

        regionDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Joins the region names with no separator, so ["A","B"] becomes "AB"; this label text is what
     * bindCreditCard sends as the address.
     */
    private void initRegion() {
        String areaString = "";
        for (int i = 0; i < regions.size(); i++) {
            areaString += regions.get(i).regionName;
        }
        tvAddressUnBind.setText(areaString);
    }

    /**
     * Checks the trimmed fields in a fixed order and shows one toast for the first one missing, so
     * the user fixes one field per tap; the request is sent only when every check passes.
     */
    private void bindCreditCard() {

        String name = etName.getText().toString().trim();
        String identityCard = etIdentityCard.getText().toString().trim();
        String creditCard = etCreditCard.getText().toString().trim();
        String zhiHang = etZhiHang.getText().toString().trim();
        String address = tvAddressUnBind.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(this, "请填写姓名");
        } else if (TextUtils.isEmpty(identityCard)) {
            ToastUtil.showShortToast(this, "请填写身份证号码");
        } else if (TextUtils.isEmpty(creditCard)) {
            ToastUtil.showShortToast(this, "请填写银行卡号");
        } else if (TextUtils.isEmpty(address) || "请选择地区".equals(address)) {
            ToastUtil.showShortToast(this, "请选择地区");
        } else if (TextUtils.isEmpty(zhiHang)) {
            ToastUtil.showShortToast(this, "请填写支行信息");
        } else {
            // Sends the form as JSON with arguments in the order name, card number, identity,
            // address, branch; the response is flattened to a list of strings, and callbacks run
            // on the main thread so they can touch views.
            mUserService.bindCreditCard(GsonUtil.toJson(new bindCreditCardParams(name,creditCard,identityCard,address,zhiHang))).subscribeOn(Schedulers
                    .io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new HttpListResponseFlatMapFun1<String>()).subscribe(new
                    Subscriber<List<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Only server message errors are shown to the user; any other failure ends
                    // silently.
                    if (e instanceof ResponseMessageException) {
                        ToastUtil.showShortToast(CreditCardBindActivity.this, ((ResponseMessageException) e).errorMessage());
                    }
                }

                @Override
                public void onNext(List<String> strings) {
                    // The response body is not used; success simply triggers a fresh load so the
                    // form shows the stored card and its new status.
                    initCreditCardInfo();
                }
            });
        }


    }


    private void initCreditCardInfo() {
        mUserService.getCreditCardInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new
                HttpSimpleResponseFlatMapFun1<CreditCard>()).subscribe(new Subscriber<CreditCard>() {
            @Override
            public void onCompleted() {

            }

            // Load failures are ignored, and the form keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CreditCard cardInfo) {

                mCreditCard = cardInfo;
                // A null card is still stored in mCreditCard, but the form is left as it is, blank
                // and editable.
                if (cardInfo != null) {
                    showDataView(cardInfo);
                }
            }
        });
    }

    private void showDataView(CreditCard cardInfo) {
        // Fields are editable only for status "5"; any other status fills and locks them.
        boolean isEdit = "5".equals(mCreditCard.status);
        tvAddressUnBind.setText(cardInfo.address);
        etZhiHang.setText(cardInfo.bank);
        etCreditCard.setText(cardInfo.card_number);
        etIdentityCard.setText(cardInfo.identity);
        etName.setText(cardInfo.name);
        tvAddressUnBind.setClickable(isEdit);
        etZhiHang.setEnabled(isEdit);
        // setSelection after setText puts the cursor at the end of the filled text rather than the
        // start.
        etZhiHang.setSelection(etZhiHang.length());
        etCreditCard.setEnabled(isEdit);
        etCreditCard.setSelection(etCreditCard.length());
        etIdentityCard.setEnabled(isEdit);
        etIdentityCard.setSelection(etIdentityCard.length());
        etName.setEnabled(isEdit);
        etName.setSelection(etName.length());

        // "5" offers a clickable rebind button, "1" shows a grey, unclickable under-review button,
        // and any other status hides the button.
        if ("5".equals(mCreditCard.status)) {
            btnCommit.setText("重新绑定");
            btnCommit.setBackgroundResource(R.drawable.bg_button);
            btnCommit.setClickable(true);
        } else if ("1".equals(mCreditCard.status)) {
            btnCommit.setText("正在审核");
            btnCommit.setBackgroundResource(R.drawable.bg_button_gray);
            btnCommit.setClickable(false);
        } else {
            btnCommit.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_credit_card;
    }
}
