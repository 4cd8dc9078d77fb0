/*
 * Renders a column header with a title and an optional "more" link. Tapping the link passes the
 * column bean to ActionHelper. bind supplies both the bean and the position reported to
 * SelectCourseTracker, so a tap before bind does nothing.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.data.bean.HomeColumnBean;

/**
 * 栏目 Holder
 */

public class ColumnHolder extends ClickThrottleHolder {

    TextView title;

    TextView more;


    HomeColumnBean column;

    int position;

    public ColumnHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Selected once here, because a TextView only scrolls marquee text while it is selected.
        title.setSelected(true);
        more.setOnClickListener(v -> onMoreClick(v));
    }

    public ColumnHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_column, null));
    }

    private void onMoreClick(View view) {
        // Also gated by the base class's isClickAllowed().
        if (column != null && isClickAllowed()) {
            ActionHelper.getInstance().handleAction(column);
            SelectCourseTracker.trackComponentClick(position, "栏目");
        }
    }

    /**
     * 设置栏目标题
     *
     * @param titleStr 标题
     */
    public void setTitleText(String titleStr) {
        // A null or empty title both display as an empty string.
        this.title.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);
    }

    public void bind(int position, HomeColumnBean column) {
        this.position = position;
        this.column = column;

        if (this.column != null) {
            setTitleText(this.column.showName);
            // Only isMore == 1 shows the link; any other value, such as 0 or 2, hides it.
            this.more.setVisibility(this.column.isMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            // A null bean shows a placeholder title and hides the link, so onMoreClick cannot fire
            // for it.
            setTitleText("未知");
            this.more.setVisibility(View.GONE);
        }
    }
}
