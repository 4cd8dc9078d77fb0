/*
 * Wraps another RequestBody and reports upload progress as a whole percentage while the delegate
 * writes. Each writeTo builds a counting sink over the given sink, lets the delegate write through
 * it, then flushes and closes it. Progress callbacks are handed to ThreadPools.submitToCached and
 * are sent only when the percentage rises.
 */
package com.zalnotix.base.http.request.upload;

import com.lordara.base.util.ThreadPools;
import com.zalnotix.base.http.core.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * RequestBody 可以包裹一层，实现请求进度
 */
public class ProgressRequestBody extends RequestBody {

    private ProgressListener listener;
    private RequestBody delegate;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(ProgressListener listener, RequestBody delegate) {
        this.listener = listener;
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A wrapped sink is built on every write, so each call writes to the sink passed in.
        bufferedSink = Okio.buffer(wrapSink(sink, listener));

        delegate.writeTo(bufferedSink);

        bufferedSink.flush();
        // Closing the buffered sink also closes the sink passed in, through the forwarding
        // wrapper.
        bufferedSink.close();
    }

    private Sink wrapSink(final Sink sink, final ProgressListener progressListener) {
        return new ForwardingSink(sink) {

            // The counters belong to one wrapped sink, so each writeTo starts from zero.
            private long totalBytes = 0;
            private long bytesWritten = 0;

            private int lastPercent = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                if (totalBytes == 0) {
                    // Read once, on the first write, from this body's contentLength, which is the
                    // delegate's.
                    totalBytes = contentLength();
                }

                bytesWritten += byteCount;

                //避免过于频繁调用回调
                final int percent = (int) (bytesWritten * 100 / totalBytes);
                if (lastPercent < percent) {
                    if (progressListener != null) {
                        ThreadPools.submitToCached(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onStatusCode(percent);
                            }
                        });
                    }
                    lastPercent = percent;
                }
            }
        };
    }
}
