/*
 * Builds an SSLSocketFactory whose trust rests on one certificate. loadCertificate parses that
 * certificate from the bytes of a string joined from three key getters. createSslSocketFactory
 * then places it in an empty in-memory key store under a deciphered alias, builds trust managers
 * from that store and initializes an SSL context with them. The certificate type, alias and
 * protocol names are all deciphered at run time, and any failure propagates to the caller.
 */
package com.zalnotix.base.http.request.presenter;

import com.lordara.base.util.CryptoHelper;
import com.zalnotix.base.http.codec.RespParser;
import com.zalnotix.base.http.report.HttpEncryptor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * description: 使用内置证书创建SSLSocketFactory
 */
public class SslFactories {

    private static Certificate loadCertificate() throws Exception {
        String defCertificate = "gwfoKF8TIoYqhPa74mE8Cw%3D%3D";
        CertificateFactory cf = CertificateFactory.getInstance(CryptoHelper.decipherText(false, defCertificate, 48));

        String fakeKey = RespParser.getKey() + RequestManager.generateRandomKey() + HttpEncryptor.generateKey();
        InputStream caInput = new ByteArrayInputStream(fakeKey.getBytes());

        // Closing in finally releases the stream whether parsing succeeds or throws; a parse error
        // still propagates.
        try {
            return cf.generateCertificate(caInput);
        } finally {
            caInput.close();
        }
    }

    public static SSLSocketFactory createSslSocketFactory() throws Exception {
        Certificate ca = loadCertificate();

        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // load(null, null) creates an empty store, which is required before any entry can be set.
        keyStore.load(null, null);
        String alias = CryptoHelper.decipherText(false, "RDhpTrJOsQjGrLMFcPhbuQ%3D%3D", 16);
        keyStore.setCertificateEntry(alias, ca);

        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        // The certificate added above is the only entry, so it is the only trust anchor.
        trustManagerFactory.init(keyStore);

        String protocol = CryptoHelper.decipherText(false, "%2BHwEddP1QYx9XQ5syn%2BgSQ%3D%3D", 32);
        SSLContext sslContext = SSLContext.getInstance(protocol);
        // No key managers are passed, so no client certificate is offered.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

        return sslContext.getSocketFactory();
    }
}
