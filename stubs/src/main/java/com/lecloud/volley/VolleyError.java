// Stand-in for the LeCloud SDK's copy of Volley's VolleyError (com.lecloud.volley.VolleyError; the SDK's binary is not served here): a failed
// request, with the response it got if any.
package com.lecloud.volley;

public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
