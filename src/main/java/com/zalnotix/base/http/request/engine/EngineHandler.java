/*
 * Receives the engine's delayed main-thread messages. 512 carries an asset HttpResponse into
 * postResult, and 768 restarts the request for a retry.
 */
package com.zalnotix.base.http.request.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnotix.base.http.request.result.HttpResponse;

import java.lang.ref.WeakReference;

/**
 * 描述：处理DataEngine相关逻辑
 */

public class EngineHandler extends Handler {

    private WeakReference<DataEngine> engineRef;


    public EngineHandler(DataEngine engine, Looper looper) {
        super(looper);
        // The weak reference keeps pending delayed messages from holding a dropped engine alive,
        // and messages for a collected engine are ignored.
        engineRef = new WeakReference<>(engine);
    }

    @Override
    public void handleMessage(Message msg) {
        DataEngine engine = engineRef.get();
        if (engine == null) {
            return;
        }

        // Message 768 is sent empty, so obj is null there and the cast simply yields null.
        HttpResponse result = (HttpResponse) msg.obj;
        switch (msg.what) {
            case 512:
                engine.postResult(result);
                break;

            case 768:
                engine.start();
                break;
        }
    }


}
