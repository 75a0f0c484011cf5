// Stand-in for the CC (bokecc) live SDK's mic link client (com.bokecc.sdk.mobile.live.rtc.RtcClient; the SDK's
// binary is not served here): only its listener, an adapter with an empty body for each mic event (allowed to
// speak, entered, disconnected, camera opened, error), including the older overloads the 002_com copy uses.
package com.bokecc.sdk.mobile.live.rtc;

public class RtcClient {

    public abstract static class RtcClientListener {

        public void onAllowSpeakStatus(boolean isAllowSpeak) {
        }

        public void onEnterSpeak(boolean hasAudio, boolean hasVideo, String videoSize) {
        }

        public void onEnterSpeak(String videoSize) {
        }

        public void onDisconnectSpeak() {
        }

        public void onCameraOpen(int width, int height) {
        }

        public void onSpeakError(Exception e) {
        }
    }
}
