package com.zalnotix.base.http.report;

import static org.junit.Assert.assertEquals;

import com.lordara.base.debug.logger.Logger;
import com.sun.net.httpserver.HttpServer;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.reporter.ReportServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/** Every request's outcome goes out as UDP event 256: its path, HTTP status, duration, tries and the app's version code. */
@RunWith(RobolectricTestRunner.class)
public class HttpEncryptorTest {

    private static GetRequest request(final int port, final String api) {
        return new GetRequest() {
            @Override
            public int reqType() {
                return 0;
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
                return "127.0.0.1";
            }

            @Override
            public String getApi() {
                return api;
            }
        };
    }

    /** The status in the report for {@code path} (the app's own start requests report too): a text value, then a 2-byte status. */
    private static void assertReport(ReportServer server, String path, int status) throws Exception {
        byte[] data;
        do {
            data = server.awaitPacket((short) 256);
        } while (!path.equals(ReportServer.text(data, 3)));
        int at = 3 + 2 + path.getBytes().length + 1;
        assertEquals(0x2002, ByteBuffer.wrap(data, at, 2).getShort());   // type short, 2 bytes
        assertEquals(status, ByteBuffer.wrap(data, at + 2, 2).getShort());
    }

    @Test
    public void successAndFailureAreReportedWithTheirStatus() throws Exception {
        Logger.setLogLevel(RuntimeEnvironment.getApplication(), 0);   // as BaseRequestTest: no hidden status names
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/course", exchange -> {
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/course") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        RequestEncoder ignored = new RequestEncoder() {
            @Override
            public void onHttpSuccess(String taskId, Object data) {
            }

            @Override
            public void onHttpError(String taskId, int errCode, HttpError httpError) {
            }
        };
        try (ReportServer server = new ReportServer()) {
            int port = http.getAddress().getPort();
            request(port, "/course").execute(ignored, Object.class);
            assertReport(server, "/course", 200);
            request(port, "/course/none").execute(ignored, Object.class);
            assertReport(server, "/course/none", 404);
        } finally {
            http.stop(0);
            Logger.init(RuntimeEnvironment.getApplication());
        }
    }
}
