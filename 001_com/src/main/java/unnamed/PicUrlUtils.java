package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.net.URLEncoder;

public class PicUrlUtils {
    public static String getPicUrl(@Nullable String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        // Any URL that contains "http" anywhere is taken as absolute and is not prefixed with the
        // host.
        if (imgUrl.contains("http") || imgUrl.contains("Http")) {
            return PicUrlUtils.getStringReplaceCN(imgUrl);
        }
        StringBuffer sb2 = new StringBuffer();
        sb2.append(PicHostUtil.getPicHost());
        // Adds exactly one slash between host and path. For example "a.jpg" becomes host +
        // "/a.jpg".
        if (!imgUrl.startsWith("/")) {
            sb2.append("/");
        }
        sb2.append(imgUrl);
        return PicUrlUtils.getStringReplaceCN(sb2.toString());
    }

    private static String getStringReplaceCN(String url) {
        String result = "";
        try {
            // Percent-encodes every character except letters, digits and a few symbols, which also
            // covers Chinese characters. Spaces come out as "+", so they are changed to %20, while
            // ":", "/", "?", "=", "&" and "%" are restored to keep the URL structure, its query and
            // existing escapes. An empty string is returned if encoding fails.
            result = URLEncoder.encode(url, "utf-8");
            result = result.replaceAll("\\+", "%20");
            result = result.replaceAll("%3A", ":");
            result = result.replaceAll("%2F", "/");
            result = result.replaceAll("%3F", "?");
            result = result.replaceAll("%3D", "=");
            result = result.replaceAll("%26", "&");
            result = result.replaceAll("%25", "%");
            return result;
        }
        catch (Exception exception) {
            return result;
        }
    }
}
