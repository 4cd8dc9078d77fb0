/*
 * Base for view models that run HTTP requests and track each running one by API name in
 * requestIds, mapped to the id returned by execute. request posts onStart to the UI thread, and on
 * reply calls onSuccess or onError, then removes the API entry and calls onFinish.
 * requestIfNotRunning uses the map to skip an API already in flight. clear cancels every tracked
 * request when an observed lifecycle reaches ON_DESTROY.
 */
package com.edu.owlclass.mobile.data.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.data.viewmodel.callback.RequestCallback;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseOwlViewModel extends AndroidViewModel implements LifecycleObserver {
    private static final String TAG = "BaseOwlViewModel";

    /**
     * Keyed by API name, so only one id per API is held; a later request for the same API replaces
     * the earlier id.
     */
    protected ConcurrentHashMap<String, String> requestIds = new ConcurrentHashMap<>();

    public BaseOwlViewModel(Application application) {
        super(application);
    }

    /**
     * Runs only while this object is registered as an observer of a lifecycle; the annotation does
     * not tie it to the ViewModel's own clearing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void clear() {
        LogUtils.logInfo(TAG, "clear...");
        cancelAllRequests();
    }

    /**
     * Cancels each tracked request, then empties the map so later checked requests are not blocked
     * by cancelled entries.
     */
    protected void cancelAllRequests() {
        for (String requestId : requestIds.values()) {
            HttpManager.getInstance().cancelRequest(requestId);
        }
        requestIds.clear();
    }

    /**
     * Cancels the id stored for this API without removing the entry here; an empty or untracked
     * API only logs.
     */
    protected void cancelRequest(String api) {
        if (!TextUtils.isEmpty(api) && requestIds.containsKey(api)) {
            String requestId = requestIds.get(api);
            LogUtils.logInfo(TAG, "cancelRequest : " + api +" \u63a5\u53e3\u8bf7\u6c42\u5df2\u53d6\u6d88\uff0c\u63a5\u53e3\u8bf7\u6c42ID\uff1a" + requestId);
            HttpManager.getInstance().cancelRequest(requestId);
        } else {
            LogUtils.logDebug(TAG, "cancelRequest : " + api + " \u63a5\u53e3\u8bf7\u6c42\u65e0\u6cd5\u53d6\u6d88\uff0c\u6ca1\u6709\u627e\u5230\u63a5\u53e3\u7684\u8bf7\u6c42ID...");
        }
    }

    /**
     * With withCheck set, a request whose API is already tracked is dropped and its callback gets
     * no call at all, not even onStart. An empty API, or withCheck false, always runs the request.
     */
    protected void requestIfNotRunning(boolean withCheck, BaseRequest request, Class<?> responseClass, RequestCallback callback) {
        if (withCheck) {
            String api = request.getApi();
            if (!TextUtils.isEmpty(api) && requestIds.containsKey(api)) {
                LogUtils.logDebug(TAG, "api : " + api + " \u6b63\u5728\u8bf7\u6c42\u4e2d...");
                return;
            }
        }
        request(request, responseClass, callback);
    }

    protected void request(BaseRequest request, Class<?> responseClass, RequestCallback callback) {
        if (callback != null) {
            MainApplicationLike.runOnUiThread(callback::onStart);
        }

        // Set by finishRequest so the code after execute can tell that a reply arrived before the
        // id was stored.
        final AtomicBoolean finished = new AtomicBoolean(false);
        String requestId = request.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                finishRequest();
            }

            @Override
            public void onHttpError(String tag, int code, HttpError error) {
                if (callback != null) {
                    callback.onError(error);
                }
                finishRequest();
            }

            void finishRequest() {
                finished.set(true);
                requestIds.remove(request.getApi());

                if (callback != null) {
                    callback.onFinish();
                }
            }
        }, responseClass);

        // Put after execute returns; if a reply already completed, the entry is removed again so it
        // does not block later checked requests for this API.
        requestIds.put(request.getApi(), requestId);
        if (finished.get()) {
            // The two-argument remove deletes the entry only while it still holds this request's
            // id, so a newer request for the same API stays tracked.
            requestIds.remove(request.getApi(), requestId);
        }
    }
}
