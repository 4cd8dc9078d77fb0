/*
 * Connects a writing thread to a reading thread through a PipedOutputStream feeding a
 * PipedInputStream whose capacity is bufferSize. The writer calls the write methods and then
 * closeWriter. The reader polls canRead and calls read until it returns -1, and the closed flag
 * lets it stop waiting for a full buffer once no more data will come.
 */
package com.zalnotix.base.http.request.upload;

import android.util.Xml;

import com.lordara.base.debug.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 数据读写管道缓存
 */

public class PipeBuffer {
    private InputStream input;
    private OutputStream output;
    private int bufferSize = 2048;

    private AtomicBoolean closed = new AtomicBoolean();

    public PipeBuffer() {
        this(0);
    }

    public PipeBuffer(int bufferSize) {
        // Zero or a negative size keeps the default of 2048 bytes.
        this.bufferSize = bufferSize <= 0 ? this.bufferSize : bufferSize;

        this.input = new PipedInputStream(this.bufferSize);
        try {
            // Connecting to a new, unconnected PipedInputStream does not throw, so the ignored
            // exception does not arise here.
            this.output = new PipedOutputStream((PipedInputStream) input);
        } catch (IOException ignore) {
        }
        closed.set(false);
    }

    /**
     * 当数据流还没有被写完的时候，读取一直不能结束，但如果调用了closeWriter方法，说明流已经写完
     * 那么可以认为是数据可以读取了
     */
    public boolean canRead(byte[] buffer) {
        return hasEnoughData(buffer) || closed.get();
    }

    /**
     * 是否存在足够的数据填充给buffer
     */
    public boolean hasEnoughData(byte[] buffer) {
        boolean enough = false;
        try {
            // With a reader buffer as large as the pipe, as in ChunkStreamRequestBody, this is
            // true only when the pipe is full; a failed available() counts as not enough.
            enough = input.available() >= buffer.length;
        } catch (IOException e) {
        }
        return enough;
    }

    /**
     * 写入字符串数据
     */
    public void writeString(String data) throws IOException {
        write(data.getBytes(Xml.Encoding.UTF_8.toString()));
    }

    /**
     * 写入字节数据
     */
    public void writeByte(int data) throws IOException {
        output.write(data);
    }

    /**
     * 写入字节数据
     */
    public void write(byte[] data) throws IOException {
        Logger.info("#123", "data : " + new String(data));
        output.write(data);
    }

    /**
     * @param buffer 该buffer不一定总是指定的大小
     * @return 读取数据的状态：-1表示流读取结束了；否则说明buffer中的数据是有效的。
     */
    public int read(byte[] buffer) throws IOException {
        //返回的是实际上读取的数据大小
        int statusCode = input.read(buffer);
        return statusCode;
    }

    public void closeAll() {
        closeWriter();
        closeReader();
    }

    public void closeWriter() {
        try {
            output.close();
        } catch (IOException e) {
        }
        // The flag is set even if closing fails, so a waiting reader always gets past canRead.
        closed.set(true);
    }

    public void closeReader() {
        try {
            input.close();
        } catch (IOException e) {
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
