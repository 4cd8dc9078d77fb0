/*
 * Wraps one centred, wrap-content TextView showing a fixed label; NavLayout uses it as a single
 * tab. When NavLayout calls setSelected on the tab, the frame passes the flag down to the
 * TextView. The TextView's color state list then shows the selected state.
 */
package com.edu.owlclass.mobile.business.notice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public class NavTabView extends FrameLayout {
    public NavTabView(Context context) {
        super(context);
        initViews();
    }

    public NavTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NavTabView(Context context, String label) {
        super(context);
        // Assigned before initViews because initViews reads it. The other constructors leave it
        // null, so their TextView shows no text.
        this.label = label;
        initViews();
    }

    private String label;

    private void initViews() {
        TextView textView = new TextView(getContext());
        textView.setText(label);
        // Padding is in raw pixels, while the text size below is in sp.
        textView.setPadding(18, 10, 18, 10);
        textView.setBackgroundResource(R.drawable.color_tab_text_bg);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColorStateList(R.drawable.color_tab_text_black));


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(textView, params);
    }


}
