/*
 * Builds a single-label tab: a FrameLayout holding one centred TextView that is created in code
 * and styled from drawable resources for its background and colour state list. Every constructor
 * ends in initViews, so the label exists as soon as the view is built.
 */
package com.edu.owlclass.mobile.business.notice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public class TabView extends FrameLayout {
  /**
   * Label text. Only the Context-and-String constructor sets it, before initViews reads it, so the
   * other constructors leave the label without text.
   */
  private String text;

  public TabView(@NonNull Context context) {
    super(context);
    initViews();
  }

  public TabView(@NonNull Context context, String text) {
    super(context);
    this.text = text;
    initViews();
  }

  public TabView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public TabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  @SuppressLint("ResourceType")
  private void initViews() {
    TextView textView = new TextView(getContext());
    textView.setText(text);
    // These padding values are raw pixels, not dp, so the label's inner spacing changes with
    // screen density.
    textView.setPadding(18, 10, 18, 10);
    textView.setBackgroundResource(R.drawable.color_tab_text_bg);
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    textView.setTextColor(getResources().getColorStateList(R.drawable.color_tab_text_black));
    LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    param.gravity = Gravity.CENTER;
    addView(textView, param);
  }

}
