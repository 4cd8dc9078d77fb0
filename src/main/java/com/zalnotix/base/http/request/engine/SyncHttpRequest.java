/*
 * Runs one HTTP request on the calling thread with OkHttp, retrying while the engine asks for it,
 * and turns the outcome into a SimpleHttpResponse. performCall creates the HttpResponse record,
 * which later steps fill with the body, status, timing and attempt count. A 200 body is returned
 * raw or decoded by request type; type 2 decrypts with a key and, if that fails, requests the key,
 * waits on a per-key lock and decrypts again. The finally block closes the response, removes the
 * request from both managers, replaces a missing result with a send-failed error and reports the
 * status code.
 */
package com.zalnotix.base.http.request.engine;

import android.text.TextUtils;

import com.lordara.base.bean.NetworkErrorCodes;
import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.codec.HttpCodec;
import com.zalnotix.base.http.core.base.BaseHttpTask;
import com.zalnotix.base.http.report.ErrorInfo;
import com.zalnotix.base.http.report.HttpEncryptor;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.upload.UpdateStore;
import com.zalnotix.base.http.request.upload.V3KeyRequest;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.http.request.result.SimpleHttpResponse;
import com.zalnotix.base.http.request.util.HttpUtils;
import com.zalnotix.base.http.request.util.HttpClientManager;
import com.zalnotix.base.http.xkl.XKLFacade;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

public class SyncHttpRequest extends BaseHttpTask {

    /**
     * Record for the current call, set by performCall; it stays null when building the call
     * throws, so any code that runs earlier must not touch it.
     */
    private HttpResponse httpResponse;

    SyncHttpRequest(BaseRequest request, DataEngine engine) {
        super(request, engine);
    }

    @Override
    public SimpleHttpResponse requestSync() {
        final String url = engine.getRequestUrl();

        Response okHttpResponse = null;
        SimpleHttpResponse networkResult = null;
        SimpleHttpResponse resultResponse;
        try {
            try {
                final Call call = buildCall(request, buildRequest(request, engine));
                okHttpResponse = performCall(call);
                final int statusCode = okHttpResponse.code();
                // The body is read fully here and can be read only once; an IOException from
                // reading lands in the catch below.
                final String responseBody = okHttpResponse.body().string();
                // The raw body is stored before branching so that collectErrorInfo can later read
                // it from the record.
                applyResult(responseBody, statusCode);
                // Only exactly 200 counts as success; a 204 or 304 goes to buildErrorResponse with
                // that status as its code.
                if (statusCode == 200) {
                    networkResult = buildSuccessResponse(url, responseBody, statusCode);//parsed data object
                } else {
                    networkResult = buildErrorResponse(url, statusCode);//network request error code
                }
            } catch (Exception e) {
                // Catches every Exception, including the InterruptedIOException from an interrupt
                // check. An Error skips this catch, leaving networkResult null for ensureResponse
                // in the finally, and then propagates.
                networkResult = buildExceptionResponse(url, e);//network or model parsed error code
            }
        } finally {
            // Order matters: the response is released and the request deregistered before a
            // fallback result is made and reported, so cleanup happens even when an Error is
            // thrown.
            releaseResponse(okHttpResponse);
            resultResponse = ensureResponse(networkResult, url);
            reportResult(resultResponse, request.getReqType());
        }
        return resultResponse;
    }

    /**
     * Each loop pass is one attempt and can make several network calls. Only the last response is
     * returned open; every earlier one is closed before the next call.
     */
    private Response performCall(Call call) throws IOException, InterruptedException {
        Response response = null;
        //create HttpResponse record
        httpResponse = createRecord(request, engine);
        int code;
        do {
            // Called once per attempt so that updateTiming copies that attempt's duration and the
            // running count into the record.
            request.setStartTimeAndIncreaseRequestCount();
            checkInterrupted();
            if (response != null) {
                response.close();
            }
            // An OkHttp Call can be executed only once, so each attempt executes a fresh clone of
            // the same call.
            response = call.clone().execute();
            code = response.code();
            updateTiming();
            // A second check catches an interrupt during execute, before a retry can sleep.
            checkInterrupted();
        } while (shouldRetry(code));
        return response;
    }

