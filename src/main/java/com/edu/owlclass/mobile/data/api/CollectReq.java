/*
 * Builds POST requests for the collect endpoint. An action string (query, del or add) goes in the
 * parameter object with the member id and paging, and course ids go in the post body as a list.
 * The two static factories fill the member id from UserManager, and the single-id constructor does
 * the same.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏相关接口
 */
public class CollectReq extends PostRequest {
    public static final String ACTION_QUERY = "query";
    public static final String ACTION_DEL = "del";
    public static final String ACTION_ADD = "add";


    /**
     * Uses the current user's member id, fixes paging at 0/0 and makes the body a one-element
     * list, so id 42 gives the list [42].
     */
    public CollectReq(String action, int id) {
        setParamObject(new Params(action, UserManager.getInstance().getMemberId(), 0, 0));
        setPostObject(new Post(id));
    }

    /**
     * The body is a Post with no list, so only the parameters describe the request.
     */
    public CollectReq(String action, int memberId, int pagesize, int index) {
        setParamObject(new Params(action, memberId, pagesize, index));
        setPostObject(new Post());
    }

    public CollectReq(String action, int memberId, int pagesize, int index, List<Integer> list) {
        setParamObject(new Params(action, memberId, pagesize, index));
        setPostObject(new Post(list));
    }

    public static CollectReq queryCollects(int pagesize, int index) {
        return new CollectReq(ACTION_QUERY, UserManager.getInstance().getMemberId(), pagesize, index);
    }

    /**
     * Paging stays 0/0 for deletes, and the given list becomes the body as it is.
     */
    public static CollectReq deleteCollects(List<Integer> list) {
        return new CollectReq(ACTION_DEL, UserManager.getInstance().getMemberId(), 0, 0, list);
    }

    @Override
    public String getApi() {
        return "/v3/owlm/collect";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    private class Params implements Serializable {
        private String action;
        private int memberId;
        private int pagesize;
        private int index;

        public Params(String action, int memberId, int pagesize, int index) {
            this.action = action;
            this.memberId = memberId;
            this.pagesize = pagesize;
            this.index = index;
        }
    }

    private class Post implements Serializable {
        private List<Integer> list;

        public Post(List<Integer> list) {
            this.list = list;
        }

        public Post() {

        }

        public Post(int id) {
            list = new ArrayList<>();
            list.add(id);
        }
    }
}
