/*
 * Configures TLS on an OkHttp builder. configureSsl leaves the builder unchanged when checking is
 * off or plain mode is on. Otherwise it installs the socket factory from SslFactories, created on
 * first use and kept in a static field, together with a verifier that delegates to OkHttp's
 * standard host name check. The class also exposes a socket factory and a host verifier that
 * accept every certificate and host.
 */
package com.zalnotix.base.http.request.util;

import com.zalnotix.base.http.request.presenter.SslFactories;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * description: 设置网络安全的工具类
 */
public class SslUtils {

    /**
     * Shared by all builders once created; it stays null until the first configureSsl call with
     * checking on and plain mode off.
     */
    private static SSLSocketFactory sslSocketFactory;

    public static OkHttpClient.Builder configureSsl(OkHttpClient.Builder builder, boolean sslEnabled, boolean sslPlain) throws Exception {
        com.lordara.base.debug.logger.Logger.debug("DataEngine", "isCheck = " + sslEnabled + " isPLAIN = " + sslPlain);
        if (sslEnabled) {
            if (sslPlain) {
                // Plain mode returns before any socket factory or verifier is set.
                return builder;
            }
            SSLSocketFactory sslSocketFactory = SslUtils.sslSocketFactory;
            // If creation throws, the field stays null and the exception reaches the caller, so
            // the next call tries again.
            if (sslSocketFactory == null) {
                sslSocketFactory = SslFactories.createSslSocketFactory();
                SslUtils.sslSocketFactory = sslSocketFactory;
            }
            builder.sslSocketFactory(sslSocketFactory);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // Delegates to OkHttp's default verifier, so host names are matched against
                    // the certificate as they would be without a custom verifier.
                    return okhttp3.internal.tls.OkHostnameVerifier.INSTANCE.verify(s, sslSession);
                }
            });
        }
        // Without the app's own check the platform's default certificate and host checks apply.
        return builder;
    }


    /**
     * Both check methods return without throwing, so every chain is accepted, and no accepted
     * issuers are reported.
     */
    private static class TrustAllTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * 创建一个信任任意证书的SSLSocketFactory
     */
    public static SSLSocketFactory createTrustAllSocketFactory() {
        try {
            // Checked exceptions from getInstance and init are rethrown as AssertionError, so
            // callers never handle a checked exception.
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{new TrustAllTrustManager()}, new java.security.SecureRandom());
            return ctx.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
    }


    public static TrustAllHostnameVerifier createTrustAllVerifier() {
        return new TrustAllHostnameVerifier();
    }


}
