/*
 * Builds the request objects and per-request client settings that concrete executors use.
 * buildRequest takes the URL from the DataEngine, sets default and then custom headers, and for
 * method value 2 attaches one body chosen by setupBody. buildCall derives a client from the shared
 * one in HttpClientManager, adjusts SSL, timeouts and interceptors for this request, and registers
 * the result under the request id. The HttpExecutor hooks and the HttpTask steps here do nothing
 * and getResponse returns null; each subclass overrides the step that it runs.
 */
package com.zalnotix.base.http.core.base;

import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.http.core.HttpExecutor;
import com.zalnotix.base.http.core.HttpTask;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.engine.DataEngine;
import com.zalnotix.base.http.request.interceptor.RedirectInterceptor;
import com.zalnotix.base.http.request.upload.ChunkStreamRequestBody;
import com.zalnotix.base.http.request.upload.ProgressRequestBody;
import com.zalnotix.base.http.request.result.SimpleHttpResponse;
import com.zalnotix.base.http.request.util.HttpClientManager;
import com.zalnotix.base.http.request.util.HttpUtils;
import com.zalnotix.base.http.request.util.SslUtils;
import com.zalnotix.base.http.xkl.XKLFacade;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A implement for HttpExecutor
 * <p>
 * for setup some content for a request
 * </p>
 */
public abstract class BaseHttpTask implements HttpExecutor, HttpTask {

    public static final String TAG = "HttpRequest";

    protected BaseRequest request;
    protected DataEngine engine;
    private volatile boolean canceled;

    public BaseHttpTask(BaseRequest request, DataEngine engine) {
        this.request = request;
        this.engine = engine;
    }

    @Override
    public String getTaskId() {
        return request.getId();
    }

    @Override
    public void execute() {

    }

    @Override
    public SimpleHttpResponse requestSync() {
        return null;
    }

    @Override
    public void deliverAssertResponse() {

    }

    @Override
    public void cancel() {
        canceled = true;
        HttpClientManager.getInstance().cancel(request.getId());
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void onStart() {

    }

    @Override
    public SimpleHttpResponse getResponse() {
        return null;
    }

    @Override
    public void onFinish() {

    }

    /**
     * The steps run in a fixed order: the V3 builder is filled in first, then headers, then the
     * body. For example, a method() value of 2 gives "POST" and a body, while 0 or any other value
     * gives "GET" and no body.
     */
    protected Request.Builder buildRequest(BaseRequest request, DataEngine params) {
        Request.Builder builder = new Request.Builder();
        String url = params.getRequestUrl();
        initV3KeyBuilder(request);
        builder.url(url);
        // 请求方式取自任务自身持有的请求
        int methodType = this.request.method();
        String method = methodType == 2 ? "POST" : "GET";
        Logger.info(TAG, "Http Request " + method + "： id = " + request.getId() + "\n" + url);

        addHeaders(request, builder);

        builder.header("method", method);

        // post 请求的主体设置
        if (methodType == 2) {
            setupBody(request, builder);
        }
        return builder;
    }

    /**
     * Acts only for request type 2 and only when no builder is set yet. A builder the caller
     * supplied is kept, and XKLFacade is asked at most once per request.
     */
    private void initV3KeyBuilder(BaseRequest request) {
        if (request.getReqType() == 2 && request.getV3KeyApiRequestBuilder() == null) {
            request.setV3KeyApiRequestBuilder(XKLFacade.getRequest());
        }
    }

    /**
     * The first body source that applies wins: a prepared body or non-empty byte content, then an
     * upload pipe, and a multipart body only if neither is present. A request with both post bytes
     * and an upload file therefore sends only the bytes.
     */
    private void setupBody(BaseRequest request, Request.Builder builder) {
        if (setPostBody(request, builder)) {
            return;
        }
        if (setUploadPipeBody(request, builder)) {
            return;
        }
        setMultipartBody(request, builder);
    }

    /**
     * 管道模式上传文件
     */
    private boolean setUploadPipeBody(BaseRequest request, Request.Builder builder) {
        if (request.getUploadPipe() != null) {
            /**==========仅使用管道模式上传文件==========*/
            builder.post(new ChunkStreamRequestBody(request.getUploadPipe()));
            return true;
        }
        return false;
    }

    /**
     * 多部合成上传文件
     */
    private void setMultipartBody(BaseRequest request,
                                  Request.Builder builder) {
        // Form fields come before the file part because addFormFields is the inner call. If
        // building or wrapping the body throws, an empty body with the JSON media type is set
        // instead, so the request still has a body.
        MultipartBody.Builder multipartBuilder = addUploadFilePart(
                request,
                addFormFields(
                        request,
                        new MultipartBody.Builder().setType(MultipartBody.FORM)
                )
        );
        try {
            builder.post(new ProgressRequestBody(request.getUploadFileObserver(), multipartBuilder.build()));
        } catch (Exception e) {
            e.printStackTrace();
            if (builder != null) {
                //防止NPE
                builder.post(RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, ""));
            }
        }
    }

