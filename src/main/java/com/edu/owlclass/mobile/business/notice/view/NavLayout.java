/*
 * Builds a white horizontal bar of four labelled NavTabView tabs and keeps exactly one of them
 * selected. A click on a tab updates every tab's selected flag and stores a numeric type for that
 * tab in curType. It then passes the type to the optional NavClickListener, and getCurType reads
 * the same value later. All three constructors call initViews, so each one builds the same bar.
 */
package com.edu.owlclass.mobile.business.notice.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.edu.owlclass.mobile.utils.LogUtils;

public class NavLayout extends LinearLayout implements View.OnClickListener {
    private final static String TAG = "NavLayout";

    public NavLayout(Context context) {
        super(context);
        initViews();
    }

    public NavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private NavTabView tabAll;
    private NavTabView tabPush;
    private NavTabView tabReply;
    private NavTabView tabRemind;

    private void initViews() {
        setOrientation(HORIZONTAL);
        // Padding values are raw pixels, not dp.
        setPadding(3, 0, 0, 3);
        setBackgroundColor(Color.WHITE);


        tabAll = new NavTabView(getContext(), "全部");
        tabPush = new NavTabView(getContext(), "推送");
        tabReply = new NavTabView(getContext(), "回复");
        tabRemind = new NavTabView(getContext(), "提醒");


        // One LayoutParams instance is shared by all four tabs. With equal weight 1, each tab gets
        // the same width, and changing this object later would affect all four.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        params.gravity = Gravity.CENTER;

        addView(tabAll, params);
        addView(tabPush, params);
        addView(tabReply, params);
        addView(tabRemind, params);

        tabAll.setOnClickListener(this);
        tabPush.setOnClickListener(this);
        tabReply.setOnClickListener(this);
        tabRemind.setOnClickListener(this);

        // Starts with the first tab selected, which matches the initial curType of 0.
        tabAll.setSelected(true);
        tabPush.setSelected(false);
        tabReply.setSelected(false);
        tabRemind.setSelected(false);
    }

    /**
     * Type codes written by onClick are 0 for tabAll, 1 for tabPush, 3 for tabReply and 2 for
     * tabRemind, so the codes for reply and remind do not follow tab order.
     */
    private int curType = 0;

    @Override
    public void onClick(View view) {
        LogUtils.logInfo(TAG, "onClick view: " + view);

        // Views are matched by identity, so only the four tab instances created in initViews are
        // recognised.
        if (view == tabAll) {
            tabAll.setSelected(true);
            tabPush.setSelected(false);
            tabReply.setSelected(false);
            tabRemind.setSelected(false);
            curType = 0;
        } else if (view == tabPush) {
            tabAll.setSelected(false);
            tabPush.setSelected(true);
            tabReply.setSelected(false);
            tabRemind.setSelected(false);
            curType = 1;
        } else if (view == tabReply) {
            tabAll.setSelected(false);
            tabPush.setSelected(false);
            tabReply.setSelected(true);
            tabRemind.setSelected(false);
            curType = 3;
        } else if (view == tabRemind) {
            tabAll.setSelected(false);
            tabPush.setSelected(false);
            tabReply.setSelected(false);
            tabRemind.setSelected(true);
            curType = 2;
        } else {
            // Any other view resets the type to 0 but leaves the tab selection unchanged.
            curType = 0;
        }

        // The listener fires on every click, including a repeat click on the tab that is already
        // selected, so a receiver can get the same type twice in a row.
        if (navClickListener != null) {
            navClickListener.onNavItemSelected(curType);
        }
    }

    public int getCurType() {
        return curType;
    }

    private NavClickListener navClickListener;

    /**
     * Only one listener is kept. A new call replaces the previous one, and null turns notification
     * off.
     */
    public void setOnNavClickListener(NavClickListener listener) {
        this.navClickListener = listener;
    }

    public interface NavClickListener {
        void onNavItemSelected(int type);
    }
}
