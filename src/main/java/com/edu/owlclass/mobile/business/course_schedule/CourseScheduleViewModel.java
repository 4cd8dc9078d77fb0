/*
 * Fetches one live course's detail and turns it into LiveData fields for the schedule screen's
 * data binding, plus a list of chapter rows. loadDetail keeps the response and lets applyDetail
 * fill the fields and rebuild the rows, then reports the row count. buyCourse later reads the kept
 * response to start the live-order payment. The row list is a single instance that each load
 * clears and refills.
 */
package com.edu.owlclass.mobile.business.course_schedule;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.edu.owlclass.mobile.business.pay.live_order.LiveOrderPayAty;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailReq;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;
import com.edu.owlclass.mobile.data.viewmodel.callback.DelegatingRequestCallback;
import com.edu.owlclass.mobile.data.viewmodel.callback.RequestCallback;
import com.edu.owlclass.mobile.tracking.MiscEvents;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.lordara.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseScheduleViewModel extends BaseOwlViewModel {

    public static final String TAG = CourseScheduleViewModel.class.getSimpleName();

    /**
     * Threshold above which the rounded discount amount counts as a real discount.
     */
    private static final float MIN_PRICE_DIFF = 0.01f;

    public final MutableLiveData<String> subject = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> openTime = new MutableLiveData<>();
    public final MutableLiveData<String> chapterTitle = new MutableLiveData<>();
    public final MutableLiveData<String> lecturerPhoto = new MutableLiveData<>();
    public final MutableLiveData<String> lecturerName = new MutableLiveData<>();
    public final MutableLiveData<String> tutorPhoto = new MutableLiveData<>();
    public final MutableLiveData<String> tutorName = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasTutor = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isBought = new MutableLiveData<>();
    public final MutableLiveData<Integer> learnCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> chapterCount = new MutableLiveData<>();
    public final MutableLiveData<String> originalPrice = new MutableLiveData<>();
    public final MutableLiveData<String> finalPrice = new MutableLiveData<>();
    /**
     * Stays the same list instance for the object's lifetime; getChapterItems hands it out and
     * applyDetail refills it.
     */
    private List<CourseChapter> chapterItems = new ArrayList<>();

    /**
     * Set only on a successful load; buyCourse and the screen's chapter taps read it.
     */
    private LiveCourseDetailResp courseDetail;

    public CourseScheduleViewModel(Application app) {
        super(app);
    }

    /**
     * Does nothing until loadDetail has succeeded.
     */
    public void buyCourse() {
        if (courseDetail == null) {
            return;
        }
        MiscEvents.reportMisc(title.getValue());
        String url = "";
        // Uses the first cover image, or an empty string when there are no covers.
        if (courseDetail.coverList != null && !courseDetail.coverList.isEmpty()) {
            url = courseDetail.coverList.get(0);
        }

        // The third price is the actual price when isDiscount is set, and the discount price
        // otherwise. The first argument is 11 for a bought course and 0 otherwise.
        LiveOrderPayBean bean = new LiveOrderPayBean(
                courseDetail.isBuy() ? 11 : 0,
                courseDetail.getPrice(),
                courseDetail.isDiscount ? courseDetail.getActualPrice() : courseDetail.getDisCountPrice(),
                String.valueOf(courseDetail.cid),
                courseDetail.title,
                url,
                courseDetail.isExpress);
        LiveOrderPayAty.start(bean);
    }

    public void loadDetail(int courseId, final RequestCallback<Integer> callback) {
        // The caller's callback is handed to the delegating base. onSuccess here stores the
        // response and applies it before calling back, so getCourseDetail and getChapterItems are
        // ready when the caller's onSuccess runs.
        requestIfNotRunning(true, new LiveCourseDetailReq(courseId), LiveCourseDetailResp.class, new DelegatingRequestCallback<LiveCourseDetailResp>(callback) {
            @Override
            public void onSuccess(LiveCourseDetailResp detailResp) {
                courseDetail = detailResp;
                applyDetail(detailResp);
                // This counts rows, not chapters: 2 free and 3 locked chapters on an unbought
                // course give 2 + 1 placeholder + 3 = 6.
                callback.onSuccess(chapterItems.size());
            }
        });
    }

    private void applyDetail(LiveCourseDetailResp resp) {
        ArrayList<LiveCourseDetailResp.ChapterInfo> chapterList = resp.chapterList;
        // A null chapter list is treated as empty, which gives no rows and a chapter count of 0.
        if (chapterList == null) {
            chapterList = new ArrayList<>();
        }
        chapterItems.clear();
        chapterItems.addAll(buildChapterItems(chapterList, resp.isBuy()));
        subject.setValue(resp.subject);
        title.setValue(resp.title);
        openTime.setValue(resp.openTime);

        // Teacher fields are reset on every load, so values from an earlier response do not carry
        // over when this one lacks them.
        lecturerPhoto.setValue(null);
        lecturerName.setValue(null);
        tutorPhoto.setValue(null);
        tutorName.setValue(null);
        hasTutor.setValue(false);
        // With a single teacher it is taken as lecturer; a null list throws here.
        if (resp.teacherList.size() == 1) {
            LiveCourseDetailResp.Teacher teacher = resp.teacherList.get(0);
            lecturerPhoto.setValue(teacher.photo);
            lecturerName.setValue(teacher.name);
            hasTutor.setValue(false);
        } else {
            for (LiveCourseDetailResp.Teacher teacher : resp.teacherList) {
                // Takes the first teacher with each title; the names are cleared above before each
                // load and only filled when still empty.
                if ("主讲老师".equals(teacher.title) && StringUtils.isEmpty(lecturerName.getValue())) {
                    lecturerPhoto.setValue(teacher.photo);
                    lecturerName.setValue(teacher.name);
                }

                if ("辅导老师".equals(teacher.title) && StringUtils.isEmpty(tutorName.getValue())) {
                    hasTutor.setValue(true);
                    tutorPhoto.setValue(teacher.photo);
                    tutorName.setValue(teacher.name);
                }
            }
        }

        isBought.setValue(resp.isBuy == 1 ? true : false);
        learnCount.setValue(resp.learnCnt);
        chapterCount.setValue(chapterList.size());

        // When the discount, after NumberUtils.roundTwoDecimals, is above 0.01, both the original
        // price and the actual price are set. With a discount of 0, only finalPrice is set, to the
        // rounded full price.
        if (NumberUtils.roundTwoDecimals(resp.getDisCountPrice()) > MIN_PRICE_DIFF) {
            originalPrice.setValue(String.valueOf(NumberUtils.roundTwoDecimals(resp.getPrice())));
            finalPrice.setValue(String.valueOf(NumberUtils.roundTwoDecimals(resp.getActualPrice())));
        } else {
            finalPrice.setValue(String.valueOf(NumberUtils.roundTwoDecimals(resp.getPrice())));
        }
    }

    /**
     * Puts open chapters first and locked ones after a single placeholder, each group keeping the
     * input order. For chapters A free, B locked, C free, D locked on an unbought course the
     * result is A, C, placeholder, B, D. On a bought course it is A, B, C, D with no placeholder.
     */
    private List<CourseChapter> buildChapterItems(ArrayList<LiveCourseDetailResp.ChapterInfo> chapterList, boolean isBuy) {
        List<CourseChapter> items = new ArrayList<>();
        List<CourseChapter> nonsubscribedItems = new ArrayList<>();
        for (LiveCourseDetailResp.ChapterInfo chapterInfo : chapterList) {
            CourseChapter chapter = CourseChapter.fromChapterInfo(chapterInfo);
            if (isBuy || chapterInfo.isFree()) {
                items.add(chapter);
            } else {
                nonsubscribedItems.add(chapter);
            }
        }
        // 未订阅
        if (nonsubscribedItems.size() > 0) {
            items.add(CourseChapter.createPlaceholder());
        }
        items.addAll(nonsubscribedItems);
        return items;
    }

    /**
     * Returns the internal list itself, not a copy, so callers see it change on the next load.
     */
    public List<CourseChapter> getChapterItems() {
        return chapterItems;
    }

    public LiveCourseDetailResp getCourseDetail() {
        return courseDetail;
    }
}
