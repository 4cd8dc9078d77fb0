/*
 * Remembers recent push message ids so duplicates can be spotted, and stores them through
 * SerializeUtils under one key. recordMessageId loads the stored list lazily, once, and then works
 * in memory. saveIds writes a copy back and must be called for new ids to persist.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.util.SerializeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 维护最近的推送消息ID
 */
public class PushMsgIdCache {

    private final String cacheKey = "PUSH_MSG_CONTENT_ID_LIST";

    private Context context;

    private CopyOnWriteArrayList<String> ids;

    public PushMsgIdCache(Context context) {
        this.context = context;
    }

    /**
     * Returns true only for an id already held; an empty id returns false, and a new id is
     * appended. Once the list holds more than 50 ids, the oldest is dropped before each add, so a
     * list grown here stops at 51.
     */
    public synchronized boolean recordMessageId(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }

        ids = loadIds();

        boolean exists = false;
        for (String id : ids) {
            if (TextUtils.equals(id, msgId)) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            if (ids.size() > 50) {
                ids.remove(0);
            }
            ids.add(msgId);
        }

        return exists;
    }

    /**
     * A read failure or an empty stored list yields a new empty list.
     */
    private CopyOnWriteArrayList<String> loadIds() {
        if (ids == null) {
            ArrayList<String> pushItems = null;
            try {
                if (SerializeUtils.exists(context, cacheKey)) {
                    pushItems = (ArrayList<String>) SerializeUtils.readObject(context, cacheKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ids = pushItems != null && !pushItems.isEmpty() ? new CopyOnWriteArrayList<>(pushItems) : new CopyOnWriteArrayList<String>();
        }
        return ids;
    }

    public synchronized void saveIds() throws IOException {
        if (ids == null) {
            return;
        }
        ArrayList<String> items = new ArrayList(ids);
        SerializeUtils.writeObject(context, cacheKey, items);
    }
}
