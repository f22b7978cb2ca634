/*
 * Lets the user type a verification number and, if the server accepts it, opens the order detail
 * screen for that number. A tap on submit runs a blank check first. Only non-blank input is
 * wrapped in a VerifyNumber, turned into JSON and sent through the OrderService created in init.
 * Success starts OrderDetailActivity with the typed number and a true "he_xiao" flag. Failure
 * shows the error message in a toast.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.verify.VerifyNumber;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;

/**
 * <p>
 * 功能描述:核销-销账-二维码核销
 * </p>
 *
 */
public class QRCodeVerificationFragment extends BaseFragment {
    @BindView(R.id.code_input)
    EditText codeInput;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Set in init and used by every submit; it stays null until init has run.
     */
    private OrderService orderService;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_input_code_verification;
    }

    public static QRCodeVerificationFragment newInstance() {
        Bundle args = new Bundle();
        QRCodeVerificationFragment fragment = new QRCodeVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle arguments) {
        orderService = RetrofitUtil.create(OrderService.class);
    }

    @Override
    public void initEvent() {

    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Blank or whitespace-only input stops here with a toast and sends no request.
        if (checkNum()) {
            checkVerfyNum();
        }
    }

    /**
     * <p>
     * 检查输入内容
     * </p>
     *
     */
    private boolean checkNum() {
        boolean isBlank = StringUtils.isEmpty(codeInput.getText().toString().trim());
        if (isBlank) {
            ToastUtil.showShortToast(getContext(), "请输入核销编号");
        }
        // Example: input of two spaces trims to empty, so isBlank is true, the toast shows and
        // false is returned.
        return !isBlank;
    }

    /**
     * <p>
     * 查询验证码,校验
     * </p>
     *
     */
    private void checkVerfyNum() {
        // The response goes through HttpResultTransformer and is tied to this fragment's lifecycle
        // before BaseSubscriber hands it to the success or error callback below.
        orderService.checkVerify(GsonUtil.toJson(new VerifyNumber(codeInput.getText().toString())))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        // The String payload is not read. The text field is read again, so the
                        // detail screen gets whatever the field holds when the reply arrives.
                        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                        intent.putExtra("verify_num", codeInput.getText().toString());
                        intent.putExtra("he_xiao", true);
                        startActivity(intent);
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        ToastUtil.showShortToast(getContext(), exception.getErrorMessage());
                    }
                });
    }


}
