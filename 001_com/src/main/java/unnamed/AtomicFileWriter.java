package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Runs a job while holding the lock of a lock file, so writers of one file, also in other
 * processes, take turns.
 */
public class AtomicFileWriter {

    public static void runLocked(Context context, File lockFile, Runnable runnable) {
        RandomAccessFile file = null;
        FileLock lock = null;
        try {
            file = new RandomAccessFile(lockFile, "rw");
            lock = file.getChannel().lock();
            runnable.run();
        } catch (IOException e) {
            Logger2.log(e);
        } finally {
            try {
                if (lock != null) {
                    lock.release();
                }
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
                Logger2.log(e);
            }
        }
    }
}
