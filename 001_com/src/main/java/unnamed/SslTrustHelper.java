/*
 * Wraps the platform's default X509 trust manager and passes every server chain to it, so a chain
 * it rejects raises its CertificateException here. allowAllSSL builds a TLS context with one
 * instance of this class as its only trust manager. It installs that context's socket factory as
 * the default for HttpsURLConnection objects made afterwards.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager the guide's HTTP client is built with: it checks server certificates against
 * the platform's trusted authorities; allowAllSSL sets the same for HttpsURLConnection and keeps
 * the default host-name check.
 */
public class SslTrustHelper implements X509TrustManager {

    private final X509TrustManager platform;

    public SslTrustHelper() throws GeneralSecurityException {
        platform = platformTrustManager();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    /**
     * A null key store makes the factory use the platform's default certificate store. The first
     * X509 manager it offers is taken, and having none is reported as a CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new CertificateException("No platform trust manager");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    public static void allowAllSSL() {
        try {
            // The default socket factory is replaced only after both the TLS context and this
            // helper are built, so a failure in either leaves the previous default in place.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new SslTrustHelper()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (Exception e) {
            // the default checks stay
        }
    }
}
