/*
 * Keeps, per key id (kId), sets of prefix-tagged keys fetched from a server, and uses them to
 * decode response bodies whose first four characters name the key. handleResult queues a response
 * that could not yet be decoded in HttpManager's response map under its kId. It then starts a key
 * fetch unless that kId's in-flight flag is already set. fetchKeys runs the GET on a pooled thread
 * and passes the reply, or an empty XKLRsp on failure, to HttpManager.notifyXklUpdated. decryptAll
 * walks the queued responses for a kId, decodes each one with the matching key, reports success or
 * failure to the engine's listener on the main thread and removes the handled responses.
 */
package com.zalnotix.base.http.xkl;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.lordara.base.bean.NetworkErrorCodes;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.ThreadPools;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.codec.HttpCodec;
import com.zalnotix.base.http.report.ErrorInfo;
import com.zalnotix.base.http.report.HttpEncryptor;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.engine.DataEngine;
import com.zalnotix.base.http.request.upload.UpdateStore;
import com.zalnotix.base.http.request.upload.V3KeyRequest;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.http.request.result.SimpleHttpResponse;
import com.zalnotix.base.http.request.util.HttpUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"unused", "WeakerAccess", "SynchronizeOnNonFinalField", "Convert2Diamond", "StatementWithEmptyBody"})
public class XKLPresenter {
    private static final String logTag = "XKLPresenter";
    // Indexed by HttpManager host status through XKLFacade.currentXklPort; it holds three zeroed
    // slots until setXklPorts replaces it.
    static int[] xklPorts = new int[3];
    // keySecond and keyFirst start empty and are filled only by a successful init; obtainRequest
    // copies them into the request, so calling it before init builds a request with empty keys.
    static String keySecond = "";
    static String keyFirst = "";
    // Volatile so a request built on one thread is visible to others; it is created on first use
    // and never replaced, so the host and keys read at that moment stay fixed.
    private static volatile V3KeyRequest cachedRequest;

    static void init(Context context) {
        try {
            // The metadata name is kept enciphered and resolved through CryptoHelper; the stored
            // value is deciphered and split on '*' into two keys. A value without '*' makes
            // temp[1] throw, and every failure is only logged, leaving both keys unchanged.
            String keys = MetaDataUtils.getStringMetaData(context, CryptoHelper.cipherTextWithBits(false, "EPDttpuCW53Myk7ekCcGCw==", 48), "");
            String[] temp = CryptoHelper.decipherText(false, keys, 48).split("\\*");
            keyFirst = temp[0];
            keySecond = temp[1];
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(logTag, "XKL init fail , you can't use V3 api !");
        }
    }

