/*
 * Builds the share request for the current lesson and passes it to the player view model. When the
 * online switch share_video_ktxcx is on, the platform type is 1 and no picture was given, it saves
 * a share image locally and uses fixed mini-program text instead.
 */
package com.evdanix.duiavideomodule

import android.annotation.SuppressLint
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import unnamed.AppChannelConfig
import unnamed.AppContextHolder5

@SuppressLint("CheckResult")
suspend fun goShareContent(activity: DuiaVideoPlayerActivity, platFromType: Int, picPath: String?, content: String, title: String) {
    var newContent = content
    var newPathFile = picPath
    val shareVideoKtxcx = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder5.context(), "share_video_ktxcx")
    // Only the exact string "true" turns the switch on; an empty value counts as off.
    val isTrue = if (shareVideoKtxcx.isNotEmpty()) shareVideoKtxcx == "true" else false
    //平台类型为1时才判断开关是否为true，如果是就用小程序
    if (isTrue && platFromType == 1 && picPath == null) {
        //使用小程序分享
        newPathFile = activity.saveShareView2Local()
        newContent = "我正在学习这节课程，长按二维码进入小程序和我一起学习吧"
    }
    activity
        .mDuiaVideoPlayerViewModel
        .getVideoShareInfo(
            AppChannelConfig.getAppType(),
            platFromType,
            title,
            newContent,
            newPathFile,
            activity.videoData!!.getCourseId(),
            activity.playingVideoId
        )
}
