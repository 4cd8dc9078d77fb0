/*
 * Builds a price-info request for /v3/owlm/priceinfo on the mobile domain from an id, a type and a
 * grade given as text.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * Base类型接口请求--mobile
 */

public class PriceinfoReq extends GetRequest {

    /**
     * Without a grade, the text "-1" is passed on, which parses to grade -1.
     */
    public PriceinfoReq(int id, int type) {
        this(id, type, "-1");
    }

    public PriceinfoReq(int id, int type, String grade) {
        // If grade is null or not a whole number, parsing throws, the trace is printed and grade
        // stays 0; for example "5" gives 5 and "abc" gives 0.
        int igrade = 0;
        try {
            igrade = Integer.parseInt(grade);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setParamObject(new Params(id, type, igrade));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/priceinfo";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        private int id;
        private int type;
        private int req;
        private int memberId;
        private int grade;

        /**
         * Sets req to 1 for every request and reads the member id only while a user is logged in,
         * otherwise keeping -1.
         */
        public Params(int id, int type) {
            this.id = id;
            this.type = type;
            req = 1;
            memberId = -1;

            if (UserManager.getInstance().isLogin()) {
                memberId = UserManager.getInstance().getMemberId();
            }
        }

        public Params(int id, int type, int grade) {
            this(id, type);
            this.grade = grade;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "id=" + id +
                    ", type=" + type +
                    ", req=" + req +
                    ", memberId=" + memberId +
                    ", grade=" + grade +
                    '}';
        }
    }

}
