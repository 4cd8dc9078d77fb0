/*
 * Mutable holder for the outcome of one HTTP exchange: the request id and URL, parse options,
 * timing and count, status code, raw response text, parsed body and the V3KeyRequest that
 * RequestManager.addResponse uses to build its cache key. Every field is set and read through
 * plain accessors with no validation or defaults beyond Java's zero, false and null.
 */
package com.zalnotix.base.http.request.result;

import com.zalnotix.base.http.request.upload.V3KeyRequest;

public class HttpResponse {
    private String taskId; // 请求id
    private String reqUrl; // 请求地址
    private boolean resultDeContent; // 是否对返回值进行解码
    private int parseRspType; // 返回值解析类型
    private long requestDuration; // 请求耗时

    private int statusCode; // 状态码
    private String responseString; // 返回的字符串
    private int reqType;
    private Object body; // 返回实体类

    /**
     * RequestManager.addResponse calls buildCacheKey on this, so any response passed there must
     * have it set; only a null response gets a default from XKLFacade.
     */
    private V3KeyRequest v3KeyApiRequestBuilder;
    private long requestCount; // 请求次数
    private String requestTag;

    public V3KeyRequest getV3KeyApiRequestBuilder() {
        return v3KeyApiRequestBuilder;
    }

    public void setV3KeyApiRequestBuilder(V3KeyRequest v3KeyApiRequestBuilder) {
        this.v3KeyApiRequestBuilder = v3KeyApiRequestBuilder;
    }

    public boolean isResultDeContent() {
        return resultDeContent;
    }

    public void setResultDeContent(boolean resultDeContent) {
        this.resultDeContent = resultDeContent;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public int getParseRspType() {
        return parseRspType;
    }

    public void setParseRspType(int parseRspType) {
        this.parseRspType = parseRspType;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public long getRequestDuration() {
        return requestDuration;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    public long getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(long requestCount) {
        this.requestCount = requestCount;
    }

    @Override
    public String toString() {
        // Leaves out requestTag and v3KeyApiRequestBuilder. It prints body through its own
        // toString and includes the full response string, so large payloads appear in full in
        // logs.
        return "HttpResponse{" +
                "taskId='" + taskId + '\'' +
                ", mReqUrl='" + reqUrl + '\'' +
                ", mIsResultDeContent=" + resultDeContent +
                ", mParseRspType=" + parseRspType +
                ", mRequestDuration=" + requestDuration +
                ", mRequestCount=" + requestCount +
                ", statusCode=" + statusCode +
                ", respString='" + responseString + '\'' +
                ", reqType=" + reqType +
                ", body=" + body +
                '}';
    }
}
