package com.lordara.base.daemon_service;

import android.content.Context;

import com.lordara.base.daemon_service.api.AbstractBossService;
import com.lordara.base.daemon_service.api.ServiceModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Default main service of the keep-alive pair, used when the manifest names no "boss_service";
 * it runs no modules of its own.
 */
public class BossService extends AbstractBossService {

    @Override
    public String getServiceName() {
        return "BossService";
    }

    @Override
    public List<ServiceModule> createModules(Context context) {
        return new ArrayList<>();
    }

    @Override
    public void releaseModules(Context context) {
    }
}
