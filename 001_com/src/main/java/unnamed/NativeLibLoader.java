/*
 * Loads the player and downloader native libraries at most once per process, using static flags
 * that only synchronized methods touch.
 */
package unnamed;

/**
 * <p/>
 * 类描述：NativeLibLoader 加载so库
 */
public class NativeLibLoader {
    private static boolean downloaderLoaded;
    private static boolean playerLoaded;

    public NativeLibLoader() {
    }

    public static synchronized void loadDownloader() {
        // The player libraries are always tried before the downloader library.
        loadPlayer();
        if(!downloaderLoaded) {
            try {
                System.loadLibrary("saasDownloader");
                downloaderLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static synchronized void loadPlayer() {
        if(!playerLoaded) {
            try {
                System.loadLibrary("alivcffmpeg");
                System.loadLibrary("saasCorePlayer");
                // The flag is set only after both loads return, so a failed attempt is retried on
                // the next call.
                playerLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
