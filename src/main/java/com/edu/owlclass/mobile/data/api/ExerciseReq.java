/*
 * Fetches the practice questions of a chapter with a GET to the exercise endpoint, using type 1
 * and the current member id. It takes the same retry count and timeout from AppConstants as
 * ExercisePost.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.config.AppConstants;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class ExerciseReq extends GetRequest {
    public final static int TYPE_PRACTICE = 1;

    /**
     * No login check is made here; the member id is whatever UserManager.getMemberId returns.
     */
    public ExerciseReq(int chapterId) {
        int memberId = UserManager.getInstance().getMemberId();

        setParamObject(new Params(memberId,TYPE_PRACTICE, chapterId));
        setMaxRetry(AppConstants.getRetryCount());
        setTimeout(AppConstants.getTimeoutMillis());
    }

    @Override
    public String getApi() {
        return "/v3/owlm/exercise";
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }

    private static class Params implements Serializable {
        private int type;
        private int memberId;
        private int chapterId;//章节id
        private String from;

        /**
         * from is fixed to "android"; chapterId and memberId are copied as given.
         */
        public Params(int memberId, int type, int chapterId) {
            this.memberId = memberId;
            this.type = type;
            this.chapterId = chapterId;
            this.from = "android";
        }

        @Override
        public String toString() {
            return "Params{" +
                    "type=" + type +
                    ", memberId=" + memberId +
                    ", chapterId=" + chapterId +
                    ", from='" + from + '\'' +
                    '}';
        }
    }
}
