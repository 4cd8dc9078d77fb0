/*
 * Builds the GET request for the home page. It sends the grade together with a fixed list style of
 * 2 to the homepage path on the "mobile" second-level domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 首页数据
 */
public class HomePageReq extends GetRequest {

    /**
     * @param grade 年级
     */
    public HomePageReq(int grade) {
        super();
        setParamObject(new Params(grade));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/homepage";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * type is fixed at 2, where HomeInfoReq fixes 1. toString prints only grade.
     */
    static class Params implements Serializable {

        // 列表样式
        private int type = 2;

        // 年级
        private int grade;

        public Params(int grade) {
            this.grade = grade;
        }

        @Override
        public String toString() {
            return "Params{" +
                    ", grade=" + grade +
                    '}';
        }
    }
}
