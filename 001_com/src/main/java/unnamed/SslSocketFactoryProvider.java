package unnamed;

import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The TLS context HttpRequester opens https connections with: client keys from the given key store,
 * the platform's trusted certificates.
 */
public class SslSocketFactoryProvider {
    private final SSLContext sslContext;

    public SslSocketFactoryProvider(KeyStore keyStore) throws Exception {
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, new char[0]);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
    }

    public SSLContext getSslContext() {
        return sslContext;
    }
}
