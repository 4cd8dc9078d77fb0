/*
 * Looks up the six views of the meal header card by id, assigns them to a
 * MealDetailAdapter.InfoVH, and nulls them on unbind. Every lookup is required and typed, so a
 * missing id or a view of the wrong class fails when the holder is created. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.edu.owlclass.mobile.business.meal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.ExpandableTextView;

public class MealDetailAdapter$InfoVH_ViewBinding implements Unbinder {
    private MealDetailAdapter.InfoVH target;

    public MealDetailAdapter$InfoVH_ViewBinding(MealDetailAdapter.InfoVH target, View source) {
        this.target = target;

        // The meal name field comes from R.id.tv_course_name in the header layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The view with id tv_desc must be an ExpandableTextView, because the lookup casts it to
        // that type.
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvIntroduce'", ExpandableTextView.class);
        target.tvHasSeen = Utils.findRequiredViewAsType(source, R.id.tv_has_seen, "field 'tvHasSeen'", TextView.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", TextView.class);
        target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    }

    @Override
    public void unbind() {
        MealDetailAdapter.InfoVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPrice = null;
        target.tvIntroduce = null;
        target.tvHasSeen = null;
        target.btnBuy = null;
        target.btnCollect = null;
    }
}
