/*
 * Builds POST requests for the favorite endpoint. An action string (add, replace, del, clean or
 * query) and the member id go in the parameter object, with optional paging. When a body is set,
 * it is either a ModifyData list of Course ids or, from the entity-list constructor, a
 * FavoriteResp wrapping CollectEntity rows. Static factories cover querying all favorites or one
 * page, querying, adding or deleting one course, and deleting a batch of stored entities.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.greendao.CollectEntity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteReq extends PostRequest {


    /**
     * Member id falls back to -1 when UserManager has no user. No body is set, which is how
     * queryAll sends a plain query.
     */
    public FavoriteReq(String action) {
        UserModel user = UserManager.getInstance().getUser();
        int memberId = -1;
        if (user != null) {
            memberId = user.getMemberId();
        }
        setParamObject(new Params(action, memberId));
    }

    /**
     * Paging goes in the same Params, and this constructor takes size before index.
     */
    public FavoriteReq(String action, int pageSize, int pageIndex) {
        UserModel user = UserManager.getInstance().getUser();
        int memberId = -1;
        if (user != null) {
            memberId = user.getMemberId();
        }
        setParamObject(new Params(action, memberId, pageSize, pageIndex));
    }

    /**
     * The body is a FavoriteResp holding the given entities, so it carries whole CollectEntity
     * rows rather than bare course ids.
     */
    public FavoriteReq(String action, List<CollectEntity> list) {
        UserModel user = UserManager.getInstance().getUser();
        int memberId = -1;
        if (user != null) {
            memberId = user.getMemberId();
        }
        setParamObject(new Params(action, memberId));
        setPostObject(new FavoriteResp(list));
    }


    public static FavoriteReq queryAll() {
        return new FavoriteReq(Action.ACTION_QUERY);
    }

    /**
     * Takes index first but passes size first to the constructor, so queryPage(2, 20) sends
     * pagesize 20 and index 2.
     */
    public static FavoriteReq queryPage(int pageIndex, int pageSize) {
        return new FavoriteReq(Action.ACTION_QUERY, pageSize, pageIndex);
    }

    /**
     * Query, add and delete for one course share the same shape, a one-element ModifyData list;
     * courseId 9 gives a list holding one Course with courseId 9.
     */
    public static FavoriteReq queryCourse(int courseId) {
        FavoriteReq req = new FavoriteReq(Action.ACTION_QUERY);
        Course course = new Course(courseId);
        ArrayList<Course> list = new ArrayList<>();
        list.add(course);
        ModifyData modifyData = new ModifyData(list);
        req.setPostObject(modifyData);
        return req;
    }

    public static FavoriteReq addCourse(int courseId) {
        FavoriteReq req = new FavoriteReq(Action.ACTION_ADD);
        Course course = new Course(courseId);
        ArrayList<Course> list = new ArrayList<>();
        list.add(course);
        ModifyData modifyData = new ModifyData(list);
        req.setPostObject(modifyData);
        return req;
    }

    public static FavoriteReq deleteCourse(int courseId) {
        FavoriteReq req = new FavoriteReq(Action.ACTION_DEL);
        Course course = new Course(courseId);
        ArrayList<Course> list = new ArrayList<>();
        list.add(course);
        ModifyData modifyData = new ModifyData(list);
        req.setPostObject(modifyData);
        return req;
    }

    /**
     * Each entity's course id is narrowed with an int cast. An empty input list sends an empty
     * list rather than no body.
     */
    public static FavoriteReq deleteCollects(List<CollectEntity> list) {
        FavoriteReq req = new FavoriteReq(Action.ACTION_DEL);
        List<Course> data = new ArrayList<>();
        for (CollectEntity entity : list) {
            data.add(new Course((int) entity.getCourseId()));
        }
        ModifyData modifyData = new ModifyData(data);
        req.setPostObject(modifyData);
        return req;
    }

    @Override
    public String getApi() {
        return "v3/owlm/favorite";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    public static class Action {
        public static final String ACTION_ADD = "add";//添加收藏
        public static final String ACTION_REPLACE = "replace";//替换收藏
        public static final String ACTION_DEL = "del";//删除收藏
        public static final String ACTION_CLEAN = "clean";//清空收藏
        public static final String ACTION_QUERY = "query";//查询收藏
    }

    private static class Params implements Serializable {
        private String action;
        private int memberId;
        int pagesize;
        int index;

        /**
         * With this form, pagesize and index stay 0.
         */
        Params(String action, int memberId) {
            this.action = action;
            this.memberId = memberId;
        }

        Params(String action, int memberId, int pageSize, int pageIndex) {
            this.action = action;
            this.memberId = memberId;
            this.pagesize = pageSize;
            this.index = pageIndex;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "action='" + action + '\'' +
                    ", memberId=" + memberId +
                    '}';
        }
    }

    static class Course implements Serializable {
        int courseId;

        Course(int id) {
            courseId = id;
        }
    }

    /**
     * Body for course-level actions; the list is kept as given.
     */
    static class ModifyData implements Serializable {
        List<Course> list;

        ModifyData(List<Course> list) {
            this.list = list;
        }
    }
}
