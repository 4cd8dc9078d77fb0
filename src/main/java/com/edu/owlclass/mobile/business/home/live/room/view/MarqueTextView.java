/*
 * TextView that always reports itself as focused, so marquee text keeps scrolling.
 */
package com.edu.owlclass.mobile.business.home.live.room.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context) {
        super(context);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextView runs a marquee only while the view is focused or selected, so returning true keeps
     * it running without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
