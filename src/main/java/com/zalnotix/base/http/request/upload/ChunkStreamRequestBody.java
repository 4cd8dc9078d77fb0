/*
 * Streams the bytes written into a PipeBuffer as an octet-stream request body, pulling them in
 * buffer-sized chunks as the writer supplies them. writeTo polls the pipe until it reports end of
 * stream. It then closes the sink and both ends of the pipe, so the pipe is unusable after the
 * first writeTo.
 */
package com.zalnotix.base.http.request.upload;

import android.os.SystemClock;

import com.lordara.base.debug.logger.Logger;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 流式传输请求体
 */

public class ChunkStreamRequestBody extends RequestBody {
    private final static String TAG = "UploadChunkStramRequestBody";

    private PipeBuffer pipe;

    public ChunkStreamRequestBody(PipeBuffer pipe) {
        this.pipe = pipe;
    }

    @Override
    public MediaType contentType() {
        // contentLength is not overridden, so RequestBody's default of -1 marks the length as
        // unknown and OkHttp sends the body chunked.
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        OutputStream ops = null;
        try {
            ops = sink.outputStream();

            byte[] buffer = new byte[pipe.getBufferSize()];

            while (true) {
                // Waits until a full buffer is available or the writer has closed the pipe; after
                // closing, partial chunks are read until read returns -1.
                if (pipe.canRead(buffer)) {
                    //-1 说明所有的流读取完了
                    int statusCode = pipe.read(buffer);
                    if (statusCode == -1) {
                        break;
                    }
                    ops.write(buffer, 0, statusCode);
                } else {
                    //防止cpu一直请求
                    Logger.info("#123", "waitting data...");
                    SystemClock.sleep(20);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failures are rethrown as IOException, the only checked type writeTo declares.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            closeStreams(sink, ops);
        }
    }

    /**
     * 关闭流
     *
     * @param sink 输出流
     * @param ops  输出流
     */
    private void closeStreams(BufferedSink sink, OutputStream ops) throws IOException {
        if (ops != null) {
            ops.flush();
            ops.close();
        }

        sink.close();

        if (pipe != null) {
            pipe.closeAll();
        }
    }

}
