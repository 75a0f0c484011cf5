package com.evdanix.textdown.exception;

/**
 * A courseware download that failed while its file was written (thrown out of the download stream, so the
 * subscriber's onError gets it with the I/O error's message).
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