    // Keeps at most two sets, newest first, and edits the list in place: [] becomes [n], [a]
    // becomes [n, a], and [a, b] becomes [n, a] with b dropped. A null head keeps slot 1, so
    // [null, b] becomes [n, b]. A null list is replaced by a new one, so callers must use the
    // returned list.
    static CopyOnWriteArrayList<XKLRsp> addRsp(CopyOnWriteArrayList<XKLRsp> rsp, XKLRsp addRsp) {
        rsp = orEmpty(rsp);
        try {
            if (rsp.size() >= 2) {
                XKLRsp temp = rsp.get(0);
                if (temp != null) {
                    rsp.set(1, temp);
                }
                rsp.set(0, addRsp);
            } else {
                rsp.add(0, addRsp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rsp;
    }

    private static CopyOnWriteArrayList<XKLRsp> orEmpty(CopyOnWriteArrayList<XKLRsp> list) {
        return list == null ? new CopyOnWriteArrayList<XKLRsp>() : list;
    }

    // checkKey throws first if a fetch for this kId is in flight or no key sets are stored. The
    // content is then split into a four-character prefix and a payload, e.g. "AB12xyz" gives
    // "AB12" and "xyz". The payload is decoded with b and c of the first entry whose a equals the
    // prefix. It returns null when no entry matches.
    static Object decrypt(String content, Class<?> clazz, V3KeyRequest request) throws Exception {
        String kId = request.buildCacheKey();
        checkKey(kId);

        // Content shorter than four characters throws StringIndexOutOfBoundsException here.
        String prefix = content.substring(0, 4);

        String streamibale = content.substring(prefix.length());

        Object o = null;
        boolean b = false;
        CopyOnWriteArrayList<XKLRsp> temps = request.getCachedResults();
        // The labeled break leaves both loops at the first match, so an earlier set wins over a
        // later set that has the same prefix.
        outer:
        for (int j = 0, l = temps.size(); j < l; j++) {
            XKLRsp rsp = temps.get(j);
            for (int k = 0, m = rsp.list.size(); k < m; k++) {
                XKLRsp.XKL xkl = rsp.list.get(k);
                if (!TextUtils.equals(xkl.a, prefix)) continue;
                o = HttpCodec.decodeResponseWithKeys(streamibale, clazz, xkl.b, xkl.c);
                b = true;
                break outer;
            }
            if (b) break;
        }
        return o;

    }

    // Fails with IllegalStateException while the in-flight flag for xId is true, and with
    // NullPointerException when HttpManager holds no key sets for xId.
    private static void checkKey(String xId) {
        if ((HttpManager.getInstance().ensureFlag(xId)).get(xId)) {
            throw new IllegalStateException(" The v3 key api is requesting, can't decryt response content! kId is " + xId);
        }
        boolean isKeyEmpty = isKeyEmpty(xId);
        if (isKeyEmpty) {
            throw new NullPointerException(" The v3 key list is empty , can't decrypt response content! kId is " + xId);
        }
    }

    static V3KeyRequest obtainRequest() {
        if (cachedRequest == null) cachedRequest = new V3KeyRequest(keySecond, keyFirst, HttpManager.getInstance().getHost(), true, 0);
        return cachedRequest;
    }

    static synchronized void handleResult(HttpResponse response) {
        String kId = response.getV3KeyApiRequestBuilder().buildCacheKey();
        if (!TextUtils.isEmpty(response.getReqUrl())) {
            // A response that is already queued is not marked 601, reported or logged again; only
            // its error is logged again.
            boolean b = (HttpManager.getInstance().getResponseMap().get(kId)).contains(response);
            if (!b) {
                response.setStatusCode(601);
                CopyOnWriteArrayList<HttpResponse> temps = HttpManager.getInstance().getResponseMap().get(kId);
                addIfAbsent(temps, response);
                // The status is reported only when keys exist for kId; with no keys, only the log
                // line is written.
                if (!XKLFacade.isKeyEmpty(kId)) HttpEncryptor.getInstance().reportStatusCode(response);
                HttpUtils.logFailure(" Is xkl empty : " + isKeyEmpty(kId) + " ，kId is " + kId + "\n" + NetworkErrorCodes.messageForCode(601), 601, response.getReqUrl());
            }
            // The body must be an HttpError or null, since any other type throws
            // ClassCastException. The code-and-URL log needs both a positive code and a non-empty
            // URL; otherwise the error's stack trace goes to the debug log.
            HttpError error = (HttpError) response.getBody();
            if (error == null) error = new HttpError("unknown error");
            int code = error.getCode();
            String url = error.getUrl();
            if (!TextUtils.isEmpty(url) && code > 0) {
                HttpUtils.logFailure(NetworkErrorCodes.messageForCode(code), code, url);
            } else {
                Logger.debug("DataEngine", Logger.stackTraceToString(error));
            }
        }
        V3KeyRequest rq = response.getV3KeyApiRequestBuilder();
        startKeyRequest(rq);
    }

    // The per-kId flag marks a fetch in flight: only when it reads false is it set true and a
    // fetch started, so repeated failures for one kId start a single fetch. This class never sets
    // the flag back to false.
    private static void startKeyRequest(V3KeyRequest request) {
        String kId = request.buildCacheKey();
        ConcurrentHashMap<String, Boolean> flags = HttpManager.getInstance().ensureFlag(kId);
        boolean isNeedStart = !flags.get(kId);
        Logger.debug("DataEngine", "xkl request is loading : " + !isNeedStart);
        if (isNeedStart) {
            flags.put(kId, true);
            UpdateStore.markRequestTime();
            fetchKeys(request);
        }
    }

    // Iterates a snapshot of the queued responses for kId. Each response is recorded in temps
    // before it is validated, so every visited response is removed at the end, whether it was
    // decoded, failed or rejected. An exception stops the remaining responses but still lets the
    // collected ones be removed.
    static void decryptAll(String kId, ConcurrentHashMap<String, DataEngine> engines) {
        CopyOnWriteArrayList<HttpResponse> temps = new CopyOnWriteArrayList<>();
        try {
            CopyOnWriteArrayList<HttpResponse> responses = HttpManager.getInstance().getResponseMap().get(kId);
            for (HttpResponse response : responses) {
                addIfAbsent(temps, response);
                String taskId = response.getTaskId();
                DataEngine engine = engines.get(taskId);
                String content = response.getResponseString();
                if (rejectInvalid(response, taskId, engine, content)) continue;
                String prefix = content.substring(0, 4);

                String streamibale = content.substring(prefix.length());

                CopyOnWriteArrayList<XKLRsp> temp = response.getV3KeyApiRequestBuilder().getCachedResults();
                for (int j = 0, l = temp.size(); j < l; j++) {
                    XKLRsp rsp = temp.get(j);
                    // Null sets, or sets with a null list, are skipped unless they are last;
                    // tryDecrypt turns the resulting null access into a failure report. For
                    // example, [null, s] tries only s, while [s, null] tries s and, if the body is
                    // unchanged, reports failure from the null set.
                    if ((rsp == null || rsp.list == null) && j != l - 1) continue;
                    Object before = response.getBody();
                    tryDecrypt(response, engine, prefix, streamibale, rsp);
                    // Only succeed assigns a new body, so a changed reference means this response
                    // was decoded and later sets are not tried.
                    if (response.getBody() != before) break;
                }
            }
        } catch (Exception e) {
            Logger.error("HttpRequest", Logger.stackTraceToString(e));
        }
        // Runs outside the try so processed responses leave the queue even after an exception;
        // responses added to the map during the loop are not in temps and stay queued.
        moveAll(HttpManager.getInstance().getResponseMap().get(kId), temps);
    }

    // Uses the same prefix match as decrypt, but decodes to the engine's response class.
    // Exceptions from iteration or decoding are caught and their stack trace is appended to the
    // message, so a missing prefix and a failed decode both end in failWith.
    private static void tryDecrypt(HttpResponse response, DataEngine engine, String prefix, String streamibale, XKLRsp rsp) throws Exception {
        boolean found = false;
        String message = "not found the right key";
        try {
            Iterator<XKLRsp.XKL> iterator = rsp.list.iterator();
            while (iterator.hasNext()) {
                XKLRsp.XKL xkl = iterator.next();
                if (!TextUtils.equals(xkl.a, prefix)) continue;
                Object object = HttpCodec.decodeResponseWithKeys(streamibale, engine.getResponseClass(), xkl.b, xkl.c);
                succeed(response, engine, object);
                found = true;
                break;
            }
        } catch (Exception e) {
            message += Logger.stackTraceToString(e);
        }
        if (!found) {
            failWith(response, engine, message);
        }
    }

    // Removes from target every response collected in temp, then empties temp; an empty temp
    // leaves target untouched.
    private static void moveAll(CopyOnWriteArrayList<HttpResponse> target, CopyOnWriteArrayList<HttpResponse> temp) {
        if (!temp.isEmpty()) {
            target.removeAll(temp);
            temp.clear();
        }
    }

    // Checks for an empty key store first, then for content that is empty or shorter than the
    // four-character prefix. In either case it calls failWith and returns true so the caller skips
    // the response.
    private static boolean rejectInvalid(HttpResponse response, String taskId, DataEngine engine, String content) {
        boolean b;
        String msg;
        b = isKeyEmpty(response.getV3KeyApiRequestBuilder().buildCacheKey());
        if (b) {
            msg = "It can't decrypt because of key list is empty ";
        } else if (TextUtils.isEmpty(content) || content.length() < 4) {
            b = true;
            msg = "It can't decrypt because of unvalid content ";
        } else {
            msg = "";
        }
        if (b) {
            failWith(response, engine, msg);
        }
        return b;
    }

    // Fixes apiCode at 600 and samples the content: empty becomes a placeholder, more than 20
    // characters is cut to the first 10, and 20 or fewer is kept whole. A 25-character body yields
    // 10 characters and a 15-character body yields all 15. report7 sends the report on every call.
    private static ErrorInfo buildLog(HttpResponse response, String msg) {
        ErrorInfo errorInfo = new ErrorInfo();
        String content = response.getResponseString();
        if (TextUtils.isEmpty(content))
            content = "response content is null";
        else if (content.length() > 20)
            content = content.substring(0, 10);
        errorInfo.api = response.getRequestTag();
        errorInfo.apiCode = 600;
        errorInfo.apiErrMsg = msg;
        errorInfo.apiContent = content;
        // These kl fields hold the outcome of the last key fetch, written by onKeysFetched or
        // onKeysFailed, so every decode failure report carries it.
        errorInfo.klCode = UpdateStore.getKlCode();
        errorInfo.klContent = UpdateStore.getKlContent();
        errorInfo.klErrMsg = UpdateStore.getAppName();
        errorInfo.report7();
        return errorInfo;
    }

    private static void addIfAbsent(CopyOnWriteArrayList<HttpResponse> source, HttpResponse item) {
        if (!source.contains(item))
            source.add(item);
    }

    // Builds the combined kl/api message, logs it, sets status 600 and the engine's URL on the
    // response, and reports the status. The finally block still sends an error callback when these
    // steps throw, e.g. when a null engine fails at getRequestUrl after buildLog has already
    // reported. In that case it falls back to HttpError(msg).
    private static void failWith(final HttpResponse response, final DataEngine engine, String msg) {
        HttpError error = null;
        try {
            ErrorInfo info = buildLog(response, msg);
            String errmsg = "kl_code = " + info.klCode + " , " +
                    "kl_errmsg = " + info.klErrMsg + " , " +
                    "kl_content = " + info.klContent;

            String s = errmsg + "api_code = " + info.apiCode + " , " +
                    "api_errmsg = " + info.apiErrMsg + " , " +
                    "api_content = " + info.apiContent;

            String reqUrl = engine.getRequestUrl();

            error = new HttpError(s);
            error.setCode(info.apiCode);
            error.setUrl(reqUrl);

            int code = error.getCode();
            HttpUtils.logFailure(s, code, reqUrl);

            response.setStatusCode(code);
            response.setReqUrl(error.getUrl());
            HttpEncryptor.getInstance().reportStatusCode(response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                notifyError(response.getTaskId(), engine, error != null ? error : new HttpError(msg));
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static boolean isRspClass(Class<?> clazz) {
        return XKLRsp.class.equals(clazz);
    }

    // A missing list and an empty list for kId both count as having no keys.
    public static boolean isKeyEmpty(String kId) {
        CopyOnWriteArrayList<XKLRsp> t = HttpManager.getInstance().getXklList(kId);
        return t == null || t.isEmpty();
    }

    // The body is set before the callback is posted, which lets the reference check in decryptAll
    // see the change at once.
    private static void succeed(HttpResponse response, final DataEngine engine, final Object object) {
        response.setStatusCode(602);
        response.setBody(object);
        notifySuccess(response.getTaskId(), engine, object);
        HttpEncryptor.getInstance().reportStatusCode(response);
        HttpUtils.logSuccess("HttpRequest", 602, response.getReqUrl());
    }

    // Posts to the main thread; unlike notifyError, it does not tolerate a null engine.
    private static void notifySuccess(final String taskId, final DataEngine engine, final Object object) {
        ThreadPools.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchCallback(true, engine.getListener(), taskId, object);
            }
        });
    }

    private static void notifyError(final String taskId, final DataEngine engine, final HttpError error) {
        ThreadPools.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchCallback(false, engine == null ? null : engine.getListener(), taskId, error);
            }
        });
    }

