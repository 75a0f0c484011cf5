package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * Settings held in static fields. The static block runs once, on first use of the class, and needs
 * the application context to be available by then.
 */
public class DownloadConfig {
    /**
     * Free bytes at the download folder, read again on each loop pass while tasks run.
     */
    public static long availableSize;
    public static final int[] STATUS_CODES = {100, 200, 300, 400, 500, 10, 11, 12, 13};
    /**
     * How many tasks download at once.
     */
    public static int maxDownCount = 1;
    /**
     * The least free space downloads need: 510 MiB, which is 534,773,760 bytes.
     */
    public static long sizeUnit = 1024 * 1024 * 510;
    /**
     * Milliseconds a network change waits before the downloads follow it.
     */
    public static int netChangeDelay = 1000;
    /**
     * 1 allowed, -1 not (the NET_ALLOW and NET_AUTO preferences).
     */
    public static int allowMobileDown = -1;
    /**
     * -1 not asked yet, 1 continue on mobile data, 2 wait for wifi.
     */
    public static int mobileDownChoice = -1;
    public static int autoDownOnWifi = -1;
    /**
     * Network changes move the downloads only while this is above 0.
     */
    public static int netListenFlag = 1;
    public static String downloadDir;
    /**
     * Folder of the courseware files (CacheUtils' paths); the download folder.
     */
    public static String rootDir;
    /**
     * Downloading and waiting tasks; with the paused ones, as counted on the last loop pass.
     */
    public static int downingCount = -1;
    public static int unfinishedCount = -1;
    /**
     * 1 is the cache directory, 2 is internal storage and 3 is the SD card.
     */
    public static int storageType = 1;

    static {
        // The cache path is the fallback whenever no other branch applies.
        String path = AppContextHolder5.context().getCacheDir() + File.separator + "files/download" + File.separator;
        downloadDir = path;
        // getStorageLocation must not return null. sdCardPath and internalPath are concatenated
        // directly, so they must already end with a separator.
        if (ClassTipStateHelper.getStorageLocation().equals("SDCARD_STORAGE")) {
            if (FileUtils3.useSdCard && FileUtils3.savePathType == 1) {
                storageType = 3;
                downloadDir = FileUtils3.sdCardPath + "duialiving" + File.separator;
            } else if (!TextUtils.isEmpty(FileUtils3.internalPath)) {
                storageType = 2;
                downloadDir = FileUtils3.internalPath + "duialiving" + File.separator;
            }
        } else if (ClassTipStateHelper.getStorageLocation().equals("PHONE_STORAGE")) {
            if (!TextUtils.isEmpty(FileUtils3.internalPath)) {
                storageType = 2;
                downloadDir = FileUtils3.internalPath + "duialiving" + File.separator;
            }
        } else if (TextUtils.isEmpty(FileUtils3.internalPath)) {
            if (FileUtils3.useSdCard && FileUtils3.savePathType == 1) {
                storageType = 3;
                downloadDir = FileUtils3.sdCardPath + "duialiving" + File.separator;
            }
        } else {
            storageType = 2;
            downloadDir = FileUtils3.internalPath + "duialiving" + File.separator;
        }
        rootDir = downloadDir;
    }
}
