package unnamed;

public interface UploadProgressListener {

    /**
     * Receives the bytes of the body written so far and the body's total length.
     */
    void onProgress(long bytesWritten, long totalBytes);

}
