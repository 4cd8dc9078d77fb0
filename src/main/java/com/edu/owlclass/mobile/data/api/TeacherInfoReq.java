package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** One teacher page: profile, introduce rows and courses. */
public class TeacherInfoReq extends GetRequest {

    public TeacherInfoReq(int teacherId) {
        setParamObject(new Params(teacherId, UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/teacher_info";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int teacherId;
        int memberId;

        Params(int teacherId, int memberId) {
            this.teacherId = teacherId;
            this.memberId = memberId;
        }
    }
}
