// Stand-in for the LeCloud SDK's LogUploadRequest (com.lecloud.uploadservice.LogUploadRequest; the SDK's binary is not served here): a
// multipart upload of log files to the SDK's log server. This stand-in sends no logs: startUpload reports the request to its listener as
// failed and answers no task id, which callers read as "upload not accepted" (their files stay in place).
package com.lecloud.uploadservice;

import java.util.Map;
import java.util.UUID;

public class LogUploadRequest {

    /** Error code reported for every request: this stand-in has no upload service. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final String uploadId;
    private UploadStatusListener listener;

    public LogUploadRequest(String url) {
        this(UUID.randomUUID().toString(), url);
    }

    public LogUploadRequest(String uploadId, String url) {
        this.uploadId = uploadId;
    }

    public void setUploadStatusListener(UploadStatusListener listener) {
        this.listener = listener;
    }

    /** Nothing is uploaded here, so no file is ever deleted. */
    public void setAutoDeleteFilesAfterSuccessfulUpload(boolean autoDeleteFiles) {
    }

    /**
     * @param files  the paths of the files (or log directories) to send
     * @param params the form fields sent with them
     * @param tag    the upload's tag
     * @return the upload's task id, or null when the upload was not accepted (always, here)
     */
    public String startUpload(String[] files, Map<String, String> params, String tag) {
        if (listener != null) {
            listener.onError(uploadId, ERROR_NOT_AVAILABLE, "upload service not available");
        }
        return null;
    }
}
