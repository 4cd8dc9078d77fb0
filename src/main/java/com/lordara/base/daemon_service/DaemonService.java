package com.lordara.base.daemon_service;

import android.content.Context;
import android.content.ServiceConnection;

import com.lordara.base.daemon_service.api.AbstractDaemonService;
import com.lordara.base.util.DaemonStarter;

/**
 * The keep-alive daemon: keeps the boss service (the "boss_service" meta-data class) bound.
 */
public class DaemonService extends AbstractDaemonService {

    @Override
    public void bindMainService(Context context, ServiceConnection connection, int flag) {
        DaemonStarter.bindBossService(context, connection, flag);
    }
}
