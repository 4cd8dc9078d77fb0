/*
 * Shows the live courses of one grade as a paged list with pull-to-refresh and load-more,
 * switching between list, empty and error states. The grade id comes from the fragment arguments
 * and reaches the ViewModel through its factory. Refresh and load-more both go through loadData,
 * which calls the ViewModel's loadCourses and reacts to its callbacks. On success the fragment
 * reads the ViewModel's latest page and either replaces or appends the adapter's items, depending
 * on the ViewModel's loading-more flag. Row clicks open the course detail screen, and each row
 * bind reports a list event.
 */
package com.edu.owlclass.mobile.business.live_course;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.BaseListAdapter;
import com.edu.owlclass.mobile.base.adapter.ItemBinder;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.base.adapter.ListItem;
import com.edu.owlclass.mobile.base.components.BaseOwlFragmentVM;
import com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity;
import com.edu.owlclass.mobile.business.vod_course.VodCourseAty;
import com.edu.owlclass.mobile.databinding.LiveCourseContentLayoutBinding;
import com.edu.owlclass.mobile.databinding.LiveCourseListItemLayoutBinding;
import com.edu.owlclass.mobile.tracking.CourseListEvents;
import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;
import com.edu.owlclass.mobile.data.viewmodel.callback.SimpleRequestCallback;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程列表，根据年级显示
 */

