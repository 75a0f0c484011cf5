// Stand-in for the LeCloud SDK's UploadStatusListener (com.lecloud.uploadservice.UploadStatusListener; the SDK's binary is not served
// here): told how an upload identified by its upload id goes, and of the help number (session id) a log report obtained.
package com.lecloud.uploadservice;

public interface UploadStatusListener {

    void onProgress(String uploadId, int progress);

    void onError(String uploadId, int errorCode, String errorMessage);

    void onCompleted(String uploadId);

    void onCancelled(String uploadId);

    void onGetHelpNumber(String ticketOrderNumber, String helpNumber);
}
