/*
 * Listens to a temporary player manager during a source switch, hands playback over to it once it
 * is prepared, and reverts to the previous source if it fails. Only onPrepared and onError act;
 * every other callback is empty.
 */
package com.evdanix.duiavideomiddle.player

import android.widget.Toast
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.listener.GSYMediaPlayerListener
import unnamed.SettingsStore

internal class MediaPlayerListener(private val duiaPlayer: DuiaVideoPlayer) : GSYMediaPlayerListener {
    override fun onPrepared() {
        // 切换到临时播放器，接管监听与画面后释放原播放器
        duiaPlayer.mTmpManager?.apply {
            // Playback starts only when isStopForce is false and a position was recorded; at
            // position 0 the manager seeks without starting.
            if (!duiaPlayer.isStopForce && duiaPlayer.currentPositionWhenPlaying > 0) {
                start()
            }
            seekTo(duiaPlayer.currentPositionWhenPlaying.toLong())
            // The current manager is captured before changeManager so its listeners can be copied
            // over and its player released at the end.
            val manager = GSYVideoManager.instance()
            GSYVideoManager.changeManager(this)
            setLastListener(manager.lastListener())
            setListener(manager.listener())
            // The display leaves the old manager before the surface goes to the new one, and the
            // old player is released only after the UI update.
            manager.setDisplay(null)
            setDisplay(duiaPlayer.mSurface)
            duiaPlayer.changeUiToPlayingClear()
            duiaPlayer.resolveChangedResult()
            manager.releaseMediaPlayer()
        }
    }

    override fun onAutoCompletion() {
    }

    override fun onCompletion() {
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onSeekComplete() {
    }

    override fun onError(what: Int, extra: Int) {
        duiaPlayer.mTmpManager?.releaseMediaPlayer()
        // Reverting runs through post, on the view's message queue; the previous source type is
        // also saved under EXTRA_INT_SOURCE so the stored setting matches.
        duiaPlayer.post({
            duiaPlayer.sourceType = duiaPlayer.prevSourceType
            SettingsStore.getInstance().put("EXTRA_INT_SOURCE", duiaPlayer.prevSourceType)
            duiaPlayer.resolveChangedResult()
            Toast.makeText(duiaPlayer.mContext, "change Fail", Toast.LENGTH_LONG).show()
        })
    }

    override fun onInfo(what: Int, extra: Int) {
    }

    override fun onVideoSizeChanged() {
    }

    override fun onBackFullscreen() {
    }

    override fun onVideoPause() {
    }

    override fun onVideoResume() {
    }

    override fun onVideoResume(seek: Boolean) {
    }

}
