// Stand-in for the LeCloud SDK's copy of Volley's AuthFailureError (com.lecloud.volley.AuthFailureError; the SDK's binary is not served here): the server refused the credentials (401/403).
package com.lecloud.volley;

public class AuthFailureError extends VolleyError {

    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
