package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

/**
 * A description text that shows its first lines and opens fully on a tap; a second tap closes it.
 * In a list the open state is kept per row position, so a recycled row shows its own state.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private final SparseBooleanArray expandedPositions = new SparseBooleanArray();
    private int position = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        applyState();
    }

    public void setText(String text, int position) {
        setContent(text, position);
    }

    /** Shows text for the row at position, open or closed as that row was left. */
    public void setContent(String text, int position) {
        this.position = position;
        setText(text);
        applyState();
    }

    private boolean isExpanded() {
        return expandedPositions.get(position, false);
    }

    @Override
    public void onClick(View v) {
        expandedPositions.put(position, !isExpanded());
        applyState();
    }

    private void applyState() {
        setMaxLines(isExpanded() ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
