// Stand-in for the Gensee SDK's VOD downloader (com.gensee.download.VodDownLoader; the SDK's binary is not served here). Gensee's VOD service is
// not reachable from this build, so download() reports error -103 for the id to the listener.
package com.gensee.download;

public class VodDownLoader {

    private static final int ERR_SITE_UNAVAILABLE = -103;

    public interface OnDownloadListener {

        default void onDLPrepare(String vodId) {
        }

        default void onDLStart(String vodId) {
        }

        default void onDLPosition(String vodId, int percent) {
        }

        default void onDLFinish(String vodId, String path) {
        }

        default void onDLStop(String vodId) {
        }

        default void onDLError(String vodId, int errorCode) {
        }

        default void onRecordInfo(String vodId, long startTime, long duration, long size) {
        }
    }

    private final OnDownloadListener listener;
    private boolean autoDownloadNext;

    public VodDownLoader(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
        this.autoDownloadNext = autoDownloadNext;
    }

    public void download(String vodId) {
        if (listener != null) {
            listener.onDLError(vodId, ERR_SITE_UNAVAILABLE);
        }
    }

    // Nothing is ever downloading here (download() fails at once), so there is nothing to stop or delete.
    public void stop(String vodId) {
    }

    public void delete(String vodId) {
    }

    public void release() {
    }
}
