package com.zalnotix.base.http;

import com.google.gson.Gson;
import com.zalnotix.base.http.request.engine.DataEngine;

import java.lang.reflect.Field;

/** Test side: the app's server can't be reached, so a test hands a sent request its answer. */
public final class PendingRequests {

    private PendingRequests() {
    }

    /** The sent request waiting for an answer of that type, or null. */
    public static DataEngine find(Class<?> answerType) throws Exception {
        Field core = HttpManager.class.getDeclaredField("core");
        core.setAccessible(true);
        for (DataEngine engine : ((com.zalnotix.base.http.request.presenter.RequestManager)
                core.get(HttpManager.getInstance())).getRequests().values()) {
            if (engine.getResponseClass() == answerType) return engine;
        }
        return null;
    }

    /** Drops the requests of that answer type that earlier tests left waiting. */
    public static void dropAll(Class<?> answerType) throws Exception {
        for (DataEngine stale; (stale = find(answerType)) != null; ) {
            HttpManager.getInstance().cancel(stale.getRequestId());
        }
    }

    /** Gives the request's own callback the answer that the server would send, as JSON. */
    public static void answer(DataEngine request, String json) {
        request.getListener().onHttpSuccess("", new Gson().fromJson(json, request.getResponseClass()));
    }
}
