/*
 * Builds the GET request to sign a member up for a course. It sends the member id, course id and
 * course type to the signup path on the "mobile" second-level domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.base.api.BaseReqParams;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

public class LiveCourseSignupReq extends GetRequest {

    public LiveCourseSignupReq(int id, int type) {
        super();
        // getUser is called only after isLogin is true; a logged-out user sends -1.
        int memberId = UserManager.getInstance().isLogin()?UserManager.getInstance().getUser().getMemberId(): -1;
        setParamObject(new Params(memberId, id, type));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/signup";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * Extends BaseReqParams, but toString leaves out the inherited from field.
     */
    static class Params extends BaseReqParams{

        private int memberId;
        private int id;
        // 课程类型
        private int type;

        Params(int memberId, int id, int type) {
            this.memberId = memberId;
            this.id = id;
            this.type = type;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "memberId=" + memberId +
                    ", id=" + id +
                    ", type=" + type +
                    '}';
        }
    }
}
