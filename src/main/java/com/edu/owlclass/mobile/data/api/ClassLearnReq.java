/*
 * Builds the GET request that reports the start or end of studying a class on the user second
 * domain. The constructor is private, so callers go through the two factories.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class ClassLearnReq extends GetRequest {

    public static ClassLearnReq createStartLearn(int classId) {
        return new ClassLearnReq(classId, 1);
    }

    public static ClassLearnReq createEndLearn(int classId) {
        return new ClassLearnReq(classId, 2);
    }

    private ClassLearnReq(int classId, int type) {
        setParamObject(new Params(classId, type));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/class_learn";
    }

    @Override
    protected String getSecondDomainName() {
        return "user";
    }

    private class Params implements Serializable {
        /**
         * Stays -1 when UserManager has no user, so a logged-out request is sent with memberId -1.
         */
        public int memberId = -1;
        public int courseId;
        public int type;        // 1:开始学习 2:结束学习

        /**
         * The class id arrives here as courseId; for example, createStartLearn(7) yields courseId
         * 7 and type 1.
         */
        Params(int courseId, int type) {
            if (UserManager.getInstance().getUser() != null) {
                memberId = UserManager.getInstance().getUser().getMemberId();
            }
            this.courseId = courseId;
            this.type = type;
        }
    }
}
