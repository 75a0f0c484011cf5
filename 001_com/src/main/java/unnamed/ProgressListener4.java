/*
 * Callbacks for a progress start with total size, position updates, and finish.
 */
package unnamed;

public interface ProgressListener4 {
    void onProgressChanged(long currentPos, long totalSize);

    void onProgressFinish();

    void onProgressStart(long totalSize);
}
