/*
 * Shows one grade's subjects as tabs above a three-column course grid and caches the rows loaded
 * for each subject. Selecting a tab either draws the cached rows or asks the presenter to load
 * them, and the presenter answers through showCourseList or showEmpty. courseLists is indexed like
 * subjects. currentIndex records the tab now on screen, so results for other tabs are only cached.
 * The view fields are filled by CourseGradeFragment_ViewBinding through ButterKnife.bind.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.utils.ListUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.OwlNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseGradeFragment extends Fragment implements CourseGradeContract.CourseGradeView {
    private static final String TAG = "#CourseGradeFragment";

    private static final String KEY_GRADE = "key_grade";
    private static final String KEY_GRADE_NAME = "key_grade_name";
    private static final String KEY_SUBJECTS = "key_subjects";

    public static CourseGradeFragment newInstance(int grade, String gradeName, ArrayList<String> subjects) {
        Bundle args = new Bundle();
        args.putInt(KEY_GRADE, grade);
        args.putString(KEY_GRADE_NAME, gradeName);
        args.putStringArrayList(KEY_SUBJECTS, subjects);

        CourseGradeFragment fragment = new CourseGradeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    OwlNavigator mOwlNavigator;
    RecyclerView mRecyclerView;
    TextView mPlaceHolder;

    private CourseGradeContract.Presenter presenter;
    private CourseGradeAdapter adapter;

    private int grade;
    private String gradeName;
    private List<String> subjects;
    private int currentIndex;

    // 课程列表
    private List<List<CourseRow>> courseLists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        grade = getArguments().getInt(KEY_GRADE);
        gradeName = getArguments().getString(KEY_GRADE_NAME);
        subjects = getArguments().getStringArrayList(KEY_SUBJECTS);
        int subjectCount = (subjects == null ? Collections.<String>emptyList() : subjects).size();
        // courseLists is sized from the subject count, zero when no subject list was passed, and
        // starts from the empty list. An empty entry later means that subject still has to be
        // loaded.
        courseLists = ListUtils.repeat(Collections.<CourseRow>emptyList(), subjectCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.edu.owlclass.mobile.R.layout.fragment_allcourses_grade, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // updateCourseContent needs presenter, which is assigned only in showData, before any tab
        // without cached rows is selected.
        new CourseGradePresenter(this).onShow();

        // 课程列表
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CourseGradeAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        // Header rows span all three columns, so each heading takes a row of its own.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        // 科目Tab
        TabAdapter tabAdapter = new TabAdapter();
        tabAdapter.setTabs(NavItem.fromLabels(subjects));
        mOwlNavigator.setAdapter(tabAdapter);
        // The first subject is selected before the listener below is added.
        mOwlNavigator.selectItemAt(0);
        mOwlNavigator.addListener(new OwlNavigator.OnItemSelectionListener() {
            @Override
            public void onItemUnselected(boolean programChanged, OwlNavigator.TabHolder tab, int index) {

                tab.setSelectedState(tab, false);
            }

            @Override
            public void onItemSelected(boolean programChanged, OwlNavigator.TabHolder tab, int index) {
                currentIndex = index;
                tab.setSelectedState(tab, true);
                updateCourseContent(index);

                // 打点
                trackSubjectClick(tab, programChanged);
            }
        });
    }

    /**
     * Only user selections are reported; programmatic ones return early. The subject name is read
     * from the tab's first child, which must be a TabLabelView.
     */
    private void trackSubjectClick(OwlNavigator.TabHolder tab, boolean programChanged) {
        if (programChanged) {
            return
                    ;
        }

        // 学科打点:年级名称，学科名称
        TabLabelView tabLabelView = (TabLabelView) tab.getChildAt(0);
        String subject = tabLabelView.getText();

        CourseStats.trackSubjectSelected(gradeName, subject);
    }

    /**
     * Draws from the per-subject cache when it holds rows. An empty entry triggers a network load
     * for that subject name, and the grid keeps its current content until showCourseList or
     * showEmpty arrives.
     */
    private void updateCourseContent(int index) {
        // 先判断当前年级与课目下是否有数据
        List<CourseRow> courseRowList = courseLists.get(index);
        LogUtils.logInfo(TAG, "updateCourseContent size:" + courseRowList.size());

        if (courseRowList.size() <= 0) {
            // 需要从网络加载
            presenter.loadCourseContent(index, grade, subjects.get(index));
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mPlaceHolder.setVisibility(View.INVISIBLE);
            adapter.setItems(courseRowList);
        }
    }

    @Override
    public void showData(CourseGradeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showCourseList(int index, List<CourseRow> list) {
        LogUtils.logInfo(TAG, "updateCourseContent from network index:" + index);

        // Removing and then adding at the same index replaces the cache entry while every other
        // subject keeps its position. If the list is empty, the next selection of this tab loads
        // again.
        courseLists.remove(index);
        courseLists.add(index, list);

        // For example, picking subject 1 and then subject 2 before subject 1's rows arrive stores
        // those rows at index 1 but leaves the grid on subject 2.
        if (currentIndex == index) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mPlaceHolder.setVisibility(View.INVISIBLE);
            adapter.setItems(list);
        }
    }

    @Override
    public void showEmpty() {
        // Only visibility changes; the adapter keeps its previous rows behind the placeholder.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mPlaceHolder.setVisibility(View.VISIBLE);
    }

    public List<String> getSubjects() {
        return subjects;
    }

}
