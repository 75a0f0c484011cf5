package unnamed;

import java.io.File;

/**
 * Encrypts a file into another and decrypts it back (the policy a migration module creates).
 */
public interface FileCrypto {
    void decrypt(String key, File file, File desFile);

    void encrypt(String key, File sourceFile, File encryptedFile);
}
