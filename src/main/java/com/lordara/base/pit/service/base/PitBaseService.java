/*
 * Forwards each Android service callback to a PitServiceLifecycle taken from the application
 * helper's array, at the index the subclass returns. The handler is looked up once in onCreate. If
 * none exists, the service stops itself and the other callbacks fall back to defaults: no binder,
 * START_NOT_STICKY, and no forwarding on unbind or destroy.
 */
package com.lordara.base.pit.service.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lordara.base.app.BaseApplicationLike;

/**
 * 非标准的service生命周期管理
 *      生命周期交由应用提供的对应index的PitServiceLifecycle处理，没有则停止自身。
 */
public abstract class PitBaseService extends Service {
    /**
     * Stays null when no handler was found, so every callback checks it before forwarding.
     */
    PitServiceLifecycle lifecycle;

    protected abstract int getServiceIndex();

    @Override
    public void onCreate() {
        super.onCreate();
        if (lifecycle == null) {
            PitServiceLifecycle[] lifecycles = BaseApplicationLike.getApplicationHelper().getPitServiceLifecycles();
            // The index must fit inside the array; index 1, for example, needs a length of at
            // least 2. When the check fails, onCreate returns before forwarding and lifecycle
            // stays null.
            if (lifecycles == null || lifecycles.length < getServiceIndex() + 1) {
                stopSelf();
                return;
            }
            lifecycle = lifecycles[getServiceIndex()];
            if (lifecycle == null) {
                stopSelf();
                return;
            }
        }
        lifecycle.onCreate(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        if (lifecycle == null) {
            return null;
        }
        return lifecycle.onBind(this, intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (lifecycle == null) {
            return START_NOT_STICKY;
        }
        return lifecycle.onStartCommand(this, intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (lifecycle != null) {
            lifecycle.onUnbind(this, intent);
        }
        // The handler's onUnbind returns nothing, so the result always comes from the superclass.
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        if (lifecycle != null) {
            lifecycle.onDestroy(this);
        }
        super.onDestroy();
    }
}
