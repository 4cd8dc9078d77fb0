/*
 * Turns push events into EventBus posts for live-state listeners. getEventMap lists the four ids
 * this handler takes, each paired with LiveStatePush, the class handleMsg casts messages to;
 * handleMsg stamps an event label by id and posts a LiveStatePushEvent. An inner broadcast
 * receiver, registered by the constructor only in some host states, builds the same kind of
 * message from intent extras and feeds it through handleMsg.
 */
package com.edu.owlclass.mobile.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.util.ArrayMap;

import com.edu.owlclass.mobile.data.bean.LiveStatePush;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.push.bean.PushMsgHandler;

import org.greenrobot.eventbus.EventBus;

public class OwlPushMsgHandler implements PushMsgHandler {
    public static final String TAG = "FinancePushMsgHandler";

    /**
     * Intent action the simulate receiver filters on; a broadcast with this action and an eventId
     * extra drives handleMsg directly.
     */
    public static final String ACTION_SIMULATE_PUSH = "com.edu.owlclass.SIMULATE_PUSH";

    public OwlPushMsgHandler(Context context) {
        // The simulate receiver is registered only when the HttpManager host status is non-zero.
        if (HttpManager.getInstance().getHostStatus() != 0) {
            context.registerReceiver(new SimulatePushReceiver(), new IntentFilter(ACTION_SIMULATE_PUSH));
        }
    }

    @Override
    public void handleMsg(int eventId, Object msgObj) {
        LogUtils.logInfo(TAG, "push event id = " + eventId);
        // Only ids 2052 to 2055 are acted on; any other id is logged and dropped. A message of
        // another type for these ids makes the cast throw ClassCastException.
        switch (eventId) {
            case 2052:
                // 直播初始化
                LiveStatePush liveInitPushBean = (LiveStatePush) msgObj;

                // Each case overwrites the bean's event field, so its label always follows the id,
                // not what the sender put there.
                liveInitPushBean.event = "liveInit";

                EventBus.getDefault().post(new LiveStatePushEvent(liveInitPushBean));
                break;
            case 2053:
                // 直播开始
                LiveStatePush liveStartPushBean = (LiveStatePush) msgObj;

                liveStartPushBean.event = "liveStart";

                EventBus.getDefault().post(new LiveStatePushEvent(liveStartPushBean));
                break;
            case 2055:
                LiveStatePush liveChatPushBean = (LiveStatePush) msgObj;

                liveChatPushBean.event = "liveChat";

                EventBus.getDefault().post(new LiveStatePushEvent(liveChatPushBean));
                break;
            case 2054:
                // 直播结束
                LiveStatePush liveEndPush = (LiveStatePush) msgObj;

                liveEndPush.event = "liveOver";

                EventBus.getDefault().post(new LiveStatePushEvent(liveEndPush));
                break;
        }
    }

    @Override
    public void onPushServiceStatus(int status) {

    }

    @Override
    public ArrayMap<Integer, Class> getEventMap() {
        // Built anew on each call; keep it in step with the cases in handleMsg, which casts each
        // listed id's message to the class given here.
        ArrayMap<Integer, Class> map = new ArrayMap<>();
        map.put(2052, LiveStatePush.class);
        map.put(2053, LiveStatePush.class);
        map.put(2054, LiveStatePush.class);
        map.put(2055, LiveStatePush.class);
        return map;
    }

    public class SimulatePushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_SIMULATE_PUSH.equals(action)) {
                try {
                    // A missing eventId gives -1, which falls to the default branch and is then
                    // ignored by handleMsg.
                    int eventId = intent.getIntExtra("eventId", -1);
                    LogUtils.logInfo(TAG, "eventId: " + eventId);
                    Object msgObj;
                    switch (eventId) {
                        case 2052:
                        case 2053:
                        case 2055:
                        case 2054:
                            LiveStatePush liveStatePush = new LiveStatePush();
                            // This event extra is replaced by handleMsg's label, so only cid
                            // carries through; a missing cid becomes 0.
                            liveStatePush.event = intent.getStringExtra("event");
                            liveStatePush.cid = intent.getIntExtra("cid", 0);
                            LogUtils.logInfo(TAG, "liveStatePush: " + liveStatePush.toString());
                            msgObj = liveStatePush;
                            break;
                        default:
                            // Any other id passes the raw msgObj string, which handleMsg ignores.
                            msgObj = intent.getStringExtra("msgObj");
                            break;
                    }
                    handleMsg(eventId, msgObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
