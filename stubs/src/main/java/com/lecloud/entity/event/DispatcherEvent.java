// Stand-in for the LeCloud SDK's DispatcherEvent (com.lecloud.entity.event.DispatcherEvent; the SDK's binary is not served here): describes a
// failed request for logs and error reports; PlayEvent holds the player's event codes.
package com.lecloud.entity.event;

import com.lecloud.volley.VolleyError;

public class DispatcherEvent {

    public static class PlayEvent {
        /** The ad request failed or found no ad data; the error message holds the AdStatus code. */
        public static final int ADCALLBACK_PROCESS_ERROR = 160;
    }

    /** The HTTP status the error came with, or null when there was no response. */
    public static String getHttpStatusCode(VolleyError error) {
        if (error == null || error.networkResponse == null) {
            return null;
        }
        return String.valueOf(error.networkResponse.statusCode);
    }

    /** The error's type and message, with its HTTP status when there was a response. */
    public static String parseVolleyError(VolleyError error) {
        if (error == null) {
            return "null";
        }
        String code = getHttpStatusCode(error);
        return error.getClass().getSimpleName() + (code == null ? "" : " httpCode:" + code) + " " + error.getMessage();
    }
}
