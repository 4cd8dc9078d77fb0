/*
 * Defines the POST request that carries a JSON event body to "v3/report/public" on the "httpevent"
 * second-level domain, with the event id sent as a parameter object.
 */
package com.zalnotix.base.reporter.http_reporter;

import com.zalnotix.base.http.request.PostRequest;

public class HttpReportReq extends PostRequest {

    private static class Params {
        private String eventId;
        Params(String eventId) {
            this.eventId = eventId;
        }
    }

    public HttpReportReq(int eventId, String json) {
        // Example: eventId 26 gives "0x0" + "1a" = "0x01a".
        this("0x0" + Integer.toHexString(eventId), json);
    }

    public HttpReportReq(String eventId, String json) {
        setParamObject(new Params(eventId));
        setPostObject(json);
    }

    @Override
    public String getApi() {
        return "v3/report/public";
    }

    @Override
    protected String getSecondDomainName() {
        return "httpevent";
    }
}
