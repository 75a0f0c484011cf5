/*
 * Turns a picture path into an encoded absolute URL. Null or empty gives "". Paths containing http
 * or Http are kept as they are, and other paths get picHostURL and a slash prepended.
 */
package duia.living.sdk.core.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import duia.living.sdk.core.helper.common.DevelopHelper;

import java.net.URLEncoder;

public class PicUrlUtils {

    /*补全图片地址并对其编码*/
    public static String getPicUrl(@Nullable String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return "";
        } else {
            if (picUrl.contains("http") || picUrl.contains("Http")) {
                return getStringReplaceCN(picUrl);
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append(DevelopHelper.picHostURL());
                if (!picUrl.startsWith("/")) {
                    buffer.append("/");
                }
                buffer.append(picUrl);
                return getStringReplaceCN(buffer.toString());
            }

        }
    }

    private static String getStringReplaceCN(String Url) {
        String urlStr = "";
        try {
            // Everything is percent-encoded first, then spaces and the URL delimiters are
            // restored. Example: /img/a b.png becomes %2Fimg%2Fa+b.png and then /img/a%20b.png. An
            // existing %3A becomes %253A and, because %25 is restored last, ends as %3A again. On
            // failure the empty string is returned.
            urlStr = URLEncoder.encode(Url, "utf-8").replaceAll("\\+", "%20");
            urlStr = urlStr.replaceAll("%3A", ":").replaceAll("%2F", "/")
                    .replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&")
                    .replaceAll("%25", "%");
        } catch (Exception e) {

        }
        return urlStr;
    }
}
