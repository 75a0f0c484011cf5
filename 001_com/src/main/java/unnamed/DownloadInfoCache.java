/*
 * Keeps one DownloadInfo per file name for the tasks given to the downloader, shared through
 * static methods.
 */
package unnamed;

import com.evdanix.downtool.duia.entity.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The DownloadInfo of every task handed to the downloader, keyed by file name.
 */
public class DownloadInfoCache {
    private static Map<String, DownloadInfo> downInfoMap = new ConcurrentHashMap<>();

    public static void init() {
        if (downInfoMap == null) {
            downInfoMap = new ConcurrentHashMap<>();
        }
    }

    public static Map<String, DownloadInfo> getDownInfoMap() {
        return downInfoMap;
    }

    public static void addDownloadInfo(String downloadUrl, String fileName, int status) {
        // The first registration of a name wins: later calls with the same name keep the existing
        // entry, and a null name is ignored.
        if (fileName == null || downInfoMap.containsKey(fileName)) return;
        downInfoMap.put(fileName, new DownloadInfo(downloadUrl, fileName, status));
    }
}
