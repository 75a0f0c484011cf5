package com.evdanix.qbankbase.event;

/**
 * Written for the older analysis video page (qbankbase QbankVideoActivity), which posts it on the
 * event bus when the connection changes and pauses the video when it tells of a lost connection:
 * whether a network is connected, with a message (the page sends none).
 */
public class NetworkEvent {
    private final boolean connected;
    private final String message;

    public NetworkEvent(boolean connected, String message) {
        this.connected = connected;
        this.message = message;
    }

    public boolean isConnected() {
        return connected;
    }
}
