/*
 * Request parameters for fetching offline messages: the app identifier and the push id, both
 * captured at construction and not changeable afterwards through this class.
 */
package com.zalnotix.base.push.bean;

import android.content.Context;

import com.lordara.base.app.AppIdManager;
import com.zalnotix.base.push.api.impl.PushConstants;

/**
 * 请求离线消息的参数
 */
public class PushOfflineDataRep {
    /**
     * Push ID
     */
    private int id;
    /**
     * 唯一标识
     */
    private String uuid;

    public PushOfflineDataRep(Context context) {
        uuid = AppIdManager.getAppId(context.getApplicationContext());
        // Unlike PushInitData, no positive-id check is made here.
        id = PushConstants.pushId;
    }

    @Override
    public String toString() {
        return "PushOfflineDataRep{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
