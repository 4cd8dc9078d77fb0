/*
 * Builds a paged GET request for the live course list. The constructor adds the member id to
 * grade, category, page and page size. The request goes to the live_course_list_v2 path on the
 * "live" second-level domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.base.api.BaseReqParams;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

public class LiveCourseListReq extends GetRequest {

    /**
     * 课程列表请求
     * @param grade 年级
     * @param cid 分类
     * @param page 页码
     * @param pagesize 每页获取的数据
     */
    public LiveCourseListReq(int grade, int cid, int page, int pagesize) {
        super();
        // Unlike the detail and signup requests, this one has no isLogin check, so a logged-out
        // user sends whatever UserManager.getMemberId returns.
        int memberId = UserManager.getInstance().getMemberId();
        setParamObject(new Params(memberId,grade, cid, page, pagesize));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/live_course_list_v2";
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }

    /**
     * Extends BaseReqParams, which supplies the from field printed by toString.
     */
    static class Params extends BaseReqParams {

        private int memberId;
        // 年级
        private int grade;
        // 分类
        private int cid;
        private int page;
        private int pagesize;

        /**
         * The argument order is memberId, grade, cid, page, pagesize, with memberId first unlike
         * the outer constructor. All five are ints, so a swapped call still compiles.
         */
        public Params(int memberId, int grade, int cid, int page, int pagesize) {
            this.memberId = memberId;
            this.grade = grade;
            this.cid = cid;
            this.page = page;
            this.pagesize = pagesize;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "memberId=" + memberId +
                    ", grade=" + grade +
                    ", cid=" + cid +
                    ", page=" + page +
                    ", pagesize=" + pagesize +
                    ", from='" + from + '\'' +
                    '}';
        }
    }
}
