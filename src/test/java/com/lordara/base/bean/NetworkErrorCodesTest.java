package com.lordara.base.bean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.error.HttpError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * The error texts of codes 600-602 are ciphertexts whose keys come from placeholder tables: they
 * decode to nothing, and the class (which every HTTP failure goes through) still loads.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorCodesTest {

    @Test
    public void hiddenMessagesStayEmptyAndThePlainOnesAreKept() {
        assertEquals("", NetworkErrorCodes.messageForCode(NetworkErrorCodes.CODE_600));
        assertEquals("请求的资源不存在", NetworkErrorCodes.messageForCode(404));
    }

    @Test
    public void http404EndsInTheFailureCallback() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        final int[] code = {0};
        try {
            HttpManager.getInstance().setContext(RuntimeEnvironment.getApplication());
            new GetRequest() {
                @Override public int reqType() { return 0; }
                @Override protected String getSecondDomainName() { return ""; }
                @Override protected int getPort() { return port; }
                @Override protected String getDomainName() { return "127.0.0.1"; }
                @Override public String getApi() { return "/missing"; }
            }.execute(new RequestEncoder() {
                @Override public void onHttpSuccess(String taskId, Object data) { code[0] = 200; }
                @Override public void onHttpError(String taskId, int errCode, HttpError error) { code[0] = errCode; }
            }, Object.class);
            long end = System.currentTimeMillis() + 10000;
            while (code[0] == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals(404, code[0]);
    }
}
