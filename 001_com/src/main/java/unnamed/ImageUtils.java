package unnamed;

import android.content.Context;
import android.net.Uri;

import com.evdanix.library.duia_utils.FrescoUtils;

/**
 * Picture addresses and Fresco's disk cache for the start-page banner picture.
 */
public class ImageUtils {

    /** The Uri of a picture path, completed with the picture server's address. */
    public static Uri getUriByNetUrl(Context context, String url) {
        return FrescoUtils.getUriByNetUrl(FilePathUtils.getCurrentFilepath(context, url, ""));
    }

    public static boolean isDownloaded(Uri uri) {
        return FrescoUtils.isDownloaded(uri);
    }

    /** Fetches the picture into Fresco's disk cache, so a later launch can show it at once. */
    public static void downLoadImg(Context context, Uri uri) {
        FrescoUtils.downLoadImg(context, uri);
    }
}
