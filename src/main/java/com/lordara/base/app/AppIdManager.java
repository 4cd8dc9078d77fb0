package com.lordara.base.app;

import android.content.Context;

/**
 * Static entry point for the uuid provider; the provider is impl.AppIdManager unless the register
 * methods change its parts.
 */
public class AppIdManager {

    public static final String NAME = "AppId";
    private static IAppId sProvider = new com.lordara.base.app.impl.AppIdManager();

    /**
     * 获取 uuid
     */
    public static synchronized String getAppId(Context context) {
        return sProvider.getUUID(context);
    }

    /**
     * 增加读写 uuid 的方式
     */
    public static void registerReadWriteUuid(IAppId.IReadWriteUuid readWriteUuid) {
        sProvider.addReadWriteUuid(readWriteUuid);
    }

    /**
     * 设置 uuid 的生成方式
     */
    public static void registerUuidGeneration(IAppId.IUuidGeneration uuidGeneration) {
        sProvider.setUuidGeneration(uuidGeneration);
    }

    /**
     * 设置读取结果的上报方式
     */
    public static void registerUuidReporter(IAppId.IUuidReporter uuidReporter) {
        sProvider.setUuidReporter(uuidReporter);
    }
}
