package unnamed;

import android.util.Base64;

/**
 * Base64 text for the RSA signer: decode reads a Base64 key, encode writes a signature on one line.
 */
public class TextCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
