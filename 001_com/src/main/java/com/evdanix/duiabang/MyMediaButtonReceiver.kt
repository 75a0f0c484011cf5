/*
 * Handles media-button broadcasts for the voice player. A key-down is consumed by aborting the
 * ordered broadcast, and only key-ups for play, pause and the headset hook act on
 * DuiaVoicePlayer.instance.mediaplayer. Each key-up that is handled posts a PlayEvent or
 * PauseEvent on the default EventBus. When no media player exists, the key is dropped and nothing
 * is posted.
 */
package com.evdanix.duiabang

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer
import org.greenrobot.eventbus.EventBus
import unnamed.PauseEvent
import unnamed.PlayEvent

class MyMediaButtonReceiver  :BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_MEDIA_BUTTON==intent?.action) {
            if (intent == null) {
                return
            }
            //获取到KEY
            val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            // A media-button intent without a KeyEvent extra is ignored.
            if (event == null) {
                return
            }
            val keyCode = event.keyCode
            val action = event.action

            //按下时拦截消息，抬起时处理
            if (action == KeyEvent.ACTION_DOWN) {
                //拦截广播，不在传递
                abortBroadcast()
            } else {
                //只监听抬起
                when (keyCode) {
                    //播放
                    KeyEvent.KEYCODE_MEDIA_PLAY -> {
                        //收到播放
                        if (DuiaVoicePlayer.instance.mediaplayer == null) {
                            // This branch only posts PlayEvent and does not call start() itself,
                            // unlike the headset-hook branch.
                            return
                        }
                        EventBus.getDefault().post(PlayEvent())
                    }
                    //暂停
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        //收到暂停
                        val mPlayer= DuiaVoicePlayer.instance.mediaplayer ?: return
                        // The player is paused before PauseEvent is posted, so subscribers see it
                        // already paused.
                        mPlayer.pause()
                        EventBus.getDefault().post(PauseEvent())
                    }
                    //耳机按键：播放暂停切换
                    KeyEvent.KEYCODE_HEADSETHOOK -> {
                        //收到播放暂停切换
                        val mPlayer=DuiaVoicePlayer.instance.mediaplayer ?: return
                        // The hook key toggles on the current state: a playing player is paused,
                        // otherwise it is started, and the matching event follows.
                        if (mPlayer.isPlaying) {
                            mPlayer.pause()
                            EventBus.getDefault().post(PauseEvent())
                        } else {
                            mPlayer.start()
                            EventBus.getDefault().post(PlayEvent())
                        }
                    }
                }
            }
        }
    }
}
