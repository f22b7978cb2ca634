/*
 * Runs the three-step bind or unbind flow for the WeChat account, started by CheckBindActivity
 * with the extras mobile, wechat_nickname and is_bind. Step 1 is placed as the root fragment, and
 * goToGetCode and goToTheLastStep push steps 2 and 3 onto the back stack. The fields hold state
 * shared across the steps, which the step fragments can read and change through the getters and
 * setters.
 */
package com.dorrivel.yhwc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.bean.WXUserInfo;
import com.dorrivel.yhwc.ui.fragment.bind.BindStep1Fragment;
import com.dorrivel.yhwc.ui.fragment.bind.BindStep2Fragment;
import com.dorrivel.yhwc.ui.fragment.bind.BindStep3Fragment;

public class BindActivity extends BaseActivity{
    @BindView(R.id.title)
    TextView title;

    private boolean isBind;
    private String mobile;
    private String wechatNickName;
    private WXUserInfo wxUserInfo;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_bind;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // getExtras is read without a null check, so the activity must be started with the bundle
        // that CheckBindActivity builds.
        Bundle bundle=getIntent().getExtras();
        mobile=bundle.getString("mobile");
        wechatNickName=bundle.getString("wechat_nickname");
        isBind=bundle.getBoolean("is_bind");
        // is_bind true means an account is already linked, so the title reads "unbind WeChat
        // account"; otherwise it reads "bind WeChat account".
        if (isBind){
            title.setText("解绑微信号");
        }else {
            title.setText("绑定微信号");
        }
        replaceFragment(R.id.bind_container, BindStep1Fragment.newInstance(),"");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    public void goToGetCode(){
        replaceFragmentAndAddBackStack(R.id.bind_container, BindStep2Fragment.newInstance(),"");
    }

    /**
     * Steps 2 and 3 both go onto the back stack, so back pops from step 3 to 2 to 1. The empty
     * tags mean no step can be found by tag.
     */
    public void goToTheLastStep(){
        replaceFragmentAndAddBackStack(R.id.bind_container, BindStep3Fragment.newInstance(),"");
    }

    public void setWxUserInfo(WXUserInfo wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }

    public WXUserInfo getWxUserInfo() {
        return wxUserInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getIsBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }
}
