package com.evdanix.qbankbase.net;

/**
 * Written for the older answer and list pages: the state of a request as their pages observe it.
 * LOADING while it runs, SUCCESS when done, otherwise the failure's code (the server's state, or -1
 * when the request failed) and message.
 */
public class ApiException extends Exception {

    public static final int SUCCESS = 0;
    public static final int LOADING = -2;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
