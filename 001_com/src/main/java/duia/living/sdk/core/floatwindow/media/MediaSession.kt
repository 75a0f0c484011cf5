/*
 * Holds music-stream audio focus for live and replay playback. requestAudioFocus fetches the
 * AudioManager on first use and asks for permanent focus. The shared listener handles losing
 * focus: it closes live and replay playback and then releases focus. abandonAudioFocus clears the
 * stored manager, so the next request fetches it again.
 */
package duia.living.sdk.core.floatwindow.media

import android.content.Context
import android.media.AudioManager
import android.util.Log
import duia.living.sdk.core.utils.LivingJumpAppUtils
import unnamed.AppContextHolder

object MediaSession {
    /**
     * Only permanent loss and gain are handled. Transient loss and duck requests do not match
     * either branch, so they do nothing.
     */
    private val mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange -> //音频焦点监听
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // stackTrace[2] is the frame that called this code; its line number goes into the
                // log.
                Log.e("MediaSession", "(onAudioFocusChange:" + Thread.currentThread().stackTrace[2].lineNumber + ") 失去焦点")
                LivingJumpAppUtils.closeLivingAndRecord()
                // Focus is released after playback closes, so losing it does not leave a stale
                // registration.
                abandonAudioFocus()
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                Log.e("MediaSession", "(onAudioFocusChange:" + Thread.currentThread().stackTrace[2].lineNumber + ") 获取焦点")
            }
         }

    private var mAudioMgr: AudioManager? = null
    /**
     * 请求获取音频焦点
     */
    fun requestAudioFocus() {
        if (mAudioMgr == null) {
            // The manager is fetched once from the application context and reused until focus is
            // abandoned.
            mAudioMgr = AppContextHolder.context().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (mAudioMgr != null) {
            //请求音频焦点，并判断是否请求成功
            Log.e("MediaSession", "(requestAudioFocus:" + Thread.currentThread().stackTrace[2].lineNumber + ") Request audio focus")
            val result = mAudioMgr!!.requestAudioFocus(
                mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            // A refused request is only logged; playback goes on without focus, and nothing
            // retries.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.e("MediaSession", "(requestAudioFocus:" + Thread.currentThread().stackTrace[2].lineNumber + ") request audio focus fail. $result")
            }
        }
    }

    /**
     * 放弃音频焦点
     */
    fun abandonAudioFocus() {
        // Does nothing if focus was never requested or was already released, so repeated calls are
        // harmless.
        if (mAudioMgr != null) {
            Log.e("MediaSession", "(requestAudioFocus:" + Thread.currentThread().stackTrace[2].lineNumber + ") Abandon audio focus")
            mAudioMgr?.abandonAudioFocus(mAudioFocusChangeListener)
            // Clearing the manager makes the null check above fail on any later call until the
            // next request.
            mAudioMgr = null
        }
    }
}
