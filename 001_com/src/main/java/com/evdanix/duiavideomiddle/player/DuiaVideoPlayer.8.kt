package com.evdanix.duiavideomiddle.player

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.danmu.DKeyGlobalLayoutListener
import com.evdanix.duiavideomiddle.danmu.DuiaDanmakuView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.PopWindowManager
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.tool_core.utils.NetworkUtils
import com.zlm.subtitlelibrary.SubtitleReader
import com.zlm.subtitlelibrary.entity.SubtitleLineInfo
import io.reactivex.disposables.Disposable
import unnamed.DanmuManager
import unnamed.PlayerOperation
import unnamed.SettingsStore
import unnamed.ToastUtils
import unnamed.ViewVisibilityUtils

class DuiaVideoPlayer : StandardGSYVideoPlayer {

    //普通态
    private var iv_playeror:ImageView?=null//暂停播放
    private var iv_fullscreen:ImageView?=null//放大
    private var iv_more:ImageView?=null//更多
    private var iv_window:ImageView?=null//添加小窗
    private var tv_dir:TextView?=null//目录

    private var danmu_view: DuiaDanmakuView? = null//弹幕view

    private var iv_screenshot:ImageView?=null//截图
    private var layout_player_guide:ConstraintLayout?=null//引导页

    private var back: ImageView? = null
    private var iv_share: ImageView? = null
    private var iv_for_screen: ImageView? = null
    private var iv_practice: ImageView? = null
    private var iv_next: ImageView? = null
    private var iv_hudong_close: ImageView? = null
    private var tv_speed: TextView? = null
    private var tv_source: TextView? = null
    private var tv_sendDanmu_l: TextView? = null
    private var btn_sendDanmu_l: Button? = null
    private var et_danmu_input_l: AppCompatEditText? = null
    private var container_danmu_send_l: ConstraintLayout? = null
    private var c_hudong_first: ConstraintLayout? = null
    private var c_hudong_second: ConstraintLayout? = null
    private var bottom_ad_container: ConstraintLayout? = null
    private var player_state_view: PlayerStateView? = null
    private var player_pause_image: TryOnDrawImageView? = null
    private var player_window_change_image: TryOnDrawImageView? = null

    private var playerOperation: PlayerOperation? = null
    lateinit var windowManager: PopWindowManager
    private var mDisposable: Disposable? = null
    private var playBack = false
    private var isStopForce = false
    private var danmuHudongShow = false
    private var danmuSwitchOpen = false
    private val popClickListener: View.OnClickListener
    private var checkChangeListener: RadioGroup.OnCheckedChangeListener

    private var sourceType: Int = 3
    private var showSendView = false
    private var videoHudongBean: VideoHudongBean? = null
    private var showType = 0
    private var videoUrlInfos: List<VideoUrlInfoBean>? = null
    private var subtitle = true
    private var danmuOpen = true//默认开启弹幕
    var mSubtitleReader: SubtitleReader? = null
    var mSubtitleLineInfos: MutableList<SubtitleLineInfo>? = null

    fun moreClick() {
        //获取更多弹窗
        if (playerOperation != null) {
            if (isIfCurrentIsFullscreen) {
                // The stored play way defaults to 1 when nothing has been saved yet.
                val currentPosition = SettingsStore.getInstance().getInt("EXTRA_INT_PLAYWAY", 1)
                // videoUrlInfos must be set before the full-screen menu opens; the !! throws
                // otherwise.
                windowManager.showFullMenuWindow1(videoUrlInfos!!, currentPosition, showType, playBack, subtitle, sourceType,checkChangeListener)
            } else {
                windowManager.showNotFullMenuWindow(popClickListener)
            }
        }
    }

    //底部广告可见且未上移时,把它向上移动
    fun moveUpBubbleAdIfExist() {
        // The ad is moved only while it is visible and still at its resting offset, so repeated
        // calls do not stack the 140px shift.
        if (bottom_ad_container?.visibility == View.VISIBLE) {
            if (bottom_ad_container?.translationY == 0f) {
                ObjectAnimator.ofFloat(bottom_ad_container, "translationY", 0f, -140f).start()
            }
        }
    }

    //播放结束
    override fun onAutoCompletion() {
        // The timer is cancelled and the views cleared before popups close, so no control
        // auto-hide fires after completion; the ending callback runs last.
        super.onAutoCompletion()
        stopTimeCancelTask()
        clearView()
        windowManager.hideAllPop()
        playerOperation?.enddingTrigger()
    }

