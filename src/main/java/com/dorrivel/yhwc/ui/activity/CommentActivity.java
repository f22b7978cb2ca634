/*
 * Hosts a single OrderCommentFragment, which init places in comment_container with an empty tag,
 * under the toolbar with id toolbar. initEvent registers nothing.
 */
package com.dorrivel.yhwc.ui.activity;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderCommentFragment;

public class CommentActivity extends BaseActivity {

    public static final String ORDER_ID = "order_id";
    @Override
    public int getLayoutRes() {
        return R.layout.activity_comment_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        replaceFragment(R.id.comment_container, OrderCommentFragment.newInstance(), "");
    }

    @Override
    protected void initEvent() {

    }
}
