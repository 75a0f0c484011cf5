// Stand-in for the LeCloud SDK's copy of Volley's NotFoundError (com.lecloud.volley.NotFoundError; the SDK's binary is not served here): the server answered 404.
package com.lecloud.volley;

public class NotFoundError extends VolleyError {

    public NotFoundError() {
    }

    public NotFoundError(NetworkResponse response) {
        super(response);
    }
}
