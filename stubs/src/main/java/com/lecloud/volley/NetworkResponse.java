// Stand-in for the LeCloud SDK's copy of Volley's NetworkResponse (com.lecloud.volley.NetworkResponse; the SDK's binary is not served here):
// the HTTP status of a response an error came with.
package com.lecloud.volley;

public class NetworkResponse {

    public final int statusCode;

    public NetworkResponse(int statusCode) {
        this.statusCode = statusCode;
    }
}
