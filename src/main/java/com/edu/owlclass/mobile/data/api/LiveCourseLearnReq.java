/*
 * Builds a paged GET request for the current user's live-course learning list. Type, page and page
 * size come from the caller, and the member id comes from UserManager. The request is sent to the
 * live_learn path on the "user" second-level domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class LiveCourseLearnReq extends GetRequest {

    /**
     * @param type     课程类型
     * @param page     当前的页码
     * @param pageSize 每一页的长度
     */
    public LiveCourseLearnReq(int type, int page, int pageSize) {
        super();
        UserModel userModel = UserManager.getInstance().getUser();
        // Without a user the request carries -1. The id is read once at construction.
        int memberId = userModel != null ? userModel.getMemberId() : -1;
        setParamObject(new Params(type, page, pageSize, memberId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/live_learn";
    }

    @Override
    protected String getSecondDomainName() {
        // Uses "user", where most of the other requests here use "mobile" or "live".
        return "user";
    }

    private class Params implements Serializable {

        public int type;
        public int page;
        public int pageSize;

        public int memberId;

        Params(int type, int page, int pageSize, int memberId) {
            this.type = type;
            this.page = page;
            this.pageSize = pageSize;
            this.memberId = memberId;
        }

    }
}