    // cancelRequest runs for taskId whether or not a listener exists, so each callback ends the
    // task. On the error path the result is cast to HttpError.
    private static void dispatchCallback(boolean hasResult, RequestEncoder listener, String taskId, Object result) {
        if (listener != null) {
            if (hasResult) {
                listener.onHttpSuccess(taskId, result);
            } else {
                HttpError error = (HttpError) result;
                listener.onHttpError(taskId, error.getCode(), error);
            }
        }
        HttpManager.getInstance().cancelRequest(taskId);
    }


    // When build yields no request or an empty api, failure is reported at once on the caller's
    // thread with SEND_FAILED and no network call is made. Otherwise the GET runs on a cached pool
    // thread, and only status 200 counts as success. Any other status, or a thrown exception, goes
    // to onKeysFailed.
    private static void fetchKeys(final V3KeyRequest request) {
        final GetRequest getRequest = request.build();
        if (getRequest == null || TextUtils.isEmpty(getRequest.getApi())) {
            SimpleHttpResponse httpResponse = new SimpleHttpResponse(null, NetworkErrorCodes.SEND_FAILED,
                    new HttpError("The v3 key can't request because of request builder " + (getRequest == null ? "is null" : "api is null"), NetworkErrorCodes.SEND_FAILED));
            onKeysFailed(httpResponse.getStatusCode(), httpResponse.getException().toString(), request);
            return;
        }
        ThreadPools.submitToCached(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
                try {
                    SimpleHttpResponse response = getRequest.executeSyn(XKLRsp.class);
                    if (response.getStatusCode() == 200) {
                        onKeysFetched((XKLRsp) response.getResult(), request);
                    } else {
                        onKeysFailed(response.getStatusCode(), response.getException().toString(), request);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onKeysFailed(NetworkErrorCodes.SEND_FAILED, e.toString(), request);
                }
            }
        });
    }

    private static void onKeysFetched(XKLRsp result, V3KeyRequest request) {
        // Stamps the reply with the request's kId so HttpManager files it under the right key,
        // then records code 200 and the reply text for later error reports.
        result.kId = request.buildCacheKey();
        HttpManager.getInstance().notifyXklUpdated(result);
        UpdateStore.setKlCode(200);
        UpdateStore.setKlContent(result.toString());
        UpdateStore.setAppName("");
    }

    private static void onKeysFailed(int statusCode, String message, V3KeyRequest request) {
        // On failure an empty response with the kId still goes to notifyXklUpdated so that
        // waiting requests get an answer.
        XKLRsp rsp = new XKLRsp();
        // The status code and message recorded here are the ones buildLog copies into decode
        // failure reports.
        rsp.kId = request.buildCacheKey();
        HttpManager.getInstance().notifyXklUpdated(rsp);
        UpdateStore.setKlCode(statusCode);
        UpdateStore.setKlContent("");
        UpdateStore.setAppName(message);
    }
}
