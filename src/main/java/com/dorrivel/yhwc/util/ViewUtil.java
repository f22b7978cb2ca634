/*
 * View helpers: formatting the current time, giving an EditText focus and the soft keyboard with
 * an optional two-decimal limit, adding indicator dots to a LinearLayout, and building a
 * placeholder TextView for empty lists. limitEditText delegates the decimal rule to setPoint, and
 * the dot and empty-view helpers convert dp values through DisplayUtil.dip2px. Nothing is shared
 * between the methods except the DECIMAL_DIGITS constant.
 */
package com.dorrivel.yhwc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 针对View的装饰工具类
 */
public class ViewUtil {

  /**
   * @param pattern 用于指定输出时间格式
   * @return 返回当前的时间，按指定的方式展示
   */
  public static String getCurrentTime(String pattern) {
    Date date = new Date();
    // A new formatter per call means no SimpleDateFormat instance, which is not thread-safe, is
    // shared between threads; an invalid pattern makes the constructor throw
    // IllegalArgumentException.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    return simpleDateFormat.format(date);
  }

  /**
   * @return 默认的时间输出格式
   */
  public static String getCurrentTime() {
    // 24-hour format: year-month-day, then hour:minute:second.
    return getCurrentTime("yyyy-MM-dd HH:mm:ss");
  }

  /**
   * @param isDecimal 是否定义输入框为小数输入框
   */
  public static void limitEditText(Activity activity, EditText editText, int inputType, boolean isDecimal) {
    editText.setFocusable(true);
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    // Keeps the keyboard shown whenever this window takes focus, which lasts beyond this one
    // field.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    // Replaces any input type declared in the layout.
    editText.setInputType(inputType);
    if (isDecimal) {
      setPoint(editText);
    }
  }

  /**
   * 校验小数点
   */
  private static final int DECIMAL_DIGITS = 2;

  /**
   * Adds a watcher that enforces three rules while typing: at most two digits after the point, a
   * lone "." becomes "0.", and a leading "0" not followed by a point collapses to "0".
   */
  public static void setPoint(final EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
          // For "3.145" length is 5 and the point is at 1, so 5 - 1 - 1 = 3 > 2 and the text
          // becomes subSequence(0, 1 + 2 + 1) = "3.14" with the caret at the end; setText runs the
          // watcher again, which then finds nothing to change.
          if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
            s = s.toString()
                .subSequence(0,
                    s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
            editText.setText(s);
            editText.setSelection(s.length());
          }
        }
        // Typing "." alone gives "0." with the caret placed after the point at index 2.
        if (s.toString().trim().substring(0).equals(".")) {
          s = "0" + s;
          editText.setText(s);
          editText.setSelection(2);
        }
        // "05" is cut to "0" with the caret at 1, while "0.5" is kept because its second character
        // is the point.
        if (s.toString().startsWith("0")
            && s.toString().trim().length() > 1) {
          if (!s.toString().substring(1, 2).equals(".")) {
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
            return;
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }


  /**
   * 轮播图片下方的小点
   */
  @NonNull
  public static ImageView getImageDotsView(Context context, LinearLayout linearLayout, int width, int height, int margin, int id) {
    ImageView imageDot = new ImageView(context);
    // width, height and margin arrive in dp and are converted to pixels; the same margin is
    // applied on all four sides.
    width = DisplayUtil.dip2px(context, width);
    height = DisplayUtil.dip2px(context, height);
    margin = DisplayUtil.dip2px(context, margin);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
    params.setMargins(margin, margin, margin, margin);
    imageDot.setLayoutParams(params);
    imageDot.setImageResource(id);
    // The dot is already added to the container, so adding it to another parent would throw
    // because a view can have only one parent.
    linearLayout.addView(imageDot);
    return imageDot;
  }

  /**
   * 创建一个占全屏的文字，用于空白提示
   */
  public static View createEmptyView(Context context, String text) {
    return createEmptyView(context, text, "#999999");
  }

  public static View createEmptyView(Context context, String text, String color) {
    TextView textView = new TextView(context);
    // LinearLayout parameters, so the view is meant for a LinearLayout parent; it fills the parent
    // and starts 50dp below its top.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    params.setMargins(0, DisplayUtil.dip2px(context, 50.0F), 0, 0);
    textView.setLayoutParams(params);
    textView.setTextSize(15);
    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the default
    // caller passes "#999999". Text size 15 is in sp.
    textView.setTextColor(Color.parseColor(color));
    textView.setText(text);
    return textView;
  }
}
