/*
 * Text view that passes every text it is given through Iconify, so that icon keys in braces are
 * drawn as font glyphs.
 */
package com.zenvotix.xcross.util.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.joanzapata.iconify.Iconify;

/**
 * AppCompatTextView that shows "{icon-key}" in its text as the icon of that key.
 */
public class IconTextViewCompat extends AppCompatTextView {

    public IconTextViewCompat(Context context) {
        super(context);
        // Clears any transformation method, such as all caps, which would replace the computed
        // text that carries the icon spans.
        setTransformationMethod(null);
    }

    public IconTextViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(null);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The caller's BufferType is ignored and NORMAL is always used.
        super.setText(Iconify.compute(getContext(), text, this), BufferType.NORMAL);
    }
}
