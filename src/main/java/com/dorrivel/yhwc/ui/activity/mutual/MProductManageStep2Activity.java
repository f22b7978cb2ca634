/*
 * Hosts one fragment chosen by the int extra SHOW_TYPE: the category picker for adding a product,
 * or the edit screen for either edit code. Callers have to put one of the three constants under
 * SHOW_TYPE for anything to show.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.mutual.MCategoryFragment;
import com.dorrivel.yhwc.ui.fragment.mutual.MProductEditFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

//移动端  商品管理  点击添加 或 点击商品编辑
public class MProductManageStep2Activity extends BaseActivity {
    public static final String SHOW_TYPE = "show_type";
    public static final int ADD_PRODUCT = 100;
    public static final int EDIT_PRODUCT_UNCHOSEN = 101;
    public static final int EDIT_PRODUCT_CHOSEN = 102;

    private int type ;
    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra yields -1, which falls to default and leaves the container empty.
        type = getIntent().getIntExtra(SHOW_TYPE,-1);
        switch (type){
            case ADD_PRODUCT:
                //选择分类
                FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(), MCategoryFragment.newInstance());
                break;
            // Both edit codes open the same edit fragment; the difference is only stored in type.
            case EDIT_PRODUCT_CHOSEN:
            case EDIT_PRODUCT_UNCHOSEN:
                //编辑商品
                FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(),MProductEditFragment.newInstance());
                break;
            default:
                break;
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.activity_m_manage_step2;
    }

    @Override
    public void initEvent() {

    }
}
