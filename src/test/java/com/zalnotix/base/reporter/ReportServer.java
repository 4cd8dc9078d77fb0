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
import java.util.Arrays;

/** A UDP socket on 127.0.0.1 that the reporter's host setting points at; reads the events sent to it. */
public class ReportServer implements AutoCloseable {
    private final DatagramSocket socket;

    public ReportServer() throws Exception {
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        socket.setSoTimeout(100);
        EventReporter.getInstance().setAllReporterHost("127.0.0.1", socket.getLocalPort());
    }

    /** The next datagram of format version 1 and event type {@code type} (the 3 header bytes); null if none comes. */
    public byte[] awaitPacket(short type) throws Exception {
        byte[] buf = new byte[65536];
        for (int i = 0; i < 100; i++) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                continue;
            }
            if (buf[0] == 1 && (short) ((buf[1] & 0xff) << 8 | (buf[2] & 0xff)) == type) {
                return Arrays.copyOf(buf, packet.getLength());
            }
        }
        return null;
    }

    /** Text of a value whose 2-byte descriptor starts at {@code at}: up to its terminating 0. */
    public static String text(byte[] data, int at) {
        int end = at + 2;
        while (data[end] != 0) {
            end++;
        }
        return new String(data, at + 2, end - at - 2, StandardCharsets.UTF_8);
    }

    /** The JSON of the next event named {@code action} (the new format: one text value after the header). */
    public JSONObject await(String action, short eventId) throws Exception {
        for (byte[] data; (data = awaitPacket(eventId)) != null; ) {
            String text = text(data, 3);
            JSONObject json = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            if (action.equals(json.optString("action"))) {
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
