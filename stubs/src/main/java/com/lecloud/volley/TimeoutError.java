// Stand-in for the LeCloud SDK's copy of Volley's TimeoutError (com.lecloud.volley.TimeoutError; the SDK's binary is not served here): the request timed out.
package com.lecloud.volley;

public class TimeoutError extends VolleyError {

    public TimeoutError() {
    }
}
