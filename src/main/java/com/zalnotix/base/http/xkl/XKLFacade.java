package com.zalnotix.base.http.xkl;

import android.content.Context;

import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.engine.DataEngine;
import com.zalnotix.base.http.request.upload.V3KeyRequest;
import com.zalnotix.base.http.request.result.HttpResponse;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static entry point that forwards every call to XKLPresenter; it holds no state of its own.
 */
public final class XKLFacade {
    /**
     * Public constant kept in this facade.
     */
    public static final String PREFIX = "KL";

    public static void init(Context context) {
        XKLPresenter.init(context);
    }

    public static CopyOnWriteArrayList<XKLRsp> addRsp(CopyOnWriteArrayList<XKLRsp> rsp, XKLRsp addRsp) {
        return XKLPresenter.addRsp(rsp, addRsp);
    }

    public static Object decrypt(String content, Class<?> clazz, V3KeyRequest request) throws Exception {
        return XKLPresenter.decrypt(content, clazz, request);
    }

    public static void handleResult(HttpResponse response) {
        XKLPresenter.handleResult(response);
    }

    public static void decryptAll(String kId, ConcurrentHashMap<String, DataEngine> engines) {
        XKLPresenter.decryptAll(kId, engines);
    }

    public static boolean isRspClass(Class<?> clazz) {
        return XKLPresenter.isRspClass(clazz);
    }

    public static boolean isKeyEmpty(String kId) {
        return XKLPresenter.isKeyEmpty(kId);
    }

    public static String getKeySecond() {
        return XKLPresenter.keySecond;
    }

    public static String getKeyFirst() {
        return XKLPresenter.keyFirst;
    }

    /**
     * The array is stored as given and is later indexed by HttpManager host status, so it must be
     * long enough for every host status in use.
     */
    public static void setXklPorts(int[] ports) {
        XKLPresenter.xklPorts = ports;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if the current host status is outside xklPorts; the
     * default array has three slots.
     */
    public static int currentXklPort() {
        return XKLPresenter.xklPorts[HttpManager.getInstance().getHostStatus()];
    }

    /**
     * Returns the single cached request; call init before the first use so the keys are loaded.
     */
    public static V3KeyRequest getRequest() {
        return XKLPresenter.obtainRequest();
    }
}
