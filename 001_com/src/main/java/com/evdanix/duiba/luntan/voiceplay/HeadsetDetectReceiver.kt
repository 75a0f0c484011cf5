/*
 * Pauses the shared player when Android reports audio becoming noisy, such as when headphones are
 * unplugged, and posts PauseEvent, leaving the progress timer running.
 */
package com.evdanix.duiba.luntan.voiceplay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import org.greenrobot.eventbus.EventBus
import unnamed.PauseEvent

class HeadsetDetectReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
            // Nothing happens when no player exists, for example after stopPlay.
            DuiaVoicePlayer.instance.mediaplayer?.let {
                it.pause()
                EventBus.getDefault().post(PauseEvent())
            }
        }
    }
}
