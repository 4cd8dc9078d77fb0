/*
 * Shows one grade's courses: a subject navigator above a three-column grid. Subjects come from the
 * fragment arguments. courses keeps one list per subject index, and an empty list means that
 * subject is not loaded yet. Selecting a tab shows the cached list or asks the presenter to load
 * it. onCoursesLoaded stores the answer and displays it only if that tab is still the current one.
 */
package com.edu.owlclass.mobile.business.home.allcourses;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.AppLogger;
import com.edu.owlclass.mobile.utils.ListUtils;
import com.edu.owlclass.mobile.widget.OwlNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradeFragment extends Fragment implements GradeContract.GradeView {
  private static final String TAG = "#GradeFragment";
  private static final String KEY_GRADE = "key_grade";
  private static final String KEY_GRADE_NAME = "key_grade_name";
  private static final String KEY_SUBJECTS = "key_subjects";
  @BindView(R.id.navigator)
  OwlNavigator mOwlNavigator;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.placeHolder)
  TextView mPlaceHolder;

  private int grade;
  private String gradeName;
  private List<String> subjects;//学科分类
  /**
   * Indexed by subject position, so it must hold one entry per subject; showCourses and
   * onCoursesLoaded read and replace entries by tab index.
   */
  private List<List<CourseItem>> courses;//分类下的课程
  /**
   * Lets a late network answer for another tab be cached without being shown.
   */
  private int currentPosition;//当前选中的tab

  private GradeContract.Presenter presenter;
  private GradeCourseAdapter courseAdapter;

  public static GradeFragment newInstance(int grade,String gradeName, ArrayList<String> subjects) {
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_GRADE, grade);
    bundle.putString(KEY_GRADE_NAME, gradeName);
    bundle.putStringArrayList(KEY_SUBJECTS, subjects);
    GradeFragment fragment = new GradeFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    grade = getArguments().getInt(KEY_GRADE);
    gradeName = getArguments().getString(KEY_GRADE_NAME);
    subjects = getArguments().getStringArrayList(KEY_SUBJECTS);

    // A missing subject list counts as zero subjects, which leaves courses with no slots.
    int size = subjects == null ? Collections.emptyList().size() : subjects.size();
    courses = ListUtils.fill(Collections.emptyList(), size);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_allcourses_grade, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, because every view field used below is null until this call.
    ButterKnife.bind(this, view);
    // 初始化
    new GradePresenter(this).start();

    final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    mRecyclerView.setLayoutManager(layoutManager);
    courseAdapter = new GradeCourseAdapter();
    mRecyclerView.setPadding(10, 0, 0, 0);  //RecyclerView的控件的间距
    mRecyclerView.setAdapter(courseAdapter);
    // Positions the adapter marks as full span take all three columns; every other item takes one
    // cell.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if (courseAdapter.isFullSpan(position)) {
          return layoutManager.getSpanCount();
        }
        return 1;
      }
    });

    CategoryNavigatorAdapter adapter = new CategoryNavigatorAdapter();
    adapter.setTabs(TabFactory.createTabs(subjects));
    mOwlNavigator.setAdapter(adapter);
    mOwlNavigator.selectTab(0);
    mOwlNavigator.setOnTabSelectListener(new OwlNavigator.OnTabSelectListener() {
      @Override
      public void onTabSelected(boolean selected, OwlNavigator.Tab tab, int index) {
        currentPosition = index;
        //已经选中tab
        tab.setTabSelected(tab, true);
        showCourses(index);
        //上报筛选科目
        reportTabSelected(tab, selected);
      }

      @Override
      public void onTabUnselected(boolean selected, OwlNavigator.Tab tab, int index) {
        //取消选中tab
        tab.setTabSelected(tab, false);
      }
    });
  }

  /**
   * Reports only when the listener's selected flag is false; the subject name is read from the
   * tab's first child, which must be a VTab.
   */
  private void reportTabSelected(OwlNavigator.Tab tab, boolean selected) {
    //点击筛选科目时上报
    if (!selected) {
      String filterName = ((VTab) tab.getChildAt(0)).getText();
      CourseStatistics.reportSubjectSelected(gradeName, filterName);
    }
  }

  private void showCourses(int tabPosition) {
    List<CourseItem> itemList = courses.get(tabPosition);
    AppLogger.log(TAG, "updateCourseContent size:" + itemList.size());
    // An empty slot means not loaded, so it triggers a load; a subject that really has no courses
    // is fetched again on every selection, because its stored list stays empty.
    if (itemList.size() <= 0) {
      presenter.loadCourses(tabPosition, grade, subjects.get(tabPosition));
    } else {
      mRecyclerView.setVisibility(View.VISIBLE);
      mPlaceHolder.setVisibility(View.INVISIBLE);
      courseAdapter.setCourses(itemList);
    }
  }

  @Override
  public void setPresenter(@NonNull GradeContract.Presenter presenter) {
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
  public void onCoursesLoaded(int index, List<CourseItem> list) {
    AppLogger.log(TAG, "updateCourseContent from network index:" + index);
    // Remove then add replaces the slot in place. Example: tab 2 is requested, the user moves to
    // tab 0, then the answer for tab 2 arrives; slot 2 is filled but the grid keeps showing tab 0.
    courses.remove(index);
    courses.add(index, list);
    if (currentPosition == index) {
      mRecyclerView.setVisibility(View.VISIBLE);
      mPlaceHolder.setVisibility(View.INVISIBLE);
      courseAdapter.setCourses(list);
    }
  }

  @Override
  public void showEmpty() {
    // Hides the grid and shows the placeholder; the next non-empty list that is shown swaps them
    // back.
    mRecyclerView.setVisibility(View.INVISIBLE);
    mPlaceHolder.setVisibility(View.VISIBLE);
  }

  /**
   * Read by CourseFragment to report a page's first subject; it is null if the arguments carried
   * no subject list.
   */
  public List<String> getSubjects() {
    return subjects;
  }
}
