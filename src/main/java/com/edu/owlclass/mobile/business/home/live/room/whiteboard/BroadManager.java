/*
 * Connects to a whiteboard room and turns its events into calls on one BroadListener. joinRoom
 * builds a WhiteBroadSdk and forwards its global-state updates. Once the room is ready, it stores
 * the room, fits the zoom, reads the current global state, subscribes to msg and answer events and
 * then reports onRoomJoined. Incoming events pass through dispatchEvent, which parses JSON
 * payloads into Message or Answer. sendMessage, sendAnswer and the zoom methods act only after a
 * room is stored. attachListener instead feeds the listener from a timer-driven simulated stream
 * with no room, and release stops that stream and drops the listener.
 */
package com.edu.owlclass.mobile.business.home.live.room.whiteboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.google.gson.Gson;
import com.herewhite.sdk.Room;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteBroadView;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.domain.AkkoEvent;
import com.herewhite.sdk.domain.DeviceType;
import com.herewhite.sdk.domain.EventEntry;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.ViewMode;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.JsonUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.OnReturnValue;

public class BroadManager {

    private static final String MSG_EVENT_NAME = "msg";
    private static final String ANSWER_EVENT_NAME = "answer";

    private WhiteBroadView broadView;
    private Context context;

    private Room room;
    /**
     * Set when the room is joined and changed in steps of 0.01 by the zoom methods.
     */
    private double zoomScale;

    private String roomUuid;
    private Gson gson;

    private BroadListener listener;

    /**
     * Set by attachListener and cleared by release.
     */
    private Timer simulationTimer;

    /**
     * Reports onRoomJoined right away although no room is joined, so room stays null and sends and
     * zoom calls do nothing. Each call starts a new timer.
     */
    public void attachListener(BroadListener listener) {
        this.listener = listener;
        // mock  仿真
        startSimulation();

        if (Logger.isEnabled()) {
            logDebug("openDebugView !");
        }

        if (this.listener != null) {
            this.listener.onRoomJoined();
        }
    }

    /**
     * Stops the simulated event stream and clears the listener. Event listeners are removed when a
     * room exists.
     */
    public void release() {
        if (simulationTimer != null) {
            simulationTimer.cancel();
            simulationTimer = null;
        }
        if (room != null) {
            room.removeMagixEventListener(MSG_EVENT_NAME);
            room.removeMagixEventListener(ANSWER_EVENT_NAME);
        }
        listener = null;
    }

    /**
     * Each step changes the zoom by 0.01. zoomOut keeps the scale above zero.
     */
    public void zoomIn() {
        // No upper limit is applied; starting from 0.4, ten calls give 0.5.
        if (room != null) {
            zoomScale += 0.01;
            room.zoomChange(zoomScale);
        }
    }

    public void zoomOut() {
        if (room != null && zoomScale - 0.01 > 0) {
            zoomScale -= 0.01;
            room.zoomChange(zoomScale);
        }
    }

    public BroadManager(WhiteBroadView broadView, Context context) {
        this.broadView = broadView;
        this.context = context;
        gson = new Gson();
    }

    private void logDebug(String message) {
        Logger.debug("BroadManager", message);
    }

    public void sendAnswer(int exeId, String answerJson) {

        try {
            // Nothing is sent before a room is stored or when answerJson is empty; any failure,
            // including reading the user, is only logged.
            if (room != null && !TextUtils.isEmpty(answerJson)) {
                JSONObject jo = new JSONObject();
                jo.put("type", "submit");
                jo.put("id", exeId);
                jo.put("username", UserManager.getInstance().getUser().getUserName());
                // answerJson is put as a string value, so receivers get it escaped inside the
                // payload rather than as a nested object.
                jo.put("answer", answerJson);
                room.dispatchMagixEvent(new AkkoEvent(ANSWER_EVENT_NAME, jo.toString()));


                if (Logger.isEnabled()) {
                    logDebug("sendAnswerEvent success = " + jo.toString());
                }
            }
        } catch (Exception e) {

            if (Logger.isEnabled()) {
                logDebug("sendAnswerEvent exception " + e.getMessage());
            }
        }
    }

    public void sendMessage(String msgText) {

        try {
            // Empty text or a missing room sends nothing, and failures are only logged.
            if (room != null && !TextUtils.isEmpty(msgText)) {

                // Builds the same shape that Message parses. With identity student and id set to
                // the user name, Message.isCurrUser returns true for this payload on this device.
                JSONObject jo = new JSONObject();
                jo.put("identity", "student");
                jo.put("id", UserManager.getInstance().getUser().getUserName());
                jo.put("at", new JSONArray());
                jo.put("avatar", UserManager.getInstance().getUser().getPic());
                jo.put("name", UserManager.getInstance().getUser().getName());
                jo.put("content", msgText);

                room.dispatchMagixEvent(new AkkoEvent(MSG_EVENT_NAME, jo.toString()));

                if (Logger.isEnabled()) {
                    logDebug("sendMessageEvent success = " + jo.toString());
                }
            }
        } catch (Exception e) {

            if (Logger.isEnabled()) {
                logDebug("sendMessageEvent exception " + e.getMessage());
            }
        }
    }

