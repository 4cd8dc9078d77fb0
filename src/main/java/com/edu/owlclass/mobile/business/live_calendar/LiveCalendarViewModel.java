/*
 * Holds the month's live calendar data for LiveCalendarActivity and runs its network requests.
 * requestCalendar replaces the cached LiveCalendarResp and reports only a count, through a fresh
 * LiveData for each call. filterData then picks one day out of the cached map into the shared
 * chapters LiveData. requestTaskId links the two: it is cleared when a calendar callback arrives,
 * which is the state isRequesting checks.
 */
package com.edu.owlclass.mobile.business.live_calendar;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.LiveCalendarReq;
import com.edu.owlclass.mobile.data.api.LiveCalendarResp;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailReq;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveCalendarViewModel extends AndroidViewModel {

  /**
   * A 204 answer means the month has no lessons and is reported as success with zero.
   */
  private static final int NO_CONTENT_CODE = 204;
  private static final String DATE_PATTERN = "yyyy-MM-dd";
  public static final String TAG = LiveCalendarViewModel.class.getSimpleName();

  private LiveCalendarResp calendarResp;
  public final MutableLiveData<List<LiveCalendarResp.LiveCalendarChapter>> chapters = new MutableLiveData<>();
  /**
   * Id of the pending calendar request, empty once its callback has run. The initial non-empty
   * value makes the first requestCalendar issue a cancel as well.
   */
  private String requestTaskId = "mRequestTaskId";

  /**
   * Produces the day keys looked up in calendarResp.list.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);

  public LiveCalendarViewModel(Application application) {
    super(application);
  }

  public MutableLiveData<Resource<Integer>> requestCalendar(String date) {
    final MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
    // 发起网络请求，成功后通知观察者，刷新直播日历
    result.setValue(Resource.loading(0));

    // 取消之前的旧请求
    if (!StringUtils.isEmpty(requestTaskId)) {
      HttpManager.getInstance().cancelById(requestTaskId);
    }

    // The cache is dropped and the list emptied before sending, so the previous month is never
    // filtered while the new one loads.
    calendarResp = null;
    chapters.setValue(new ArrayList<>());
    requestTaskId = new LiveCalendarReq(date).execute(new RequestEncoder() {
      @Override
      public void onHttpSuccess(String s, Object o) {
        requestTaskId = "";
        calendarResp = (LiveCalendarResp) o;
        // The count is the number of dated entries in the month map, not the number of chapters.
        result.setValue(Resource.success(calendarResp.list.size()));
      }

      @Override
      public void onHttpError(String s, int statusCode, HttpError error) {
        requestTaskId = "";
        if (statusCode == NO_CONTENT_CODE) {
          //请求无数据应视为成功，加载为EmptyView。
          result.setValue(Resource.success(0));
        } else {
          result.setValue(Resource.error(null, s));
        }
      }
    }, LiveCalendarResp.class);
    return result;
  }


  /**
   * 显示每天的数据
   */
  public void filterData(long timeInMills) {
    // Example: millis on the 5th of March format to a key of the form yyyy-03-05. A missing key,
    // or no cached response, gives an empty list.
    String targetDate = dateFormat.format(timeInMills);
    if (calendarResp != null && calendarResp.list.get(targetDate) != null) {
      LiveCalendarResp.LiveCalendarItem item = calendarResp.list.get(targetDate);
      chapters.setValue(item.items);
    } else {
      chapters.setValue(new ArrayList<>());
    }
    Log.i(TAG, "[nelson] -- filterData : " + dateFormat.format(timeInMills) + " Size : " + chapters.getValue().size());
  }

  /**
   * Copies the map's values into a new list. calendarResp must be non-null, so call this only
   * after a successful load that has entries.
   */
  public List<LiveCalendarResp.LiveCalendarItem> getCalendarItems() {
    List<LiveCalendarResp.LiveCalendarItem> liveCalendarItems = new ArrayList<>();
    for (String key : calendarResp.list.keySet()) {
      liveCalendarItems.add(calendarResp.list.get(key));
    }
    return liveCalendarItems;
  }

  /**
   * True when requestTaskId is empty, which is the state after a calendar callback has run.
   */
  public boolean isRequesting() {
    return StringUtils.isEmpty(requestTaskId);
  }


  /**
   * 获取直播课程的详情
   */
  public MutableLiveData<Resource<LiveCourseDetailResp>> requestCourseDetail(int cid) {
    // Unlike requestCalendar, this neither cancels nor tracks the request; each call gets its own
    // LiveData, starting at loading.
    final MutableLiveData<Resource<LiveCourseDetailResp>> result = new MutableLiveData<>();
    result.setValue(Resource.loading(null));
    new LiveCourseDetailReq(cid).execute(new RequestEncoder() {
      @Override
      public void onHttpSuccess(String s, Object o) {
        LiveCourseDetailResp homeData = (LiveCourseDetailResp) o;
        result.setValue(Resource.success(homeData));
      }

      @Override
      public void onHttpError(String s, int i, HttpError httpError) {
        result.setValue(Resource.error(null, s));
      }
    }, LiveCourseDetailResp.class);
    return result;
  }

}
