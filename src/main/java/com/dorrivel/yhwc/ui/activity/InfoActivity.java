/*
 * Loads the logged-in user's profile into form fields and submits edits back. init creates the
 * UserService, and initData fetches the profile to fill email, mobile and birthday. The submit
 * button checks the email, then sends birthday, phone and email as JSON. Both requests read the
 * user id from APIConstants.LOGIN_INFO, so a user must be logged in before this screen opens.
 * Errors reported in the ResponseMessage are shown as toasts, while onError does nothing.
 */
package com.dorrivel.yhwc.ui.activity;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.UserInfo;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.ValidateUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.info_name)
    EditText infoName;
    @BindView(R.id.info_card)
    EditText infoCard;
    @BindView(R.id.info_birthday)
    EditText infoBirthday;
    @BindView(R.id.info_mail)
    EditText infoMail;
    @BindView(R.id.info_phone)
    EditText infoPhone;
    private UserService userService;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_info_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }


    @Override
    protected void init() {
        userService = new UserService();
    }

    @Override
    public void initData() {
        // super.initData runs before the profile request. getUserInfo uses userService, so init
        // must already have run.
        super.initData();
        getUserInfo();
    }

    @Override
    public void initEvent() {

    }

    private void getUserInfo() {
        String userId = APIConstants.LOGIN_INFO.userId;
        userService.getUserInfo(userId, new JsonCallBack<UserInfo>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String json, ResponseMessage message, UserInfo response, int id) {
                if (message.getMessageType().equals("error")) {
                    // An error whose type is "5" is dropped without a toast; any other error type
                    // shows the server's message.
                    if (!message.getErrorType().equals("5")) {
                        Toast.makeText(InfoActivity.this, message.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null email or mobile becomes "", while the birthday is set exactly as
                    // returned.
                    infoMail.setText(response.getEmail() == null ? "" : response.getEmail());
                    infoPhone.setText(response.getMobile() == null ? "" : response.getMobile());
                    infoBirthday.setText(response.getBirthday());
                }
            }
        });
    }

    @OnClick(R.id.info_submit)
    public void onClick() {
        submitUserInfo();
    }


    private void submitUserInfo() {
        // An email that ValidateUtil rejects stops the submission with a toast, and nothing is
        // sent.
        if (!ValidateUtil.verifyEmail(infoMail.getText().toString())) {
            Toast.makeText(this, "请输入合法的邮件", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("birthday", infoBirthday.getText().toString());
                jsonObject.put("mobile", infoPhone.getText().toString());
                // The same phone text goes out under both "mobile" and "phone". "sex" is always 1,
                // and the name and card fields are not sent.
                jsonObject.put("phone", infoPhone.getText().toString());
                jsonObject.put("email", infoMail.getText().toString());
                jsonObject.put("sex", 1);

                // The filled JSONObject becomes the params string through GsonUtil.toJson before
                // the update call.
                String params = GsonUtil.toJson(jsonObject);
                String userId = APIConstants.LOGIN_INFO.userId;
                userService.updateUserInfo(userId, params, new JsonCallBack<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String json, ResponseMessage message, String response, int id) {
                        if (message.getMessageType().equals("error")) {
                            Toast.makeText(InfoActivity.this, message.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
