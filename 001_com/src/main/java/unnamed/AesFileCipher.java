package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provide AES encrypt or decrypt function for files.
 */
public final class AesFileCipher implements FileCrypto {

    private static final byte[] KEY_SALT = "unnamed.AesFileCipher".getBytes();

    private Cipher encryptCipher;
    private Cipher decryptCipher;

    private SecretKeySpec generateSecretKey(String seedValue)
            throws Exception {
        // PBKDF2 gives the same key for the same password on every platform; a seeded SHA1PRNG
        // does not (since Android 4.2 it ignores the seed), so files could not be decrypted.
        PBEKeySpec keySpec = new PBEKeySpec(seedValue.toCharArray(), KEY_SALT, 10000, 128);// key长度
        byte[] keybytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).getEncoded();
        return new SecretKeySpec(keybytes, "AES");
    }

    private void initCiphers(String decryptKey) {
        try {
            SecretKeySpec mSecretKeySpec = generateSecretKey(decryptKey);
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec);
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void write(InputStream input, OutputStream output) {
        byte[] buffer = new byte[1024];
        int read;
        try {
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                input.close();
                output.flush();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void decrypt(String unzipDir, File file, File desFile) {
        initCiphers(unzipDir);
        try {
            CipherOutputStream cos = new CipherOutputStream(new FileOutputStream(desFile),
                    decryptCipher);
            write(new FileInputStream(file), cos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encrypt(String encryptPwd, File sourceFile, File encryptedFile) {
        initCiphers(encryptPwd);
        try {
            CipherInputStream cis = new CipherInputStream(new FileInputStream(sourceFile),
                    encryptCipher);
            write(cis, new FileOutputStream(encryptedFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
