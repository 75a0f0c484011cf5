// Stand-in for Cling 2 (org.fourthline.cling.support.model.TransportState; cling-support is not
// served here): the UPnP AVTransport states the app compares a renderer's state with, and each
// state's UPnP text (getValue).
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, PAUSED_RECORDING, RECORDING, NO_MEDIA_PRESENT, CUSTOM;

    public String getValue() {
        return name();
    }
}
