package duia.duiaapp.login.core.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.BitmapUtils;

/**
 * The third-party sign-up's head picture: read from the account's picture address, framed
 * (BitmapUtils.createFramedPhoto) and saved as the PNG file that is uploaded.
 */
public class BimpUtils extends BitmapUtils {

    /** The picture at {@code url}, read over HTTP(S); the caller decodes and closes it. */
    public static InputStream getImageStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("picture " + url + ": " + connection.getResponseCode());
        }
        return connection.getInputStream();
    }

    /** Writes {@code bitmap} to {@code file} as PNG, its folder made as needed. */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
    }
}
