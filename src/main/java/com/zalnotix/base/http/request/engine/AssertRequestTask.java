/*
 * Serves a canned response from a bundled asset JSON file instead of the network, for requests
 * flagged to use asset data. It builds the HttpResponse at once on the calling thread. It then
 * hands the response to the engine's main-thread handler after the request's configured delay.
 * There, message 512 routes it into DataEngine.postResult like any network result.
 */
package com.zalnotix.base.http.request.engine;

import android.os.Message;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.FileUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.base.BaseHttpTask;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.reporter.EventReporter;

import java.util.concurrent.TimeUnit;

/**
 * 描述：请求Assert中数据的请求任务
 */

public class AssertRequestTask extends BaseHttpTask {

    public AssertRequestTask(BaseRequest req, DataEngine engine) {
        super(req, engine);
    }

    @Override
    public void deliverAssertResponse() {
        // The delay equals getRequestAssertResponseTime() unchanged, since converting milliseconds
        // to milliseconds is the identity. The response object is built before the delay starts,
        // not when the message fires.
        engine.getHandler()
                .sendMessageDelayed(Message.obtain(engine.getHandler(),
                                512,
                                buildAssertResponse(engine.getResponseClass())),
                        TimeUnit.MILLISECONDS
                                .toMillis(request.getRequestAssertResponseTime()));
    }

    private HttpResponse buildAssertResponse(Class<?> clazz) {
        HttpError assertHttpError = request.getAssertHttpError();
        HttpResponse result = new HttpResponse();
        // A null assert error, or one whose code is 200, means the asset file is served. Any other
        // code makes the error object itself the body, with its code as the status.
        if (assertHttpError == null
                || assertHttpError.getCode() == 200) {
            String json = FileUtils.readAssetToString(HttpManager.getInstance().getContext(),
                    buildJsonFileName(request));
            Object t;
            try {
                t = EventReporter.GSON.fromJson(json, clazz);
            } catch (Exception e) {
                Logger.error("HttpRequest", Logger.stackTraceToString(e));
                // When Gson cannot parse the text into the engine's response class, the raw JSON
                // string becomes the body instead.
                t = json;
            }
            result.setRequestTag(request.getApi());
            result.setStatusCode(200);
            result.setResponseString(json);
            result.setBody(t);
        } else {
            assertHttpError.setUrl(request.reqUrl());
            result.setStatusCode(assertHttpError.getCode());
            result.setBody(assertHttpError);
        }
        // Unlike network results, the type here is fixed at 0 rather than taken from the request.
        result.setReqType(0);
        result.setParseRspType(request.getParseRspType());
        result.setReqUrl(request.reqUrl());
        return result;
    }

    private String buildJsonFileName(BaseRequest request) {
        // The asset name is the request class's simple name lowercased plus ".json", so a class
        // LoginRequest reads "loginrequest.json". An anonymous subclass has an empty simple name
        // and yields just ".json".
        String requestApi = request.getClass().getSimpleName();
        requestApi = TextUtils.isEmpty(requestApi) ? "" : requestApi;
        return requestApi.toLowerCase() + ".json";
    }
}
