/*
 * Drives one request from start to callback. start picks a thread, and the work runnable checks
 * preconditions, then either schedules an asset-file response or validates the URL and runs an
 * OkHttp task; every outcome is funnelled into postResult. postResult parses the result on a
 * cached-pool thread, stores it, clears the requesting flag and calls dispatchResult.
 * dispatchResult tries success delivery, caching, a 5xx retry and error delivery in that order.
 * Retries loop back through EngineHandler message 768 into start, and listener callbacks run on
 * the main thread.
 */
package com.zalnotix.base.http.request.engine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.bean.NetworkErrorCodes;
import com.lordara.base.util.ThreadPools;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.codec.RespParser;
import com.zalnotix.base.http.core.EngineResultCallback;
import com.zalnotix.base.http.core.HttpEngine;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.core.ResultDispatcher;
import com.zalnotix.base.http.core.TaskFactory;
import com.zalnotix.base.http.report.HttpEncryptor;
import com.zalnotix.base.http.report.HttpsApiFailReporter;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.upload.UpdateStore;
import com.zalnotix.base.http.request.util.HttpUtils;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.http.request.result.SimpleHttpResponse;
import com.zalnotix.base.http.xkl.XKLFacade;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 描述：请求数据源
 */

public class DataEngine implements HttpEngine, EngineResultCallback, ResultDispatcher {

    public static final String TAG = "DataEngine";
    public static String encodedKey = "572kGozQgjaXk71wUF71Y7ZCgUpQ44192RjYFNNEJjWtCBXnSfYcMhKx%2FrXMCwnL8r3b45yzFVPhsetxXVOMsDfxTt3bLfs92y22JTmzGysFP56IMRVupbgnqbh2e61d0Sek18QYAn6aEtR0owERoguAYZm4%2FXJNeHh%2FkncFXZ6ulad4SGjHsmdj6HbisL6Np8ncjLdvmMebqouZvYkfq53iZiToEKCUZucCqencOWsvAOGn3ai%2F54sCrCVOe6owdAtDaD9uHsiVrUB%2B8dIMXo88JzyLC0Tm87I8oYqEsHLftZkmrktdvI%2FmyiJcqobjQg7QhAcESN4ythvhiFQD3GxElvAD4gODRLxQekXDflkD%2FUrjA4J0uKD3N4Qmko2sNVhVMZK9kNo8cXvz7903mPSreQfaDIS5YDz9b2VN2mtqKxsFnUM0wvQifn1HECeLKmwh2w654SJy76uEalcQX0mGfAqekGccFBloYBDeLErc39V6m%2BcMOAW3Ho4patbs";
    private Handler handler;
    private RequestEncoder listener;
    private HttpResponse result;
    private BaseRequest request;
    private Class<?> responseClass;
    private String requestUrl;
    private TaskFactory taskFactory;
    private boolean cancelled;
    private Runnable workRunnable;
    private Future<?> workFuture;

    /**
     * Guards against overlapping runs: checkPreconditions sets it and postResult clears it. A
     * second run while it is true throws from checkPreconditions.
     */
    private boolean requesting = false;

    public DataEngine(BaseRequest request,
                      RequestEncoder listener,
                      Class<?> clazz) {
        this.request = request;
        this.responseClass = clazz;
        setListener(listener);
        // The handler is bound to the main looper, so delayed asset responses and retry restarts
        // are handled on the main thread.
        handler = new EngineHandler(this, Looper.getMainLooper());
        taskFactory = new RequestTaskFactory(request, this);
    }

    @Override
    public SimpleHttpResponse executeSync() {
        checkPreconditions();
        return taskFactory.createSyncTask().requestSync();
    }

