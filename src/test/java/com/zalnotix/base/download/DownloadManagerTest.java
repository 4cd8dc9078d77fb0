package com.zalnotix.base.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordara.base.util.Md5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalnotix.base.download.downloader.DownloadConstants;
import com.zalnotix.base.download.error.DownloadError;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.P2PParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * A file download through DownloadManager as the app starts it (createTask, save path, MD5,
 * addListener), served by an HTTP server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private HttpServer server;
    private final byte[] content = new byte[50000];
    private final List<String> ranges = new ArrayList<>();
    private File saveDir;
    private File completed;
    private DownloadError error;
    private int callbacks;
    private boolean isCancel;
    private int progress;

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onStart(DownloadSession session, String url) {
        }

        @Override
        public void onComplete(DownloadSession session, File file, boolean fromCache, int code) {
            completed = file;
            callbacks++;
        }

        @Override
        public void onError(DownloadSession session, String url, DownloadError downloadError, boolean isCancel) {
            error = downloadError;
            DownloadManagerTest.this.isCancel = isCancel;
            callbacks++;
        }

        @Override
        public void onProgress(DownloadSession session, int percent) {
            progress = percent;
        }
    };

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31 + 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", new RangeFile());
        server.start();
        saveDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        DownloadManager.init(RuntimeEnvironment.getApplication());
        // this build has no libP2pDownload.so; the copy check can still report success when its
        // background version write wins the race, so the engine's state is set as it really is
        P2PDownloader.INSTANCE.setIsCreateSoFileSuccess(false);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void download(String path, String md5) throws InterruptedException {
        DownloadManager.createTask(url(path)).setSavePath(saveDir.getAbsolutePath()).setMd5(md5)
                .addListener(listener);
        awaitCallback();
    }

    private void awaitCallback() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (callbacks == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, callbacks);
    }

    @Test
    public void downloadsTheFileAndChecksItsMd5() throws Exception {
        download("/file.bin", Md5Utils.md5OfBytes(content));
        assertNull(error);
        assertNotNull(completed);
        assertArrayEquals(content, java.nio.file.Files.readAllBytes(completed.toPath()));
    }

    /** Leaves the first 20000 bytes of the file behind, as an interrupted download does. */
    private File writePartial(String path) throws IOException {
        saveDir.mkdirs();
        File partial = new File(saveDir, Md5Utils.md5OfString(url(path)) + ".vtd");
        FileOutputStream out = new FileOutputStream(partial);
        out.write(content, 0, 20000);
        out.close();
        return partial;
    }

    @Test
    public void resumesFromThePartialFileWithARangeRequest() throws Exception {
        File partial = writePartial("/file.bin");

        download("/file.bin", Md5Utils.md5OfBytes(content));
        assertNull(error);
        assertEquals(partial, completed);
        assertEquals("bytes=20000-", ranges.get(ranges.size() - 1));
        assertArrayEquals(content, java.nio.file.Files.readAllBytes(completed.toPath()));
    }

    @Test
    public void aServerIgnoringTheRangeRewritesThePartialFileFromTheStart() throws Exception {
        server.createContext("/whole.bin", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
                exchange.sendResponseHeaders(200, content.length);
                OutputStream out = exchange.getResponseBody();
                out.write(content);
                out.close();
            }
        });
        writePartial("/whole.bin");

        download("/whole.bin", Md5Utils.md5OfBytes(content));
        assertNull(error);
        assertArrayEquals(content, java.nio.file.Files.readAllBytes(completed.toPath()));
    }

    @Test
    public void md5MismatchFailsAndDeletesTheFile() throws Exception {
        download("/file.bin", "0123456789abcdef0123456789abcdef");
        assertNull(completed);
        assertEquals(DownloadConstants.ErrorCode.ERROR_MD5_MISMATCH, error.getId());
        assertFalse(isCancel);
        assertFalse(new File(saveDir, Md5Utils.md5OfString(url("/file.bin")) + ".vtd").exists());
    }

    @Test
    public void httpErrorStatusEndsInAStatusCodeError() throws Exception {
        download("/missing.bin", null);
        assertNull(completed);
        assertEquals(DownloadConstants.ErrorCode.ERROR_BAD_STATUS, error.getId());
        assertEquals(404, error.getHttpStatusCode());
        assertFalse(isCancel);
    }

    @Test
    public void p2pOnlyTaskFailsWithoutTheP2PEngineAndNeverFallsBackToHttp() throws Exception {
        P2PParams params = new P2PParams();
        params.fileId = "0123456789abcdef0123456789abcdef";
        params.size = content.length;
        DownloadManager.createTaskWithParams(url("/file.bin"), params).setP2pOnly(true)
                .setSavePath(saveDir.getAbsolutePath()).addListener(listener);
        awaitCallback();
        assertNull(completed);
        assertEquals(DownloadConstants.ErrorCode.ERROR_P2P, error.getId());
        assertTrue(ranges.isEmpty());
    }

    @Test
    public void cancelByUrlStopsTheRunningDownloadWithACancelError() throws Exception {
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        server.createContext("/slow.bin", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, content.length);
                OutputStream out = exchange.getResponseBody();
                out.write(content, 0, 1000);
                out.flush();
                try {
                    release.await(10, java.util.concurrent.TimeUnit.SECONDS);
                    out.write(content, 1000, content.length - 1000);
                    out.close();
                } catch (Exception ignored) {
                    exchange.close();
                }
            }
        });
        DownloadManager.createTask(url("/slow.bin")).setSavePath(saveDir.getAbsolutePath()).addListener(listener);
        long end = System.currentTimeMillis() + 10000;
        while (progress == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DownloadManager.cancel(url("/slow.bin"));
        awaitCallback();
        release.countDown();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, callbacks);
        assertNull(completed);
        assertEquals(DownloadConstants.ErrorCode.ERROR_CANCELLED, error.getId());
    }

    private class RangeFile implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            int from = 0;
            if (range != null) {
                from = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
            }
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
            OutputStream out = exchange.getResponseBody();
            out.write(content, from, content.length - from);
            out.close();
        }
    }
}
