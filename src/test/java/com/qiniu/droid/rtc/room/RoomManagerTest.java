package com.qiniu.droid.rtc.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {

    private static String segment(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Joins with the token and returns the error code the room reports to its listener. */
    private static int joinError(String roomToken) throws InterruptedException {
        BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(4);
        SignalingListener listener = (SignalingListener) Proxy.newProxyInstance(
                SignalingListener.class.getClassLoader(), new Class<?>[]{SignalingListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onError")) {
                        codes.add((Integer) args[0]);
                    }
                    return null;
                });
        RoomManager room = new RoomManager(listener);
        room.joinRoom(roomToken);
        Integer code = codes.poll(5, TimeUnit.SECONDS);
        room.release();
        assertTrue("no error reported for " + roomToken, code != null);
        return code;
    }

    @Test
    public void roomTokenThatCannotBeParsedEndsTheJoinWithItsErrorCode() throws Exception {
        assertEquals(20108, joinError(null));
        assertEquals(20103, joinError("appId:sign"));
        assertEquals(20103, joinError("appId:sign:%%%"));
        assertEquals(20104, joinError("appId:sign:" + segment("not json")));
    }
}
