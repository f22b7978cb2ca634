/*
 * Screen for writing an order comment. init places a new OrderCommentFragment into the container
 * of the activity_comment layout.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderCommentFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * <p>
 * 评论页面
 */
public class CommentActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        // Replacing rather than adding means the container holds only this fragment.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), OrderCommentFragment.newInstance());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_comment;
    }

    @Override
    public void initEvent() {

    }
}
