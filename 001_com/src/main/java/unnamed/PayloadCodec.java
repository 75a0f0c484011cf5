/*
 * compress turns text into gzip bytes of its UTF-8 form, and encrypt runs any bytes, such as
 * those, through AES/CBC with PKCS5 padding.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The body of an encrypted HttpRequestSender post: the JSON gzipped, then AES/CBC with the
 * request's key and IV.
 */
public class PayloadCodec {

    public static byte[] compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer before toByteArray reads the buffer.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    public static byte[] encrypt(byte[] data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are the strings' UTF-8 bytes; AES needs 16, 24 or 32 of them for the key and
        // CBC 16 for the IV, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // Padding rounds up to whole 16-byte blocks, so 20 bytes in give 32 out and 32 give 48.
        return cipher.doFinal(data);
    }
}
