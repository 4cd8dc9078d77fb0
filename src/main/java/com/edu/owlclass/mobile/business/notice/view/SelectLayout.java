/*
 * Inflates a four-button select bar into this frame. SelectLayout_ViewBinding then fills the
 * button fields and sends each button's clicks to onClick.
 */
package com.edu.owlclass.mobile.business.notice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.LogUtils;

public class SelectLayout extends FrameLayout {
    private static final String TAG = "SelectLayout";
    /**
     * Package-visible so the binding class can assign them; they stay null until the bind call in
     * initViews runs.
     */
    TextView btAll;
    TextView btPush;
    TextView btRep;
    TextView btRemind;

    public SelectLayout(Context context) {
        super(context);
        initViews();
    }

    public SelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LogUtils.logInfo(TAG, "SelectLayout init");

        // Inflated without a parent, so the layout's root gets default frame parameters when it is
        // added below.
        View view = View.inflate(getContext(), R.layout.layout_select_bar, null);
        addView(view);
        // Binds against the inflated view, so all four button ids must exist in layout_select_bar
        // or the binding throws.
        ButterKnife.bind(SelectLayout.this, view);
    }


    public void onClick(View view) {
        LogUtils.logInfo(TAG, "onClick: " + view);

        // Only a bt_all click changes selection here: it selects btAll and clears the other three.
        if (view.getId() == R.id.bt_all) {
            btAll.setSelected(true);
            btPush.setSelected(false);
            btRep.setSelected(false);
            btRemind.setSelected(false);
        }
    }
}
