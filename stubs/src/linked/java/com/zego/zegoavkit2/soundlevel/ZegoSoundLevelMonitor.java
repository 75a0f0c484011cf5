// Stand-in for the Zego live SDK's sound level monitor (com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor; the
// SDK is not served here): keeps the callback; with no streaming engine no level is ever measured or reported. It
// names the app's renamed SoundLevelCallback, so it lives with the app's sources.
package com.zego.zegoavkit2.soundlevel;

import unnamed.SoundLevelCallback;

public final class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private SoundLevelCallback callback;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(SoundLevelCallback callback) {
        this.callback = callback;
    }

    public void start() {
    }

    public void stop() {
    }
}
