package com.edu.owlclass.mobile.business.home.live.room.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RtcManagerTest {

    @Test
    public void joinedRoomSubscribesAndOnlyTheRoomEndErrorReachesTheRoomScreen() {
        Context context = RuntimeEnvironment.getApplication();
        RtcManager manager = new RtcManager(context, new QNRemoteSurfaceView(context), new QNRemoteSurfaceView(context));
        int[] roomErrors = {0};
        manager.joinRoom("appId:sign", "student", new ArrayList<>(Collections.singletonList("tutor")),
                new RtcManager.RtcListener() {
                    @Override
                    public void onRtcReady() {
                    }

                    @Override
                    public void onRtcError() {
                        roomErrors[0]++;
                    }
                });
        assertEquals(QNRoomState.CONNECTING, manager.rtcEngine.getRoomState());
        assertFalse(manager.joinedRoom);

        // the signalling layer reports the room joined (auth-res)
        manager.rtcEngine.onConnected();
        assertEquals(QNRoomState.CONNECTED, manager.rtcEngine.getRoomState());
        assertTrue(manager.joinedRoom);
        assertTrue(manager.subscribed);

        manager.rtcEngine.onError(20103, "parseRoomToken error");
        assertEquals(0, roomErrors[0]);
        manager.rtcEngine.onError(20107, "room closed");
        assertEquals(1, roomErrors[0]);

        manager.release();
        assertTrue(manager.rtcEngine == null);
    }
}
