/*
 * Tracks the CC download wrappers by file name and unzips the packages that finished downloading.
 * checkNewUnzip scans the map, moves each wrapper in status 10 to 11 and unpacks it on a thread of
 * its own. The thread then records 12 when the unzip succeeds or 13 when it fails, and the
 * download loop picks that status up through the wrapper.
 */
package unnamed;

import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The CC download tasks' wrappers by file name, and the unzipping of finished CC packages: a
 * wrapper in status 10 (waiting to unzip) has its "x.zip" unpacked into the folder "x" (11 while
 * unzipping, 12 done, 13 failed), the folder DownTaskManager.checkData looks for.
 */
public class DownWrapperRegistry {
    /**
     * A ConcurrentHashMap lets checkNewUnzip iterate the map while other threads put or remove
     * wrappers, without a ConcurrentModificationException.
     */
    private static final Map<String, DownWrapper> downWrapperMap = new ConcurrentHashMap<>();

    public static Map<String, DownWrapper> getDownWrapperMap() {
        return downWrapperMap;
    }

    public static void checkNewUnzip() {
        for (final DownWrapper wrapper : downWrapperMap.values()) {
            if (wrapper.getStatus() != 10) {
                continue;
            }
            // Marking 11 before the thread starts means a later scan skips this wrapper, so one
            // package never gets two unzip threads from successive calls.
            wrapper.setStatus(11);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String zipPath = wrapper.getTask().getFilePath();
                    try {
                        // The target folder is the path minus its extension, so "/d/a.zip" becomes
                        // "/d/a". A path with no dot makes substring throw, which lands in status
                        // 13.
                        unzip(new File(zipPath), new File(zipPath.substring(0, zipPath.lastIndexOf("."))));
                        wrapper.setStatus(12);
                    } catch (IOException | RuntimeException e) {
                        Log.e("DownWrapperRegistry", "unzip failed " + zipPath + ": " + e.getMessage());
                        wrapper.setStatus(13);
                    }
                }
            }).start();
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Comparing canonical paths keeps each written file inside dir. An entry such as
                // "../x" resolves outside it and aborts the unzip with an IOException.
                String dirPath = dir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("entry outside unzip folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Makes the parent folders of entries whose directories have no entry of their own
                // in the archive.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns -1 at the end of the current entry, which ends the copy before
                    // getNextEntry moves on.
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