public class GradeCourseFragment extends BaseOwlFragmentVM implements View.OnClickListener, ListAdapter.ItemClickListener,
        OwlSwipeRefreshLayout.OnRefreshListener, LoadMoreRecycleView.OnLoadMoreListener {

    /**
     * Bundle key under which the creator of this fragment passes the grade id.
     */
    public static final String ARG_GRADE_ID = "GRADE_ID_KEY";

    private static final String TAG = "GradeCourseFragment";

    private int gradeId;

    @Override
    protected BaseOwlViewModel createViewModel() {
        return createGradeViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_course_content_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load is a full refresh (loadMore false), so the ViewModel starts again from
        // page 1 (the fragment's own refresh; the base page's refreshData is an empty hook).
        onRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setRetryListener(this);
        //初始化LoadMoreRecyclerView
        ((LiveCourseContentLayoutBinding) viewBinding).setAdapter(new CourseListAdapter2(new ArrayList<ListItem>()));
        ((LiveCourseContentLayoutBinding) viewBinding).refreshLayout.setCallBack(this);
        ((LiveCourseContentLayoutBinding) viewBinding).recyclerView.setCallBack(this);
        ((LiveCourseContentLayoutBinding) viewBinding).getAdapter().setOnItemClickListener(this);
        ((LiveCourseContentLayoutBinding) viewBinding).emptyView.findViewById(R.id.go_select_course_btn).setOnClickListener(this);
    }

    protected GradeCourseViewModel createGradeViewModel() {
        // Also stores gradeId for the empty view's button; ViewModelProviders returns the
        // fragment's existing ViewModel when one is kept, so the factory's gradeId only matters on
        // first creation. Bundle.getInt gives 0 when the key is missing.
        gradeId = getArguments().getInt(ARG_GRADE_ID);
        return ViewModelProviders.of(this, new GradeCourseViewModelFactory(this, gradeId)).get(GradeCourseViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty view's button opens the on-demand course screen for the same grade.
            case R.id.go_select_course_btn:
                // 去看看页面
                VodCourseAty.start(getActivity(), gradeId);
                break;
            case R.id.retry:
                showRefreshing();
                LogUtils.logInfo(TAG,"请求数据：" + v.toString());
                // 重试请求数据
                break;
        }
    }

    private void showRefreshing() {
        ((LiveCourseContentLayoutBinding) viewBinding).refreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // A refresh asks for page 1 and replaces the list.
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more asks the ViewModel for the page after the last one that loaded.
        loadData(true);
    }

    @Override
    public boolean canLoadMore() {
        // hasMore is set from the last non-empty page's nowPage and totalPage.
        return ((GradeCourseViewModel) viewModel).getHasMore();
    }

    @Override
    public boolean isLoading() {
        // Mirrors the ViewModel's loadingMore flag, which records whether the last loadCourses
        // call was a load-more.
        return ((GradeCourseViewModel) viewModel).isLoadingMore();
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onItemClick(ViewDataBinding item, View view, int position) {
        // The adapter's items include the ViewModel's trailing LoadMoreItem rows, so only
        // CourseItem positions open a detail page.
        ListItem listItem = (ListItem) ((LiveCourseContentLayoutBinding) viewBinding).getAdapter().getItem(position);
        if (listItem instanceof CourseItem) {
            // 课程详情界面
            LiveCourseDetailActivity.start(getActivity(), ((CourseItem) listItem).getCourse().id);
            CourseListEvents.reportListSecond(((CourseItem) listItem).getTitle());
        }
    }

    /**
     * When offline the ViewModel calls onError then onFinish directly, without onStart, so the
     * list is hidden and the spinner stopped without a request.
     */
    private void loadData(final boolean loadMore) {
        ((GradeCourseViewModel) viewModel).loadCourses(loadMore, new SimpleRequestCallback<Integer>() {
            @Override
            public void onStart() {
                showList();
            }

            @Override
            public void onSuccess(Integer counts) {
                // A refresh with zero courses shows the empty view; a load-more with zero courses
                // still goes to renderCourses, which then appends the ViewModel's empty page.
                if (counts == 0 && !((GradeCourseViewModel) viewModel).isLoadingMore()) {
                    showEmpty();
                } else {
                    renderCourses();
                }
            }

            @Override
            public void onError(HttpError error) {
                showError();
            }

            @Override
            public void onFinish() {
                ((LiveCourseContentLayoutBinding) viewBinding).refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 显示数据请求失败的提示
     */
    private void showError() {
        showErrorView();
        ((LiveCourseContentLayoutBinding) viewBinding).refreshLayout.setVisibility(View.GONE);
        ((LiveCourseContentLayoutBinding) viewBinding).emptyView.setVisibility(View.GONE);
    }

    /**
     * 空数据提示
     */
    private void showEmpty() {
        hideErrorView();
        ((LiveCourseContentLayoutBinding) viewBinding).refreshLayout.setVisibility(View.GONE);
        ((LiveCourseContentLayoutBinding) viewBinding).emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示列表
     */
    public void showList() {
        // Error, empty and list states are exclusive: each show method hides the other two views.
        hideErrorView();
        ((LiveCourseContentLayoutBinding) viewBinding).refreshLayout.setVisibility(View.VISIBLE);
        ((LiveCourseContentLayoutBinding) viewBinding).emptyView.setVisibility(View.GONE);
    }

    /**
     * 设置列表数据
     */
    private void renderCourses() {
        ListAdapter adapter = ((LiveCourseContentLayoutBinding) viewBinding).getAdapter();
        // The ViewModel holds only the latest page, so a load-more appends it after the rows
        // already shown while a refresh replaces them; for example page 2's 20 courses plus its
        // LoadMoreItem go after the existing rows.
        if (((GradeCourseViewModel) viewModel).isLoadingMore()) {
            adapter.appendItems(((GradeCourseViewModel) viewModel).getCourses());
        } else {
            adapter.setItems(((GradeCourseViewModel) viewModel).getCourses());
        }
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public void onPositionChange(int position) {

    }

    @Override
    public String getPageTag() {
        return "";
    }

    /**
     * Binds CourseItem rows into live_course_list_item_layout; it matches nothing else, so other
     * ListItem types need another binder.
     */
    private class CourseItemBinder implements ItemBinder<ListItem> {

        @Override
        public boolean matches(ListItem item, int position) {
            return item instanceof CourseItem;
        }

        @Override
        public void bind(ListItem item, ViewDataBinding itemViewBinding) {
            CourseItem courseItem = (CourseItem)item;
            LiveCourseListItemLayoutBinding listItemBinding = (LiveCourseListItemLayoutBinding) itemViewBinding;
            listItemBinding.setLiveCourse(courseItem);
            listItemBinding.teacherInfo.setTeachers(courseItem.getCourse().lecturer, null);
            // Reported on every bind call, so a row bound again after scrolling reports again.
            CourseListEvents.reportListFirst(courseItem.getTitle());
        }

        @Override
        public int getLayoutId() {
            return R.layout.live_course_list_item_layout;
        }
    }
    /**
     * Adapter for this list with CourseItemBinder as its only registered binder.
     */
    private class CourseListAdapter2 extends BaseListAdapter {

        CourseListAdapter2(List<ListItem> listItems) {
            super(listItems);
            addItemBinder(new CourseItemBinder());
        }
    }
}
