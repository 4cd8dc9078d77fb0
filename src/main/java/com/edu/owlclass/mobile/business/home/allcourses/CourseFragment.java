/*
 * Hosts the all-courses page: a tab strip of grades over a pager of GradeFragment pages, plus a
 * search bar, a loading view and a network-error view. With network available, initPages starts
 * the presenter, wires the pager adapter and requests grades. The presenter answers through
 * showGrades, which builds a GradeFragment for each grade and fills the adapter. Grade and
 * first-subject selections are reported to CourseStatistics on page changes, and once for the
 * first page. Without network, the error view stays up until a retry finds a connection.
 */
package com.edu.owlclass.mobile.business.home.allcourses;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseFragment;
import com.edu.owlclass.mobile.data.event.SearchEvent;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.lordara.base.util.NetworkUtils;

import java.util.List;

public class CourseFragment extends OwlBaseFragment implements CoursesContract.CoursesView {
  private static final String TAG = "#CourseFragment";
  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.netError)
  View mNetError;
  @BindView(R.id.loading)
  OwlLoading mLoading;

  private GradePagerAdapter gradePagerAdapter;
  private CoursesContract.CoursesPresenter presenter;

  private boolean firstSelect = true; //只在第一次加载年级时上报首个标签


  @OnClick(R.id.search_bar)
  public void search() {
    // Search is handled outside this fragment; it only posts a SearchEvent on the default
    // EventBus.
    org.greenrobot.eventbus.EventBus.getDefault().post(new SearchEvent());
    CourseStatistics.reportSearchClick(); //统计点击次数
  }

  public static Fragment newInstance() {
    Bundle bundle = new Bundle();
    CourseFragment fragment = new CourseFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_allcourses;
  }

  @Override
  protected String getPageName() {
    return "全部内容页";
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      initPages();
      mNetError.setVisibility(View.GONE);
    } else {
      mLoading.hide();
      mNetError.setVisibility(View.VISIBLE);
      // Retry does nothing while the network is still down, so the error view stays visible and
      // can be tapped again.
      mNetError.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (NetworkUtils.isNetworkAvailable(getActivity())) {
            initPages();
            mNetError.setVisibility(View.GONE);
          }
        }
      });
    }
  }

  private void initPages() {
    mLoading.show();

    new CoursePresenter(this).start();
    gradePagerAdapter = new GradePagerAdapter(getChildFragmentManager());
    mViewPager.setAdapter(gradePagerAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
    // presenter is only assigned in setPresenter, so it must be set by the time this runs, or
    // loadGrades throws.
    presenter.loadGrades();

    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        TabLayout.Tab tapAt = mTabLayout.getTabAt(position);
        if (tapAt != null) {
          CourseStatistics.reportGradeSelected(tapAt.getText() == null ? "" : tapAt.getText().toString());

          //当点击中间有变化，上报
          List<String> subjects = ((GradeFragment) ((FragmentPagerAdapter) mViewPager.getAdapter())
              .getItem(position)).getSubjects();
          // The cast above holds because showGrades stores a GradeFragment in every GradeItem the
          // adapter returns; only the page's first subject is reported.
          if (subjects != null && subjects.size() > 0) {
            CourseStatistics.reportSubjectSelected(tapAt.getText().toString(), subjects.get(0));
          }
        }
      }
    });
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // presenter can still be null here if initPages never ran, for example when the network stayed
    // down.
    if (presenter != null) {
      presenter.destroy();
    }
  }

  @Override
  public void setPresenter(@NonNull CoursesContract.CoursesPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showGrades(List<GradeItem> grades) {
    //设置有GradeFragment对象
    for (GradeItem gradeItem : grades) {
      // Every grade needs its fragment before the adapter sees the list, because
      // GradePagerAdapter.getItem returns this field as is.
      gradeItem.fragment = GradeFragment.newInstance(gradeItem.grade, gradeItem.name, gradeItem.subjects);
    }

    mLoading.hide();
    gradePagerAdapter.setGrades(grades);
    selectFirstPage();
  }

  private void selectFirstPage() {
    // firstSelect limits this report to the first showGrades call; later calls only refill the
    // adapter.
    if (firstSelect) {
      firstSelect = false;
      // ViewPager does not fire onPageSelected for the page shown first, so page 0's grade and
      // first subject are reported here instead.
      TabLayout.Tab tapAt = mTabLayout.getTabAt(0);
      if (tapAt != null) {
        CourseStatistics.reportGradeSelected(tapAt.getText() == null ? "" : tapAt.getText().toString());

        //当点击中间有变化，上报
        List<String> subjects = ((GradeFragment) ((FragmentPagerAdapter) mViewPager.getAdapter())
            .getItem(0)).getSubjects();
        if (subjects != null && subjects.size() > 0) {
          CourseStatistics.reportSubjectSelected(tapAt.getText().toString(), subjects.get(0));
        }
      }
    }
  }
}
