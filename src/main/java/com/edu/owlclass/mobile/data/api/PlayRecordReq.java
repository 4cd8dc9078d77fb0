/*
 * Builds play-record requests for the v3/owlm/playrecord API on the mobile domain. Every
 * constructor looks up the current user and puts an action string and a member id into a Params
 * object, using member id -1 when no user is set. The static factories choose the action and,
 * where needed, attach a post object afterwards: a list of full Course entries for adds, or a list
 * of SimpleCourse ids for course queries and deletes. The nested Serializable classes only carry
 * data for the param and post objects.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.greendao.LessonEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayRecordReq extends PostRequest {

    /**
     * Sends the given entities wrapped in a PlayRecordResp as the post object, so the upload body
     * has the same shape as the play-record response.
     */
    public PlayRecordReq(String action, List<PlayRecordEntity> list) {
        UserModel userModel = UserManager.getInstance().getUser();
        int memberId = -1;
        if (userModel != null) memberId = userModel.getMemberId();
        setParamObject(new Params(action, memberId));
        setPostObject(new PlayRecordResp(list));
    }

    public PlayRecordReq(String action) {
        UserModel userModel = UserManager.getInstance().getUser();
        int memberId = -1;
        if (userModel != null) memberId = userModel.getMemberId();
        setParamObject(new Params(action, memberId));
    }


    /**
     * Paged form: index and pagesize go into Params beside the action and member id, while the
     * other constructors leave both at 0.
     */
    public PlayRecordReq(String action, int index, int pagesize) {
        UserModel userModel = UserManager.getInstance().getUser();
        int memberId = -1;
        if (userModel != null) memberId = userModel.getMemberId();
        setParamObject(new Params(action, memberId, index, pagesize));
    }

    public static PlayRecordReq queryPage(int index, int pagesize) {
        return new PlayRecordReq(Action.QUERY, index, pagesize);

    }


    /**
     * Uses the query action with no post object, unlike queryCourse, which narrows the same action
     * to one course id in its body.
     */
    public static PlayRecordReq queryAll() {
        return new PlayRecordReq(Action.QUERY);
    }

    public static PlayRecordReq queryCourse(int courseId) {
        PlayRecordReq recordReq = new PlayRecordReq(Action.QUERY);
        SimpleCourse simpleCourse = new SimpleCourse(courseId);
        List<SimpleCourse> list = new ArrayList<>();
        list.add(simpleCourse);
        recordReq.setPostObject(new SimpleModifyData(list));
        return recordReq;
    }


    /**
     * Wraps one Course holding the progress value (schedule), the last played lesson and the
     * lesson list in a single-item ModifyData list.
     */
    public static PlayRecordReq addRecord(int courseId, int schedule, String lastPlayedLesson,
                                          List<LessonEntity> lessonList) {

        PlayRecordReq recordReq = new PlayRecordReq(Action.ADD);
        Course course = new Course(courseId, schedule, lastPlayedLesson, lessonList);
        List<Course> list = new ArrayList<>();
        list.add(course);
        recordReq.setPostObject(new ModifyData(list));
        return recordReq;
    }


    public static PlayRecordReq deleteCourse(int courseId) {
        PlayRecordReq recordReq = new PlayRecordReq(Action.DELETE);
        SimpleCourse simpleCourse = new SimpleCourse(courseId);
        List<SimpleCourse> list = new ArrayList<>();
        list.add(simpleCourse);
        recordReq.setPostObject(new SimpleModifyData(list));
        return recordReq;
    }

    /**
     * Each entity adds one SimpleCourse id in list order, so every record goes into one delete
     * request; an empty list sends an empty id list.
     */
    public static PlayRecordReq deleteRecords(List<PlayRecordEntity> list) {

        PlayRecordReq recordReq = new PlayRecordReq(Action.DELETE);
        List<SimpleCourse> simpleCourseList = new ArrayList<>();
        for (PlayRecordEntity entity : list) {
            simpleCourseList.add(new SimpleCourse((int) entity.getCourseId()));
        }
        recordReq.setPostObject(new SimpleModifyData(simpleCourseList));
        return recordReq;
    }

    /**
     * Action strings placed in Params.action; the factories in this class use QUERY, ADD and
     * DELETE.
     */
    public static class Action {
        public final static String QUERY = "query";
        public final static String DELETE = "del";
        public final static String ADD = "add";
        public final static String REPLACE = "replace";
        public static final String CLEAN = "clean";
    }

    /**
     * Post body for adds: a list of full course entries, unlike SimpleModifyData, which carries
     * ids only.
     */
    static class ModifyData implements Serializable {

        List<Course> list;
        ModifyData(List<Course> list) {
            this.list = list;
        }
    }

    static class SimpleModifyData implements Serializable {
        List<SimpleCourse> list;
        SimpleModifyData(List<SimpleCourse> list) {
            this.list = list;
        }
    }

    static class Course implements Serializable {
        int courseId;
        private int schedule;
        String lesson;
        List<LessonEntity> lessonlist;
        Course(int courseId, int schedule, String lesson, List<LessonEntity> lessonlist) {
            this.courseId = courseId;
            this.schedule = schedule;
            this.lesson = lesson;
            this.lessonlist = lessonlist;
        }
    }

    static class SimpleCourse implements Serializable {
        int courseId;
        SimpleCourse(int courseId) {
            this.courseId = courseId;
        }
    }

    @Override
    public String getApi() {
        return "v3/owlm/playrecord";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * Param object for every request of this class; index and pagesize are set only by the paged
     * constructor, and toString does not print them.
     */
    static class Params implements Serializable {

        private String action;
        private int memberId;
        int index;
        int pagesize;

        Params(String action, int memberId) {
            this.action = action;
            this.memberId = memberId;
        }

        Params(String action, int memberId, int index, int pagesize) {
            this.action = action;
            this.memberId = memberId;
            this.index = index;
            this.pagesize = pagesize;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "action='" + action + '\'' +
                    ", memberId=" + memberId +
                    '}';
        }
    }


}
