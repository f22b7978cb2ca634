/*
 * Wraps tag words into rows. initTagView clears tagArea, measures each new TextView, and starts a
 * new horizontal row when the next tag would pass the area's inner width. While the area's width
 * is still zero, the inner width is negative, so every tag gets a row of its own. When an activity
 * is given and select is true, tapping the area opens RequirementTagActivity for result
 * SELECT_TAG, and an empty tag list shows a hint in place of tags.
 */
package com.dorrivel.yhwc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.bean.TagBean;
import com.dorrivel.yhwc.ui.activity.RequirementTagActivity;
import com.dorrivel.yhwc.util.DisplayUtil;

import java.util.List;

/**
 * Lays the tag words out in rows that wrap at the width of tagArea (so call it once the area is
 * laid out). With an activity and select, tapping the area opens the tag choice for that activity's
 * result (RequirementTagActivity.SELECT_TAG), starting from tagBean.
 */
public class TagViewUtil {

    public static void initTagView(final Activity activity, Context context, final TagBean tagBean,
                                   LinearLayout tagArea, List<String> tags, boolean select) {
        tagArea.removeAllViews();
        // Inner width: the space left for rows once the horizontal padding is taken off.
        int width = tagArea.getWidth() - tagArea.getPaddingLeft() - tagArea.getPaddingRight();
        int margin = DisplayUtil.dip2px(context, 4);
        LinearLayout row = null;
        int used = 0;
        for (String tag : tags) {
            TextView text = new TextView(context);
            text.setText(tag);
            text.setBackgroundResource(R.drawable.bg_hot_key_word_tab);
            text.setPadding(margin * 2, margin, margin * 2, margin);
            // measure(0, 0) uses an unspecified size, so the text reports its natural width.
            // tagWidth then adds the left and right margins. A text 100 px wide with an 8 px
            // margin takes 116 px.
            text.measure(0, 0);
            int tagWidth = text.getMeasuredWidth() + margin * 2;
            // The used > 0 check keeps a tag wider than the area on one row instead of creating
            // empty rows. With width 300, used 232 and a 116 px tag, 348 > 300, so the tag opens a
            // new row.
            if (row == null || (used > 0 && used + tagWidth > width)) {
                row = new LinearLayout(context);
                tagArea.addView(row);
                used = 0;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            row.addView(text, params);
            used += tagWidth;
        }
        // With no activity, or select false, the tags are display-only: no hint and no click
        // listener.
        if (activity == null || !select) {
            return;
        }
        // The hint stands in for an empty list, so the area still has something to tap.
        if (tags.isEmpty()) {
            TextView hint = new TextView(context);
            hint.setText(R.string.tag_select_hint);
            hint.setPadding(margin, margin * 2, margin, margin * 2);
            tagArea.addView(hint);
        }
        tagArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RequirementTagActivity.class);
                intent.putExtra(RequirementTagActivity.TAG_DATA, tagBean);
                activity.startActivityForResult(intent, RequirementTagActivity.SELECT_TAG);
            }
        });
    }
}
