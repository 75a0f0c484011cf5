// Stand-in for the CC (bokecc) SDK's mic-link audio manager (com.bokecc.live.util.AppRTCAudioManager; the SDK's
// binary is not served here): init() puts the audio system into communication mode with the speaker on, and
// close() puts back the mode and speaker setting found at init().
package com.bokecc.live.util;

import android.content.Context;
import android.media.AudioManager;

public class AppRTCAudioManager {

    private final AudioManager audioManager;
    private int savedMode;
    private boolean savedSpeakerOn;

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context, Runnable onStateChange) {
        return new AppRTCAudioManager(context);
    }

    public void init() {
        savedMode = audioManager.getMode();
        savedSpeakerOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    public void close() {
        audioManager.setMode(savedMode);
        audioManager.setSpeakerphoneOn(savedSpeakerOn);
    }
}
