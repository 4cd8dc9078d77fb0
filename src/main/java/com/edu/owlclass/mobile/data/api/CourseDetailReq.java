/*
 * Builds a GET request for course detail, sending the course id together with the member id read
 * when the request is built.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 课程详情
 */
public class CourseDetailReq extends GetRequest {


    /**
     * Member id falls back to -1 when nobody is logged in. It is read only once, so a later login
     * does not change a request that is already built.
     */
    public CourseDetailReq(int courseId) {
        int memberId = -1;
        if (UserManager.getInstance().isLogin()) {
            memberId = UserManager.getInstance().getUser().getMemberId();
        }
        setParamObject(new Params(courseId, memberId));
    }

    @Override
    public String getApi() {
        return "v3/owlm/course_detail";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }


    private static class Params implements Serializable {
        private int courseId;
        private int memberId;

        public Params(int courseId, int memberId) {
            this.courseId = courseId;
            this.memberId = memberId;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "courseId=" + courseId +
                    ", memberId=" + memberId +
                    '}';
        }
    }

}
