/*
 * Renders one editable field of a requirement's tag data, picked by a string resource id.
 * Standard, dictionary and brand appear as a single value with add and remove controls, and
 * category appears as a nested list. The tag data is read in the constructor from the intent of
 * the current RequirementTagActivity. Tapping add or the value opens a dialog whose callback
 * writes into that tag data and calls notifyDataSetChanged on the owning adapter, so rows are
 * rebound from the new values; remove clears a value the same way. handleData must run before any
 * click, because it sets mTitleId, which both openDialog and removeData switch on.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.bean.TagBean;
import com.dorrivel.yhwc.ui.activity.RequirementTagActivity;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementChooseFragment;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementStandardFragment;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.StringUtils;

public class SelectTagItem implements AdapterItem<Integer> {
    @BindView(R.id.single_title)
    TextView singleTitle;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.remove)
    ImageView remove;
    @BindView(R.id.select_area)
    LinearLayout selectArea;
    @BindView(R.id.single)
    LinearLayout single;
    @BindView(R.id.layers_title)
    TextView layersTitle;
    @BindView(R.id.layers_list)
    RecyclerView layersList;
    @BindView(R.id.layers)
    LinearLayout layers;

    /**
     * String resource id of the field this row edits; it is set in handleData and read by the
     * click paths to choose a dialog or what to clear.
     */
    private int mTitleId;
    private int mPosition;
    /**
     * Kept in a field so the anonymous submit listener can dismiss the same dialog it was opened
     * from; chooseDialog is used the same way.
     */
    private RequirementStandardFragment standardDialog;
    private RequirementChooseFragment chooseDialog;
    private View view;
    /**
     * Tag data this row edits; the dialog callbacks and removeData write into it directly.
     */
    private TagBean mTagBean;
    /**
     * Built on the first category bind and kept for later binds of this item.
     */
    private CommonRcvAdapter<TagBean.CategoryTag> categoryAdapter;
    private RequirementTagActivity mActivity;
    /**
     * Owning adapter, notified after every change so its rows re-read the tag data.
     */
    private CommonRcvAdapter<Integer> adapter;
    @BindString(R.string.standard_hint)
    String standardHint;

    /**
     * The current activity must be a RequirementTagActivity, or the cast throws
     * ClassCastException; the tag data comes from its "tag_data" parcelable extra.
     */
    public SelectTagItem(CommonRcvAdapter<Integer> adapter) {
        this.adapter = adapter;
        mActivity = (RequirementTagActivity) ActivityManager.getInstance().currentActivity();
        mTagBean = mActivity.getIntent().getParcelableExtra("tag_data");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_tag_select;
    }

    @Override
    public void bindViews(View root) {
        this.view = root;
    }

    @Override
    public void handleData(Integer integer, int position) {
        mTitleId = integer;
        mPosition = position;
        // Both titles get the same text because only one of the single and layers layouts is made
        // visible for a given field.
        singleTitle.setText(mTitleId);
        layersTitle.setText(mTitleId);

        // The three single-value cases follow one rule: an empty value shows only the add icon,
        // and a set value shows the selection area with its text. For example, an empty brandName
        // hides selectArea and shows add.
        switch (mTitleId) {
            case R.string.select_strand:
                single.setVisibility(View.VISIBLE);
                layers.setVisibility(View.GONE);
                if (StringUtils.isEmpty(mTagBean.standard)) {
                    selectArea.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                } else {
                    selectArea.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                    name.setText(mTagBean.standard);
                }
                break;
            case R.string.select_dictionary:
                single.setVisibility(View.VISIBLE);
                layers.setVisibility(View.GONE);
                if (StringUtils.isEmpty(mTagBean.dictionaryName)) {
                    selectArea.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                } else {
                    selectArea.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                    name.setText(mTagBean.dictionaryName);
                }
                break;
            case R.string.select_brand:
                single.setVisibility(View.VISIBLE);
                layers.setVisibility(View.GONE);
                if (StringUtils.isEmpty(mTagBean.brandName)) {
                    selectArea.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                } else {
                    selectArea.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                    name.setText(mTagBean.brandName);
                }
                break;
            case R.string.select_category:
                single.setVisibility(View.GONE);
                layers.setVisibility(View.VISIBLE);
                // Created only once per item, so later binds reuse this adapter and do not replace
                // its data source.
                if (categoryAdapter == null) {
                    categoryAdapter = new CommonRcvAdapter<TagBean.CategoryTag>(mTagBean.category) {
                        @NonNull
                        @Override
                        public AdapterItem createItem(Object type) {
                            return new CateTagItem(categoryAdapter);
                        }
                    };
                    layersList.setAdapter(categoryAdapter);
                }
                break;
        }

    }

    @OnClick({R.id.add, R.id.name, R.id.remove})
    public void onClick(View view) {
        // Tapping the shown name is handled like add, so an existing value can be picked again.
        switch (view.getId()) {
            case R.id.remove:
                removeData();
                break;
            case R.id.add:
            case R.id.name:
                openDialog();
                break;
        }
    }

    private void openDialog() {
        // Only the three single-value fields open a dialog; category has no case here.
        switch (mTitleId) {
            case R.string.select_dictionary:
                // The dictionary picker gets 0 as its id argument, while brand passes the chosen
                // category id.
                chooseDialog = RequirementChooseFragment.newInstance(view.getContext().getString(mTitleId), 0);
                chooseDialog.setOnSelectListener(new RequirementChooseFragment.OnSelectListener() {
                    @Override
                    public void onSelect(String name, int id, boolean canChildren) {
                        // Name and id are written together from the same selection, so the stored
                        // id matches the shown name.
                        mTagBean.dictionaryName = name;
                        mTagBean.dictionaryId = id;

                        chooseDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
                chooseDialog.show(mActivity.getSupportFragmentManager(), "");
                break;
            case R.string.select_brand:
                // At least one category entry must exist; a first entry with cateId 0 means no
                // category has been chosen, so a short toast is shown and no dialog opens.
                if (mTagBean.category.get(0).cateId == 0) {
                    Toast.makeText(view.getContext(), "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                //选择最终的分类的id
                int id = mTagBean.category.get(mTagBean.category.size() - 1).cateId;

                // Example: category entries with cateIds 12 then 34 pass 34 to the brand picker.
                chooseDialog = RequirementChooseFragment.newInstance(view.getContext().getString(mTitleId), id);
                chooseDialog.setOnSelectListener(new RequirementChooseFragment.OnSelectListener() {
                    @Override
                    public void onSelect(String name, int id, boolean canChildren) {
                        mTagBean.brandName = name;
                        mTagBean.brandId = id;

                        chooseDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
                chooseDialog.show(mActivity.getSupportFragmentManager(), "");
                break;
            case R.string.select_strand:
                // The standard dialog returns free text through onSubmit, unlike the two pickers,
                // which return a name and an id.
                standardDialog =
                        RequirementStandardFragment.newInstance(standardHint, 1);
                standardDialog.setOnSubmitListener(new RequirementStandardFragment.OnSubmitListener() {
                    @Override
                    public void onSubmit(String s) {
                        mTagBean.standard = s;
                        standardDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
                standardDialog.show(mActivity.getSupportFragmentManager(), "");
                break;
        }
    }

    private void removeData() {
        // Dictionary and brand reset both their id and their name, while standard has only text. A
        // category row matches no case but still triggers the rebind below.
        switch (mTitleId) {
            case R.string.select_dictionary:
                mTagBean.dictionaryId = 0;
                mTagBean.dictionaryName = "";
                break;
            case R.string.select_brand:
                mTagBean.brandId = 0;
                mTagBean.brandName = "";
                break;

            case R.string.select_strand:
                mTagBean.standard = "";
                break;
        }
        // Runs for every title, so rows are rebound from the updated tag data.
        adapter.notifyDataSetChanged();
    }


}
