/*
 * Starts a CC replay login from the vod fields of the shared lvData through DWLiveReplay.
 * startLoginCC handles the first play; autoPlayNext stops the current replay and then logs in
 * again with the same fields. Both functions use the default nickname for an empty username. For
 * login type "2" both send the viewer token, otherwise the play password. Unlike live login, an
 * empty viewer token does not fall back to the password.
 */
package duia.living.sdk.core.floatwindow.record

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.tencent.mars.xlog.Log
import duia.living.sdk.chat.tools.ChatResourceManager
import duia.living.sdk.core.floatwindow.BaseLoginCC
import duia.living.sdk.core.helper.common.LivingUtils
import com.evdanix.living_sdk.living.util.StringUtils
import duia.living.sdk.core.helper.jump.LVDataTransfer
import unnamed.AppContextHolder

object RecordLoginCC: BaseLoginCC() {
    /**
     * 播放
     */
    fun startLoginCC(listener: DWLiveReplayLoginListener) {
        val loginType = LivingUtils.getCCLoginType(AppContextHolder.context())
        // The default nickname is used only for this request; unlike live login, lvData is not
        // updated.
        val userName =
            if (StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().username) == "") ChatResourceManager.DEFAULTNICKNAME else LVDataTransfer.getInstance().getLvData().username
        //免登陆授权码
        val userPwd = StringUtils.subStrNull(if ("2" == loginType) {
            getViewerToken()
        } else {
            LVDataTransfer.getInstance().getLvData().play_pass
        })

        val replayInfo  =  ReplayLoginInfo().apply {
            this.userId = "YOUR_CC_USER_ID"
            // liveId and recordId together select the recording to replay.
            this.liveId = LVDataTransfer.getInstance().getLvData().vodccLiveId
            Log.e(
                "RecordLoginCC",
                "(startLoginCC:" + Thread.currentThread().stackTrace[2].lineNumber + ") liveId=" + LVDataTransfer.getInstance().getLvData().vodccLiveId
            )
            this.recordId = LVDataTransfer.getInstance().getLvData().vodccRecordId
            Log.e(
                "RecordLoginCC",
                "(startLoginCC:" + Thread.currentThread().stackTrace[2].lineNumber + ") recordId=" + LVDataTransfer.getInstance().getLvData().vodccRecordId
            )
            // The room ID comes from vodPlayUrl.
            this.roomId = LVDataTransfer.getInstance().getLvData().vodPlayUrl
            Log.e(
                "RecordLoginCC",
                "(startLoginCC:" + Thread.currentThread().stackTrace[2].lineNumber + ") roomId=" + LVDataTransfer.getInstance().getLvData().vodPlayUrl
            )
            this.viewerName = userName
            this.viewerToken = userPwd
        }
        // The login parameters must be set before startLogin runs.
        DWLiveReplay.getInstance().setLoginParams(listener, replayInfo)
        DWLiveReplay.getInstance().startLogin()
    }

    /**
     * 播放下一节
     */
    fun autoPlayNext(listener: DWLiveReplayLoginListener){
        // The replay that is playing is stopped before the next lesson logs in, so two sessions do
        // not overlap.
        DWLiveReplay.getInstance().stop()
        val loginType = LivingUtils.getCCLoginType(AppContextHolder.context())
        val userName =
            if (StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().username) == "") ChatResourceManager.DEFAULTNICKNAME else LVDataTransfer.getInstance().getLvData().username
        val token = if ("2" == loginType) {
            getViewerToken()
        } else {
            LVDataTransfer.getInstance().getLvData().play_pass
        }
        // Here roomId holds the token after subStrNull; it is sent as viewerToken, not as the room
        // ID.
        val roomId = StringUtils.subStrNull(token)
        val replayInfo  =  ReplayLoginInfo().apply {
            this.userId = "YOUR_CC_USER_ID"
            this.liveId = LVDataTransfer.getInstance().getLvData().vodccLiveId
            this.recordId = LVDataTransfer.getInstance().getLvData().vodccRecordId
            this.roomId = LVDataTransfer.getInstance().getLvData().vodPlayUrl
            this.viewerName = userName
            this.viewerToken = roomId
        }
        // The values are logged after the request is built, so the logs show exactly what is sent.
        Log.e(
            "RecordLoginCC",
            "(autoPlayNext:" + Thread.currentThread().stackTrace[2].lineNumber + ") 播放下一节 liveId = " + replayInfo.liveId
        )
        Log.e(
            "RecordLoginCC",
            "(autoPlayNext:" + Thread.currentThread().stackTrace[2].lineNumber + ") 播放下一节 recordId = " + replayInfo.recordId
        )
        Log.e(
            "RecordLoginCC",
            "(autoPlayNext:" + Thread.currentThread().stackTrace[2].lineNumber + ") 播放下一节 roomId = " + replayInfo.roomId
        )
        DWLiveReplay.getInstance().setLoginParams(listener, replayInfo)
        DWLiveReplay.getInstance().startLogin()
    }
}
