/*
 * Builds the GET request for home info. The constructor wraps grade and category id in a Params
 * object handed to setParamObject. getApi and getSecondDomainName supply the path and the "mobile"
 * second-level domain name to the base request.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class HomeInfoReq extends GetRequest {

    /**
     * 首页信息请求
     *
     * @param grade 年级
     * @param cateId 学科
     */
    public HomeInfoReq(int grade, int cateId) {
        super();
        setParamObject(new Params(grade, cateId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/homeinfo";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * Holds the parameter object for this request. type is fixed at 1 and is not a constructor
     * argument, so every request sends the same list style; toString leaves it out.
     */
    private static class Params implements Serializable {

        // 列表样式
        private int type = 1;
        // 年级
        private int grade;
        // 学科
        private int cateId;

        public Params(int grade, int cateId) {
            this.grade = grade;
            this.cateId = cateId;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "grade=" + grade +
                    ", cateId=" + cateId +
                    '}';
        }
    }
}
