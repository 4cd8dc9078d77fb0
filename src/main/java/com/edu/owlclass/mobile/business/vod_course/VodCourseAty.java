/*
 * Hosts the all-courses screen. start packs a grade and an optional subject into the Intent, and
 * initView reads them back and places a VodCourseFragment built from them into the container.
 */
package com.edu.owlclass.mobile.business.vod_course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.components.BaseOwlActivity;
import com.edu.owlclass.mobile.business.vod_course.allcourses.VodCourseFragment;
import com.edu.owlclass.mobile.databinding.AtyVodCourseBinding;
import com.lordara.base.util.ActivityLauncher;

public class VodCourseAty extends BaseOwlActivity<AtyVodCourseBinding> {

    /**
     * Passes an empty subject, which VodCourseFragment skips, leaving the grade page on its
     * default first subject.
     */
    public static void start(Context context, int grade) {
        start(context, grade, "");
    }

    public static void start(Context context, int grade, String subject) {
        Intent intent = new Intent(context, VodCourseAty.class);
        intent.putExtra("grade", grade);
        intent.putExtra("subject", subject);
        ActivityLauncher.startActivity2(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_vod_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // -1 is the fallback when no grade was passed; VodCourseFragment maps -1 to the first
        // grade tab.
        int grade = intent.getIntExtra("grade", -1);
        String subject = intent.getStringExtra("subject");

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, VodCourseFragment.newInstance(grade, subject))
                .commit();
    }

    @Override
    protected String getPageName() {
        return "";
    }

}
