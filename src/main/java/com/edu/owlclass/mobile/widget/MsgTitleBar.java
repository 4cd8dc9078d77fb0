/*
 * A title bar with a back button, a title, a select-all toggle and an edit toggle. The edit toggle
 * switches edit mode only after setEditClickable(true). Entering edit mode shows the select-all
 * toggle. Leaving it hides that toggle and resets select-all, and the EditListener hears about
 * each change. The editing and allSelected flags hold the state that the button texts reflect.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.LogUtils;

public class MsgTitleBar extends FrameLayout {
    private static final String TAG = "MsgTitleBar";
    LinearLayout back;
    TextView tvTitle;
    TextView tvSelect;
    TextView tvEdit;
    private boolean allSelected = false;
    private boolean editing = false;
    /**
     * False by default, so taps on the edit toggle do nothing until setEditClickable(true) is
     * called.
     */
    private boolean editClickable = false;
    private EditListener listener;

    public MsgTitleBar(Context context) {
        super(context);
        init(null);
    }

    public MsgTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MsgTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        boolean isShowEditVisible = true;
        if (null != attrs) {
            // The attribute is read with a null namespace, so it only matches when written without
            // a namespace prefix, and it defaults to true.
            isShowEditVisible = attrs.getAttributeBooleanValue(null, "EditViewVisible", true);
            LogUtils.logInfo(TAG, "EditViewVisibility: " + isShowEditVisible);
        }
        View view = View.inflate(getContext(), R.layout.layout_msg_titlebar, null);
        this.addView(view);
        // Fills the back, tvTitle, tvSelect and tvEdit fields, and it has to run before any of
        // them is used below.
        ButterKnife.bind(this, view);
        tvSelect.setText("全选");
        tvSelect.setVisibility(GONE);
        tvSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allSelected) {
                    deselectAll();
                } else {
                    selectAll();
                }
            }
        });
        tvEdit.setVisibility(isShowEditVisible ? VISIBLE : GONE);
        tvEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editClickable) {
                    return;
                }
                if (editing) {
                    exitEditMode();
                } else {
                    enterEditMode();
                }
                if (listener != null) {
                    listener.onEditModeChanged(editing);
                }
            }
        });
    }

    public void setEditClickable(boolean clickable) {
        this.editClickable = clickable;
    }

    private void enterEditMode() {
        editing = true;
        tvEdit.setSelected(true);
        tvEdit.setText("取消");
        tvSelect.setVisibility(View.VISIBLE);
    }

    /**
     * Notifies the listener even when edit mode was not active.
     */
    public void cancelEdit() {
        exitEditMode();
        if (listener != null) {
            listener.onEditModeChanged(editing);
        }
    }

    private void deselectAll() {
        allSelected = false;
        tvSelect.setText("全选");
        if (listener != null) {
            listener.onSelectAllChanged(false);
        }
    }

    private void selectAll() {
        allSelected = true;
        tvSelect.setText("全不选");
        if (listener != null) {
            listener.onSelectAllChanged(true);
        }
    }

    /**
     * Leaving edit mode always resets select-all, so the listener hears onSelectAllChanged(false)
     * before onEditModeChanged(false).
     */
    private void exitEditMode() {
        editing = false;
        tvEdit.setSelected(false);
        tvEdit.setText("编辑");
        tvSelect.setVisibility(View.GONE);
        deselectAll();
    }

    public boolean isEditing() {
        return editing;
    }

    public void setBackClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnEditClickListener(EditListener listener) {
        this.listener = listener;
    }

    public interface EditListener {
        void onEditModeChanged(boolean isEditMode);

        void onSelectAllChanged(boolean selectAll);
    }
}
