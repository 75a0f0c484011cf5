/*
 * Gives the path of an "online" folder under the app's cache, and compares dotted version strings
 * part by part. Both are static helpers with no shared state.
 */
package unnamed;

import java.io.File;

/**
 * 在线配置模块的缓存目录，和版本号比较。
 */
public class CacheDirProvider {

    // 缓存目录（下载的安装包等），以 "/" 结尾
    public static String getFilePath() {
        File dir = AppContextHolder.context().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        if (dir == null) {
            dir = AppContextHolder.context().getCacheDir();
        }
        // Only the path is built here. The folder itself is not created.
        return new File(dir, "online").getAbsolutePath() + File.separator;
    }

    /**
     * newVersion 是否比 curVersion 新：按 "." 分段逐段比较数字（每段只取开头的数字，如 "9-Beta" 为 9），
     * 段数不同时缺的段当作 0，例如 6.2.7 比 6.2.6.9 新，6.2.6 与 6.2.6.0 一样。
     */
    public static boolean VersionComparison(String newVersion, String curVersion) {
        // A null on either side counts as not newer.
        if (newVersion == null || curVersion == null) {
            return false;
        }
        String[] news = newVersion.split("\\.");
        String[] curs = curVersion.split("\\.");
        for (int i = 0; i < Math.max(news.length, curs.length); i++) {
            int n = i < news.length ? leadingNumber(news[i]) : 0;
            int c = i < curs.length ? leadingNumber(curs[i]) : 0;
            if (n != c) {
                return n > c;
            }
        }
        return false;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // A part with no leading digits, such as "rc1", counts as 0. A digit run beyond int range
        // makes parseInt throw.
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
