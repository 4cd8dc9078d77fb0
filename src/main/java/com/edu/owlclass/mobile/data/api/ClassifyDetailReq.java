/*
 * Builds a GET request for the classify detail endpoint and passes a grade and a subject as its
 * parameter object. The base GetRequest class takes the API path from getApi and the second domain
 * name from getSecondDomainName.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class ClassifyDetailReq extends GetRequest {

    public ClassifyDetailReq(int grade, String subject) {
        setParamObject(new Param(grade, subject));
    }

    @Override
    public String getApi() {
        return "v3/owlm/classify_detail";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * Parameter object holding grade and subject exactly as given, with no range or null check.
     */
    static class Param implements Serializable {
        private int grade;
        private String subject;

        Param(int grade, String subject) {
            this.grade = grade;
            this.subject = subject;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "grade=" + grade +
                    ", subject='" + subject + '\'' +
                    '}';
        }
    }
}
