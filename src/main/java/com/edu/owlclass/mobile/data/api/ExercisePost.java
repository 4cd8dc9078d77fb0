/*
 * Submits one exercise answer as a POST to the exercise endpoint, the same path ExerciseReq uses;
 * the two are told apart by type 2 here and type 1 there. Query parameters carry the member id,
 * type, chapter id and a fixed from value. The body wraps a Submit, made of an option key and a
 * question id, inside a PostObj. Retry count and timeout come from AppConstants.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.config.AppConstants;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.PostRequest;

import java.io.Serializable;

public class ExercisePost extends PostRequest{

    public final static int TYPE_SUBMIT = 2;

    /**
     * Member id comes from UserManager when the request is built. For example, chapterId 7, id 15
     * and option "B" give params type 2 and chapterId 7, and a body of submit {option "B", id 15}.
     */
    public ExercisePost(int chapterId, int id, String option) {
        int memberId = UserManager.getInstance().getMemberId();

        setParamObject(new Params(memberId,TYPE_SUBMIT, chapterId));
        setPostObject(new PostObj(new Submit(option, id)));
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
         * from is fixed to "android", and no constructor argument sets it.
         */
        Params(int memberId, int type, int chapterId) {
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

    public static class Submit implements Serializable{
        public Submit(String option, int id) {
            this.option = option;
            this.id = id;
        }

        public String option;//答案key

        public int id;//题目id

        @Override
        public String toString() {
            return "Submit{" +
                    "option='" + option + '\'' +
                    ", id=" + id +
                    '}';
        }
    }


    /**
     * Body wrapper, so the answer sits under a field named submit rather than at the top level.
     */
    public static class PostObj implements Serializable{
        Submit submit;

        public PostObj(Submit submit) {
            this.submit = submit;
        }

        @Override
        public String toString() {
            return "PostObj{" +
                    "submit=" + submit +
                    '}';
        }
    }
}