    /**
     * Each call replaces the listener and creates a new SDK instance. On failure catchEx only
     * logs, so room stays null and this join gives the listener no onRoomJoined.
     */
    public void joinRoom(String roomUuid, String roomToken, BroadListener listener) {
        this.listener = listener;

        WhiteSdkConfiguration configuration = new WhiteSdkConfiguration(DeviceType.touch, 10, 0.1);

        final WhiteBroadSdk sdk = new WhiteBroadSdk(broadView, context, configuration);


        // Pushed global states reach whatever listener is set when they arrive, so after release
        // they are no longer forwarded.
        sdk.addRoomCallbacks(new WhiteboardRoomCallbacks() {
            @Override
            public void updateGlobalState(GlobalState gs) {
                if (BroadManager.this.listener != null) {
                    BroadManager.this.listener.onGlobalStateChanged(gs);
                }

                if (Logger.isEnabled()) {
                    logDebug("收到新全局信息 onGlobalStateChanged = " + gs.toString());
                }
            }
        });

        sdk.joinRoom(new RoomParams(roomUuid, roomToken), new Promise<Room>() {
            @Override
            public void then(Room finish) {
                onRoomReady(finish);
            }

            // The room is stored first so zoom and send calls work from here on, and the listener
            // hears onRoomJoined only after the subscriptions are in place.
            public void onRoomReady(Room room) {
                BroadManager.this.room = room;

                // applyDimension with pixel units returns the value unchanged, so width is the
                // view width in pixels. Before layout it is 0, which falls through to the fixed
                // 0.4.
                float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, broadView.getWidth(), context.getResources().getDisplayMetrics());
                if (Logger.isEnabled()) {
                    logDebug("Width = " + broadView.getWidth() + " ; Height = " + broadView.getHeight() + " ; zoomChange = " + (800f / width));
                }

                // This fits about 800 px of board into the view. For example, width 1600 gives 0.5
                // - 0.1 = 0.4. Views 1600 px wide or smaller use a fixed 0.4.
                if (width > 1600) {
                    // For a width of 2000 px this gives 0.4 - 0.1 = 0.3.
                    zoomScale = (800f / width) -0.1;
                } else {
                    zoomScale = 0.4f;
                }

                room.setViewMode(ViewMode.Follower);
                BroadManager.this.room.zoomChange(zoomScale);

                // The current state is fetched once here; later changes arrive through the room
                // callbacks registered above.
                readGlobalState();

                BroadManager.this.room.disableOperations(true);

                // Both subscriptions go to dispatchEvent, which routes by the entry's own event
                // name.
                BroadManager.this.room.addMagixEventListener(MSG_EVENT_NAME, entry -> onMsgEvent(entry));
                BroadManager.this.room.addMagixEventListener(ANSWER_EVENT_NAME, entry -> onAnswerEvent(entry));

                if (Logger.isEnabled()) {
                    logDebug("WhiteSdk.joinRoom success !");
                }

                if (BroadManager.this.listener != null) {
                    BroadManager.this.listener.onRoomJoined();
                }
            }

            /*
            "answer": {
              "type": "submit", // 活动类型
              "id": 1,          // 活动id
              "username": "...", // 用户名
              "answer": "...."  // 答案
            }

            "answer": {
               "type": "start", // 活动类型, 'stop', 'end'
               "id": 1          // 活动id
             }
            * */
            private void onMsgEvent(EventEntry entry) {
                dispatchEvent(entry);
            }

            private void onAnswerEvent(EventEntry entry) {
                dispatchEvent(entry);
            }

            private void readGlobalState() {
                // Asks the board's JavaScript for the state through the bridge. Unlike pushed
                // updates, this result is forwarded even when the online count is missing.
                broadView.callHandler("room.getGlobalState", new Object[]{}, new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object result) {

                        // gs can be null here if parsing fails; such a result is skipped.
                        GlobalState gs = sdk.onAnalyGlobalStateChanged(result);
                        if (gs == null) {
                            return;
                        }
                        if (Logger.isEnabled()) {
                            logDebug("获取全局信息 readGlobalState = " + gs.toString());
                        }

                        if (BroadManager.this.listener != null) {
                            BroadManager.this.listener.onGlobalStateChanged(gs);
                        }
                    }
                });
            }