    @Override
    public void start() {
        if (null == workRunnable) {
            // The runnable is built once and reused, so every retry through start runs the same
            // runnable.
            workRunnable = new Runnable() {
                @Override
                public void run() {
                    checkPreconditions();
                    // The returned flag is true when an asset response was scheduled, which ends
                    // the run just as an interrupt from cancel() does.
                    boolean interrupted = startNetworkIfNeeded();
                    if (interrupted || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    validateAndRequest();
                }
            };
        }
        // 8193 and 8194 keep a Future for cancel(). 8195 runs on the calling thread, which for a
        // retry is the main thread. Any other value runs on the cached pool with no Future kept,
        // so cancel() cannot interrupt that run.
        switch (request.getReqWorkThreadType()) {
            case 8193:
                workFuture = ThreadPools.submitToWorker(workRunnable);
                break;
            case 8194:
                workFuture = ThreadPools.submitToCached(workRunnable);
                break;
            case 8195:
                workRunnable.run();
                break;
            default:
                ThreadPools.runOnCached(true, workRunnable);
                break;
        }
    }

    private boolean startNetworkIfNeeded() {
        if (!request.isRequestAssertData()) {
            return false;
        }

        // A method value of 2 is logged as POST and anything else as GET.
        Logger.debug(TAG, ((request.method() == 2 ? "POST" : "GET") + "：" + requestUrl));

        taskFactory.createAssertTask().deliverAssertResponse();
        return true;
    }


    private void validateAndRequest() {
        if (!HttpUtils.isValidUrl(requestUrl)) {
            failBadUrl();
            return;
        }

        taskFactory.createHttpTask().execute();
    }

    /**
     * A bad URL still goes through postResult with status ILLEGAL_URL, so it is parsed and
     * dispatched like any other failure result.
     */
    private void failBadUrl() {
        HttpResponse errResult = new HttpResponse();
        errResult.setStatusCode(NetworkErrorCodes.ILLEGAL_URL);
        errResult.setReqType(request.reqType());
        errResult.setParseRspType(request.getParseRspType());
        errResult.setBody(new HttpError("bad url"));
        postResult(errResult);
    }

    /**
     * 开始请求前的判断
     */
    private void checkPreconditions() {
        if (request == null) {
            throw new IllegalStateException("request is null");
        }

        // For the pooled thread types this runs inside the work runnable, so the exception
        // surfaces on that worker thread rather than in start's caller.
        if (isRequesting()) {
            throw new IllegalStateException("DataEngine: 正在请求数据!");
        }
        setRequesting(true);

        // The URL is read again on each run, so a retry picks up whatever reqUrl() returns at that
        // time.
        requestUrl = request.reqUrl();
    }

    /**
     * 服务器返回请求数据回调
     *
     * @param result 获取的数据
     */
    @Override
    public void postResult(final HttpResponse result) {
        ThreadPools.runOnCached(true, new Runnable() {
            @Override
            public void run() {
                // Parsing happens off the main thread before the result is stored.
                // setRequesting(false) comes before dispatchResult so a retry scheduled there can
                // pass checkPreconditions when start runs again.
                RespParser.parse(result, responseClass);
                finishResponse();
            }

            private void finishResponse() {
                setResult(result);
                setRequesting(false);
                dispatchResult();
            }
        });
    }

    /**
     * 放计算线程。过滤错误code,符合情况加入到缓存中，回调成功或失败的回调。
     */
    @Override
    public void dispatchResult() {
        // Success is checked first. A result that reaches the cache step with status 200 returns
        // there, so only 500–599 results can reach the retry.
        if (deliverSuccess()) {
            return;
        }

        if (cacheIfCacheable(request, this.result)) {
            return;
        }

        //服务器错误，重试
        if (shouldRetry(this.result.getStatusCode())) {
            scheduleRetry();
            return;
        }

        deliverError();
    }

    /**
     * 放计算线程 判断是否需要缓存 缓存数据
     */
    private boolean cacheIfCacheable(BaseRequest request, HttpResponse result) {
        // Only status 200 with request type 2 that is not asset data is cached. Because
        // deliverSuccess has already taken 200s with a usable body, this step sees 200s whose body
        // is null or an HttpError.
        boolean cacheable = isCacheableCode(result.getStatusCode());
        if (cacheable) {
            result.setV3KeyApiRequestBuilder(request.getV3KeyApiRequestBuilder());
            HttpManager.getInstance().saveCache(result);
        }

        return cacheable;
    }

    /**
     * 放计算线程运行。主线程回调成功
     */
    private boolean deliverSuccess() {
        boolean flag = isSuccessful();
        if (flag) {
            // The callback and removeRequest run later on the main thread, while reportResult runs
            // at once on the current thread. removeRequest runs even after cancel() has cleared
            // the listener.
            ThreadPools.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onHttpSuccess(getRequestId(), result.getBody());
                    }
                    HttpManager.getInstance().removeRequest(getRequestId());
                }
            });

            HttpEncryptor.getInstance().reportResult(request, result);
        }
        return flag;
    }

    /**
     * 放计算线程运行。主线程回调失败
     */
    private void deliverError() {
        // The status is cast to short: 503 stays 503, but 70000 would become 4464.
        final short code = (short) result.getStatusCode();
        HttpEncryptor.getInstance().reportStatusCode(request, code);

        ThreadPools.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // resolveError, with its logging, key-response recording and HTTPS report,
                    // only runs when a listener is still attached.
                    listener.onHttpError(getRequestId(),
                            code,
                            resolveError(code));
                }
                HttpManager.getInstance().removeRequest(request.getId());
            }
        });
    }

    /**
     * 打印http错误日志到控制台，上报https错误
     *
     * @param code http状态码
     */
    private HttpError resolveError(short code) {
        // The cast expects the body to be an HttpError or null; null is replaced by a generic
        // "unknown error".
        HttpError body = (HttpError) result.getBody();
        if (body == null) {
            body = new HttpError("unknown error");
        }

        recordKeyRequestResponse();

        // An error with no URL is only logged with its stack trace and returned, which skips the
        // message fill-in and the HTTPS report.
        if (TextUtils.isEmpty(body.getUrl())) {
            String error = Logger.stackTraceToString(body);
            Logger.error(TAG, error);
            return body;
        }

        String message = body.getMessage();
        if (TextUtils.isEmpty(message)) {
            // A missing message is replaced by the text for the status code, in a new HttpError
            // that keeps the old code and URL.
            message = NetworkErrorCodes.messageForCode(code);
            HttpError errorBody = new HttpError(message, body.getCode());
            errorBody.setUrl(body.getUrl());
            body = errorBody;
        }

        HttpUtils.logFailure(message, code, body.getUrl());

        reportHttpsError(body, message);
        return body;
    }

    /**
     * 是否需要重试
     */
    public boolean shouldRetry(int statusCode) {
        // The 5xx range is inclusive: 500 and 599 retry while attempts remain, while 600 does not.
        return statusCode >= 500 && statusCode <= 599 && request.hasAttemptRemaining();
    }

    private void recordKeyRequestResponse() {
        // The raw response string is stored only when XKLFacade's key value is non-empty and the
        // result URL contains it.
        if (!TextUtils.isEmpty(XKLFacade.getKeySecond())
                && !TextUtils.isEmpty(result.getReqUrl())
                && result.getReqUrl().contains(XKLFacade.getKeySecond())) {
            UpdateStore.setKlContent(result.getResponseString());
        }
    }

    private void scheduleRetry() {
        if (cancelled) {
            Logger.warn(TAG, request.getId() + " 请求已经取消，无需进行重试任务...");
            return;
        }
        // The counter is raised before retryInterval() is read. The log shows whole seconds, so
        // 1500 ms prints 1.
        request.increaseRetryCounter();
        long delayMills = request.retryInterval();
        Logger.warn(TAG, "retry after " + TimeUnit.MILLISECONDS.toSeconds(delayMills)
                + " seconds : " + request.reqUrl());

        // Message 768 makes EngineHandler call start() again after the delay.
        handler.sendEmptyMessageDelayed(768, delayMills);
    }

    private void reportHttpsError(HttpError body, String message) {
        try {
            // A report is sent only for nonzero request types with certificate checking on over
            // HTTPS. Any exception in building or sending it is swallowed.
            if (request.getReqType() != 0 && request.isCheckHttpsCertificate()) {
                if (request.isHttps()) {
                    HttpsApiFailReporter report = new HttpsApiFailReporter();
                    report.url = request.reqUrl();
                    report.api = request.getApi();
                    report.apiCode = body.getCode();
                    report.apiErrMsg = message;
                    try {
                        // A null response string, or one shorter than 20 characters, makes
                        // substring throw. This leaves apiContent unset while the report is still
                        // sent.
                        report.apiContent = result.getResponseString().substring(0, 20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    report.report8();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRequesting() {
        return requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getRequestId() {
        return request.getId();
    }

    @Override
    public void setListener(RequestEncoder listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // Sets the flag that stops later retries and interrupts a pooled run if it has a Future.
        // It also drops the listener so later callbacks are skipped.
        cancelled = true;
        Future<?> future = workFuture;
        if (future != null) {
            future.cancel(true);
        }
        listener = null;
    }


    /**
     * 过滤后的响应码是否可以被缓存
     */
    private boolean isCacheableCode(int code) {
        return code == 200
                && 2 == request.getReqType() &&
                !request.isRequestAssertData();
    }

    private boolean isSuccessful() {
        int statusCode = result.getStatusCode();
        Object body = result.getBody();
        boolean isHttpError = body == null || body instanceof HttpError;
        // A 304 counts as success too, but only with a non-null body that is not an HttpError.
        return !isHttpError && (statusCode == 200
                || statusCode == 304);
    }

    public RequestEncoder getListener() {
        return listener;
    }

    public HttpResponse getResult() {
        return result;
    }

    public void setResult(HttpResponse result) {
        this.result = result;
    }

    public Handler getHandler() {
        return handler;
    }
}
