/*
 * Callback that receives a download progress value together with the total length.
 */
package unnamed;

public interface ProgressListener3 {

    void onUpdate(int downloadProgress, int totalLength);
}
