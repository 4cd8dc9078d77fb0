/*
 * Connects a SelectLayout to its inflated buttons. The constructor looks up the four TextViews by
 * id, stores them in the target's fields and sets a debouncing click listener on each one that
 * calls target.onClick. The views are also kept in this object so unbind can clear both the fields
 * and the listeners. unbind may run only once.
 */
package com.edu.owlclass.mobile.business.notice.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class SelectLayout_ViewBinding implements Unbinder {
    private SelectLayout target;

    private View btAllListener;
    private View btPushListener;
    private View btRepListener;
    private View btRemindListener;

    public SelectLayout_ViewBinding(SelectLayout target) {
        // Uses the layout itself as the search root; this works because SelectLayout is a view
        // that contains the inflated buttons.
        this(target, target);
    }

    public SelectLayout_ViewBinding(final SelectLayout target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, with a message naming the field and the method that needed
        // it.
        view = Utils.findRequiredView(source, R.id.bt_all, "field 'btAll' and method 'onClick'");
        target.btAll = Utils.castView(view, R.id.bt_all, "field 'btAll'", TextView.class);
        // Kept only so unbind can remove the listener from this exact view.
        btAllListener = view;
        // Debouncing drops a click that arrives before the previous debounced click has been
        // re-enabled on the main thread, so rapid taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_push, "field 'btPush' and method 'onClick'");
        target.btPush = Utils.castView(view, R.id.bt_push, "field 'btPush'", TextView.class);
        btPushListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_rep, "field 'btRep' and method 'onClick'");
        target.btRep = Utils.castView(view, R.id.bt_rep, "field 'btRep'", TextView.class);
        btRepListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_remind, "field 'btRemind' and method 'onClick'");
        target.btRemind = Utils.castView(view, R.id.bt_remind, "field 'btRemind'", TextView.class);
        btRemindListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectLayout target = this.target;
        // A second unbind fails here instead of going on to the listener fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call.
        this.target = null;

        target.btAll = null;
        target.btPush = null;
        target.btRep = null;
        target.btRemind = null;

        // Removing the listeners drops the anonymous classes' references to target, so the buttons
        // no longer keep the layout reachable.
        btAllListener.setOnClickListener(null);
        btAllListener = null;
        btPushListener.setOnClickListener(null);
        btPushListener = null;
        btRepListener.setOnClickListener(null);
        btRepListener = null;
        btRemindListener.setOnClickListener(null);
        btRemindListener = null;
    }
}
