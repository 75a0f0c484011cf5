/*
 * Receives upload success, failures with code and message, and byte progress.
 */
package unnamed;

public interface UploadListener {
    void onRequestSuccess();

    void onRequestFailed(int errcode, String errmsg);

    void uploadProgress(long bytesRead, long contentLength);
}
