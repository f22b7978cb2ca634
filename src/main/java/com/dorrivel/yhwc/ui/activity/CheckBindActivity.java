/*
 * Shows whether a WeChat account is bound and opens BindActivity to bind or unbind it.
 * checkWechatBind asks BindService for the status and stores the mobile and nickname that the bind
 * flow needs. It runs from init and again from every onResume, so the label is refreshed after
 * returning from BindActivity.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.CheckBind;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.BindService;

import okhttp3.Call;

public class CheckBindActivity extends BaseActivity{

    @BindView(R.id.wechat_bind_state)
    TextView wechatBindState;
    @BindView(R.id.wechat_bind)
    RelativeLayout wechatBind;

    private BindService bindService;
    private String mobile;
    private String wechatNickName;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_check_bind;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        bindService=new BindService();
        checkWechatBind();
    }

    @Override
    protected void initEvent() {

    }



    private void checkWechatBind(){
        bindService.checkBind(new JsonCallBack<CheckBind>() {
            @Override
            public void onSuccess(String json, ResponseMessage msg, CheckBind response, int id) {
                // Any reply from the server enables the row again; only onError disables it.
                wechatBind.setEnabled(true);
                if (msg.getMessageType().equals("success")){
                    wechatBindState.setText(response.getWechatAccount());
                    mobile=response.getMobile();
                    wechatNickName=response.getWechatNickName();
                }else if (!msg.getErrorType().equals("5")){
                    Toast.makeText(mContext, msg.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                wechatBind.setEnabled(false);
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.wechat_bind)
    public void onClick() {
        Intent intent=new Intent(this,BindActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("mobile",mobile);
        bundle.putString("wechat_nickname",wechatNickName);
        // The bind state is read back from the label. If it still shows "未绑定" (not bound), the
        // flow starts as a bind; any other text starts it as an unbind.
        if (wechatBindState.getText().toString().equals("未绑定")){
            bundle.putBoolean("is_bind",false);
        }else {
            bundle.putBoolean("is_bind",true);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkWechatBind();
    }
}
