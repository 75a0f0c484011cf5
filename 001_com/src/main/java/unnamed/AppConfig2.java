package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * Settings held in static fields. The static block runs once, on first use of the class, and needs
 * the application context to be available by then.
 */
public class AppConfig2 {
    public static long startTime;
    public static final int[] retryCodes = {100, 200, 300, 400, 500, 10, 11, 12, 13};
    public static int startupMode = 1;
    /**
     * 510 MiB, which is 534,773,760 bytes.
     */
    public static long maxBytes = 1024 * 1024 * 510;
    public static int maxItems = 1000;
    public static int lastError = -1;
    public static int lastProgress = -1;
    public static int lastState = -1;
    public static String downloadDir;
    public static int lastIndex = -1;
    public static int lastCount = -1;
    /**
     * 1 is the cache directory, 2 is internal storage and 3 is the SD card.
     */
    public static int storageType = 1;

    static {
        // The cache path is the fallback whenever no other branch applies.
        String path = AppContextHolder3.context().getCacheDir() + File.separator + "files/download" + File.separator;
        downloadDir = path;
        // getStorageLocation must not return null. sdCardPath and internalPath are concatenated
        // directly, so they must already end with a separator.
        if (AppPrefs.getStorageLocation().equals("SDCARD_STORAGE")) {
            if (FileUtils3.useSdCard && FileUtils3.savePathType == 1) {
                storageType = 3;
                downloadDir = FileUtils3.sdCardPath + "duialiving" + File.separator;
            } else if (!TextUtils.isEmpty(FileUtils3.internalPath)) {
                storageType = 2;
                downloadDir = FileUtils3.internalPath + "duialiving" + File.separator;
            }
        } else if (AppPrefs.getStorageLocation().equals("PHONE_STORAGE")) {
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
    }
}
