/*
 * Asks /v3/owlm/pre_layout_list on the mobile domain for the pre-layout list of one grade, sending
 * only that grade.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class PreLayoutListReq extends GetRequest {

    public PreLayoutListReq(int grade) {
        setParamObject(new Params(grade));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/pre_layout_list";
    }

    /**
     * Private static holder; its single grade field is the whole parameter set.
     */
    private static class Params implements Serializable {
        private int grade;

        public Params(int grade) {
            this.grade = grade;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "grade=" + grade +
                    '}';
        }
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }
}
