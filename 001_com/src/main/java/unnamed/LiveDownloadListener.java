/*
 * Download callbacks: cancel message, status with percent, SDK exception with type code, byte
 * progress and video length.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

public interface LiveDownloadListener {
    void handleCancel(String msg);
    void handleStatus(String status, int percent);
    void handleException(DWLiveException e, int type);
    void handleProcess(long completeSize, long fileSize, String id);
    void handleVideoLength(long length, String videoId);
}
