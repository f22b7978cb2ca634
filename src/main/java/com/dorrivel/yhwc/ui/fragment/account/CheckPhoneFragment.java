/*
 * Asks for a phone number and keeps the next button disabled until ValidateUtil accepts it.
 * Tapping next asks UserService whether the number is bound. The reply and the "status" argument
 * then decide between two outcomes: replacing this fragment with EnterPwAndCodeFragment, or
 * showing a toast and staying. status must be set through newInstance, because init reads it from
 * the arguments.
 */
package com.dorrivel.yhwc.ui.fragment.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.CheckBindingParams;
import com.dorrivel.yhwc.data.model.response.user.CheckBinding;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.fragment.safe.EnterPwAndCodeFragment;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ValidateUtil;

public class CheckPhoneFragment extends BaseFragment {


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.next)
    Button next;


    /**
     * Only "1" lets an already registered number continue; any other value stops on a registered
     * number.
     */
    private String status;
    private UserService userService;

    /**
     * Stores status in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static CheckPhoneFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        CheckPhoneFragment fragment = new CheckPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_check_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The button starts unclickable and half transparent; the text watcher changes both
        // together.
        next.setClickable(false);
        next.setAlpha((float) 0.5);

        userService = RetrofitUtil.create(UserService.class);
        // Throws if the fragment was built without arguments rather than through newInstance.
        status = getArguments().getString("status");
    }

    @Override
    public void initEvent() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-validates the whole field text. Deleting one digit from a valid
                // number therefore disables the button again.
                boolean check = ValidateUtil.verifyPhone(phone.getText().toString());
                next.setClickable(check);
                // An alpha of 1.0 marks the button enabled and 0.5 marks it disabled, matching the
                // state set in init.
                next.setAlpha(check?(float)1.0:(float)0.5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        // Sends a JSON body made from "mobile", the entered number and "wechat_account". The
        // request is tied to this fragment's lifecycle through RxLifecycleUtils.
        userService.checkBindingByType(GsonUtil.toJson(new CheckBindingParams("mobile",phone.getText().toString(),"wechat_account")))
                .compose(new HttpResultLoadingTransformer<CheckBinding>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<CheckBinding>(getContext()) {
                    @Override
                    public void success(CheckBinding s) {
                        // The reply marks registration with the text "已注册"; any other value is
                        // treated as not registered.
                        if (s.isRegistered.equals("已注册")){
                            // With status "1", a registered number continues to password and code
                            // entry. With status "2", for example, a registered number only gets a
                            // toast saying it is already registered.
                            if(status.equals("1")){
                                // Replaces this fragment in the host's container, passing the
                                // number and status along with an empty tag.
                                FragmentUtils.replaceFragmentToActivity(R.id.container,CheckPhoneFragment.this.getFragmentManager(),EnterPwAndCodeFragment.newInstance(phone.getText().toString(),status),"");
                            }else {
                                Toast.makeText(CheckPhoneFragment.this.getContext(),"手机号已注册",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            // An unregistered number continues for every status value. For
                            // example, status "2" with a new number still reaches the password and
                            // code screen.
                            FragmentUtils.replaceFragmentToActivity(R.id.container,CheckPhoneFragment.this.getFragmentManager(),EnterPwAndCodeFragment.newInstance(phone.getText().toString(),status),"");
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // On failure the fragment stays in place and shows the error message as a
                        // short toast.
                        ToastUtil.showShortToast(CheckPhoneFragment.this.getContext(), e.getErrorMessage());
                    }
                });
    }
}
