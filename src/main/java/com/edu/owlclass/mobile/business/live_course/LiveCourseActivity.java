/*
 * Hosts a tab strip over a ViewPager with one live course list per grade level, twelve levels in a
 * fixed order. initView fills the level table first, because the pager adapter, its titles and the
 * fragment cache all read it, and then opens the tab matching the GRADE intent extra. Each page's
 * fragment is created once per position and carries its grade id as an argument.
 */
package com.edu.owlclass.mobile.business.live_course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.components.BaseOwlActivity;
import com.edu.owlclass.mobile.databinding.LiveCourseBinding;
import com.lordara.base.util.ActivityLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播课程列表
 */

public class LiveCourseActivity extends BaseOwlActivity<LiveCourseBinding> {

    /**
     * Indexed by tab position; each entry pairs a grade id with its tab title.
     */
    private GradeLevel[] gradeLevels = new GradeLevel[12];

    private int selectedGrade;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_course;
    }

    @Override
    protected String getPageName() {
        return "直播列表页";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initGradeLevels();
        setPageTitle("直播课堂");
        getTitleBar().setBottomLineVisibility(View.GONE);
        // Defaults to 100, the last tab, when the extra is absent.
        selectedGrade = getIntent().getIntExtra("GRADE", 100);
        ((LiveCourseBinding) viewBinding).viewPager.setAdapter(new GradePagerAdapter(getSupportFragmentManager()));
        ((LiveCourseBinding) viewBinding).tabLayout.setupWithViewPager(((LiveCourseBinding) viewBinding).viewPager);
        ((LiveCourseBinding) viewBinding).viewPager.setCurrentItem(findLevelIndex(selectedGrade));

    }

    @Override
    protected Map<String, Object> getStatParams() {
        Map<String, Object> params = new HashMap<>(1);
        // Reports the requested grade id as passed in, even when it matched no tab.
        params.put("年级", selectedGrade);
        return params;
    }

    /**
     * Linear search by grade id; an id not in the table falls back to the first tab, so 9 gives
     * index 8, 100 gives 11 and 42 gives 0.
     */
    private int findLevelIndex(int grade) {
        int n = gradeLevels.length;
        for (int i = 0; i < n; i++) {
            if (gradeLevels[i].gradeId == grade) {
                return i;
            }
        }
        return 0;
    }

    private void initGradeLevels() {
        gradeLevels[0] = new GradeLevel(1, "一年级");
        gradeLevels[1] = new GradeLevel(2, "二年级");
        gradeLevels[2] = new GradeLevel(3, "三年级");
        gradeLevels[3] = new GradeLevel(4, "四年级");
        gradeLevels[4] = new GradeLevel(5, "五年级");
        gradeLevels[5] = new GradeLevel(6, "六年级");
        gradeLevels[6] = new GradeLevel(7, "七年级");
        gradeLevels[7] = new GradeLevel(8, "八年级");
        gradeLevels[8] = new GradeLevel(9, "九年级");
        gradeLevels[9] = new GradeLevel(10, "高中必修");
        gradeLevels[10] = new GradeLevel(11, "高中选修");
        gradeLevels[11] = new GradeLevel(100, "学前教育");
    }

    private class GradeLevel {
        // 年级id
        private int gradeId;
        // tab标题
        private String title;

        GradeLevel(int gradeId, String title) {
            this.gradeId = gradeId;
            this.title = title;
        }

        public int getGradeId() {
            return gradeId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Pages come from FragmentCache, so asking for the same position twice returns the same
     * fragment.
     */
    private class GradePagerAdapter extends FragmentPagerAdapter {

        private FragmentCache fragmentCache;

        GradePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentCache = new FragmentCache();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentCache.getFragment(position);
        }

        @Override
        public int getCount() {
            return gradeLevels.length;
        }

        /**
         * Left empty, so the superclass never detaches a page that scrolls out of range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return gradeLevels[position].getTitle();
        }
    }

    /**
     * Lazily creates one GradeCourseFragment per tab position and keeps it in an array as long as
     * gradeLevels.
     */
    private class FragmentCache {

        private Fragment[] fragments;

        FragmentCache() {
            fragments = new Fragment[gradeLevels.length];
        }

        public Fragment getFragment(int position) {
            Fragment fragment = fragments[position];
            if (fragment == null) {
                fragment = createFragment(position);
                fragments[position] = fragment;
            }
            return fragment;
        }

        private Fragment createFragment(int position) {
            Fragment fragment = new GradeCourseFragment();
            int gradeId = gradeLevels[position].getGradeId();// 通过查找对应年级的课程
            Bundle bundle = new Bundle();
            // The fragment reads this key in createGradeViewModel to know its grade.
            bundle.putInt(GradeCourseFragment.ARG_GRADE_ID, gradeId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * The grade goes into the GRADE extra read in initView; pass a grade id from the table, such
     * as 100, or the first tab opens.
     */
    public static void start(Context context, int grade) {
        Intent intent = new Intent(context, LiveCourseActivity.class);
        intent.putExtra("GRADE", grade);
        ActivityLauncher.startActivity2(context, intent);
    }

}
