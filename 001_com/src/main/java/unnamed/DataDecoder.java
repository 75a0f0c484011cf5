package unnamed;

import android.util.Base64;

/**
 * Decodes the Base64 text of an embedded image.
 */
public final class DataDecoder {
    private DataDecoder() {
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