    /**
     * isInterrupted does not clear the flag; throwing an IOException subtype routes an interrupt
     * into requestSync's exception path.
     */
    private void checkInterrupted() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("thread interrupted");
        }
    }

    /**
     * When the engine accepts the code, the retry counter is raised before the interval is read
     * and the thread sleeps for that interval. The log shows whole seconds, truncated, so 1500 ms
     * logs as 1. The InterruptedException thrown by sleep clears the interrupt flag; it is
     * rethrown as InterruptedIOException.
     */
    private boolean shouldRetry(int statusCode) throws InterruptedIOException {
        if (engine.shouldRetry(statusCode)) {
            request.increaseRetryCounter();
            long interval = request.retryInterval();
            Logger.debug("HttpRequest", "retry after " + TimeUnit.MILLISECONDS.toSeconds(interval) + " seconds : " + request.reqUrl());
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                throw new InterruptedIOException("Http请求无法重试，因为当前线程被打断，错误：" + e.toString());
            }
            return true;
        }
        return false;
    }

    /**
     * The response is null when no call completed. cancelRequest runs in every case, keyed by the
     * request id.
     */
    private void releaseResponse(Response response) {
        if (response != null) {
            response.close();
        }
        cancelRequest(request.getId());
    }

    private SimpleHttpResponse buildExceptionResponse(String url, Exception ex) {
        // Skipped when the failure came before performCall, since updateTiming writes into the
        // record.
        if (httpResponse != null) {
            updateTiming();
        }
        final String msg = ex.toString();
        // The error code comes from the exception's toString text, not from any HTTP status.
        final int errorCode = NetworkErrorCodes.codeForException(msg);
        HttpUtils.logFailure(msg, errorCode, url);
        return new SimpleHttpResponse(null, errorCode, ex);
    }

    private SimpleHttpResponse buildErrorResponse(String url, int statusCode) {
        final String errMsg = NetworkErrorCodes.messageForCode(statusCode);
        HttpUtils.logFailure(errMsg, statusCode, url);
        // The HTTP status is both the response code and the HttpError code; the message is looked
        // up from that status.
        return new SimpleHttpResponse(null, statusCode, new HttpError(errMsg, statusCode));
    }

    private SimpleHttpResponse buildSuccessResponse(String url, String content, int statusCode) {
        HttpUtils.logSuccess("HttpRequest", statusCode, httpResponse.getReqUrl());
        final Class<?> clz = engine.getResponseClass();
        // A raw string is returned when no class or String is expected and content decoding is
        // off. With String.class and isResultDeContent true, the body is parsed instead.
        if (isRawContent(clz, request.isResultDeContent())) {
            return new SimpleHttpResponse(TextUtils.isEmpty(content) ? "" : content, statusCode, null);

        } else {
            return parseResponse(url, content, statusCode, clz);
        }
    }

    private SimpleHttpResponse parseResponse(String url, String content, int statusCode, Class<?> clz) {
        Exception exception;
        // The API name is appended to the body before decoding; a body "abc" with API "user"
        // becomes "abc***user".
        final String fullContent = content + "***" + request.getApi();
        final Object parsed;
        try {
            parsed = parseByType(url, fullContent, clz);
        } catch (Exception e) {
            String errMsg;
            try {
                // The finally block still builds the HttpError and logs it when collectErrorInfo
                // itself throws.
                collectErrorInfo(httpResponse, Logger.stackTraceToString(e));
            } finally {
                // the failure is logged even if the error report itself fails
                errMsg = "RespParser error : the content cannot be decrypt to an instance of 《" +
                        clz.getSimpleName() + "》\n The content is : " + fullContent.trim();
                exception = new HttpError(errMsg, e);
                HttpUtils.logFailure(errMsg, statusCode, url);
            }
            // Reached only when collectErrorInfo returned normally. If it threw, that exception
            // leaves parseResponse after the finally, and requestSync's catch builds the result
            // instead.
            return new SimpleHttpResponse(null, statusCode, exception);
        } catch (Error err) {
            final String errMsg = "RespParser error : the content cannot be decrypt to an instance of 《" +
                    clz.getSimpleName() + "》\n The content is : " + fullContent.trim();
            HttpUtils.logFailure(errMsg, statusCode, url);
            throw err;
        }
        if (parsed == null) {
            String errMsg = "RespParser error : the content cannot be decrypt to an instance of 《" +
                    clz.getSimpleName() + "》\n The content is : " + fullContent.trim();
            exception = new HttpError(errMsg);
            SimpleHttpResponse response = new SimpleHttpResponse(null, statusCode, exception);
            HttpUtils.logFailure(errMsg, statusCode, url);
            return response;
        } else {
            // An HttpError comes back from finishRecord when decryption after the key wait fails;
            // its code, 600, replaces the HTTP 200.
            if (parsed instanceof HttpError) {
                HttpError error = (HttpError) parsed;
                return new SimpleHttpResponse(null, error.getCode(), error);
            }
            return new SimpleHttpResponse(parsed, statusCode, null);
        }
    }

    private Object parseByType(String url, String fullContent, Class<?> clz) throws Exception {
        Object model;
        // Type 2 is the only branch that can block waiting for a key; types 1 and 3 and every
        // other value decode directly through HttpCodec.
        switch (request.getReqType()) {
            case 1:
                model = HttpCodec.decodeResponse32(fullContent, clz);
                break;
            case 2:
                model = parseWithKey(fullContent, clz, url);
                break;
            case 3:
                model = HttpCodec.decodeResponse48(fullContent, clz);
                break;
            default:
                model = HttpCodec.decodeApi(fullContent, clz);
                break;
        }
        return model;
    }

    /**
     * A thrown exception and a null result are treated alike: both lead to requesting the key and
     * waiting.
     */
    private Object parseWithKey(String fullContent, Class<?> clz, String url) throws InterruptedException {
        Object model = null;
        try {
            model = decryptContent(fullContent, clz, request.getV3KeyApiRequestBuilder());
        } catch (Exception ignore) {
            // falls back to waiting for the key below
        }
        return model == null ? waitForKeyAndParse(url, fullContent, clz) : model;
    }

    private boolean isRawContent(Class<?> clz, boolean isResultDeContent) {
        // Both conditions are needed: clz null or String and isResultDeContent false gives true;
        // any other class gives false.
        return (clz == null || String.class.equals(clz)) && !isResultDeContent;
    }

    private void applyResult(String content, int statusCode) {
        // Requires the record from performCall; the caller only reaches here after a call
        // completed.
        httpResponse.setResponseString(content);
        httpResponse.setStatusCode(statusCode);
    }

    private void updateTiming() {
        request.setDuration();
        httpResponse.setRequestDuration(request.getDuration());
        httpResponse.setRequestCount(request.getRequstCount());
    }

    private SimpleHttpResponse ensureResponse(SimpleHttpResponse response, String url) {
        // networkResult is null only when an Error left the inner try or when building the
        // exception result threw.
        if (response == null) {
            HttpError error = new HttpError(NetworkErrorCodes.messageForCode(NetworkErrorCodes.SEND_FAILED), NetworkErrorCodes.SEND_FAILED);
            response = new SimpleHttpResponse(null, NetworkErrorCodes.SEND_FAILED, error);
            HttpUtils.logFailure(error.getMessage(), NetworkErrorCodes.SEND_FAILED, url);
        }
        return response;
    }

    /**
     * Blocks while the key request for this key id is in flight; RequestBR clears its flag and
     * notifies the lock when keys, or the empty answer of a failed request, arrive, so a key that
     * came before the wait is not waited for. An InterruptedException reaches parseResponse's
     * Exception catch.
     */
    private Object waitForKeyAndParse(String reqUrl, String content, Class<?> clz) throws InterruptedException {
        // Marks the record 601 and logs before the key request is made.
        reportKeyStatus(reqUrl);
        // This local record only carries the key builder for requestKey; it shadows the field,
        // which parseAfterWait still uses.
        HttpResponse httpResponse = new HttpResponse();
        httpResponse.setV3KeyApiRequestBuilder(request.getV3KeyApiRequestBuilder());
        HttpManager.getInstance().requestKey(httpResponse);

        final String keyId = httpResponse.getV3KeyApiRequestBuilder().buildCacheKey();
        ConcurrentHashMap keyLocks = HttpManager.getInstance().getKeyLocks(keyId);
        final Object keyLock = keyLocks.get(keyId);
        synchronized (keyLock) {
            // The while loop re-checks the flag after each wakeup, so a spurious wakeup cannot end
            // the wait early.
            while (HttpManager.getInstance().ensureFlag(keyId).get(keyId)) {
                keyLock.wait();
            }
        }
        return parseAfterWait(reqUrl, content, clz);
    }

    private Object parseAfterWait(String reqUrl, String content, Class<?> clz) {
        Object model;
        try {
            //重新获取kz
            model = decryptContent(content, clz, request.getV3KeyApiRequestBuilder());
        } catch (Exception e) {
            // Failures become an HttpError value with code 600, not a thrown exception, so
            // parseResponse returns it as an error response.
            return finishRecord(reqUrl, httpResponse, null, Logger.stackTraceToString(e));
        } catch (Error err) {
            // The record is still marked failed before the Error is rethrown.
            finishRecord(reqUrl, httpResponse, null, "");
            throw err;
        }
        return finishRecord(reqUrl, httpResponse, model, "");
    }

    private void cancelRequest(String id) {
        HttpClientManager.getInstance().removeCall(id);
        HttpManager.getInstance().removeRequest(id);
    }

    private HttpResponse createRecord(BaseRequest request, DataEngine engine) {
        HttpResponse httpRecord = new HttpResponse();
        // Each value is copied from the request and engine at the time performCall starts.
        httpRecord.setReqUrl(engine.getRequestUrl());
        httpRecord.setReqType(request.getReqType());
        httpRecord.setParseRspType(request.getParseRspType());
        httpRecord.setTaskId(request.getId());
        httpRecord.setResultDeContent(request.isResultDeContent());
        httpRecord.setRequestTag(request.getApi());
        httpRecord.setV3KeyApiRequestBuilder(request.getV3KeyApiRequestBuilder());
        return httpRecord;
    }

    private void reportKeyStatus(String reqUrl) {
        // The code 601 is set first so that both the report and the log message below use it.
        httpResponse.setStatusCode(601);
        boolean xklEmpty = XKLFacade.isKeyEmpty(request.getV3KeyApiRequestBuilder().buildCacheKey());
        // Only parse types 0 and 1 report, and only when a key for this key id is already stored;
        // every other type only logs.
        switch (request.getParseRspType()) {
            case 0:
            case 1:
                if (!xklEmpty) {
                    HttpEncryptor.getInstance().reportStatusCode(httpResponse);
                }
                break;
        }
        String localRstMsg = "Is xkl empty : " + xklEmpty + " , kId is " + request.getV3KeyApiRequestBuilder().buildCacheKey();
        HttpUtils.logFailure(localRstMsg + " \n " + NetworkErrorCodes.messageForCode(httpResponse.getStatusCode()), httpResponse.getStatusCode(), reqUrl);
    }

    private Object decryptContent(String fullContent, Class clz, V3KeyRequest v3KeyApiRequestBuilder) throws Exception {
        return XKLFacade.decrypt(fullContent, clz, v3KeyApiRequestBuilder);
    }

    private Object finishRecord(String url, HttpResponse httpRecord, Object result, String errMsg) {
        // A null result marks the record 600 and gathers error info. The two message parts are
        // joined with no separator, so the text reads "kl_content = Xapi_code = 600 ...".
        if (result == null) {
            ErrorInfo errorInfo = collectErrorInfo(httpRecord, errMsg);
            String klMessage = "kl_code = " + errorInfo.klCode + " , kl_errmsg = " + errorInfo.klErrMsg
                    + " , kl_content = " + errorInfo.klContent;
            String message = klMessage + "api_code = " + errorInfo.apiCode + " , api_errmsg = " + errorInfo.apiErrMsg
                    + " , api_content = " + errorInfo.apiContent;
            httpRecord.setStatusCode(600);
            HttpUtils.logFailure(message, httpRecord.getStatusCode(), url);
            return new HttpError(message, httpRecord.getStatusCode());
        } else {
            // A successful decrypt marks the record 602 and stores the decoded object as its body.
            httpRecord.setStatusCode(602);
            httpRecord.setBody(result);
            HttpUtils.logSuccess("HttpRequest", httpRecord.getStatusCode(), url);
            return result;
        }
    }

    private ErrorInfo collectErrorInfo(HttpResponse httpResponse, String errMsg) {
        ErrorInfo errorInfo = new ErrorInfo();
        String srcContent = httpResponse.getResponseString();
        // An empty or null body becomes a fixed placeholder text.
        if (TextUtils.isEmpty(srcContent)) {
            srcContent = "解密内容为空";
        } else {
            // A body longer than 20 characters is cut to its first 10: 25 characters leave 10,
            // while 15 stay whole.
            if (srcContent.length() > 20) {
                srcContent = srcContent.substring(0, 10);
            }
        }
        errorInfo.api = httpResponse.getRequestTag();
        // apiCode is always 600 here, whatever status the record holds.
        errorInfo.apiCode = 600;
        errorInfo.apiErrMsg = errMsg;
        errorInfo.apiContent = srcContent;
        // The kl fields are filled from UpdateStore's current values, not from this response.
        errorInfo.klCode = UpdateStore.getKlCode();
        errorInfo.klContent = UpdateStore.getKlContent();
        errorInfo.klErrMsg = UpdateStore.getAppName();
        errorInfo.report7();
        return errorInfo;
    }

    private void reportResult(SimpleHttpResponse response, int reqType) {
        // Any failure, or any type other than 2, reports the request with its code narrowed to
        // short. A type 2 success reports the record instead, carrying 200 or the 602 set after a
        // key wait.
        if (response.getException() != null || reqType != 2) {
            HttpEncryptor.getInstance().reportStatusCode(request, (short) response.getStatusCode());
        } else {
            HttpEncryptor.getInstance().reportStatusCode(httpResponse);
        }
    }
}
