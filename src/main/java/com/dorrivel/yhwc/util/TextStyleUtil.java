/*
 * Gives the up to two digits after a price's decimal point their own text appearance from the
 * item_text_style2 style, leaving the rest of the string as it is.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.dorrivel.yhwc.R;

/**
 * 说明 ：文本显示样式
 */
public class TextStyleUtil {

  /**
   * 设置价格样式
   * 为价格小数点后两位设置单独的文字样式
   */
  public static SpannableString setPriceStyle(Context context, String productPrice) {
    int pos = productPrice.indexOf(".");
    SpannableString priceStyle = new SpannableString(productPrice);
    if (pos != -1) {
      // For "12.5" pos is 2, so the span covers index 3 to min(5, 4) = 4; for "12" there is no
      // point and the text is returned unstyled.
      priceStyle.setSpan(new TextAppearanceSpan(context, R.style.item_text_style2), pos + 1,
          Math.min(pos + 3, productPrice.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return priceStyle;
  }
}
