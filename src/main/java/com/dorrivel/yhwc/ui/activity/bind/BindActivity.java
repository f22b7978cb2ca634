/*
 * Reads a mobile number, a WeChat nickname and a bind flag from the launching intent. It titles
 * the screen as an unbind or a bind page according to that flag, then places the first bind step
 * fragment in its container.
 */
package com.dorrivel.yhwc.ui.activity.bind;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.bind.BindStep1Fragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class BindActivity extends BaseActivity {

    private String mobile;
    private String wechatNickName;
    private boolean isBind;
    @BindView(R.id.title)
    TextView title;


    @Override
    public void init(Bundle savedInstanceState) {

        mobile = getIntent().getStringExtra("mobile");
        wechatNickName = getIntent().getStringExtra("wechat_nickname");
        // A missing is_bind extra defaults to false, so the screen then shows the bind title.
        isBind = getIntent().getBooleanExtra("is_bind",false);

        if (isBind){
            title.setText("解绑微信号");
        }else {
            title.setText("绑定微信号");
        }

        FragmentUtils.replaceFragmentToActivity(R.id.container,
                getSupportFragmentManager(), BindStep1Fragment.newInstance());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bind;
    }

    @Override
    public void initEvent() {


    }
}
