/*
 * Shows the teacher center page, a layout with a title bar whose back button closes the activity.
 */
package com.edu.owlclass.mobile.business.home.teacher;

import android.os.Bundle;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.widget.TitleBar;

public class TeacherCenterActivity extends OwlBaseActivity{

    TitleBar titleBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar must already be set when super.onCreate returns, because it is used right away.
        titleBar.setTitle("名师中心");
        titleBar.setBackClickListener(this::onBackClick);
    }

    private void onBackClick(View v){
        finish();
    }

    @Override
    protected String getPageName() {
        return "名师中心页";
    }
}
