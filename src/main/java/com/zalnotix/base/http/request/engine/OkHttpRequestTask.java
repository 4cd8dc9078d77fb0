/*
 * Runs one asynchronous OkHttp call for the engine's request and turns either OkHttp callback into
 * an HttpResponse posted to DataEngine.postResult. execute builds and enqueues the call, and
 * OkHttp then calls onResponse or onFailure. Each callback records the duration, removes the call
 * from HttpClientManager, and builds a result carrying the request's id, type, timing and tag. An
 * exception while building the call is routed into onFailure with a null call, so the engine still
 * receives a result.
 */
package com.zalnotix.base.http.request.engine;

import android.text.TextUtils;

import com.lordara.base.bean.NetworkErrorCodes;
import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.http.core.base.BaseHttpTask;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.util.HttpClientManager;
import com.zalnotix.base.http.request.util.HttpUtils;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.result.HttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * 描述：OkHttp请求任务
 */

public class OkHttpRequestTask extends BaseHttpTask implements Callback {

    public OkHttpRequestTask(BaseRequest request, DataEngine engine) {
        super(request, engine);
    }

    @Override
    public void execute() {
        Call call = null;
        try {
            call = buildCall(request, buildRequest(request, engine));
            // The start time and request count are set just before enqueue, and setDuration in
            // each callback measures from this point.
            request.setStartTimeAndIncreaseRequestCount();
            call.enqueue(this);
        } catch (Exception e) {
            // call stays null if building the request or the call threw, so onFailure reports an
            // empty URL; the exception text becomes the IOException message.
            onFailure(call, new IOException(e.toString()));
        }
    }

    private void logHeaders(Headers headers) {
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            Logger.debug("HttpRequest_HEAD", "name: " + headers.name(i) + " value: " + headers.value(i));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            request.setDuration();
            // The request is dropped from the HttpClientManager before the result is posted, on both the
            // failure and the response paths.
            HttpClientManager.getInstance().removeCall(request.getId());
            String url = call == null ? "" : call.request().url().toString();
            String message = e.toString();
            HttpError error = new HttpError(message);
            error.setUrl(url);
            // The error code, which also becomes the status code, comes from NetworkErrorCodes
            // mapping the exception text, since there is no HTTP status here.
            error.setCode(NetworkErrorCodes.codeForException(message));
            engine.postResult(
                    buildFailureResult(request, url, error)
            );
        } catch (Exception e1) {
            // Any exception while building the failure result is handed to logException, so no
            // result is posted in that case.
            logException(e1);
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        request.setDuration();
        HttpClientManager.getInstance().removeCall(request.getId());
        HttpResponse result = buildResponseResult(response, request);
        int statusCode = result.getStatusCode();
        String reqUrl = result.getReqUrl();
        // Only a 200 reads the body. The raw string is stored and the body object is left unset
        // here.
        if (statusCode == 200) {
            HttpUtils.logSuccess("HttpRequest", statusCode, reqUrl);
            try {
                result.setResponseString(response.body().string());
            } catch (Exception e) {
                // If reading fails, the status stays 200 but the body becomes an HttpError, so the
                // engine does not treat the result as a success.
                String message = e.toString();
                setErrorResult(result,
                        NetworkErrorCodes.codeForException(message),
                        reqUrl,
                        message);
                logException(e);

            } finally {
                // The finally closes the response on both the successful and the failing read.
                response.close();
            }
        } else {
            // Non-200 responses are closed unread. Their body is an HttpError whose message is the
            // text mapped from the status code.
            setErrorResult(result,
                    statusCode,
                    reqUrl,
                    NetworkErrorCodes.messageForCode(statusCode));
            response.close();
        }
        engine.postResult(result);
    }

    private HttpResponse buildFailureResult(BaseRequest request, String reqUrl, HttpError error) {
        HttpResponse result = new HttpResponse();
        result.setTaskId(request.getId());
        result.setReqType(request.getReqType());
        result.setParseRspType(request.getParseRspType());
        result.setReqUrl(reqUrl);
        result.setRequestDuration(request.getDuration());
        result.setRequestCount(request.getRequstCount());
        result.setRequestTag(request.getApi());
        result.setResultDeContent(request.isResultDeContent());
        // The error's code doubles as the status code, so failures carry the code chosen in
        // onFailure.
        result.setStatusCode(error.getCode());
        result.setBody(error);
        result.setV3KeyApiRequestBuilder(request.getV3KeyApiRequestBuilder());
        return result;
    }

    private HttpResponse buildResponseResult(Response response, BaseRequest request) {
        HttpResponse result = new HttpResponse();
        result.setTaskId(request.getId());
        result.setStatusCode(response.code());
        result.setReqType(request.getReqType());
        result.setParseRspType(request.getParseRspType());
        // The URL is taken from OkHttp's response request, which is the final URL after any
        // redirects.
        result.setReqUrl(response.request().url().toString());
        result.setRequestDuration(request.getDuration());
        result.setRequestCount(request.getRequstCount());
        result.setRequestTag(request.getApi());
        result.setResultDeContent(request.isResultDeContent());
        result.setV3KeyApiRequestBuilder(request.getV3KeyApiRequestBuilder());
        return result;
    }

    private void setErrorResult(HttpResponse result, int code, String reqUrl, String message) {
        HttpError error;
        // An empty or null message uses the code-only HttpError constructor.
        if (TextUtils.isEmpty(message)) {
            error = new HttpError(code);
        } else {
            error = new HttpError(message, code);
        }
        error.setUrl(reqUrl);
        result.setBody(error);
    }

}
