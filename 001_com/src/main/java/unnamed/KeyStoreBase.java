package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * A PKCS#12 key store read from a stream and opened with its password.
 */
public class KeyStoreBase {
    protected final KeyStore keyStore;

    public KeyStoreBase(InputStream inStream, String storePass) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(inStream, storePass == null ? null : storePass.toCharArray());
    }
}
