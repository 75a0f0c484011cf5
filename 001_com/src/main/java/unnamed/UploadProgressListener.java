package unnamed;

public interface UploadProgressListener {

    /**
     * The first parameter is a long count despite its name. It is passed alongside the bytes
     * written so far.
     */
    void onProgress(long webSocketOutputStream, long RealbytesWritten);

}