    fun onBack2ShowLock() {
        val lockView = findViewById<ImageView>(R.id.lock_screen)
        setViewShowState(lockView, VISIBLE)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_more ->{//更多
                moreClick()
            }
            R.id.iv_share ->{//分享
                shareClick()
            }
            R.id.iv_window ->{//小窗
                changePlayInWindow()
            }
            R.id.iv_play_back ->{
                changePlayBack()
            }
            R.id.iv_for_screen ->{
                screenMap()
            }
            R.id.iv_playeror ->{//暂停播放
                playerOrPauseOrReplay()
            }
            R.id.iv_fullscreen ->{//进入全屏
                // Entering full screen waits 300 ms before toggling.
                Handler().postDelayed({
                    clickStartIcon()
                },300)
            }
            R.id.layout_player_guide ->{//点击引导页
                firstGuide()
            }
            R.id.sdv_end_exercise,
            R.id.iv_practice ->{//同步演练--课程结束
                practice()
            }
            R.id.iv_screenshot ->{//截屏
                screenShots()
            }
            R.id.back ->{
                backClick()
            }
            R.id.tv_dir ->{
                // Controls are hidden and the auto-hide timer stopped before the catalogue is
                // shown.
                pubHideAllWidget()
                stopTimeCancelTask()
                playerOperation?.showDir()
            }
            R.id.tv_speed ->{//倍速变化选择
                landSpeedClick()
            }
            R.id.tv_source ->{//清晰度变化
                landSourceClick()
            }
            R.id.iv_next ->{
                player_state_view?.goNext()
            }
            R.id.unlogin_button ->{
                playerOperation?.toLogin()
            }
            R.id.btn_sendDanmu_l ->{//横屏时键盘-发弹幕
                val str = et_danmu_input_l?.text.toString()
                if(TextUtils.isEmpty(str)){
                    ToastUtils.showCenterMessage("发送内容为空哦")
                    return
                }
                // When the player is locked, the typed text is discarded and the keyboard closed
                // without sending anything, so no danmaku reaches the listener.
                if(!isUnLock()){
                    et_danmu_input_l?.setText(null)
                    DKeyGlobalLayoutListener.closeSoftKeyBoard(btn_sendDanmu_l!!)
                    return
                }
                val text = et_danmu_input_l?.text.toString()
                // The listener must be assigned before this click; it is lateinit, so invoking it
                // unset throws. Type 0 with question id 0 marks a plain landscape danmaku.
                mDanmuSendLandListener.invoke(text,0,0)
                et_danmu_input_l?.setText(null)
                DKeyGlobalLayoutListener.closeSoftKeyBoard(btn_sendDanmu_l!!)
                if(container_danmu_send_l?.visibility == View.VISIBLE){
                    // The check below only resumes when the player is in state 5, which the code
                    // marks as paused; in any other state the send box stays as it is and playback
                    // is left alone.
                    if (currentState == 5) {//暂停中
                        Log.e("ly", "横屏了，键盘隐藏  我要播放..........000...........")
                        onVideoResume()
                        container_danmu_send_l?.visibility = View.GONE
                        et_danmu_input_l?.clearFocus()
                        danmu_view?.resume()
                    }
                }
                Handler().postDelayed({
                },500)
            }
            R.id.iv_danmu_openclose_l ->{
                changeDanmuSwitch()
            }
            R.id.c_hudong_first ->{
                danmuHudongShow = false
                setViewShowState(findViewById<View>(R.id.layout_player_hudong), GONE)
                // An interaction answer is sent as type 2 with the question id. Without an id
                // nothing is sent, but the interaction is still hidden and marked as answered, so
                // it will not be offered again.
                videoHudongBean?.id?.let {
                    // toInt() throws if the id is not a valid integer string.
                    val id = it.toInt()
                    mDanmuSendLandListener?.invoke(findViewById<TextView>(R.id.tv_hudong_firstC)?.text.toString(),2,id)
                }
                videoHudongBean?.setHudongAlready(true)
            }
            R.id.c_hudong_second ->{
                danmuHudongShow = false
                setViewShowState(findViewById<View>(R.id.layout_player_hudong), GONE)
                videoHudongBean?.id?.let {
                    val id = it.toInt()
                    mDanmuSendLandListener?.invoke(findViewById<TextView>(R.id.tv_hudong_secondC)?.text.toString(),2,id)
                }
                videoHudongBean?.setHudongAlready(true)
            }
            R.id.iv_hudong_close ->{
                danmuHudongShow = false
                setViewShowState(findViewById<View>(R.id.layout_player_hudong), GONE)
            }
            else ->{
                super.onClick(v)
            }
        }

    }

    //弹幕发送的监听
    lateinit var mDanmuSendLandListener:(text:String,videoStudySendType:Int,questionId: Int)->Unit

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The subscription is disposed on detach so it cannot touch views after the player leaves
        // the window.
        mDisposable?.dispose()
    }

    override fun onGankAudio() {//获得音频焦点
        super.onGankAudio()
        Debuger.printfLog("${DuiaVideoPlayer::class.java.canonicalName}获得声音焦点信息")
    }

    override fun onLossAudio() {//失去音频焦点
        super.onLossAudio()
        Debuger.printfLog("${DuiaVideoPlayer::class.java.canonicalName}失去声音焦点信息")
    }

    override fun onMarkShow(isShow: Boolean) {
        // While the mark detail is shown, the control auto-hide timer is cancelled so the controls
        // stay up; hiding it restarts the timer.
        isMarkDetailShow = isShow
        if (isShow) {
            moveUpBubbleAdIfExist()
            cancelDismissControlViewTimer()
        } else {
            startDismissControlViewTimer()
        }
    }

    override fun onPrepared() {
        super.onPrepared()
        // Video marks are calculated only once the media is prepared.
        calVideoMarks()
    }

    override fun onVideoPause() {
        super.onVideoPause()

    }

    override fun onVideoResume() {//被强制停止时不恢复播放
        // While stopped by force, resume is swallowed entirely, including the super call, so any
        // caller that resumes (such as the danmaku send path) will not restart playback.
        if(isStopForce) return
        super.onVideoResume()

    }

    fun opemDanmu(){
        // Opening also saves the setting, so it stays on after the player is recreated.
        danmuOpen = true
        danmuHudongShow = true
        danmu_view?.show()
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_DANMU",true)
    }

    //司机弹幕
    fun openOrResumeDriverDanmu(danmuControl:DanmuManager?,inputStr:String,time:Int?, type:Int?, userId:Int?){
        // Posted to the main looper because the danmaku view must be changed on the UI thread;
        // danmuOpen is read when the post runs, not when it is queued.
        Handler(Looper.getMainLooper()).post {
            if(danmuOpen){
                // Only type, user id and text are used; time is ignored here. 10 is passed through
                // to the danmaku manager unchanged.
                danmuControl?.addSysDanmu(type,"${userId}",inputStr,10)
            }
        }
    }

    //更换播放态（播放,暂停）
    fun playerOrPauseOrReplay() {
        // State 6 takes the replay path, which resets the state view and restarts through
        // playerOperation instead of toggling play and pause.
        if(mCurrentState == 6){//重新开始播放
            player_state_view?.pre2Other()
            playerOperation?.rePlay()
        }else{
            clickStartIcon()
        }
    }

    //同步演练
    fun practice() {
        if(NetworkUtils.isConnected()){
            playerOperation?.practiceTrigger()
        }else{
            com.blankj.utilcode.util.ToastUtils.showShort("网络异常,请检查您的网络!")
        }
    }

    //隐藏所有的布局
    fun pubHideAllWidget() {
        hideAllWidget()
    }

    //重新加载计时监听
    fun reStartTimeCancelTask() {
        startDismissControlViewTimer()
    }

    //对pause的ImageView进行高度比回收
    fun recyclePre() {
        recyclePauseImageRatio()
    }

    //回收不必要的resource
    fun recycleWindowChangeImageRatio() {
        // The drawable and bitmap are both cleared so the view holds no image before it is hidden.
        player_window_change_image?.setImageDrawable(null)
        player_window_change_image?.setImageBitmap(null)
        player_window_change_image?.let { ViewVisibilityUtils.visibleOrGone(it, false) }
    }

    //重置为默认的UI和状态
    fun resetDefaultUi() {
        changeUiToNormal()
        player_state_view?.changeState(PlayerStateView.PlayerState.Default)
    }

    //全屏时重设暂停图片的宽高比
    fun resetPauseImageRatioWhenFull() {
        // Show type 4 clears the ratio so the image keeps its own size; all other types lock width
        // to 16:9 of height.
        val ratio = if (showType == 4) "" else "w,16:9"
        if (player_pause_image != null) {
            val layoutParams = player_pause_image!!.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = ratio
            // The params are assigned back so the layout is requested again with the new ratio.
            player_pause_image!!.layoutParams = layoutParams
        }
    }

    //置空字幕
    fun resetSrtSubtitle() {
        // The line list is cleared in place rather than replaced, so anyone holding the same list
        // also sees it empty.
        mSubtitleReader = null
        mSubtitleLineInfos?.clear()
        Log.e("luyang","清理字幕数据")
    }

    //发送状态
    fun resetStateAndUi(state: Int) {
        // Calls the parent implementation directly, skipping any override in this class.
        super.setStateAndUi(state)
    }

    fun resetSwitchState(open: Boolean) {
        showSendView = open
        if (showSendView) {
            tv_sendDanmu_l?.visibility = VISIBLE
            // In portrait the send entry and danmaku switch are always hidden, whatever open says;
            // they only show in landscape.
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                tv_sendDanmu_l?.visibility = GONE
                findViewById<ImageView>(R.id.iv_danmu_openclose_l).visibility = GONE//弹幕开关
            }
        } else {
            tv_sendDanmu_l?.visibility = View.GONE
        }
    }

    //控制开关按钮
    fun resetSwitchViewState(open: Boolean) {
        danmuSwitchOpen = open
        if (open) {
            findViewById<ImageView>(R.id.iv_danmu_openclose_l).visibility = VISIBLE//弹幕开关
            tv_sendDanmu_l?.visibility = VISIBLE
            Log.e("ly","\u3002\u3002\u3002\u3002\u30020000000iv_danmu_openclose_l 显示")
            // Portrait overrides open here too, hiding both the switch and the send entry.
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                findViewById<ImageView>(R.id.iv_danmu_openclose_l).visibility = GONE//弹幕开关
                tv_sendDanmu_l?.visibility = GONE
            }
        } else {
            findViewById<ImageView>(R.id.iv_danmu_openclose_l).visibility = GONE//弹幕开关
            tv_sendDanmu_l?.visibility = View.GONE
            Log.e("ly",".\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u30021111111iv_danmu_openclose_l 隐藏")
        }
    }

}
