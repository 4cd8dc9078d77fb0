/*
 * Builds the GET request for a live room's token. The constructor packs the member id, the given
 * id and type, and the fixed "android" into Params. It also sets three retries and a timeout of 20
 * * 1000, that is 20000, on the base request.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 请求直播室的token
 */
public class LiveTKReq extends GetRequest {

    public LiveTKReq(int memberId, int id, int type) {
        // The id argument lands in the Params field named cid.
        setParamObject(new Params(memberId, id, type, "android"));
        setMaxRetry(3);
        setTimeout(20 * 1000);
    }

    @Override
    public String getApi() {
        return "/v3/owlm/livetk";
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }

    /**
     * Static nested, so a Params object holds no reference to its outer request.
     */
    private static class Params implements Serializable {

        private int memberId;
        private int cid;
        private int type;
        private String from;

        public Params(int memberId, int cid, int type, String from) {
            this.memberId = memberId;
            this.cid = cid;
            this.type = type;
            this.from = from;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "memberId=" + memberId +
                    ", cid=" + cid +
                    ", type=" + type +
                    ", from='" + from + '\'' +
                    '}';
        }
    }
}
