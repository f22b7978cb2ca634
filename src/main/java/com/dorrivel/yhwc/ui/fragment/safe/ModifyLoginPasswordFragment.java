/*
 * Changes the logged-in user's password using an old, a new and a confirmation field. One shared
 * watcher enables the save button only while all three lengths lie within 6 to 16. A click then
 * checks that the new and confirmation values match before calling UserService.updatePassWord with
 * the user id captured in init. On success the fragment shows a toast and finishes the host
 * activity.
 */
package com.dorrivel.yhwc.ui.fragment.safe;

import android.annotation.TargetApi;
import android.os.Build;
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
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.util.APIConstants;

import okhttp3.Call;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ModifyLoginPasswordFragment extends BaseFragment {
    private static final String TAG = "ModifyLoginPasswordFragment";
    @BindView(R.id.old_pass)
    EditText oldPass;
    @BindView(R.id.new_pass)
    EditText newPass;
    @BindView(R.id.confirm_pass)
    EditText confirmPass;
    @BindView(R.id.change)
    Button save;
    private UserService userService;
    private String userId;

    public static ModifyLoginPasswordFragment newInstance() {
        Bundle args = new Bundle();

        ModifyLoginPasswordFragment fragment = new ModifyLoginPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modify_login_password;
    }

    @Override
    protected void init() {
        userService = new UserService();

        // Save starts disabled, before any text exists. The textWatcher field is what turns it on.
        save.setClickable(false);
        save.setAlpha(0.5f);
        // The id is read once here. A change to LOGIN_INFO after init is not seen by onClick.
        userId = APIConstants.LOGIN_INFO.userId;
    }

    @Override
    public void initEvent() {
        oldPass.addTextChangedListener(textWatcher);
        newPass.addTextChangedListener(textWatcher);
        confirmPass.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.change)
    public void onClick() {
        String newP = newPass.getText().toString();
        String confirmP = confirmPass.getText().toString();
        // The watcher already enforces the length limits, so equality is the only check left at
        // click time. A mismatch stops here with a toast and sends no request.
        if (!newP.equals(confirmP)) {
            Toast.makeText(getContext(), "确认密码与新密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            userService.updatePassWord(userId, oldPass.getText().toString(), newPass.getText().toString(), new JsonCallBack<String>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(ModifyLoginPasswordFragment.this.getContext(), "网络错误，修改失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String response, ResponseMessage message, String s, int id) {
                    // A server error shows its message unless errorType is "5", in which case
                    // nothing is shown and the screen stays open.
                    if (message.getMessageType().equals("error")){
                        if (!message.getErrorType().equals("5")){
                            Toast.makeText(ModifyLoginPasswordFragment.this.getContext(), message.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(ModifyLoginPasswordFragment.this.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * All three fields share this watcher. It always reads every field, so an edit to any one of
     * them re-evaluates the button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int oldP = oldPass.getText().length();
            int newP = newPass.getText().length();
            int confirmP = confirmPass.getText().length();

            boolean isValid = false;

            // Each length must lie in 6..16 inclusive. For example, old 8, new 5 and confirm 8
            // fail on the new field, so save stays disabled. Old 6, new 16 and confirm 16 pass.
            if (
                    (oldP >= 6 && oldP <= 16) &&
                            (newP >= 6 && newP <= 16) &&
                            (confirmP >= 6 && confirmP <= 16)) {
                isValid = true;
            } else {
                isValid = false;
            }

            save.setClickable(isValid);
            save.setAlpha(isValid ? 1f : 0.5f);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
