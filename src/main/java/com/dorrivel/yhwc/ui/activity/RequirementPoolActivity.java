/*
 * Lists pool requirements filtered by a keyword and a tag. This activity's intent holds the
 * current tag under TAG_DATA: init seeds it and a RequirementTagActivity result replaces it. Each
 * tag change or search asks RequirementListFragment to reload through getNewTagData, passing the
 * text in fpSearch.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.bean.TagBean;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementListFragment;
import com.dorrivel.yhwc.util.FastClickUtils;

public class RequirementPoolActivity extends BaseActivity {

    public static final String TAG_DATA = "tag_data";
    public static final String TAGLIST = "tag_list";
    @BindView(R.id.fp_search)
    EditText fpSearch;
    private RequirementListFragment requirementListFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_requirement_pool;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // TAG_DATA starts as an empty TagBean, put into this activity's intent before the list
        // fragment is created.
        getIntent().putExtra(TAG_DATA, new TagBean());
        requirementListFragment = RequirementListFragment.newInstance();
        replaceFragment(R.id.container, requirementListFragment, "");
    }

    @Override
    public void initEvent() {
        fpSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Repeated actions within the FastClickUtils window are ignored. The search key or
                // IME_NULL (sent for a hardware enter) reloads with the typed text and consumes
                // the event; anything else returns false so the default handling runs.
                if (!FastClickUtils.isFastClick() && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)) {
                    requirementListFragment.getNewTagData(fpSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequirementTagActivity.SELECT_TAG:
                    // The chosen tag replaces the one in this intent, and the list reloads keeping
                    // the current keyword.
                    TagBean tagBean = data.getParcelableExtra(RequirementTagActivity.TAG_DATA);
                    getIntent().putExtra(TAG_DATA, tagBean);
                    requirementListFragment.getNewTagData(fpSearch.getText().toString());
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.fp_search)
    public void onClick() {
        // Tapping the box clears the keyword and reloads with an empty string, keeping the current
        // tag.
        fpSearch.setText("");
        requirementListFragment.getNewTagData(fpSearch.getText().toString());
    }

}
