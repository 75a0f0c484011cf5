package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * File (picture) addresses: a relative path is completed with the picture server's address.
 */
public class FilePathUtils {

    public static String getFileUrl(String url) {
        return ApiUrls.getTuUrl(url);
    }

    /** The full address of a path, or defaultPath when there is no path. */
    public static String getCurrentFilepath(Context context, String path, String defaultPath) {
        return TextUtils.isEmpty(path) ? defaultPath : getFileUrl(path);
    }
}
