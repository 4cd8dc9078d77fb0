/*
 * Reply payload that identifies this app by uuid and push id, plus either one message id or a list
 * of message ids.
 */
package com.zalnotix.base.push.bean;

import android.content.Context;

import com.lordara.base.app.AppIdManager;
import com.zalnotix.base.push.api.impl.PushConstants;

import java.util.ArrayList;

public class PushReplyData {
    /**
     * Push ID
     */
    private int id;
    /**
     * 唯一标识
     */
    private String uuid;
    /**
     * 回发的消息ID
     */
    private String msgId;
    private boolean isSingle;
    private boolean isMulti;
    /**
     * 回发的消息ID列表
     */
    public ArrayList<String> msgLst;

    /**
     * The other two constructors chain here first, so id and uuid are always set; fields a
     * constructor does not touch stay null or false.
     */
    public PushReplyData(Context context) {
        uuid = AppIdManager.getAppId(context.getApplicationContext());
        id = PushConstants.pushId;
    }

    public PushReplyData(Context context, String msgId, boolean isSingle) {
        this(context);
        this.msgId = msgId;
        this.isSingle = isSingle;
    }

    /**
     * msgLst keeps the caller's list reference, so later changes to that list show up here.
     */
    public PushReplyData(Context context, boolean isMulti, ArrayList<String> msgLst) {
        this(context);
        this.isMulti = isMulti;
        this.msgLst = msgLst;
    }

    @Override
    public String toString() {
        return "PushReplyData{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", msgId='" + msgId + '\'' +
                ", isSingle=" + isSingle +
                ", isMulti=" + isMulti +
                ", msgLst=" + msgLst +
                '}';
    }
}
