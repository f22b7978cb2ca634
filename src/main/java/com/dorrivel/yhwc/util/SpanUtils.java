/*
 * Builds styled text for a TextView through one fluent chain. with() wraps a string in a
 * SpannableStringBuilder, and each styling method creates a span and attaches it either to an
 * explicit [start, end) range or to the first occurrence of a given substring. Each styling method
 * returns the same instance, so calls can be chained. into() comes last: it puts the built text on
 * the view and, if any attached span was a ClickableSpan, installs LinkMovementMethod so taps
 * reach it. The builder, the source string and the click flag are shared by the whole chain, so
 * one instance styles one string.
 */
package com.dorrivel.yhwc.util;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * SpannableStringBuilder 工具类
 * 通过该工具类来设置字体的  前景色、背景色、字体大小、字体子图
 */
public class SpanUtils {

  /**
   * Collects every span attached by the chain and is handed to the TextView in into().
   */
  private SpannableStringBuilder builder;
  /**
   * The unstyled text, searched with indexOf by the substring variants; the characters are never
   * edited, so positions found here are valid in the builder.
   */
  private String content;
  /**
   * Set by the clickable methods and by custom spans that are ClickableSpan; without
   * LinkMovementMethod a TextView draws link spans but does not deliver their clicks.
   */
  private boolean isClick = false;

  private SpanUtils(String content) {
    builder = new SpannableStringBuilder(content);
    this.content = content;
  }

  /**
   * The private constructor makes this the only way to start a chain.
   */
  public static SpanUtils with(String content) {
    return new SpanUtils(content);
  }

  //为指定范围的文本设置字体
  public SpanUtils typefaceSpan(int start, int end, String typeFace) {
    TypefaceSpan span = new TypefaceSpan(typeFace);
    setSpan(span, start, end);
    return this;
  }

  //为指定文本设置字体
  public SpanUtils typefaceSpan(String append, String typeFace) {
    TypefaceSpan span = new TypefaceSpan(typeFace);
    setSpan(span, append);
    return this;
  }

  //为指定范围的文本设置字体大小
  public SpanUtils absSpan(int start, int end, int size) {
    // AbsoluteSizeSpan(int) takes the size in pixels, not sp or dp.
    AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
    setSpan(span, start, end);
    return this;
  }

  //为指定文本设置字体大小
  public SpanUtils absSpan(String append, int size) {
    AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
    setSpan(span, append);
    return this;
  }

  //为指定范围的文本设置字体比例大小
  public SpanUtils relSpan(int start, int end, float percent) {
    // percent multiplies the surrounding size, e.g. 1.5f draws the range 50% larger and 0.5f at
    // half size.
    RelativeSizeSpan span = new RelativeSizeSpan(percent);
    setSpan(span, start, end);
    return this;
  }

  //为指定文本设置字体比例大小
  public SpanUtils relSpan(String append, float percent) {
    RelativeSizeSpan span = new RelativeSizeSpan(percent);
    setSpan(span, append);
    return this;
  }

  //为指定范围的文本设置前景色
  public SpanUtils fgSpan(int start, int end, @ColorInt int color) {
    ForegroundColorSpan span = new ForegroundColorSpan(color);
    setSpan(span, start, end);
    return this;
  }

  //为指定文本设置前景色
  public SpanUtils fgSpan(String append, @ColorInt int color) {
    ForegroundColorSpan span = new ForegroundColorSpan(color);
    setSpan(span, append);
    return this;
  }

  //为指定范围的文本设置背景色
  public SpanUtils bgSpan(int start, int end, @ColorInt int color) {
    BackgroundColorSpan span = new BackgroundColorSpan(color);
    setSpan(span, start, end);
    return this;
  }

  //为指定文本设置背景色
  public SpanUtils bgSpan(String append, @ColorInt int color) {
    BackgroundColorSpan span = new BackgroundColorSpan(color);
    setSpan(span, append);
    return this;
  }

  //为指定范围的文本设置字体样式
  public SpanUtils styleSpan(int start, int end, int style) {
    // style is a Typeface style constant such as Typeface.BOLD or Typeface.ITALIC.
    StyleSpan span = new StyleSpan(style);
    setSpan(span, start, end);
    return this;
  }

  //为指定文本设置字体样式
  public SpanUtils styleSpan(String append, int style) {
    StyleSpan span = new StyleSpan(style);
    setSpan(span, append);
    return this;
  }

  //为指定范围的文本设置下划线
  public SpanUtils underLinkSpan(int start, int end) {
    UnderlineSpan span = new UnderlineSpan();
    setSpan(span, start, end);
    return this;
  }

  //为指定文本设置下划线
  public SpanUtils underLinkSpan(String append) {
    UnderlineSpan span = new UnderlineSpan();
    setSpan(span, append);
    return this;
  }

  //为指定范围的文本设置删除线
  public SpanUtils strikethroughSpan(int start, int end) {
    StrikethroughSpan span = new StrikethroughSpan();
    setSpan(span, start, end);
    return this;
  }

  //为指定文本设置删除线
  public SpanUtils strikethroughSpan(String append) {
    StrikethroughSpan span = new StrikethroughSpan();
    setSpan(span, append);
    return this;
  }

  //为指定范围的文本设置上标或下标
  public SpanUtils scriptSpan(int start, int end, boolean flag) {
    // true attaches a superscript span, false a subscript span.
    setSpan(flag ? new SuperscriptSpan() : new SubscriptSpan(), start, end);
    return this;
  }

  //为指定文本设置上标或下标
  public SpanUtils scriptSpan(String append, boolean flag) {
    setSpan(flag ? new SuperscriptSpan() : new SubscriptSpan(), append);
    return this;
  }

  //为指定范围的文本设置超链接
  public SpanUtils clickableSpan(int start, int end, ClickableSpan clickableSpan) {
    setSpan(clickableSpan, start, end);
    isClick = true;
    return this;
  }

  //为指定文本设置超链接
  public SpanUtils clickableSpan(String append, ClickableSpan clickableSpan) {
    setSpan(clickableSpan, append);
    isClick = true;
    return this;
  }

  //为指定范围的文本设置自定义样式
  public SpanUtils customSpan(int start, int end, Object span) {
    setSpan(span, start, end);
    // Custom spans are checked with instanceof so a ClickableSpan passed here still gets
    // LinkMovementMethod in into().
    if (span instanceof ClickableSpan) isClick = true;
    return this;
  }

  //为指定文本设置自定义样式
  public SpanUtils customSpan(String append, Object span) {
    setSpan(span, append);
    if (span instanceof ClickableSpan) isClick = true;
    return this;
  }

  private void setSpan(Object span, int start, int end) {
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span;
    // SpannableStringBuilder throws IndexOutOfBoundsException for a range outside the text or with
    // end before start.
    builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private void setSpan(Object span, String append) {
    // Only the first match is styled: for content "a-b-a" and append "a" the span covers index 0
    // to 1 only. If the substring is absent, nothing is attached and no error is raised.
    int start = content.indexOf(append);
    if (start != -1) {
      int end = start + append.length();
      builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  /**
   * Any span attached to the builder before this call is shown; the movement method is set only
   * when a click span was added.
   */
  public void into(TextView textView) {
    textView.setText(builder);
    if (isClick) {
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
