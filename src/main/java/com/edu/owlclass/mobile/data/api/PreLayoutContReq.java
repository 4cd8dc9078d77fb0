/*
 * Requests one page of pre-layout content for a version and grade from /v3/owlm/pre_layout_cont on
 * the mobile domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class PreLayoutContReq extends GetRequest {

    public PreLayoutContReq(int version, int index, int grade) {
        setParamObject(new Params(version, index, grade));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/pre_layout_cont";
    }

    static class Params implements Serializable {
        private int version;
        private int index;
        /**
         * Page size is fixed at 20 and no constructor changes it, so callers choose only the page
         * index.
         */
        private int pagesize = 20;
        private int grade;

        Params(int version, int index, int grade) {

            this.version = version;
            this.index = index;
            this.grade = grade;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "version=" + version +
                    ", index=" + index +
                    ", grade=" + grade +
                    ", pagesize=" + pagesize +
                    '}';
        }
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }
}
