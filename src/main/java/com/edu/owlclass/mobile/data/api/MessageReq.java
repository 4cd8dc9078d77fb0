/*
 * Builds a GET request for messages. The caller supplies the member id, recId and priId, which
 * Params stores as given, with path "/v3/owlm/message" and "mobile".
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class MessageReq extends GetRequest {


    /**
     * All three ids come from the caller; nothing here reads UserManager or checks the values.
     */
    public MessageReq(int memberId, int recId, int priId) {
        setParamObject(new Params(memberId, recId, priId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/message";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    private class Params implements Serializable {


        private int memberId;
        private int recId;
        private int priId;


        public Params(int memberId, int recId, int priId) {
            this.memberId = memberId;
            this.recId = recId;
            this.priId = priId;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "memberId=" + memberId +
                    ", recId=" + recId +
                    ", priId=" + priId +
                    '}';
        }
    }
}
