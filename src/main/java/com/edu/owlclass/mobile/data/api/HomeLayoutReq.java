/*
 * Builds a GET request for one page of the home layout. Version, start index and grade go into
 * Params, and the request targets the home_layout path on the "mobile" second-level domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class HomeLayoutReq extends GetRequest {

    public HomeLayoutReq(int version, int index, int grade) {
        super();
        setParamObject(new Params(version, index, grade));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/home_layout";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * pagesize is fixed at 20 and is not a constructor argument, so each page requests 20 entries
     * and only index moves through pages.
     */
    static class Params implements Serializable {
        // 每页条数
        private int pagesize = 20;
        // 布局版本
        private int version;
        // 分页的起始位置
        private int index;
        // 年级
        private int grade;

        Params(int version, int index, int grade) {
            this.version = version;
            this.index = index;
            this.grade = grade;
        }
    }
}
