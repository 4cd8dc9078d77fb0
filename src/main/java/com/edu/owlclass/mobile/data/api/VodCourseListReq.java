package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** One page of the member's courses (type 1 online lessons, 2 live), before timeStamp; answers VodCourseListResp. */
public class VodCourseListReq extends GetRequest {

    public VodCourseListReq(int type, int grade, int pageSize, int timeStamp) {
        setParamObject(new Params(type, grade, pageSize, timeStamp, UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/vod_course_list";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int type;
        int grade;
        int pagesize;
        int timeStamp;
        int memberId;

        Params(int type, int grade, int pagesize, int timeStamp, int memberId) {
            this.type = type;
            this.grade = grade;
            this.pagesize = pagesize;
            this.timeStamp = timeStamp;
            this.memberId = memberId;
        }
    }
}
