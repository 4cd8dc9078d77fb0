package com.zalnotix.base.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordara.base.debug.logger.Logger;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.time.Duration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A request through BaseRequest → HttpManager → DataEngine → OkHttpRequestTask to a server on
 * 127.0.0.1 and back to its RequestEncoder.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    public static class Course {
        String name;
        int count;
    }

    private HttpServer server;
    private String successId;
    private Object successData;
    private int errorCode;
    private HttpError error;
    private int callbacks;

    private final RequestEncoder encoder = new RequestEncoder() {
        @Override
        public void onHttpSuccess(String taskId, Object data) {
            callbacks++;
            successId = taskId;
            successData = data;
        }

        @Override
        public void onHttpError(String taskId, int errCode, HttpError httpError) {
            callbacks++;
            errorCode = errCode;
            error = httpError;
        }
    };

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/course", new Reply(200, "{\"name\":\"owl\",\"count\":3}"));
        server.createContext("/garbage", new Reply(200, "<html>"));
        server.start();
        HttpManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        // log level 0: the success log names the status through NetworkErrorCodes, whose hidden
        // messages cannot be set up here
        Logger.setLogLevel(RuntimeEnvironment.getApplication(), 0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A request to this machine; an https one skips the app's own certificate check. */
    private static GetRequest request(final int port, final String api, final boolean https) {
        return new GetRequest() {
            @Override
            public boolean isHttps() {
                return https;
            }

            @Override
            public boolean isCheckHttpsCertificate() {
                return !https;
            }

            @Override
            public int reqType() {
                return 0; // plain path-type request: no hidden codec on this path
            }

            @Override
            protected String getSecondDomainName() {
                return "";
            }

            @Override
            protected int getPort() {
                return port;
            }

            @Override
            protected String getDomainName() {
                return "127.0.0.1"; // the request's domain setting points at this machine
            }

            @Override
            public String getApi() {
                return api;
            }
        };
    }

    private void awaitCallback(int expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (callbacks < expected && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, callbacks);
    }

    @Test
    public void replyIsParsedIntoTheRequestedClassAndDeliveredOnSuccess() throws Exception {
        String id = request(server.getAddress().getPort(), "/course", false).execute(encoder, Course.class);
        assertNotNull(id);
        awaitCallback(1);
        assertEquals(id, successId);
        Course course = (Course) successData;
        assertEquals("owl", course.name);
        assertEquals(3, course.count);
        assertNull(error);
        assertTrue(!HttpManager.getInstance().isRequestRunning(id));
    }

    @Test
    public void unparsableReplyEndsInOnHttpError() throws Exception {
        request(server.getAddress().getPort(), "/garbage", false).execute(encoder, Course.class);
        awaitCallback(1);
        assertEquals(200, errorCode);
        assertTrue(error.getMessage().contains("RespParser error"));
        assertNull(successData);
    }

    @Test
    public void badUrlFailsWith999WithoutNetwork() throws Exception {
        GetRequest request = new GetRequest() {
            @Override
            protected String getSecondDomainName() {
                return "bad host";
            }

            @Override
            public int reqType() {
                return 0;
            }

            @Override
            public String getApi() {
                return "/course";
            }

            @Override
            protected String getDomainName() {
                return "127.0.0.1";
            }
        };
        request.execute(encoder, Course.class);
        awaitCallback(1);
        assertEquals(999, errorCode);
        assertEquals("bad url", error.getMessage());
    }

    @Test
    public void anUntrustedHttpsServerIsRefusedWhenTheAppSkipsItsOwnCertificateCheck() throws Exception {
        // a server on this machine with a self-signed certificate made for the test
        File store = File.createTempFile("owl", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "owl", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret").start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        final HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/course", new Reply(200, "{\"name\":\"owl\",\"count\":3}"));
        https.start();
        try {
            request(https.getAddress().getPort(), "/course", true).execute(encoder, Course.class);
            long end = System.currentTimeMillis() + 15000;
            while (callbacks == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // a failed try is retried later
            }
            assertEquals(1, callbacks);
            assertNull(successData);
            assertNotNull(error);
        } finally {
            https.stop(0);
            store.delete();
        }
    }

    private static class Reply implements HttpHandler {
        private final int code;
        private final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
