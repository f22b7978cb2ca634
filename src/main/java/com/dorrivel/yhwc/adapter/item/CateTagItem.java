/*
 * Row for one level of a cascading category picker. Its state is the TagBean read from the
 * "tag_data" extra of the RequirementTagActivity that is current when the row is built. Each row
 * edits the category entry at its own position: an empty level shows an add button, and a chosen
 * level shows its name with a remove icon. Remove clears this level and the brand. Picking opens a
 * RequirementChooseFragment seeded with the previous level's cateId. Both paths trim every later
 * level, and a pick flagged as having children appends an empty level before the shared adapter
 * refreshes.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.bean.TagBean;
import com.dorrivel.yhwc.ui.activity.RequirementTagActivity;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementChooseFragment;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.StringUtils;

public class CateTagItem implements AdapterItem<TagBean.CategoryTag> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.remove)
    ImageView remove;
    @BindView(R.id.single_title)
    TextView singleTitle;
    @BindView(R.id.select_area)
    LinearLayout selectArea;
    @BindView(R.id.single)
    LinearLayout single;
    @BindView(R.id.add)
    ImageView add;
    private RequirementChooseFragment chooseDialog;

    private CommonRcvAdapter<TagBean.CategoryTag> adapter;
    private TagBean mTagBean;
    private RequirementTagActivity mActivity;
    private int mPosition;
    private String titleTxt;

    public CateTagItem(CommonRcvAdapter<TagBean.CategoryTag> adapter) {
        this.adapter = adapter;
        // The row must be created while RequirementTagActivity is the current activity, or this
        // cast throws ClassCastException.
        mActivity = (RequirementTagActivity) ActivityManager.getInstance().currentActivity();
        mTagBean = (TagBean) mActivity.getIntent().getParcelableExtra("tag_data");
    }


    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_single_tag;
    }

    @Override
    public void bindViews(View root) {
    }

    @Override
    public void handleData(TagBean.CategoryTag categoryTag, int position) {
        mPosition = position;
        // The title is the one-based level, so position 2 gives "3级分类". openDialog reuses it as
        // the dialog title.
        titleTxt = (position + 1) + "级分类";
        // The title view stays hidden, but titleTxt is still set because openDialog reads the
        // field.
        singleTitle.setVisibility(View.GONE);
        singleTitle.setText(titleTxt);
        // A level with no chosen name, such as a freshly appended empty CategoryTag, shows only
        // the add button.
        if (StringUtils.isEmpty(categoryTag.cateName)) {
            selectArea.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        } else {
            selectArea.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            name.setText(categoryTag.cateName);
        }
    }

    @OnClick({R.id.remove, R.id.name, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remove:
                //重置
                mTagBean.category.get(mPosition).cateId = 0;
                mTagBean.category.get(mPosition).cateName = "";
                // Clearing any category level also clears the chosen brand.
                mTagBean.brandId = 0;
                mTagBean.brandName = "";
                //移除
                while (mTagBean.category.size() != mPosition + 1) {
                    mTagBean.category.remove(mTagBean.category.size() - 1);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.add:
            case R.id.name:
                //选择
                openDialog();
                //移除
                while (mTagBean.category.size() != mPosition + 1) {
                    mTagBean.category.remove(mTagBean.category.size() - 1);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void openDialog() {
        // The first level passes 0 as the parent id. Every later level passes the cateId chosen
        // one level up.
        if (mPosition == 0) {
            chooseDialog = RequirementChooseFragment.newInstance(titleTxt, 0);
            chooseDialog.show(mActivity.getSupportFragmentManager(), "");
        } else {
            chooseDialog = RequirementChooseFragment.newInstance(titleTxt, mTagBean.category.get(mPosition - 1).cateId);
            chooseDialog.show(mActivity.getSupportFragmentManager(), "");
        }
        chooseDialog.setOnSelectListener(new RequirementChooseFragment.OnSelectListener() {
            @Override
            public void onSelect(String name, int id, boolean ischild) {
                // The choice is written into this level. When ischild is true, an empty level is
                // appended so an add row appears after the refresh.
                mTagBean.category.get(mPosition).cateName = name;
                mTagBean.category.get(mPosition).cateId = id;
                mTagBean.category.get(mPosition).child = ischild;
                if (ischild) {
                    mTagBean.category.add(new TagBean.CategoryTag());
                }
                chooseDialog.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
