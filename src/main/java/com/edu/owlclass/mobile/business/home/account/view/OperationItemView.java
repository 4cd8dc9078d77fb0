/*
 * Shows one activity entry on the account screen as an inflated row with title, subtitle, icon,
 * divider and red unread dot. setData fills the row from an OperationItemData and installs a click
 * handler. On the first click of an unread item, that handler clears the flag, has
 * OperationManager record the item as read and hides the dot. Every click then opens
 * ActiveActivity for the item's id and logs the title.
 */
package com.edu.owlclass.mobile.business.home.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.home.account.AccountStatistics;
import com.edu.owlclass.mobile.business.home.account.OperationManager;
import com.edu.owlclass.mobile.business.home.account.operation.OperationItemData;
import com.edu.owlclass.mobile.utils.GlideUtils;

/**
 * 用户中心-活动入口item
 *
 */

public class OperationItemView extends FrameLayout{

    TextView tvTitle;
    TextView tvSubtitle;
    ImageView imgvLabel;
    View spaceLine;
    ImageView redDot;

    public OperationItemView(Context context) {
        super(context);
        initView();
    }

    public OperationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OperationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a null root the inflated layout gets no layout params from a parent; addView then
        // attaches it as this frame's only child.
        View view = inflate(getContext(), R.layout.layout_operation_item, null);
        this.addView(view);
        // Binding must come after addView, because the id lookups search this view's children.
        ButterKnife.bind(this, this);
    }

    public void hideSpaceLine() {
        spaceLine.setVisibility(GONE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRedDotVisibility(int visibility) {
        redDot.setVisibility(visibility);
    }

    public void setData(OperationItemData data) {
        tvTitle.setText(data.getTitle());
        tvSubtitle.setText(data.getSubtitle());
        redDot.setVisibility(data.isUnread() ? VISIBLE : GONE);
        GlideUtils.getRequestManager(getContext()).load(data.getIcon()).into(imgvLabel);
        // Each call replaces the previous listener, so a row that is bound again acts on its
        // latest data.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-marking happens once per item; later clicks only open the activity and log
                // the title.
                if (data.isUnread()) {
                    data.setUnread(false);
                    OperationManager.getInstance().markOperationRead(data);
                    redDot.setVisibility(GONE);
                }
                ActiveActivity.start(v.getContext(), data.getActivityId());
                AccountStatistics.trackOperation(data.getTitle());
            }
        });
    }
}
