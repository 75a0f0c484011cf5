/*
 * Holds an exclusive lock on a named file inside a given directory, calling the java.nio channel
 * API through reflection. When MqttExceptionFactory.isClassAvailable reports FileLock unavailable,
 * the constructor opens nothing and returns without a lock. Otherwise it opens the file read-write
 * and calls tryLock on its channel, then cleans up and throws if no lock was granted. release()
 * unlocks, closes the file and deletes it, and a second call does nothing.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileLockHolder {

    private File lockFile = null;
    private RandomAccessFile randomAccessFile;
    private Object fileLock = null;

    @SuppressWarnings("Since15")
    public FileLockHolder(File lockDirectory, String lockFilename) throws Exception {
        lockFile = new File(lockDirectory, lockFilename);
        if (MqttExceptionFactory.isClassAvailable("java.nio.channels.FileLock")) {
            try {
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                Object channel = randomAccessFile.getClass().getMethod("getChannel").invoke(randomAccessFile);
                fileLock = channel.getClass().getMethod("tryLock").invoke(channel);
            } catch (NoSuchMethodException e) {
                fileLock = null;
            } catch (IllegalArgumentException e) {
                fileLock = null;
            } catch (IllegalAccessException e) {
                fileLock = null;
            }
            // tryLock returns null when another process already holds an overlapping lock on this
            // file.
            if (fileLock == null) {
                // Cleared before release() so that cleanup does not delete a lock file that
                // another holder still owns.
                lockFile = null;
                release();
                throw new Exception("Problem obtaining file lock");
            }
        }
    }

    public void release() {
        try {
            if (fileLock != null) {
                fileLock.getClass().getMethod("release").invoke(fileLock);
                fileLock = null;
            }
        } catch (Exception e) { }

        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) { }
            randomAccessFile = null;
        }

        if (lockFile != null && lockFile.exists()) {
            lockFile.delete();
        }
        lockFile = null;
    }
}
