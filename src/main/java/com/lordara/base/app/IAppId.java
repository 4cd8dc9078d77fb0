package com.lordara.base.app;

import android.content.Context;

/**
 * Gets a device uuid by trying registered read/write sources, then a generator, and reports where
 * the value came from.
 */
public interface IAppId {
    /**
     * 获取 uuid
     */
    String getUUID(Context context);

    /**
     * 增加读写 uuid 的方式
     */
    void addReadWriteUuid(IReadWriteUuid iReadWriteUuid);

    /**
     * 设置 uuid 的生成方式
     */
    void setUuidGeneration(IUuidGeneration iUuidGeneration);

    /**
     * 设置读取结果的上报方式
     */
    void setUuidReporter(IUuidReporter iUuidReporter);

    interface IReadWriteUuid {
        /**
         * @return uuid or null
         */
        String readUuid(Context context) throws Exception;

        /**
         * @return true:写入成功  false：写入失败
         */
        boolean writeUuid(Context context, String uuid) throws Exception;

        /**
         * 报备时的各个读写来源的上报名
         *
         * @return report name
         */
        String getReportNameOfReadWriteUuid();
    }

    /**
     * 生成uuid的方法
     */
    interface IUuidGeneration {
        /**
         * Called when no registered source yields a uuid.
         */
        String generateUuid(Context context);

    }

    /**
     * 报备时处理
     */
    interface IUuidReporter {
        void reportReadUuid(String reportNameOfUuid);
    }
}
