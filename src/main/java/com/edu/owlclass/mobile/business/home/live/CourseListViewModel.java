/*
 * Holds the state of the live-course list screen: the grade and subject filters, the paging
 * position and the current list of courses. loadCategories must succeed first, because it stores
 * the category lists and picks the first grade and subject, whose ids every course request sends.
 * selectCategory changes whichever filter gradeSelected points at and reloads. loadCourses and
 * loadNextPage fetch a page, cancel any list request still running and replace the course list.
 * Each load returns its own LiveData, which moves from loading to success with the list size or to
 * error.
 */
package com.edu.owlclass.mobile.business.home.live;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.GetLiveCategoryResp;
import com.edu.owlclass.mobile.data.api.LiveCateReq;
import com.edu.owlclass.mobile.data.api.LiveCourseListReq;
import com.edu.owlclass.mobile.data.api.LiveCourseListResp;
import com.edu.owlclass.mobile.data.api.LiveCourseListResp.Course;
import com.edu.owlclass.mobile.data.api.LiveCourseSignupReq;
import com.edu.owlclass.mobile.data.api.LiveCourseSignupResp;
import com.edu.owlclass.mobile.data.bean.LiveCourseCategoryBean;
import com.edu.owlclass.mobile.tracking.CourseListEvents;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.http.core.impl.SimpleHttpObserver;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class CourseListViewModel extends AndroidViewModel {

    public static final String TAG = CourseListViewModel.class.getSimpleName();

    private static final int PAGE_SIZE = 20;

    /**
     * Null until loadCategories succeeds; selectCategory reads its lists, so it must be set first.
     */
    private GetLiveCategoryResp categoryResp;

    /**
     * 当前显示的年级Label
     */
    public final MutableLiveData<String> gradeName = new MutableLiveData<>();

    public final MutableLiveData<String> subName = new MutableLiveData<>();

    /**
     * When true, selectCategory applies its index to the grade list; otherwise it applies it to
     * the subject list.
     */
    boolean gradeSelected = false;

    boolean subSelected = false;

    /**
     * -1 until the categories load; both ids are sent with every course request.
     */
    private int gradeId = -1;

    private int subId = -1;

    /**
     * Last page that loaded successfully, starting at 1.
     */
    private int page = 1;

    private int gradeIndex = 0;

    private int subIndex = 0;

    private boolean hasMore = true;

    /**
     * Set to the more argument of the latest loadCourses call; it is not reset when the response
     * arrives.
     */
    private boolean loading = false;

    private List<Course> courses = new ArrayList<>();

    /**
     * Id of the list request in flight; it is emptied when that request ends so the next load has
     * nothing to cancel.
     */
    private String pendingRequest;

    public CourseListViewModel(Application application) {
        super(application);
        this.categoryResp = null;
    }

    public MutableLiveData<Resource<Integer>> loadCategories() {
        final MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(0));
        new LiveCateReq().execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String s, Object o) {
                GetLiveCategoryResp resp = (GetLiveCategoryResp) o;
                CourseListViewModel.this.categoryResp = resp;
                //选中第一个
                LiveCourseCategoryBean fbean = resp.getGradeList().get(0);
                gradeName.setValue(fbean.getName());
                gradeId = fbean.getId();

                fbean = resp.getSubList().get(0);
                subId = fbean.getId();
                subName.setValue(fbean.getName());

                result.setValue(Resource.success(0));
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                result.setValue(Resource.error(0, s));
            }
        }, GetLiveCategoryResp.class);
        return result;
    }

    public MutableLiveData<Resource<Integer>> loadCourses(boolean more) {
        loading = more;
        final MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(0));
        // Cancelling the earlier request keeps an older, slower response from overwriting the list
        // for new filters.
        if (!StringUtils.isEmpty(pendingRequest)) {
            HttpManager.getInstance().cancelById(pendingRequest);
        }
        // Without more, the current page is loaded again, which is page 1 after selectCategory or
        // resetPage.
        final int requestPage = more ? page + 1 : page;
        pendingRequest = new LiveCourseListReq(gradeId, subId, requestPage, PAGE_SIZE).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String s, Object o) {
                CourseListViewModel.this.pendingRequest = "";
                page = requestPage;
                LiveCourseListResp resp = (LiveCourseListResp) o;
                ArrayList<Course> data = resp.list;
                if (data == null) data = new ArrayList<>();

                // For example, nowPage 2 of totalPage 3 gives true, and 3 of 3 gives false.
                hasMore = hasMorePages(resp);
                // The list holds only the latest page; pages are not accumulated.
                courses.clear();
                courses.addAll(data);
                // A non-empty page gets one trailing placeholder row, and the reported size counts
                // it: 20 courses give 21.
                if (courses.size() > 0) {
                    courses.add(createPlaceholderCourse(hasMore));
                }

                result.setValue(Resource.success(courses.size()));
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                CourseListViewModel.this.pendingRequest = "";
                // On error the list is emptied, while page and hasMore keep their previous values.
                courses.clear();
                result.setValue(Resource.error(0, s));
            }
        }, LiveCourseListResp.class);
        return result;
    }

    public MutableLiveData<Resource<LiveCourseSignupResp>> signupCourse(int id) {
        final MutableLiveData<Resource<LiveCourseSignupResp>> result = new MutableLiveData<>();
        // Only success posts a value; this LiveData never gets a loading or error state.
        new LiveCourseSignupReq(id, 1).execute(new SimpleHttpObserver() {
            @Override
            public void onHttpSuccess(String s, Object o) {
                LiveCourseSignupResp liveCourseSignupResp = (LiveCourseSignupResp) o;
                result.setValue(Resource.success(liveCourseSignupResp));
            }
        }, LiveCourseSignupResp.class);
        return result;
    }

    /**
     * Requests the page after the last one loaded, e.g. page 2 after page 1; page advances only
     * once that page arrives, so a failed or cancelled one is asked for again. It does not check
     * hasMore.
     */
    public MutableLiveData<Resource<Integer>> loadNextPage() {
        return loadCourses(true);
    }

    public GetLiveCategoryResp getCategoryResp() {
        return categoryResp;
    }

    public boolean isGradeSelected() {
        return gradeSelected;
    }

    public boolean isSubSelected() {
        return subSelected;
    }

    public void toggleGradeSelected() {
        gradeSelected = !gradeSelected;
    }

    public void toggleSubSelected() {
        subSelected = !subSelected;
    }

    /**
     * Page goes back to 1 before the reload, so a new filter starts from its first page.
     */
    public MutableLiveData<Resource<Integer>> selectCategory(int index) {
        page = 1;
        LiveCourseCategoryBean item;
        if (gradeSelected) { //选中年级
            gradeIndex = index;
            item = categoryResp.getGradeList().get(index);
            gradeName.setValue(item.getName());
            gradeId = item.getId();
        } else { //选中科目
            subIndex = index;
            item = categoryResp.getSubList().get(index);
            subId = item.getId();
            subName.setValue(item.getName());
        }
        // Reports the current grade and subject names together after either one changes.
        CourseListEvents.reportListPair(gradeName.getValue(), subName.getValue());

        return loadCourses(false);
    }

    public int getSubIndex() {
        return subIndex;
    }

    public int getGradeIndex() {
        return gradeIndex;
    }

    private String resString(int id) {
        return getApplication().getString(id);
    }

    /**
     * Builds the end-of-list row with id -1, and uses isDiscount to carry whether more pages
     * remain. Its name is the has-more or no-more string.
     */
    private Course createPlaceholderCourse(boolean more) {
        Course course = new Course();
        course.id = -1;
        course.isDiscount = more;
        course.cname = resString(more ? R.string.has_more : R.string.no_more);
        return course;
    }

    private boolean hasMorePages(LiveCourseListResp resp) {
        return resp.nowPage < resp.totalPage;
    }

    public void resetPage() {
        page = 1;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Returns the list itself, which the next load clears and refills in place.
     */
    public List getCourses() {
        return courses;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
