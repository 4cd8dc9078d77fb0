/*
 * Pages DetailTab items through BasePagerAdapter and adds nothing beyond passing the
 * FragmentManager to the base constructor.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import android.support.v4.app.FragmentManager;

import com.edu.owlclass.mobile.base.view.BasePagerAdapter;
import com.edu.owlclass.mobile.business.detail.model.DetailTab;

public class CoursePageAdapter extends BasePagerAdapter<DetailTab> {
    public CoursePageAdapter(FragmentManager manager) {
        super(manager);
    }
}
