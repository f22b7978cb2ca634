/*
 * Chooses the content for the second product-management step from the `SHOW_TYPE` intent extra.
 * Both edit modes show `MProductEditFragment`, adding a product shows `MCategoryFragment`, and any
 * other value leaves the container empty.
 */
package com.dorrivel.yhwc.ui.activity.n;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.n.mutual.MCategoryFragment;
import com.dorrivel.yhwc.ui.fragment.n.mutual.MProductEditFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class MProductManageStep2Activity extends BaseActivity {


    /**
     * Intent extra key whose value is one of the three constants below.
     */
    public static final String SHOW_TYPE = "show_type";
    public static final int ADD_PRODUCT = 100;
    public static final int EDIT_PRODUCT_UNCHOSEN = 101;
    public static final int EDIT_PRODUCT_CHOSEN = 102;

    private int type;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_m_manage_step2;
    }

    @Override
    protected void init() {

        // A missing extra reads as -1, which matches no branch.
        type = getIntent().getIntExtra(SHOW_TYPE, -1);
        // The chosen and unchosen edit modes get the same fragment, and the type is not passed on
        // to it.
        if (type == EDIT_PRODUCT_UNCHOSEN || type == EDIT_PRODUCT_CHOSEN) {
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(),
                    MProductEditFragment.newInstance());
        } else if (type == ADD_PRODUCT) {
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(),
                    MCategoryFragment.newInstance());
        }
    }

    @Override
    protected void initEvent() {

    }
}
