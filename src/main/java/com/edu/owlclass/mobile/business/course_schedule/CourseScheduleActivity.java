/*
 * Shows the chapter schedule of one live course, whose id comes in the launch intent, and lets the
 * user buy the course or open a chapter. The view model fetches the course detail. On success,
 * showContent copies its chapter rows into the list adapter, where each row is drawn by either the
 * chapter binder or the divider binder. The schedule is fetched again on every resume, on a retry
 * tap, after a live-order payment succeeds, and when a live push reports a start or an end. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.edu.owlclass.mobile.business.course_schedule;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ItemBinder;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.base.components.BaseOwlActivityVM;
import com.edu.owlclass.mobile.business.home.live.course.LiveCoursePlayBackActivity;
import com.edu.owlclass.mobile.business.home.live.room.RoomActivity;
import com.edu.owlclass.mobile.business.pay.live_order.event.LiveOrderPaySuccessEvent;
import com.edu.owlclass.mobile.data.ChapterType;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.edu.owlclass.mobile.data.bean.RoomInfo;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.data.viewmodel.callback.SimpleRequestCallback;
import com.edu.owlclass.mobile.databinding.CourseScheduleBinding;
import com.edu.owlclass.mobile.databinding.CourseScheduleItemBinding;
import com.edu.owlclass.mobile.tracking.MiscEvents;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.lordara.base.util.ActivityLauncher;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseScheduleActivity extends BaseOwlActivityVM<CourseScheduleBinding, CourseScheduleViewModel>
        implements View.OnClickListener, ListAdapter.ItemClickListener {

    /**
     * Text size of the chapter status label, in sp.
     */
    private static final int TEXT_SIZE_SP = 12;

    private static final String EXTRA_COURSE_KEY = "COURSE_KEY";
    private int courseId;

    public static void start(Context context, int courseId) {
        Intent intent = new Intent(context, CourseScheduleActivity.class);
        intent.putExtra(EXTRA_COURSE_KEY, courseId);
        ActivityLauncher.startActivity2(context, intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra leaves courseId at -1, and that value is still sent to loadDetail.
        courseId = getIntent().getIntExtra(EXTRA_COURSE_KEY, -1);
        setTitleText("课程进度");
        binding.setViewModel(viewModel);
        binding.setClickHandler(this);
        binding.courseList.setLayoutManager(new LinearLayoutManager(this));

        // Starts with an empty adapter; rows are only supplied in showContent after a successful
        // load.
        binding.setDataModel(new ScheduleAdapter(new ArrayList<CourseChapter>()));
        // Adds the strike-through flag to the existing paint flags instead of replacing them.
        binding.titleText.setPaintFlags(binding.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.getDataModel().setOnItemClickListener(this);
        addListeners(this);
        // Pairs with the unregister in onDestroy; both subscriber methods below are only called
        // while the activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the schedule each time the screen comes back to the front,
        // for example after returning from the payment or room screens.
        loadSchedule();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveOrderPaySuccessEvent(LiveOrderPaySuccessEvent e) {
        loadSchedule();
    }

    private void loadSchedule() {
        // Maps the request lifecycle onto the base screen states: loading on start, content on
        // success and the error view on failure. The row count passed to onSuccess is not used
        // here.
        viewModel.loadDetail(courseId, new SimpleRequestCallback<Integer>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(Integer integer) {
                showContent();
            }

            @Override
            public void onError(HttpError error) {
                showError();
            }
        });
    }

    @Override
    public void showContent() {
        super.showContent();
        // Rows are set after the base class switches to the content state. They come from the view
        // model's list, which the last successful load rebuilt.
        binding.getDataModel().setItems(viewModel.getChapterItems());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_btn:
                viewModel.buyCourse();
                break;
            case R.id.retry:
                loadSchedule();
                break;
        }
    }

    @Override
    public void onItemClick(ViewDataBinding itemBinding, View view, int position) {
        CourseChapter item = (CourseChapter) binding.getDataModel().getItem(position);
        // Placeholder rows are the divider between open and locked chapters, and they ignore taps.
        if (item.isPlaceholder()) {
            return;
        }
        LiveCourseDetailResp course = viewModel.getCourseDetail();
        LiveCourseDetailResp.ChapterInfo chapterInfo = item.getInfo();
        // The tap is reported before any access check, so taps on locked chapters are tracked too.
        MiscEvents.reportMiscPair(viewModel.title.getValue(), chapterInfo.name);

        // A chapter opens if it is free or the course has been bought; otherwise only a toast is
        // shown.
        if (chapterInfo.isFree() || course.isBuy()) {
            ChapterType chapterType = item.getChapterType();
            switch (chapterType) {
                // Live and preparing chapters enter the live room, with a RoomInfo built from the
                // course and chapter under the "RoomInfo" extra.
                case LIVE:
                case PREPARE:
                    Intent intent = new Intent(this, RoomActivity.class);
                    intent.putExtra("RoomInfo", buildRoomInfo(course, chapterInfo));
                    startActivity(intent);
                    break;
                // Review and video chapters play back from the chapter URL.
                case REVIEW:
                case VIDEO:
                    LiveCoursePlayBackActivity.start(this, chapterInfo.chapterUrl, chapterInfo.name, course.cid, chapterInfo.chapterId);
                    break;
                // Finished chapters and chapters not yet started open nothing; each only shows its
                // own toast.
                case FINISH:
                    ToastUtils.show("直播已结束，24小时内上传回放");
                    break;
                case NONE:
                    ToastUtils.show("此章节还未开播，开播前30分钟可进入直播间");
                    break;
            }
        } else {
            ToastUtils.show("非试听章节购买后可看哦");
        }
    }

    private RoomInfo buildRoomInfo(LiveCourseDetailResp course, LiveCourseDetailResp.ChapterInfo chapterInfo) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.courseName = course.title;
        roomInfo.chapterId = chapterInfo.chapterId;
        roomInfo.chapter = chapterInfo.name;
        roomInfo.chapterDesc = chapterInfo.chapterDesc;
        roomInfo.chapterOpen = chapterInfo.openTime;
        roomInfo.courseId = course.cid;
        if (course.teacherList != null && !course.teacherList.isEmpty()) {
            // Only the first teacher is used; an empty list leaves the teacher fields unset.
            LiveCourseDetailResp.Teacher lecture = course.teacherList.get(0);
            roomInfo.teacherName = lecture.name;
            roomInfo.teacherTitle = lecture.title;
            roomInfo.teacherPhoto = lecture.photo;
        }
        return roomInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatePushEvent(LiveStatePushEvent e) {
        // Only start and end pushes trigger a reload; other state changes are ignored.
        if (e.livePush.isLiveOver() || (e.livePush.isLiveStart())) {
            loadSchedule();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_schedule;
    }

    @Override
    protected String getPageName() {
        return "课程进度";
    }

    /**
     * The two binders split rows by the placeholder flag, so every row matches exactly one of
     * them.
     */
    private class ScheduleAdapter extends ListAdapter<CourseChapter> {

        ScheduleAdapter(List<CourseChapter> elements) {
            super(elements);
            addItemBinder(new ItemDelegate());
            addItemBinder(new DividerDelegate());
        }
    }

    private class ItemDelegate implements ItemBinder<CourseChapter> {

        @Override
        public int getLayoutId() {
            return R.layout.course_schedule_item_layout;
        }

        @Override
        public boolean isForViewType(CourseChapter data, int position) {
            return !data.isPlaceholder();
        }

        @Override
        public void bind(CourseChapter data, ViewDataBinding binding) {
            CourseScheduleItemBinding itemBinding = (CourseScheduleItemBinding) binding;
            itemBinding.setItem(data);
            // Rows are recycled, so the previous label is removed before a new one is added;
            // without this, labels would pile up in the container.
            itemBinding.chapterTypeContainer.removeAllViews();
            TextView textView = buildStatusLabel(data, itemBinding.getRoot().getContext());
            itemBinding.chapterTypeContainer.addView(textView);
        }

        /**
         * Builds a centred label whose text, colour and background follow the chapter type. NONE
         * has no case, so its label is still added but has no text or background.
         */
        private TextView buildStatusLabel(CourseChapter data, Context context) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            ChapterType chapterType = data.getChapterType();

            switch (chapterType) {
                case LIVE:
                    label.setText(R.string.live_type);
                    label.setTextColor(context.getResources().getColor(R.color.live_type));
                    label.setBackgroundResource(R.mipmap.course_schedule_live_bg);
                    break;
                case PREPARE:
                    label.setText(R.string.prepare_type);
                    label.setBackgroundResource(R.mipmap.prepare_type);
                    // Preparing is the only type that uses plain white text instead of a colour
                    // resource.
                    label.setTextColor(Color.WHITE);
                    break;
                case REVIEW:
                    label.setText(R.string.review_type);
                    label.setTextColor(context.getResources().getColor(R.color.review_type));
                    label.setBackgroundResource(R.mipmap.course_schedule_review_bg);
                    break;
                case VIDEO:
                    label.setText(R.string.video_type);
                    label.setBackgroundResource(R.mipmap.course_schedule_video_bg);
                    label.setTextColor(context.getResources().getColor(R.color.video_type));
                    break;
                case FINISH:
                    label.setText(R.string.finish_type);
                    label.setTextColor(context.getResources().getColor(R.color.finish_type));
                    label.setBackgroundResource(R.mipmap.course_schedule_finish_bg);
                    break;
            }

            return label;
        }
    }

    private class DividerDelegate implements ItemBinder<CourseChapter> {

        @Override
        public int getLayoutId() {
            return R.layout.course_schedule_item_divider_layout;
        }

        @Override
        public boolean isForViewType(CourseChapter data, int position) {
            return data.isPlaceholder();
        }

        /**
         * The divider layout shows no chapter data, so nothing is bound.
         */
        @Override
        public void bind(CourseChapter data, ViewDataBinding binding) {

        }
    }
}
