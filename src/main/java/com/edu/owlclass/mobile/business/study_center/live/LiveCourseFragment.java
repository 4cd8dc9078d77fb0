/*
 * Shows the learner's live courses in two lists, loaded by LiveCourseViewModel, with course rows
 * bound by LiveCourseItemAdapter. Tapping a course opens CourseScheduleActivity for its id. The
 * calendar icon opens LiveCalendarActivity, and the select-course button opens LiveCourseActivity
 * for the grade from GradePrefs. All pages reload on a payment event, and on a live-state push
 * that reports a live session is over. EventBus delivers both events on the main thread.
 */
package com.edu.owlclass.mobile.business.study_center.live;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.base.adapter.ItemBinder;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.course_schedule.CourseScheduleActivity;
import com.edu.owlclass.mobile.business.live_calendar.LiveCalendarActivity;
import com.edu.owlclass.mobile.business.live_course.LiveCourseActivity;
import com.edu.owlclass.mobile.business.study_center.ItemBaseFragment;
import com.edu.owlclass.mobile.business.study_center.ItemBaseViewModel;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.ClassLearnRsp;
import com.edu.owlclass.mobile.data.api.LiveCourseLearnResp;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.data.events.NameBox;
import com.edu.owlclass.mobile.databinding.LiveCourseListItemBinding;
import com.edu.owlclass.mobile.tracking.LearnCenterEvents;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseFragment extends ItemBaseFragment {

    @Override
    protected ItemBaseViewModel createViewModel() {
        // Goes through the protected createLiveViewModel, so an overriding subclass can supply the
        // typed view model.
        return createLiveViewModel();
    }

    @Override
    protected void configurePageAdapter(ItemListAdapter adapter) {
        adapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, View view, int position) {
                Object object = adapter.getItem(position);
                // Only live course models open a schedule; other items are ignored. There is no
                // tap debounce on this page.
                if (object instanceof LiveCourseLearnResp.LiveCourseLearnModel) {
                    LiveCourseLearnResp.LiveCourseLearnModel model = (LiveCourseLearnResp.LiveCourseLearnModel) object;
                    LearnCenterEvents.reportBroadcastRoom(model.title);
                    int courseId = model.id;
                    CourseScheduleActivity.start(getContext(), courseId);
                }
            }
        });
    }

    @Override
    protected ItemBinder<Object> createItemDelegate() {
        return new LiveCourseItemAdapter();
    }

    @Override
    protected void setTitles(String[] titles) {
        titles[0] = "未结课";
        titles[1] = "已结课";
        // Besides naming the two lists, this sets the visible flag on the page binding to true.
        binding.setVisible(true);
    }

    protected LiveCourseViewModel createLiveViewModel() {
        // Scoped to this fragment, so the view model and its lists survive configuration changes.
        return ViewModelProviders.of(this).get(LiveCourseViewModel.class);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch only adds this page's two buttons.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.live_calendar_iv:
                // The tracking event is reported before the calendar screen is started.
                LearnCenterEvents.reportScheduleOpen();
                LiveCalendarActivity.start(getContext());
                break;
            case R.id.go_select_course_btn:
                LearnCenterEvents.reportLearnCourse("直播");
                // On this page the grade comes from GradePrefs, not from the GRADE key in
                // PreferenceHelper.
                int grade = GradePrefs.getGrade();
                LiveCourseActivity.start(getContext(), grade);
                break;
        }
    }

    @Override
    public String getPageName() {
        return "直播课程";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatePushEvent(LiveStatePushEvent event) {
        // Only a push that reports the live session is over triggers a reload; other state pushes
        // change nothing.
        if (event.livePush.isLiveOver()) {
            reloadAllPages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(NameBox box) {
        reloadAllPages();
    }

    /**
     * 更新进度
     *
     * @return 课程已结束
     */
    @SuppressWarnings("unchecked")
    private boolean updateProgress(Resource<ClassLearnRsp> response, int currentPageIndex, int currentItemIndex) {
        //更新完进度后直接刷新UI
        if (currentItemIndex != -1) {
            LiveCourseLearnResp.LiveCourseLearnModel course = (LiveCourseLearnResp.LiveCourseLearnModel) viewModel.getItems(currentPageIndex).get(currentItemIndex);
            course.currentIndex = response.getData().cnt;
            //如果课程 已学完，直接刷新列表
            if (course.currentIndex == course.chapterTotal) {
                return true;
            } else
                setPageStatus(currentPageIndex, currentItemIndex);
        }
        return false;
    }

    private int findCourseIndex(List<Object> courseList, int courseId) {
        for (int i = 0; i < courseList.size(); i++) {
            Object o = courseList.get(i);
            if (o instanceof LiveCourseLearnResp.LiveCourseLearnModel && ((LiveCourseLearnResp.LiveCourseLearnModel) o).id == courseId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Binds live course models to live_course_list_item and sets the notice view's visibility from
     * the model's progress.
     */
    private class LiveCourseItemAdapter implements ItemBinder<Object> {
        @Override
        public boolean isViewType(Object item, int position) {
            return item instanceof LiveCourseLearnResp.LiveCourseLearnModel;
        }

        @Override
        public void bindItem(Object item, ViewDataBinding binding) {
            LiveCourseListItemBinding b = (LiveCourseListItemBinding) binding;
            LiveCourseLearnResp.LiveCourseLearnModel model = (LiveCourseLearnResp.LiveCourseLearnModel) item;
            // noticeInfo shows only when currentIndex equals chapterTotal. For example, 12 of 12
            // shows it, while 11 of 12 makes it INVISIBLE, which still keeps its space in the row.
            // Both branches set the visibility, so the result depends only on this model.
            if (model.currentIndex == model.chapterTotal) {
                b.noticeInfo.setVisibility(View.VISIBLE);
            } else {
                b.noticeInfo.setVisibility(View.INVISIBLE);
            }
            b.setCourse(model);
        }

        @Override
        public int getLayoutId() {
            return R.layout.live_course_list_item;
        }

    }
}
