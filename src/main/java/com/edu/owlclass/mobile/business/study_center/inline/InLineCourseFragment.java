/*
 * Shows the learner's on-demand courses in two lists, with loading done by InLineCourseViewModel
 * and course rows bound by CourseItemAdapter. Tapping a course row opens DetailActivity for that
 * course, and taps that come too quickly after the last accepted one are dropped. The
 * select-course button opens VodCourseAty for the grade saved in preferences. A payment event or a
 * course-state event, delivered by EventBus on the main thread, reloads every page.
 */
package com.edu.owlclass.mobile.business.study_center.inline;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ItemBinder;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.study_center.ItemBaseFragment;
import com.edu.owlclass.mobile.business.study_center.ItemBaseViewModel;
import com.edu.owlclass.mobile.business.study_center.state.CourseStateEvent;
import com.edu.owlclass.mobile.business.vod_course.VodCourseAty;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.ClassLearnRsp;
import com.edu.owlclass.mobile.data.api.VodCourseListResp;
import com.edu.owlclass.mobile.data.events.NameBox;
import com.edu.owlclass.mobile.databinding.InLineCourseListItemBinding;
import com.edu.owlclass.mobile.tracking.LearnCenterEvents;
import com.edu.owlclass.mobile.utils.PreferenceHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InLineCourseFragment extends ItemBaseFragment {

    /**
     * Wall-clock time in milliseconds of the last accepted course tap. It stays 0 until the first
     * tap, and 0 skips the debounce check.
     */
    private long lastClickTime;

    @Override
    protected void configurePageAdapter(ItemListAdapter adapter) {
        // Only course model rows react to a tap; any other item type at the tapped position is
        // ignored.
        adapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, View view, int position) {
                Object object = adapter.getItem(position);
                if (object instanceof VodCourseListResp.VodCourseModel) {
                    // Debounce example: a tap accepted at t=1000 ms makes a tap at 1500 (500 ms
                    // later) return early, while a tap at 1900 (900 ms later) goes through.
                    if (lastClickTime != 0) {
                        if ((System.currentTimeMillis() - lastClickTime) < 800) {
                            return;
                        }
                    }
                    // Set only for accepted taps, so the 800 ms window counts from the last tap
                    // that opened a screen, not from ignored taps.
                    lastClickTime = System.currentTimeMillis();

                    VodCourseListResp.VodCourseModel model = (VodCourseListResp.VodCourseModel) object;
                    LearnCenterEvents.reportLiveRoom(model.title);
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    // The course id travels under the key COURSE_ID, so the detail screen must
                    // read that same key.
                    intent.putExtra("COURSE_ID", model.id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; this override only adds the select-course
        // button.
        super.onClick(view);
        if (view.getId() == R.id.go_select_course_btn) {
            // The grade falls back to 0 when no GRADE preference has been saved.
            int grade = PreferenceHelper.getInstance().getInt("GRADE", 0);
            VodCourseAty.start(getContext(), grade);
            LearnCenterEvents.reportLearnCourse("点播");
        }
    }

    @Override
    protected ItemBinder<Object> createItemDelegate() {
        return new CourseItemAdapter();
    }

    @Override
    protected void setTitles(String[] titles) {
        titles[0] = "正在学习";
        titles[1] = "已学完";
    }

    @Override
    protected ItemBaseViewModel createViewModel() {
        // Scoped to this fragment, so the same instance and its loaded lists survive configuration
        // changes for as long as the fragment exists.
        return ViewModelProviders.of(this).get(InLineCourseViewModel.class);
    }

    @Override
    public String getPageName() {
        return "在线课程";
    }

    /**
     * Neither subscriber reads its event; both rebuild all pages. Main-thread delivery lets them
     * touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(NameBox box) {
        reloadAllPages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseStateChange(CourseStateEvent event) {
        reloadAllPages();
    }

    /**
     * 更新进度
     */
    @SuppressWarnings("unchecked")
    private boolean updateProgress(Resource<ClassLearnRsp> response, int currentPageIndex, int currentItemIndex) {
        //更新完进度后直接刷新UI
        if (currentItemIndex != -1) {
            VodCourseListResp.VodCourseModel course = (VodCourseListResp.VodCourseModel) viewModel.getItems(currentPageIndex).get(currentItemIndex);
            course.currentProgress = response.getData().cnt;
            course.chapterTitle = response.getData().chapterName;
            //如果课程 已学完，直接刷新列表
            if (course.currentProgress == course.chapterTotal) {
                return true;
            } else
                setPageStatus(currentPageIndex, currentItemIndex);
        }
        return false;
    }

    /**
     * Linear scan that returns the index of the first course model with the given id, or -1 when
     * none matches. Entries that are not course models, such as a LoadMoreItem, are skipped.
     */
    public int findCourseIndex(List<Object> courseList, int courseId) {
        for (int i = 0; i < courseList.size(); i++) {
            Object o = courseList.get(i);
            if (o instanceof VodCourseListResp.VodCourseModel && ((VodCourseListResp.VodCourseModel) o).id == courseId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Binds on-demand course models to in_line_course_list_item. Items of other types are not
     * claimed by this binder.
     */
    private class CourseItemAdapter implements ItemBinder<Object> {
        @Override
        public boolean isViewType(Object item, int position) {
            return item instanceof VodCourseListResp.VodCourseModel;
        }

        /**
         * The cast is unchecked, so this is only valid for items for which isViewType returned
         * true.
         */
        @Override
        public void bindItem(Object item, ViewDataBinding binding) {
            ((InLineCourseListItemBinding) binding).setCourse((VodCourseListResp.VodCourseModel) item);
        }

        @Override
        public int getLayoutId() {
            return R.layout.in_line_course_list_item;
        }
    }
}
