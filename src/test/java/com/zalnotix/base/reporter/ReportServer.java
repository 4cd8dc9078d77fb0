package com.zalnotix.base.reporter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** A UDP socket on 127.0.0.1 that the reporter's host setting points at; reads the events' JSON. */
public class ReportServer implements AutoCloseable {
    private final DatagramSocket socket;

    public ReportServer() throws Exception {
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        socket.setSoTimeout(100);
        EventReporter.getInstance().setAllReporterHost("127.0.0.1", socket.getLocalPort());
    }

    /** The next event named {@code action}, with its 3 header bytes checked against {@code eventId}; null if none comes. */
    public JSONObject await(String action, short eventId) throws Exception {
        byte[] buf = new byte[65536];
        for (int i = 0; i < 100; i++) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                continue;
            }
            byte[] data = packet.getData();
            int len = packet.getLength();
            // format version 1, the event id (big-endian), then one value: a 2-byte descriptor and the text up to its 0
            int end = 5;
            while (end < len && data[end] != 0) {
                end++;
            }
            String text = new String(data, 5, end - 5, StandardCharsets.UTF_8);
            JSONObject json = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            if (action.equals(json.optString("action"))) {
                if (data[0] != 1 || (short) ((data[1] & 0xff) << 8 | (data[2] & 0xff)) != eventId) {
                    throw new AssertionError("header of " + action);
                }
                return json;
            }
        }
        return null;
    }

    @Override
    public void close() {
        socket.close();
    }
}
