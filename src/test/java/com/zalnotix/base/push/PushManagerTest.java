package com.zalnotix.base.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArrayMap;

import com.zalnotix.base.generalness.GeneralnessManager;
import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.api.impl.client.PushHandler;
import com.zalnotix.base.push.bean.PushBuilder;
import com.zalnotix.base.push.bean.PushMsgEvent;
import com.zalnotix.base.push.bean.PushMsgHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    public static class Bean {
        public int cid;
    }

    static class RecordingHandler implements PushMsgHandler {
        final List<Integer> statuses = Collections.synchronizedList(new ArrayList<Integer>());
        final List<Object> messages = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void handleMsg(int eventId, Object msg) {
            messages.add(eventId);
            messages.add(msg);
        }

        @Override
        public void onPushServiceStatus(int status) {
            statuses.add(status);
        }

        @Override
        public ArrayMap<Integer, Class> getEventMap() {
            ArrayMap<Integer, Class> map = new ArrayMap<>();
            map.put(2052, Bean.class);
            map.put(2060, String.class);
            return map;
        }
    }

    private static void waitFor(RecordingHandler handler, int status) throws InterruptedException {
        for (int i = 0; i < 200 && !handler.statuses.contains(status); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("status " + status + " in " + handler.statuses, handler.statuses.contains(status));
    }

    /** Copies what the client writes into a buffer on its own thread; the test's thread runs the main looper. */
    static class Received extends Thread {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final InputStream in;
        int read;

        Received(InputStream in) {
            this.in = in;
            start();
        }

        @Override
        public void run() {
            try {
                int b;
                while ((b = in.read()) != -1) {
                    synchronized (bytes) {
                        bytes.write(b);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /** The next packet's version and type; its body is skipped. */
        byte[] nextPacket() throws InterruptedException {
            byte[] all = awaitBytes(read + 5);
            int end = read + 5 + (((all[read + 3] & 0xff) << 8) | (all[read + 4] & 0xff));
            awaitBytes(end);
            byte[] head = {all[read], all[read + 1], all[read + 2]};
            read = end;
            return head;
        }

        private byte[] awaitBytes(int n) throws InterruptedException {
            for (int i = 0; i < 200; i++) {
                synchronized (bytes) {
                    if (bytes.size() >= n) {
                        return bytes.toByteArray();
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            throw new AssertionError("fewer than " + n + " bytes from the client");
        }
    }

    @Test
    public void connectsToThePushServerAndReportsItsStatusToTheHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GeneralnessManager.getInstance().init(app);   // the reporter the push reports go through, as the app's start does
        PushService service = Robolectric.setupService(PushService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PushService.class), service.onBind(new Intent(app, PushService.class)));
        RecordingHandler handler = new RecordingHandler();
        try (ServerSocket server = new ServerSocket(PushConstants.PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(20000);
            PushManager.getInstance().init(app, new PushBuilder().setPushHost("127.0.0.1").setPushId(7).setPushMsgHandler(handler));
            shadowOf(Looper.getMainLooper()).idle();
            // the client's receiver connects the service once the network is up
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();

            try (Socket socket = server.accept()) {
                Received in = new Received(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                waitFor(handler, 257);
                // the first packet is the device's init data: version 1, type 2
                assertArrayEquals(new byte[]{1, 0, 2}, in.nextPacket());
                out.write(new byte[]{1, 0, 2, 0, 0});   // connect ack with the default keep-alive
                out.flush();
                waitFor(handler, 260);
                // once connected the client asks for the messages it missed (type 6)
                assertArrayEquals(new byte[]{1, 0, 6}, in.nextPacket());

                out.write(new byte[]{1, 0, 3, 0, 0});   // the server asks for a restart
                out.flush();
                waitFor(handler, 259);
                waitFor(handler, 261);                   // and a reconnect is scheduled
            }
        }
    }

    @Test
    public void receivedEventsReachTheHandlerAsTheirMappedTypes() throws Exception {
        RecordingHandler handler = new RecordingHandler();
        PushHandler pushHandler = new PushHandler(Looper.getMainLooper(), handler);
        deliver(pushHandler, 2052, "{\"cid\":42}");
        deliver(pushHandler, 2060, null);
        deliver(pushHandler, 9999, "{\"cid\":1}");          // not in the event map
        deliver(pushHandler, 2052, "not json");              // unparsable: handed on as null
        for (int i = 0; i < 100 && handler.messages.size() < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, handler.messages.size());
        Bean bean = null;
        for (Object o : handler.messages) {
            bean = o instanceof Bean ? (Bean) o : bean;
        }
        assertEquals(42, bean.cid);
        assertTrue(handler.messages.contains(""));
        assertTrue(handler.messages.contains(null));
        assertTrue(!handler.messages.contains(9999));

        Message status = Message.obtain(null, PushConstants.MSG_STATUS);
        status.arg1 = 260;
        pushHandler.handleMessage(status);
        assertEquals(Collections.singletonList(260), handler.statuses);
    }

    private static void deliver(PushHandler pushHandler, int eventId, String msg) {
        Message message = Message.obtain(null, PushConstants.MSG_RECEIVE);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PushConstants.RECEIVE_CONTENT_KEY, new PushMsgEvent(eventId, msg));
        message.setData(bundle);
        pushHandler.handleMessage(message);
    }
}
