/*
 * Reports the outcome of a goToLive request: onRemoteCalled when the module responds, onFailed
 * with the message on failure.
 */
package com.evdanix.middleware;

public interface OnRemoteStateListener {
    void onRemoteCalled();
    void onFailed(String s);
}
