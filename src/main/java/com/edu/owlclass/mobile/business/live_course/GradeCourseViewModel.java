/*
 * Keeps the paging state of one grade's live course list and loads one page per call. loadCourses
 * checks the network, picks page 1 for a refresh or the next page for load-more, and on success
 * replaces courses with that page's items plus a trailing LoadMoreItem, then reports the server's
 * item count. The caller reads courses, the loading-more flag and hasMore after the callback.
 */
package com.edu.owlclass.mobile.business.live_course;

import android.app.Application;

import com.edu.owlclass.mobile.base.adapter.ListItem;
import com.edu.owlclass.mobile.base.adapter.LoadMoreItem;
import com.edu.owlclass.mobile.data.api.LiveCourseListReq;
import com.edu.owlclass.mobile.data.api.LiveCourseListResp;
import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;
import com.edu.owlclass.mobile.data.viewmodel.callback.DelegatingRequestCallback;
import com.edu.owlclass.mobile.data.viewmodel.callback.RequestCallback;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程列表VM
 */

public class GradeCourseViewModel extends BaseOwlViewModel {

    private static final int PAGE_SIZE = 20;

    /**
     * Holds only the latest loaded page, not the whole list.
     */
    private List<ListItem> courses;

    private int gradeId;

    private int page;

    private boolean loadingMore;

    private boolean hasMore;

    public GradeCourseViewModel(Application application, int gradeId) {
        super(application);
        this.courses = new ArrayList<>();
        this.page = 1;
        this.loadingMore = false;
        this.gradeId = gradeId;
    }

    public void loadCourses(boolean loadMore, final RequestCallback<Integer> callback) {
        // Offline, the callback gets onError then onFinish, and page, loadingMore and courses keep
        // their values.
        if (!NetworkUtils.isConnected(getApplication())) {
            callback.onError(new HttpError("网络连接已断开！"));
            callback.onFinish();
            return;
        }

        loadingMore = loadMore;
        final int requestPage;
        // Example: after page 3 loaded, load-more asks for 4 and refresh for 1.
        if (loadingMore) {
            // The page is stored only once its request succeeds, so a failed or cancelled
            // load-more is retried with the same page.
            requestPage = page + 1;
        } else {
            requestPage = 1;
        }
        BaseRequest request = new LiveCourseListReq(gradeId, -1, requestPage, PAGE_SIZE);
        cancelRequest(request.getApi());

        request(request, LiveCourseListResp.class, new DelegatingRequestCallback<LiveCourseListResp>(callback) {
            @Override
            public void onSuccess(LiveCourseListResp resp) {
                page = requestPage;
                courses.clear();
                ArrayList<LiveCourseListResp.Course> respList = resp.list;
                for (LiveCourseListResp.Course course : respList) {
                    courses.add(CourseItem.fromCourse(course));
                }
                // An empty page adds no LoadMoreItem and leaves hasMore at its previous value.
                if (!courses.isEmpty()) {
                    hasMore = hasNextPage(resp);
                    courses.add(new LoadMoreItem(hasMore));
                }
                // The count excludes the LoadMoreItem, so 0 means the server sent no courses.
                callback.onSuccess(respList.size());
            }
        });
    }
    private boolean hasNextPage(LiveCourseListResp resp) {
        // nowPage 2 of totalPage 3 gives true; 3 of 3 gives false.
        return resp.nowPage < resp.totalPage;
    }

    public List<ListItem> getCourses() {
        return courses;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean getHasMore() {
        return hasMore;
    }

}
