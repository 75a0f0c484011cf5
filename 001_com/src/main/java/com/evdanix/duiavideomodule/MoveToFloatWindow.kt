/*
 * Hands playback from the float player back to the page player, along one of two paths. If the
 * page player is not fullscreen, it sets the player to OutSide and tells the callback whether the
 * float view is big. It then covers the float view with the last paused frame, unless playback is
 * complete, before the handover. In fullscreen, that frame goes into the player's window-change
 * image instead and is recycled after the handover. The fixed delays space these UI steps apart,
 * so the function must run inside a coroutine.
 */
package com.evdanix.duiavideomodule

import android.view.ViewGroup
import android.widget.ImageView
import com.evdanix.duiavideomiddle.player.DuiaFloatVideoPlayer
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.utils.floatUtil.FloatWindowCallback
import com.evdanix.duiavideomiddle.utils.floatUtil.FloatWindowHelper
import com.evdanix.duiavideomiddle.view.FloatPlayerView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import kotlinx.coroutines.delay
import unnamed.ViewVisibilityUtils

/**
 * 应用回到前台时，把悬浮播放器交还给页面播放器并销毁悬浮窗
 */
suspend fun moveToFloatWindow(
    player: DuiaVideoPlayer,
    floatPlayer: DuiaFloatVideoPlayer,
    isComplete: Boolean,
    floatView: FloatPlayerView,
    callback: FloatWindowCallback
) {
    if (!player.isIfCurrentIsFullscreen()) {
        player.changeState(PlayerStateView.PlayerState.OutSide)
        floatPlayer.hideAllWidget()
        delay(200)
        callback.updateBack2Activity(floatView.isBig())
        delay(500)
        if (!isComplete) {
            floatPlayer.initCover()
            floatView.removeAllViews()
            val drawable = floatPlayer.mFullPauseBitmap
            // A recycled bitmap cannot be drawn, so the frame is shown only when it exists and is
            // not recycled.
            if (drawable != null && !drawable.isRecycled) {
                val imageView = ImageView(player.context)
                imageView.setImageBitmap(drawable)
                imageView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                floatView.addView(
                    imageView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        // The handover runs after the paused frame has been added, so the float view is not left
        // blank while playback moves.
        player.applyWithFloatPlayer(floatPlayer)
        delay(200)
        // The placeholder frame is cleared only 200 ms after the handover, just before the float
        // window is destroyed.
        floatView.removeAllViews()
        FloatWindowHelper.destroy()
    } else {
        floatPlayer.hideAllWidget()
        if (!isComplete) {
            floatPlayer.initCover()
            floatView.removeAllViews()
            val bitmap = floatPlayer.mFullPauseBitmap
            if (bitmap != null) {
                if (!bitmap.isRecycled) {
                    player.resetWindowChangeImageRatioWhenFull()
                    ViewVisibilityUtils.visibleOrGone(player.player_window_change_image, true)
                    player.player_window_change_image?.setImageBitmap(bitmap)
                }
            }
            // This 500 ms wait happens only when the video is not complete; a finished video goes
            // straight to the handover.
            delay(500)
        }
        player.applyWithFloatPlayer(floatPlayer)
        FloatWindowHelper.destroy()
        delay(200)
        // The window-change image is recycled 200 ms after the float window is destroyed.
        player.recycleWindowChangeImageRatio()
    }
}
