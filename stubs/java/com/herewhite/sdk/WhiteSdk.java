// Stand-in for the whiteboard SDK's com.herewhite.sdk.WhiteSdk (not served): joins a local room that only echoes the app's own events.
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.herewhite.sdk.domain.Promise;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class WhiteSdk {
    private final WhiteBroadView whiteBroadView;
    private final Context context;
    private final WhiteSdkConfiguration configuration;
    private final List<AbstractRoomCallbacks> roomCallbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WhiteSdk(WhiteBroadView whiteBroadView, Context context, WhiteSdkConfiguration configuration) {
        this.whiteBroadView = whiteBroadView;
        this.context = context;
        this.configuration = configuration;
    }

    public void addRoomCallbacks(AbstractRoomCallbacks callbacks) {
        roomCallbacks.add(callbacks);
    }

    /** The room is handed over on the main thread, as the JavaScript bridge would. */
    public void joinRoom(RoomParams roomParams, final Promise<Room> roomPromise) {
        final Room room = new Room(roomParams.getUuid(), mainHandler);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                roomPromise.then(room);
            }
        });
    }

    /** Called by the page's JavaScript on a room state change; there is no page here. */
    @JavascriptInterface
    public void fireRoomStateChanged(Object modifyState) throws JSONException {
    }
}
