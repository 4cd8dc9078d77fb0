/*
 * Writes one outgoing push packet to the socket each time it is called. The packet is the header
 * from PacketHeader.buildHeader for the type, then a two-byte body length and the GSON-serialised
 * body encrypted with CryptoHelper, or two zero bytes when there is no body. call returns true
 * once the bytes are flushed; a write failure closes the stream and is rethrown from call.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import com.lordara.base.util.ByteUtils;
import com.lordara.base.util.CryptoHelper;
import com.zalnotix.base.push.executor.PacketHeader;
import com.zalnotix.base.reporter.EventReporter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 描述：线程发送数据
 */

class MsgSender implements Callable {
    private Socket socket;
    private Object body;
    private short type;

    public MsgSender(Socket socket, short type, Object body) {
        this.socket = socket;
        this.type = type;
        this.body = body;
    }

    @Override
    public Object call() throws Exception {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return writeBytes(buildPacket(type, body));
    }

    /**
     * Example: a body that encrypts to 40 UTF-8 bytes gives header + two length bytes for 40 +
     * those 40 bytes. A serialisation or encryption failure becomes IllegalStateException, so
     * nothing is written.
     */
    private byte[] buildPacket(short type, Object body) {
        List<byte[]> list = new ArrayList<>();
        list.add(PacketHeader.buildHeader(type));
        if (body == null) {
            list.add(new byte[]{0, 0});
        } else {
            try {
                String json = EventReporter.GSON.toJson(body);
                byte[] msg = CryptoHelper.cipherTextWithBits(true, json, 48).getBytes("utf-8");
                // The length counts encrypted UTF-8 bytes, not characters.
                list.add(ByteUtils.shortToBytes((short) msg.length));
                list.add(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new IllegalStateException(ex);
            }
        }
        return ByteUtils.concatBytes(list);
    }

    private boolean writeBytes(byte[] packet) throws Exception {
        OutputStream out = null;
        try {
            out = socket.getOutputStream();
            out.write(packet);
            out.flush();
            return true;
        } catch (Exception e) {
            // Closing a Socket's output stream also closes the socket, so a failed write ends the
            // connection.
            closeQuietly(out);
            e.printStackTrace();
            throw e;
        }
    }

    private void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