            @Override
            public void catchEx(SDKError t) {
                if (Logger.isEnabled()) {
                    logDebug("WhiteSdk.joinRoom catchEx = " + t.getJsStack());
                }
            }
        });

    }

    /**
     * Used for room events and for the simulation timer, so it can run on the timer thread.
     * Unknown event names are ignored, and any parse or listener exception is caught and only
     * logged.
     */
    private void dispatchEvent(EventEntry entry) {

        try {
            if (Logger.isEnabled()) {
                logDebug("EventName = " + entry.getEventName());
            }

            switch (entry.getEventName()) {
                case MSG_EVENT_NAME:
                    handleMessage(entry);
                    break;
                case ANSWER_EVENT_NAME:
                    handleAnswer(entry);
                    break;
            }
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                logDebug("Event Analy Error ! " + e.getMessage());
            }
        }
    }

    /**
     * Payloads that are not JSON are dropped; a JSON payload is mapped by Gson onto Answer's
     * fields.
     */
    private void handleAnswer(EventEntry entry) throws Exception {
        String results = String.valueOf(entry.getPayload());

        if (Logger.isEnabled()) {
            logDebug("answer.result = " + results);
        }

        if (JsonUtils.isJson(results)) {
            if (listener != null) {
                listener.onAnswer(gson.fromJson(results, Answer.class));
            }
        }
    }

    /**
     * Same flow as handleAnswer, but mapping onto Message.
     */
    private void handleMessage(EventEntry entry) throws Exception {
        String results = String.valueOf(entry.getPayload());

        if (Logger.isEnabled()) {
            logDebug("msg.result = " + results);
        }

        if (JsonUtils.isJson(results)) {
            if (listener != null) {
                listener.onMessage(gson.fromJson(results, Message.class));
            }
        }
    }

    /**
     * onRoomJoined comes from joinRoom or attachListener; the other methods come from room events,
     * state reads or the simulation.
     */
    public interface BroadListener {

        void onRoomJoined();

        void onAnswer(Answer answer);

        void onGlobalStateChanged(GlobalState gs);

        void onMessage(Message msg);
    }

    /**
     * 10s 后开始每 2s 模拟一条消息或答题事件
     */
    private void startSimulation() {
        // Tick n runs 10 + 2(n - 1) seconds after the start. Ticks 1 to 19 send messages, ticks 21
        // to 40 send answer entries, ticks 20 and 41 to 100 send nothing, and tick 101, at 210 s,
        // cancels the task.
        simulationTimer = new Timer();
        simulationTimer.schedule(new TimerTask() {

            int tick;

            @Override
            public void run() {
                tick++;

                if (tick < 20) {
                    dispatchEvent(createMessageEntry(tick));
                }

                if (tick > 20 && tick < 41) {
                    dispatchEvent(createAnswerEntry(tick));
                }

                if (tick > 100) {
                    cancel();
                }
            }
        }, 10 * 1000, 2 * 1000);
    }

    /**
     * Only ticks 21, 30 and 40 get a payload, carrying start, end and stop for exercise 101; other
     * ticks leave the payload unset.
     */
    private EventEntry createAnswerEntry(int tick) {
        EventEntry entry = new EventEntry();
        entry.setEventName(ANSWER_EVENT_NAME);

        if (tick == 21) {
            entry.setPayload("{\"type\":\"start\",\"id\":101}");
        } else if (tick == 30) {
            entry.setPayload("{\"type\":\"end\",\"id\":101}");
        } else if (tick == 40) {
            entry.setPayload("{\"type\":\"stop\",\"id\":101}");
        }

        return entry;
    }

    private EventEntry createMessageEntry(int tick) {
        EventEntry entry = new EventEntry();
        entry.setEventName(MSG_EVENT_NAME);

        // Even ticks produce a teacher message. Odd ticks produce a student message whose id is
        // the current user name, so Message.isCurrUser counts them as the user's own.
        if ((tick % 2) == 0) {
            entry.setPayload("{\"id\":\"li1\",\"identity\":\"teacher\",\"content\":\"大丈夫生于乱世，当带三尺剑立不世之功；今所志未遂，奈何死乎！——忠勇武将\",\"name\":\"习主席" + tick + "\",\"time\":1543570468,\"at\":[\"张飞\",\"夏侯惇\"],\"avatar\":\"http://images.example/pic/avatar.jpg\"}");
        }else {
            entry.setPayload("{\"id\":\"" + UserManager.getInstance().getUser().getUserName() + "\",\"identity\":\"student\",\"content\":\"大丈夫生于乱世，当带三尺剑立不世之功；今所志未遂，奈何死乎！——忠勇武将\",\"name\":\"吕布" + tick + "\",\"time\":1543570468,\"at\":[\"张飞\",\"夏侯惇\"],\"avatar\":\"http://images.example/pic/avatar.jpg\"}");
        }

        return entry;
    }


}
