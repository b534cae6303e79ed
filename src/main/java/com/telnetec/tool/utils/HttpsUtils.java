/*
 * Builds the TLS socket factory and trust manager pair that an HTTP client needs, using the
 * platform's default trust store. getSslSocketFactory takes the first X509TrustManager from the
 * default factory, initialises a TLS context with it and returns both in an SSLParams holder.
 * Security exceptions become an AssertionError.
 */
package com.telnetec.tool.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL settings for the OkHttp clients. No certificates are pinned, so the socket factory trusts
 * what the platform trusts.
 */
public class HttpsUtils {

    public static class SSLParams {
        /**
         * Built from trustManager, so the two fields belong together.
         */
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    private HttpsUtils() {
    }

    public static SSLParams getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default CA store.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom uses
            // the default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLParams sslParams = new SSLParams();
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
    }
}
