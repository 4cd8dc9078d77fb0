/*
 * Shows a month calendar of live lessons and, below it, the lessons of the selected day. On
 * resume, on a month change, on retry and on a live start or end push, requestCalendar asks
 * LiveCalendarViewModel for that month. The returned Resource drives showStatusLayout, which marks
 * the days that have lessons and then has the view model filter the selected day into its chapters
 * LiveData. That LiveData feeds the list through a second observer. Tapping a lesson opens the
 * purchase page, the playback page or, after a detail request, the live room. The EventBus
 * registration made in initData is released in onDestroy.
 */
package com.edu.owlclass.mobile.business.live_calendar;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.MvvMBaseActivity;
import com.edu.owlclass.mobile.base.adapter.BaseItemAdapter;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity;
import com.edu.owlclass.mobile.business.home.live.course.LiveCoursePlayBackActivity;
import com.edu.owlclass.mobile.business.home.live.room.RoomActivity;
import com.edu.owlclass.mobile.business.live_course.LiveCourseActivity;
import com.edu.owlclass.mobile.data.CalendarCourseStatus;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.LiveCalendarResp;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.edu.owlclass.mobile.data.bean.RoomInfo;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.databinding.CalendarItemLayoutBinding;
import com.edu.owlclass.mobile.databinding.LiveCalendarActivityBinding;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.tracking.CalendarEvents;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCalendarActivity extends MvvMBaseActivity<LiveCalendarActivityBinding>
        implements View.OnClickListener, CalendarView.OnCalendarSelectListener {

  public static final String TAG = LiveCalendarActivity.class.getSimpleName();
  public static final String MONTH_PATTERN = "yyyy-MM";
  private static final int SPAN_COUNT = 4;
  private static final String DATE_SEPARATOR = "-";

  // java.util.Calendar的月份从0开始
  private static final int INDEX_ZERO = 0;
  private static final int FIRST_DAY = 1;
  private static final int MONTH_FIELD = java.util.Calendar.MONTH; // 2
  private static final int MONTHS_PER_YEAR = 12;

  private static final int MONTHS_TO_SHOW = 12;
  private static final int MAX_DAY_OF_MONTH = 31;

  /**
   * Formats millis into the year-month string sent as the request month; it is created in
   * initData, so nothing may use it before that runs.
   */
  private SimpleDateFormat monthFormat;
  private LiveCalendarViewModel viewModel;
  /**
   * Last selected month in display form; starting empty means the first selection onCalendarSelect
   * sees always fetches.
   */
  private String lastMonth = "";

  /**
   * Launches this page from any Context; the page reads no extras.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, LiveCalendarActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void initData() {
    monthFormat = new SimpleDateFormat(MONTH_PATTERN);
    binding.setLifecycleOwner(this);
    binding.setClickListener(this);
    binding.calendarView.setOnCalendarSelectListener(this);

    // Scoped to this activity through ViewModelProviders, so cached calendar data outlives a
    // configuration change.
    viewModel = ViewModelProviders.of(this).get(LiveCalendarViewModel.class);

    // 设置日历的显示范围
    Calendar calendar = binding.calendarView.getSelectedCalendar();
    // The range is built around the calendar's current selection, so the view allows about six
    // months on either side of it.
    setCalendarRange(calendar.getTimeInMillis(), binding.calendarView);
    binding.setText(getString(R.string.live_calendar_date_format,
            calendar.getYear(), calendar.getMonth()));
    binding.calendarView.scrollToCurrent();

    // 配置列表
    binding.titleBar.setTitle("直播日程");
    binding.setClickListener(this);
    binding.titleBar.setBackClickListener(this);
    binding.setViewModel(viewModel);

    CalendarChapterAdapter adapter = new CalendarChapterAdapter(new ArrayList<>(),
            R.layout.calendar_item_layout, 33);
    binding.setAdapter(adapter);
    binding.liveList.setLayoutManager(new LinearLayoutManager(this));


    // 观察某日的直播数据变化
    viewModel.chapters.observe(this, new Observer<List<LiveCalendarResp.LiveCalendarChapter>>() {
      @Override
      public void onChanged(List<LiveCalendarResp.LiveCalendarChapter> chapters) {
          showChapters(chapters);
      }
        public void showChapters(List<LiveCalendarResp.LiveCalendarChapter> chapters) {
            // isRequesting is true only after a calendar callback has cleared the task id. While a
            // fetch is pending, emissions are ignored and that fetch's own result drives the
            // layout instead.
            if (viewModel.isRequesting()) {
                Log.i(TAG, "[nelson] -- Show Status Layout");
                // needRefreshSchemes is false because filterData would set chapters again and
                // re-enter this observer; a day with no lessons comes in as a zero count.
                showStatusLayout(Resource.success(chapters.size()), false);
            }
        }

    });

    // Paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);
    initItemClickListener();
  }

  /**
   * 默认展示半年内的直播信息
   *
   * @param targetTime 目标时间
   * @param calendarView 日历控件
   */
  private void setCalendarRange(long targetTime, CalendarView calendarView) {

    // 目标日期中半年内的日历范围
    java.util.Calendar calendar = java.util.Calendar.getInstance();
    // Calendar's month index starts at 0 and the calendar view's month at 1, so each month read
    // below is moved up by one. Example: July (index 6) gives January to January of the next year.
    calendar.setTimeInMillis(targetTime);

    // 设置6个月前的起始时间
    calendar.add(MONTH_FIELD, -(MONTHS_TO_SHOW / 2));
    // Example: a target in March moves back to September of the previous year, giving month 9 and
    // that year as the lower bound.
    int minYear = calendar.get(java.util.Calendar.YEAR);
    int minMonth = calendar.get(MONTH_FIELD) + 1;
    if (minMonth == INDEX_ZERO) {
      minMonth = FIRST_DAY;
      calendar.set(MONTH_FIELD, minMonth);
    }

    // 设置半年后的截止时间
    calendar.add(MONTH_FIELD, MONTHS_TO_SHOW);
    // Twelve months on from the lower bound, so the March example ends at September of the
    // target's own year, thirteen calendar months in all.
    int maxYear = calendar.get(java.util.Calendar.YEAR);
    int maxMonth = calendar.get(MONTH_FIELD) + 1;
    if (maxMonth == INDEX_ZERO) {
      maxMonth = FIRST_DAY;
      calendar.set(MONTH_FIELD, maxMonth);
    }

    // 设置日历的有效显示范围
    calendarView.setRange(minYear, minMonth, FIRST_DAY, maxYear, maxMonth, MAX_DAY_OF_MONTH);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refetches each time the page comes back to the foreground, using the month of the currently
    // selected day.
    requestCalendar(monthFormat.format(binding.calendarView.getSelectedCalendar().getTimeInMillis()));
  }

  /**
   * Must run after setAdapter in initData, since it reads the adapter back from the binding.
   */
  private void initItemClickListener() {
    binding.getAdapter().setOnItemClickListener(new ListAdapter.ItemClickListener() {

      @Override
      public void onItemClick(ViewDataBinding binding, View view, int position) {

        // Inside this listener the parameter binding is the row's binding, so the activity binding
        // is reached through LiveCalendarActivity.this.
        LiveCalendarResp.LiveCalendarChapter item =
                (LiveCalendarResp.LiveCalendarChapter) LiveCalendarActivity.this.binding.getAdapter().getItem(position);
        /**
         * 埋点：日历卡片页直播卡片点击
         */
        CalendarEvents.reportChapter(item.name, item.chapterName);
        // A chapter that still needs buying always goes to the course detail page, whatever its
        // live status.
        if (item.isShowBuyBtn()) {
            CalendarEvents.reportPurchase(item.name, item.chapterName);
            LiveCourseDetailActivity.start(binding.getRoot().getContext(), item.liveId);
            return;
        }
        // The status is derived from status, playUrl and willStart together, the same mapping the
        // adapter uses for the row label.
        CalendarCourseStatus type = CalendarCourseStatus.getType(item.status, item.playUrl, item.willStart);
        switch (type) {
          // 点击回放去回放页，点击直播或预播去直播间页面
          case PLAY_BACK:
            LiveCoursePlayBackActivity.start(view.getContext(), item.playUrl, item.chapterName, item.liveId, item.chapterId);
            break;
          case PREPARE:
          case LIVE:
            enterRoom(item);
            break;
          case NONE:
            ToastUtils.show("此章节还未开播，开播前30分钟可进入直播间");
            break;
          case FINISH:
            ToastUtils.show("直播已结束，24小时内上传回放");
            break;
        }
      }
    });
  }

  /**
   * 请求详情，然后进入直播间
   */
  private void enterRoom(LiveCalendarResp.LiveCalendarChapter item) {
    // Each tap creates a new LiveData in the view model and observes it for the lifetime of this
    // activity.
    viewModel.requestCourseDetail(item.liveId).observe(this, new Observer<Resource<LiveCourseDetailResp>>() {
      @Override
      public void onChanged(Resource<LiveCourseDetailResp> data) {
          handleDetail(data);
      }
        public void handleDetail(Resource<LiveCourseDetailResp> data) {
            switch (data.getStatus()) {
                case LOADING:
                    // The footer spinner stays visible until the detail request succeeds or fails.
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                    binding.footerLoading.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    binding.bottomContainer.setVisibility(View.GONE);
                    binding.footerLoading.setVisibility(View.GONE);
                    // Opens RoomActivity for each chapter whose id equals the tapped one; if none
                    // matches, the footer hides and nothing opens.
                    for (LiveCourseDetailResp.ChapterInfo chapter : data.getData().chapterList) {
                        if (chapter.chapterId == item.chapterId) {
                            RoomInfo roomInfo = buildRoomInfo(data.getData(), chapter);
                            Intent intent = new Intent(LiveCalendarActivity.this, RoomActivity.class);
                            intent.putExtra("RoomInfo", roomInfo);
                            startActivity(intent);
                        }
                    }
                    break;
                case ERROR:
                    binding.bottomContainer.setVisibility(View.GONE);
                    binding.footerLoading.setVisibility(View.GONE);
                    ToastUtils.showRes(R.string.common_network_error_notice);
                    break;
            }
        }

    });
  }

  /**
   * Copies course and chapter fields into a RoomInfo. Only the first teacher is used; with a null
   * or empty teacher list, the teacher fields keep RoomInfo's defaults.
   */
  private RoomInfo buildRoomInfo(LiveCourseDetailResp detail, LiveCourseDetailResp.ChapterInfo chapter) {
    RoomInfo roomInfo = new RoomInfo();
    roomInfo.courseName = detail.title;
    roomInfo.chapterId = chapter.chapterId;
    roomInfo.chapter = chapter.name;
    roomInfo.chapterDesc = chapter.chapterDesc;
    roomInfo.chapterOpen = chapter.openTime;
    roomInfo.courseId = detail.cid;
    if (detail.teacherList != null && !detail.teacherList.isEmpty()) {
      LiveCourseDetailResp.Teacher targetTeacher = detail.teacherList.get(0);
      roomInfo.teacherName = targetTeacher.name;
      roomInfo.teacherTitle = targetTeacher.title;
      roomInfo.teacherPhoto = targetTeacher.photo;
    }
    return roomInfo;
  }

  /**
   * month is a yyyy-MM string from monthFormat. needRefreshSchemes is true, so a successful load
   * also filters the selected day into the list.
   */
  private void requestCalendar(String month) {
    Log.i(TAG, "[nelson] -- RequestData : " + month);
    viewModel.requestCalendar(month).observe(this, new Observer<Resource<Integer>>() {
      @Override
      public void onChanged(Resource<Integer> data) {
          handleCalendarResult(data);
      }
        public void handleCalendarResult(Resource<Integer> data) {
            showStatusLayout(data, true);
        }

    });
  }

  /**
   * Picking a date outside the range set by setCalendarRange does nothing.
   */
  @Override
  public void onCalendarOutOfRange(Calendar calendar) {

  }

  @Override
  public void onCalendarSelect(Calendar calendar, boolean isClick) {
    // date is the displayed year-month text and serves as the month key compared with lastMonth.
    String date = getString(R.string.live_calendar_date_format, calendar.getYear(), calendar.getMonth());
    binding.setText(getString(R.string.live_calendar_date_format, calendar.getYear(), calendar.getMonth()));

    if (date.equals(lastMonth)) { // 切换在同一个月
      if (viewModel.isRequesting()) { // 当前没有进行中的请求
        // Within the same month the loaded data is reused and only the new day is filtered. While
        // a fetch is pending, that fetch's success path filters the selected day instead.
        viewModel.filterData(calendar.getTimeInMillis());
      }
    } else { // 切换跳月，重新执行请求
      lastMonth = date;
      // lastMonth is set before the request, so picking another day of this month while it loads
      // takes the same-month path above.
      requestCalendar(monthFormat.format(calendar.getTimeInMillis()));
    }
  }

  /**
   * 刷新日历组件
   */
  private void refreshSchemes() {
    // Old marks are cleared first so that days from a previously shown month do not stay marked.
    binding.calendarView.clearSchemeDate();
    Map<String, Calendar> schemes = new HashMap<>();
    List<LiveCalendarResp.LiveCalendarItem> calendars = viewModel.getCalendarItems();
    for (LiveCalendarResp.LiveCalendarItem item : calendars) {
      // item.date must be year, month and day joined by '-'. Fewer than three parts throws
      // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException in
      // buildCalendar.
      String[] date = item.date.split(DATE_SEPARATOR);
      Calendar calendar = buildCalendar(date[0], date[1], date[2]);
      // Keyed by calendar.toString(); a repeated key replaces the earlier entry.
      schemes.put(calendar.toString(), calendar);
    }
    binding.calendarView.setSchemeDate(schemes);
  }

  /**
   * Sets only year, month and day. The month is used as written, 1-based, matching the months the
   * view reports.
   */
  private Calendar buildCalendar(String year, String month, String day) {
    Calendar calendar = new Calendar();
    calendar.setYear(Integer.valueOf(year));
    calendar.setMonth(Integer.valueOf(month));
    calendar.setDay(Integer.valueOf(day));
    return calendar;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.previous_day_iv:
        // Scrolls the view one step back, then fetches for whatever day is selected after the
        // scroll.
        binding.calendarView.scrollToPre();
        requestCalendar(monthFormat.format(binding.calendarView.getSelectedCalendar().getTimeInMillis()));
        break;
      case R.id.next_day_iv:
        binding.calendarView.scrollToNext();
        requestCalendar(monthFormat.format(binding.calendarView.getSelectedCalendar().getTimeInMillis()));
        break;
      // Retry re-requests the selected month; the ERROR state shows weekContainer, where this can
      // be used.
      case R.id.retry:
        requestCalendar(monthFormat.format(binding.calendarView.getSelectedCalendar().getTimeInMillis()));
        break;
        // 选课按钮
      case R.id.go_select_course_btn:
          CalendarEvents.reportCourseSelect();
          // Opens the course list for the grade saved in GradePrefs.
          LiveCourseActivity.start(LiveCalendarActivity.this, GradePrefs.getGrade());
        break;
    }
  }


  /**
   * 根据数据加载情况展示各种布局
   */
  public void showStatusLayout(Resource<Integer> resource, boolean needRefreshSchemes) {
    // All four containers are hidden first, so each status below shows only its own view.
    Log.i(TAG, "[nelson] -- showStatusLayout : " + resource.getStatus());
    // 先隐藏各种提示页面
    binding.listContainer.setVisibility(View.GONE);
    binding.loadingView.setVisibility(View.GONE);
    binding.monthContainer.setVisibility(View.GONE);
    binding.weekContainer.setVisibility(View.GONE);

    switch (resource.getStatus()) {
      case LOADING:
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
        break;
      case SUCCESS:
        // data is a count: either the number of dated entries in the month from requestCalendar,
        // or the chapter count of one day from the chapters observer.
        if (resource.getData() == 0) { // 本月没有直播
          binding.monthContainer.setVisibility(View.VISIBLE);
        } else { // 还有直播，刷新日历
            // Marks the days first. For a month load only, it then filters the selected day into
            // chapters, which reaches the list through the chapters observer.
            refreshSchemes();
            if (needRefreshSchemes) {
                viewModel.filterData(binding.calendarView.getSelectedCalendar().getTimeInMillis());
            }
        }
        break;
      case ERROR:
        binding.weekContainer.setVisibility(View.VISIBLE);
        break;
    }
  }


  /**
   * Builds a row's status label. Any status without a case here, such as NONE, keeps empty text,
   * which onBindItem uses to hide the label.
   */
  private TextView createStatusView(CalendarCourseStatus status, Context context) {
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

    switch (status) {
      case PLAY_BACK:
        textView.setText(R.string.review_type);
        textView.setTextColor(context.getResources().getColor(R.color.review_type));
        textView.setBackgroundResource(R.mipmap.calendar_review);
        break;
      case PREPARE:
        textView.setText(R.string.prepare_type);
        textView.setBackgroundResource(R.mipmap.calendar_prepare);
        textView.setTextColor(Color.WHITE);
        break;
      case LIVE:
        textView.setText(R.string.live_type);
        textView.setTextColor(context.getResources().getColor(R.color.live_type));
        textView.setBackgroundResource(R.mipmap.calendar_live_bg);
        break;
      case FINISH:
        textView.setText(R.string.finish_type);
        textView.setTextColor(context.getResources().getColor(R.color.finish_type));
        textView.setBackgroundResource(R.mipmap.calendar_finish_bg);
        break;
    }
    return textView;
  }

  @Override
  protected String getPageName() {
    return "直播日历页";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_live_calendar;
  }

  private class CalendarChapterAdapter extends BaseItemAdapter<LiveCalendarResp.LiveCalendarChapter> {
    CalendarChapterAdapter(List<LiveCalendarResp.LiveCalendarChapter> items, int layoutId, int variableId) {
      super(items, layoutId, variableId);
    }

    @Override
    public void onBindItem(ListAdapter.BindingHolder holder, int position) {
      super.onBindItem(holder, position);

      CalendarItemLayoutBinding itemBinding = (CalendarItemLayoutBinding) holder.getBinding();
      LiveCalendarResp.LiveCalendarChapter chapter = getItem(position);

      // Rows are recycled, so the old label is removed before a new one is added; otherwise labels
      // would pile up in the container.
      itemBinding.chapterTypeInfo.removeAllViews();

      CalendarCourseStatus type = CalendarCourseStatus.getType(chapter.status, chapter.playUrl, chapter.willStart);
      TextView tv = createStatusView(type, itemBinding.getRoot().getContext());
      itemBinding.chapterTypeInfo.addView(tv);
      // 没有状态文字时隐藏状态标签
      if (tv.getText().toString().isEmpty()) {
        itemBinding.chapterTypeInfo.setVisibility(View.GONE);
      } else {
        itemBinding.chapterTypeInfo.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Delivered on the main thread. Only a live start or end refetches the selected month; other
   * pushes are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLiveStatePushEvent(LiveStatePushEvent event) {
    if (event.livePush.isLiveOver() || event.livePush.isLiveStart()) {
      requestCalendar(monthFormat.format(binding.calendarView.getSelectedCalendar().getTimeInMillis()));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the bus from delivering pushes to a destroyed page.
    EventBus.getDefault().unregister(this);
  }
}