    /**
     * 设置post内容
     */
    private boolean setPostBody(BaseRequest request, Request.Builder builder) {
        // Type 0 takes the caller's prepared body object; every other type sends postContent()
        // bytes with the JSON media type. A null body, null bytes or zero-length bytes return
        // false, so setupBody tries the next source.
        if (request.getReqType() == 0) {
            RequestBody body = request.getPostRequestBody();
            if (body != null) {
                builder.post(body);
                return true;
            }
        } else {
            byte[] bytes = request.postContent();
            if (bytes != null && bytes.length > 0) {
                /**==========仅使用POST上传文本string==========*/
                builder.post(RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, bytes));
                return true;
            }
        }
        return false;
    }

    private MultipartBody.Builder addUploadFilePart(BaseRequest request,
                                    MultipartBody.Builder multipartBuilder) {
        // For form-data name file and file name a.txt, the disposition value is form-data;
        // name=file; filename=a.txt, with no quotes. The file is sent as application/octet-stream,
        // and with no file the builder is returned unchanged.
        File file = request.getUploadFile();
        if (file != null) {
            multipartBuilder.addPart(
                    Headers.of("Content-Disposition",
                            "form-data; name=" + request.getUploadFileFormDataName()
                                    + "; filename=" + request.getUploadFileName()
                    ),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)
            );
        }
        return multipartBuilder;
    }

    private MultipartBody.Builder addFormFields(BaseRequest request,
                                MultipartBody.Builder multipartBuilder) {
        // Entries are added in the map's iteration order; a null or empty map adds nothing.
        Map<String, String> body = request.getPostFormMap();
        if (body != null && !body.isEmpty()) {
            for (Map.Entry<String, String> entry : body.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return multipartBuilder;
    }

    private void addHeaders(BaseRequest request, Request.Builder builder) {
        builder.header("Content-Type", HttpUtils.TEXT_MEDIA_TYPE.toString());
        builder.header("Connection", "close");
        Map<String, String> map = request.headers();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // 自定义的Content-Type或Connection先移除默认值再设置
                if (TextUtils.equals(entry.getKey(), "Content-Type")
                        || TextUtils.equals(entry.getKey(), "Connection")) {
                    builder.removeHeader(entry.getKey());
                }
                // A failure on one entry is printed and the loop moves on, so one bad entry does
                // not stop the remaining headers.
                try {
                    builder.header(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prints the stack trace only when Logger is enabled; otherwise the exception is dropped
     * without output.
     */
    protected void logException(Exception e) {
        if (Logger.isEnabled()) {
            e.printStackTrace();//for debug only
        }
    }

    /**
     * determine the https cert is need to be checked
     *
     * @return true is need
     */
    protected boolean needsCertCheck(BaseRequest request) {
        return request.isHttps() && request.isCheckHttpsCertificate();
    }

    /**
     * 额外的okhttp设置
     * <p>
     * setup configuration for okhttp
     * </p>
     *
     * @param request 请求的基本信息
     * @param builder okhttp请求的设置
     * @return the created call
     * @throws Exception 设置时抛出的异常
     */
    protected Call buildCall(BaseRequest request, Request.Builder builder) throws Exception {
        // 基于共享的客户端创建配置
        OkHttpClient.Builder clientBuilder = HttpClientManager.getInstance().getClient().newBuilder();

        // Request type 0 is passed to SslUtils as the download case, together with the
        // certificate-check decision.
        boolean isDownload = request.getReqType() == 0;
        clientBuilder = SslUtils.configureSsl(clientBuilder, needsCertCheck(request), isDownload);

        // Per-request timeouts apply only when they differ from HttpManager's timeout. The zero
        // value for pipe uploads is set inside this branch too, so a pipe upload that uses the
        // manager's timeout keeps the base client's setting.
        if (request.timeout() != com.zalnotix.base.http.HttpManager.getInstance().getTimeout()) {
            clientBuilder = HttpUtils.applyTimeouts(clientBuilder, request.timeout());
            if (request.getUploadPipe() != null) {
                // 管道上传不限制写入时长
                clientBuilder.writeTimeout(0L, TimeUnit.MILLISECONDS);
            }
        }
        // 重定向
        clientBuilder.addInterceptor(new RedirectInterceptor());
        // http 日志
        if (request.isOpenHttpLogger()) {
            clientBuilder.addNetworkInterceptor(HttpClientManager.getInstance().getLogInterceptor());
        }
        // The built client is combined with the finished request, and the resulting object is
        // recorded in HttpClientManager under the request id before it is returned. Any exception
        // thrown during configuration reaches the caller.
        Call call = clientBuilder.build().newCall(builder.build());
        HttpClientManager.getInstance().addCall(request.getId(), call);
        return call;
    }
}
