/*
 * Checked exception for a failed network request that carries an integer code, with the request
 * URL and an API content string set afterwards through setters. The int-only constructor delegates
 * with an empty message, and the message-and-code constructor chains through the message
 * constructor before storing the code, which otherwise stays 0.
 */
package com.zalnotix.base.http.request.error;

/**
 * description: 定义网络请求错误
 */
public class HttpError extends Exception {
    //错误Code
    private int code;
    private String url;
    private String apiContent;



    public int getCode() {
        return code;
    }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public void setCode(int code) {
        this.code = code;
    }

    public String getApiContent() {
        return apiContent;
    }

    public void setApiContent(String apiContent) {
        this.apiContent = apiContent;
    }

    public HttpError() {
        super();
    }

    public HttpError(String message) {
        super(message);
    }



    public HttpError(int code) {
        this("", code);
    }

    public HttpError(String message, int code) {
        this(message);
        this.code = code;
    }

    public HttpError(String message, Throwable cause) {
        super(message, cause);
    }

}
