package com.zalnotix.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of {@link SwipeMenuListView}: the adapter's view on top and the menu buttons behind its
 * right edge. The row is opened by shifting both to the left by up to the menu's width.
 */
class SwipeMenuLayout extends FrameLayout {

    interface OnItemClickListener {
        void onItemClick(SwipeMenuLayout layout, int index);
    }

    private final SwipeMenu menu;
    private final LinearLayout menuView;
    private View contentView;
    private int menuWidth;
    private int offset;
    private int position;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, final OnItemClickListener listener) {
        super(context);
        this.menu = menu;
        this.contentView = contentView;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && isOpen()) {
                        listener.onItemClick(SwipeMenuLayout.this, index);
                    }
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        addView(menuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.END));
        addContent(contentView);
        applyOffset(0);
    }

    private void addContent(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        removeView(contentView);
        contentView = view;
        addContent(view);
        applyOffset(offset);
    }

    SwipeMenu getMenu() {
        return menu;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    boolean isOpen() {
        return menuWidth > 0 && offset == -menuWidth;
    }

    /**
     * @param dx 向左为负，限制在 [-menuWidth, 0]
     */
    void applyOffset(int dx) {
        offset = Math.max(-menuWidth, Math.min(0, dx));
        contentView.setTranslationX(offset);
        menuView.setTranslationX(menuWidth + offset);
    }

    int getOffset() {
        return offset;
    }

    void open() {
        applyOffset(-menuWidth);
    }

    void close() {
        applyOffset(0);
    }
}
