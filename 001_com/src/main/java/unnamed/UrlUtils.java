/*
 * Builds image URLs. getPicHost picks a host by the configured server name, and getPicUrl keeps
 * absolute URLs or prefixes relative paths with that host. It then percent-encodes the result
 * while keeping URL separators readable.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.net.URLEncoder;

/**
 * 图片相关处理
 */

public class UrlUtils {

    /**
     * 获取图片基础路径
     */
    public static String getPicHost() {
        String r;
        switch (  AppInfo.INSTANCE.getNetServer()) {
            case "rdtest":
                r = "http://img-rdtest.example";
                break;
            case "test":
                r = "http://img-test.example";
                break;
            case "release":
            // Any server name other than "rdtest" or "test" falls to the release host.
            default:
                r = "http://img.example";
                break;
        }
        return r;
    }

    /**
     * 非CC与APP图片地址
     */
    public static String getPicUrl(@Nullable String actualPath) {
        // Null or empty input yields "" rather than a URL.
        if (TextUtils.isEmpty(actualPath)) {
            return "";
        }
        // A path containing "http" or "Http" anywhere counts as absolute, not only at its start.
        if (actualPath.contains("http") || actualPath.contains("Http")) {
            return getStringReplaceCN(actualPath);
        } else {
            StringBuffer text = new StringBuffer();
            text.append(getPicHost());
            // Adds exactly one slash between host and path: "a.png" and "/a.png" both give host +
            // "/a.png".
            if (!actualPath.startsWith("/")) {
                text.append("/");
            }
            text.append(actualPath);
            return getStringReplaceCN(text.toString());
        }
    }

    /**
     * url中有中文 处理
     */
    private static String getStringReplaceCN(String str) {
        try {
            // Encodes the whole URL, then restores ":", "/", "?", "&", "=" and "%" and turns "+" into "%20"; "a b/c"
            // becomes "a%20b/c". On failure the result is "".
            String encodeUrl = URLEncoder.encode(str, "utf-8").replaceAll("\\+", "%20");
            return encodeUrl.replaceAll("%3A", ":").replaceAll("%2F", "/")
                    .replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=")
                    .replaceAll("%25", "%");
        } catch (Exception e) {
            return "";
        }
    }
}
