/*
 * Drives the all-courses screen. It fetches the grade list through its view model, turns each
 * grade into a CourseGradeFragment page behind a TabLayout, and on the first result applies the
 * grade and subject from its arguments. The request callback switches between the base class's
 * loading, content and error views, and a retry reruns the same request. Grade and subject changes
 * are reported through CourseStats, and trackTab fills in the report that an initial page 0 would
 * otherwise miss.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.edu.owlclass.mobile.base.components.BaseOwlFragmentVM;
import com.edu.owlclass.mobile.data.events.TopBarClickEvent;
import com.edu.owlclass.mobile.data.viewmodel.callback.SimpleRequestCallback;
import com.edu.owlclass.mobile.databinding.AllCoursesBinding;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.List;

/**
 * 所有课程
 */
public class VodCourseFragment extends BaseOwlFragmentVM<AllCoursesBinding, VodCourseFrgmViewModel> implements View.OnClickListener {
    private static final String TAG = "#VodCourseFragment";

    public static final String KEY_GRADE = "grade";
    public static final String KEY_SUBJECT = "subject";

    public static Fragment newInstance(int grade, String subject) {
        VodCourseFragment fragment = new VodCourseFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GRADE, grade);
        bundle.putString(KEY_SUBJECT, subject);
        fragment.setArguments(bundle);

        return fragment;
    }

    private CourseGradePagerAdapter pagerAdapter;
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return com.edu.owlclass.mobile.R.layout.fragment_allcourses;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setupViewPager must run before any grade list arrives, because showGrades writes into
        // pagerAdapter.
        binding.setClickHandler(this);

        // 选项卡
        setupViewPager();

        // 加载失败的兜底处理
        setOnRetryClickListener(this::onRetryClick);

        // 加载年级课程
        startLoading();
    }

    private void onRetryClick(View view) {
        loadCourseGrades();
    }

    @Override
    public void onClick(View v) {
        // The search-back icon leaves the screen. Any other view using this handler posts a
        // TopBarClickEvent and reports a page view.
        switch (v.getId()) {
            case com.edu.owlclass.mobile.R.id.iv_serach_back:
                // 返回
                getActivity().onBackPressed();
                break;
            default:
                org.greenrobot.eventbus.EventBus.getDefault().post(new TopBarClickEvent());

                CourseStats.trackPageView();
                break;
        }
    }

    private void loadCourseGrades() {
        // On success the grade pages are built at once, but the content view is shown 500 ms later
        // through a post on the root view. Errors switch to the error view, whose retry calls this
        // method again.
        viewModel.requestGradeList(new SimpleRequestCallback<List<GradeGroup2>>() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onSuccess(List<GradeGroup2> body) {
                showGrades(body);
                binding.getRoot().postDelayed(this::finishDelayed, 500);
            }

            private void finishDelayed() {
                showContentView();
            }

            @Override
            public void onError(HttpError error) {
                showErrorView();
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new CourseGradePagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes each tab title from getPageTitle, that is, from each
        // GradeGroup2's title.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every page change reports the grade tab and its first subject. Setting the
                // current item to the page already shown raises no change, which is why an extra
                // report is sent for position 0.
                trackTab(position, binding.tabLayout.getTabAt(position));
            }
        });
    }

    public void showGrades(List<GradeGroup2> grades) {
        for (GradeGroup2 model : grades) {
            // A fresh CourseGradeFragment is attached to each group before the adapter sees the
            // list, so getItem can return it.
            model.fragment = CourseGradeFragment.newInstance(model.grade, model.title, model.courseTitles);
        }
        pagerAdapter.setPages(grades);
        maybeSelectInitialTab();
    }

    /**
     * 首加载时触发
     */
    private void maybeSelectInitialTab() {
        // firstLoad makes the arguments apply only to the first successful load, so a later retry
        // keeps the user's position.
        if (firstLoad) {
            firstLoad = false;
            // 如果有参数，则应用之
            int currentItem = applyArguments();
            // 初始位置为0时切换页面不会触发打点，这里补一次
            if (currentItem == 0) {
                trackTab(currentItem, binding.tabLayout.getTabAt(currentItem));
            }
        }
    }

    /**
     * 应用传入的参数
     *
     * @return 返回目标页的位置
     */
    private int applyArguments() {
        Bundle arguments = getArguments();
        int grade = arguments.getInt(KEY_GRADE, -1);
        // An absent or unknown grade gives position 0. For example, grade -1 from VodCourseAty's
        // default opens the first tab.
        int position = findGradePosition(grade);
        // 切换年级Tab
        binding.viewPager.setCurrentItem(position);

        // 切换科目Tab
        String subject = arguments.getString(KEY_SUBJECT);
        // With no subject argument, the grade page keeps its own default subject. Otherwise the
        // matching subject tab is selected, falling back to index 0 when the name is not in that
        // grade's list.
        if (!TextUtils.isEmpty(subject)) {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) binding.viewPager.getAdapter();
            CourseGradeFragment fragment = (CourseGradeFragment) adapter.getItem(position);
            int index = findSubjectIndex(fragment, subject);
            fragment.mOwlNavigator.selectItemAt(index);
        }

        return position;
    }

    /**
     * 查找科目的位置
     *
     * @return 如果未找到，则返回0
     */
    private int findSubjectIndex(CourseGradeFragment fragment, String subject) {
        List<String> subjects = fragment.getSubjects();
        int size = subjects.size();
        // Linear search by exact name, first match wins; TextUtils.equals also treats two nulls as
        // equal.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(subject, subjects.get(i))) {
                return i;
            }
        }

        return 0;
    }

    private void trackTab(int position, TabLayout.Tab tab) {
        // getTabAt gives null for a position outside the tab list, and in that case nothing is
        // reported.
        if (tab == null) {
            return;
        }

        // 打点
        CourseStats.trackTabSelected(tab.getText() == null ? "" : tab.getText().toString());

        // 默认选择第一个科目
        List<String> subjects = ((CourseGradeFragment) ((FragmentPagerAdapter) binding.viewPager.getAdapter()).getItem(position)).getSubjects();
        if (subjects != null && subjects.size() > 0) {
            CourseStats.trackSubjectSelected(tab.getText() == null ? "" : tab.getText().toString(), subjects.get(0));
        }
    }

    private int findGradePosition(int grade) {
        // -1 means no grade was requested. Any other value is compared with each page's grade, and
        // the first match wins.
        if (grade == -1) {
            return 0;
        }

        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (grade == pagerAdapter.getPages().get(i).grade) {
                return i;
            }
        }

        return 0;
    }
}
