/*
 * Loads a key store from an input stream using a store password. All loading is done by the
 * KeyStoreBase constructor.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class PkcsKeyStore extends KeyStoreBase {

    public PkcsKeyStore(InputStream inStream, String storePass) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException,
            IllegalArgumentException {
        // Errors thrown while loading reach the caller unchanged.
        super(inStream, storePass);
    }


}
