// Stand-in for the LeCloud SDK's CurrentVideoCallback (com.lecloud.js.event.callback.CurrentVideoCallback; the SDK's binary is not served
// here): the playing video's state as the player reports it.
package com.lecloud.js.event.callback;

public interface CurrentVideoCallback {

    float getCurrentPercent();

    /** Position in ms. */
    long getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();
}
