package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * Small Kotlin helpers of the course player: a short toast from a context or a view, a default
 * for a missing number, and a call whose failure gives a fallback value.
 */
fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun View.toast(message: CharSequence) {
    context.toast(message)
}

/** The number, or the default when there is none. */
fun Int?.valueOrDefault(default: Int): Int = this ?: default

/** The block's result, or the fallback when the block throws. */
inline fun <T> safeCall(fallback: T, block: () -> T): T =
    try {
        block()
    } catch (e: Exception) {
        fallback
    }

/**
 * Shows an ad of the portrait player by its tag. The pause ad ([UniqueTag.PAUSE_AD_SHOW]) shows
 * on a paused video; forced, the video is paused for it first.
 */
fun DuiaVideoPlayer.showAd(ad: com.evdanix.duiavideomiddle.bean.VideoAdBean, tag: String, isForce2Show: Boolean = false) {
    if (tag != UniqueTag.PAUSE_AD_SHOW || ad.imgUrl.isNullOrEmpty()) {
        return
    }
    if (isForce2Show) {
        onVideoPause()
    }
    showPauseAd()
}

/** Switches the picture between shown whole and filling the player (cropped). */
fun DuiaVideoPlayer.showRatioWindow() {
    val full = com.evdanix.modulevideo.utils.GSYVideoType.getShowType() == com.evdanix.modulevideo.utils.GSYVideoType.SCREEN_TYPE_FULL
    changeShowType(if (full) com.evdanix.modulevideo.utils.GSYVideoType.SCREEN_TYPE_DEFAULT else com.evdanix.modulevideo.utils.GSYVideoType.SCREEN_TYPE_FULL)
    toast(if (full) "已切换为原始比例" else "已切换为铺满屏幕")
}

/**
 * Plays on, or first asks the page's mobile-network question: asked unless [wifiChecked] or the
 * device is on Wi-Fi.
 */
fun DuiaVideoPlayer.startMineWifi(wifiChecked: Boolean) {
    if (!wifiChecked && !com.evdanix.modulevideo.utils.CommonUtil.isWifiConnected(context)) {
        getPlayOperation()?.showWifiDialog()
    } else {
        startPlayLogic()
    }
}

/** Drops a definition switch still preparing, so the playing definition stays. */
fun DuiaVideoPlayer.interceptDefinitionPlay() {
    mTmpManager?.releaseMediaPlayer()
    mTmpManager = null
}
