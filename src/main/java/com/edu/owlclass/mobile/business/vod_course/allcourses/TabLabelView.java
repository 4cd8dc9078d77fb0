/*
 * Tab label view: a FrameLayout holding one centered TextView. updateSelectedState switches the
 * text color and the background color together, between a normal pair and a selected pair.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabLabelView extends FrameLayout {
    private int normalTextColor;
    private int selectedTextColor;
    private int normalBackground;
    private int selectedBackground;
    private TextView label;


    public TabLabelView(Context context) {
        super(context);
        initViews();
    }

    public TabLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so label is never null after construction. The label starts in
     * the normal text color, and the frame's background stays untouched until the first
     * updateSelectedState call.
     */
    private void initViews() {
        normalTextColor = Color.parseColor("#ff666666");
        selectedTextColor = Color.parseColor("#FFF49B12");
        normalBackground = Color.TRANSPARENT;
        selectedBackground = Color.parseColor("#FFFFFFFF");

        label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(normalTextColor); // default normal color
        // Single line with an end ellipsis, so a long label is cut off instead of needing more
        // height than the tab gives it.
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.END);
        addView(label);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        return label.getText().toString();
    }

    /**
     * Selected pairs selectedTextColor with an opaque background; unselected pairs normalTextColor
     * with a transparent one.
     */
    public void updateSelectedState(boolean isTabSelected) {
        if (isTabSelected) {
            label.setTextColor(selectedTextColor);
            setBackgroundColor(selectedBackground);
        } else {
            label.setTextColor(normalTextColor);
            setBackgroundColor(normalBackground);
        }
    }
}
