/*
 * Loads a paged list of teachers for one channel and pushes each result to a view as a
 * TeacherPageData. setGrade and refresh fetch the first page from offset 0 and replace the held
 * list, while loadNextPage requests from the current list size and appends to it. Every request
 * first cancels the one whose tag is stored in request, so only the latest request is tracked, and
 * detach cancels that one. setGrade should run before refresh or loadNextPage, because both reuse
 * the channelId it stores.
 */
package com.edu.owlclass.mobile.business.home.teacher;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.home.teacher.model.TeacherItem;
import com.edu.owlclass.mobile.business.home.teacher.model.TeacherPageData;
import com.edu.owlclass.mobile.data.api.TeacherListReq;
import com.edu.owlclass.mobile.data.api.TeacherListResp;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class TeacherListPresenter implements TeacherContract.Presenter {
    /**
     * Items asked for per request; after a full first page of 6, the next page starts at offset 6.
     */
    private static final int PAGE_SIZE = 6;
    TeacherContract.TeacherView view;
    /**
     * The same list instance is handed to the view inside each TeacherPageData, so later appends
     * also change the list the view already holds.
     */
    List<TeacherItem> teachers;
    /**
     * Set only by setGrade and stays 0 until then.
     */
    private int channelId;
    private int pageIndex;
    /**
     * Tag of the latest request, kept so it can be cancelled before the next request and on
     * detach.
     */
    private String request;

    public TeacherListPresenter(TeacherContract.TeacherView view) {
        this.view = view;
        this.teachers = new ArrayList<>();
    }

    @Override
    public void setGrade(int grade) {
        if ( !NetworkUtils.isConnected(MainApplicationLike.getContext())){
            view.showNetError();
            return;
        }
        view.showLoading();
        HttpManager.getInstance().cancelById(request);
        this.channelId = grade;
        request = new TeacherListReq(grade, 0, PAGE_SIZE).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object data) {
                view.hideLoading();
                TeacherListResp teacherListResp = (TeacherListResp) data;
                // Replaces the list rather than appending, so a new grade starts again from its
                // first page.
                teachers = TeacherItem.fromResponse(teacherListResp);

                TeacherPageData pageData = new TeacherPageData();
                pageData.setChannelId(teacherListResp.getChannelId());
                pageData.setSwitchMember(teacherListResp.isSwitchMember());
                pageData.setTeachers(teachers);

                view.showTeachers(pageData);
            }

            @Override
            public void onHttpError(String requestTag, int httpStatusCode, HttpError error) {
                view.hideLoading();
                // On failure the view still gets a page, with a null teacher list, channel 0 and
                // switchMember false.
                view.showTeachers(new TeacherPageData());
            }
        }, TeacherListResp.class);
    }

    @Override
    public void refresh() {
        if ( !NetworkUtils.isConnected(MainApplicationLike.getContext())){
            view.showNetError();
            return;
        }

        HttpManager.getInstance().cancelById(request);
        view.showLoading();
        // Reloads page one of the stored channelId and handles the result the same way setGrade
        // does.
        request = new TeacherListReq(channelId, 0, PAGE_SIZE).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object data) {
                view.hideLoading();
                TeacherListResp teacherListResp = (TeacherListResp) data;
                teachers = TeacherItem.fromResponse(teacherListResp);
                TeacherPageData pageData = new TeacherPageData();
                pageData.setChannelId(teacherListResp.getChannelId());
                pageData.setSwitchMember(teacherListResp.isSwitchMember());
                pageData.setTeachers(teachers);
                view.showTeachers(pageData);
            }

            @Override
            public void onHttpError(String requestTag, int httpStatusCode, HttpError error) {
                view.hideLoading();
                view.showTeachers(new TeacherPageData());
            }
        }, TeacherListResp.class);
    }

    /**
     * The offset is teachers.size(): after a 6-item first page it asks for 6 items from offset 6,
     * and after a short 4-item page it asks from offset 4. No loading indicator is shown for this
     * request.
     */
    @Override
    public void loadNextPage() {
        HttpManager.getInstance().cancelById(request);
        request = new TeacherListReq(channelId, teachers.size(), PAGE_SIZE).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestTag, Object data) {
                TeacherListResp teacherListResp = (TeacherListResp) data;
                List<TeacherItem> teacherItems = TeacherItem.fromResponse(teacherListResp);
                // An empty page ends paging quietly, and both the list and the view stay as they
                // are.
                if ( teacherItems.isEmpty()){
                    return;
                }

                // Appends to the held list, so each page sent to the view holds every item loaded
                // so far, for example 6 + 6 = 12.
                teachers.addAll(teacherItems);
                TeacherPageData pageData = new TeacherPageData();
                pageData.setChannelId(teacherListResp.getChannelId());
                pageData.setSwitchMember(teacherListResp.isSwitchMember());
                pageData.setTeachers(teachers);
                view.showTeachers(pageData);
            }

            // A failed page leaves the list and the view unchanged.
            @Override
            public void onHttpError(String requestTag, int httpStatusCode, HttpError error) {
            }
        }, TeacherListResp.class);
    }


    /**
     * index must lie within the held list, or ArrayList.get throws IndexOutOfBoundsException.
     */
    @Override
    public void selectTeacher(int index) {
        view.openTeacherDetail(teachers.get(index));
    }

    /**
     * Cancels the latest request when the view goes away.
     */
    @Override
    public void detach() {
        HttpManager.getInstance().cancelById(request);
    }
}
