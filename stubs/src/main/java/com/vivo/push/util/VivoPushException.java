// Stand-in for vivo push (com.vivo.push.util.VivoPushException; the SDK is not served here): a failed push
// call.
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
