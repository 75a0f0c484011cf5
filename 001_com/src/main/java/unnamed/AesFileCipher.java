/*
 * Encrypts and decrypts whole files with AES-GCM, using a 128-bit key derived from a password by
 * PBKDF2. encrypt draws a fresh random 12-byte IV and writes it as the first bytes of the output,
 * then streams the ciphertext and tag after it. decrypt reads those 12 bytes back, rebuilds the
 * ciphers with the same password and IV, and streams the rest through the decrypting cipher.
 * initCiphers replaces both cipher fields on every call, so each operation uses the ciphers set up
 * just before it. Failures are printed, not thrown.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provide AES encrypt or decrypt function for files.
 */
public final class AesFileCipher implements FileCrypto {

    /**
     * Length of the IV prefix in every encrypted file. Twelve bytes is the standard GCM nonce
     * size, and decrypt reads exactly this many.
     */
    private static final int IV_LENGTH = 12;
    /**
     * One salt serves all files, so a given password always derives the same key and earlier files
     * stay readable.
     */
    private static final byte[] KEY_SALT = "unnamed.AesFileCipher".getBytes();

    private Cipher encryptCipher;
    private Cipher decryptCipher;

    private SecretKeySpec generateSecretKey(String seedValue)
            throws Exception {
        // PBKDF2 gives the same key for the same password on every platform; a seeded SHA1PRNG
        // does not (since Android 4.2 it ignores the seed), so files could not be decrypted.
        PBEKeySpec keySpec = new PBEKeySpec(seedValue.toCharArray(), KEY_SALT, 10000, 128);// key长度
        // 128 bits of PBKDF2 output give 16 key bytes, which means AES-128.
        byte[] keybytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).getEncoded();
        return new SecretKeySpec(keybytes, "AES");
    }

    /**
     * GCM with the file's own IV, which is stored ahead of its ciphertext; the tag makes decryption of
     * an altered file fail.
     */
    private void initCiphers(String decryptKey, byte[] iv) {
        try {
            SecretKeySpec mSecretKeySpec = generateSecretKey(decryptKey);
            encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag is appended to the ciphertext on encryption and checked against it on
            // decryption.
            encryptCipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, new GCMParameterSpec(128, iv));
            decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            decryptCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, new GCMParameterSpec(128, iv));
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
                // Closing a CipherOutputStream finishes the cipher, so the final GCM step runs
                // here, including the tag check on decrypt.
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void decrypt(String unzipDir, File file, File desFile) {
        try {
            InputStream input = new FileInputStream(file);
            byte[] iv = new byte[IV_LENGTH];
            // Reading the IV first leaves the stream at the ciphertext, so write copies only that.
            // A file shorter than 12 bytes throws EOFException, which is caught below.
            new DataInputStream(input).readFully(iv);
            initCiphers(unzipDir, iv);
            CipherOutputStream cos = new CipherOutputStream(new FileOutputStream(desFile),
                    decryptCipher);
            write(input, cos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encrypt(String encryptPwd, File sourceFile, File encryptedFile) {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        initCiphers(encryptPwd, iv);
        try {
            CipherInputStream cis = new CipherInputStream(new FileInputStream(sourceFile),
                    encryptCipher);
            OutputStream output = new FileOutputStream(encryptedFile);
            // The IV goes out before any ciphertext, matching the layout decrypt expects.
            output.write(iv);
            write(cis, output);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
