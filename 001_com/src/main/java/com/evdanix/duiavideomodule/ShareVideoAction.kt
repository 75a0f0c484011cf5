/*
 * Saves the share view locally, then shares the result with the player title and a fixed message.
 * If saving returns null, it shows a toast that mentions storage space.
 */
package com.evdanix.duiavideomodule

import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer

suspend fun DuiaVideoPlayerActivity.shareVideoAction() {
    this@shareVideoAction.saveShareView2Local()?.let {
        goShare(
            1,
            findViewById<DuiaVideoPlayer>(R.id.detail_player).tv_title?.text.toString(),
            "我正在学习这节课程，长按二维码进入小程序和我一起学习吧",
            it
        )
    }?: ToastUtils.showShort("分享失败,请检查手机空间是否充足!")
}
