package unnamed;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Danmaku source data read from a stream, a file uri or an http(s) uri.
 */
public class InputDataSource implements DataHolder<InputStream> {

    private InputStream in;

    public InputDataSource(InputStream in) {
        this.in = in;
    }

    /**
     * Opens the uri at once; an http(s) uri is fetched, anything else is read as a file path.
     */
    public InputDataSource(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            in = new URL(uri.toString()).openStream();
        } else {
            in = new FileInputStream(uri.getPath());
        }
    }

    @Override
    public InputStream data() {
        return in;
    }

    @Override
    public void release() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            in = null;
        }
    }
}
