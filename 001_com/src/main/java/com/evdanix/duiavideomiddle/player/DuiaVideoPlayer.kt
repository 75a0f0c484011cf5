package com.evdanix.duiavideomiddle.player

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.g
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.adapter.HintAdapter
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.danmu.DKeyGlobalLayoutListener
import com.evdanix.duiavideomiddle.danmu.DuiaDanmakuView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.PopWindowManager
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.duiavideomiddle.view.UnTouchRecyclerView
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.listener.GSYMediaPlayerListener
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import com.zlm.subtitlelibrary.SubtitleReader
import com.zlm.subtitlelibrary.entity.SubtitleLineInfo
import com.zlm.subtitlelibrary.widget.SubtitleView
import io.reactivex.disposables.Disposable
import unnamed.AppLogger
import unnamed.DanmuManager
import unnamed.DensityUtils
import unnamed.JobKey
import unnamed.PlayerOperation
import unnamed.ViewVisibilityUtils

class DuiaVideoPlayer : StandardGSYVideoPlayer {

    lateinit var windowManager: PopWindowManager

    lateinit var mDanmuSendLandListener: (danmuId: String, right: Int, afterSend: Int) -> Unit
    lateinit var mYJSLFlutterContentListener: (flutterContent: FrameLayout) -> Unit
    /**
     * 字幕读取
     */
    var mSubtitleReader: SubtitleReader? = null
    var mSubtitleLineInfos: MutableList<SubtitleLineInfo> = arrayListOf()
    /*首帧*/
    private var mFirstFrameBitmap: Bitmap? = null

    //是否已经提示过4g网
    private var hasShowWifiDialog = false

    //长按滑动
    private var touchLongPress = false

    //是否全屏下的播放器
    private var isLandPlayer = false
    /*** 是否需要展示悬浮 小气泡广告**/
    private var bubbleAdBean: VideoAdBean? = null

    /*** 是否已经展示过悬浮 气泡广告**/
    private var isBubbleAdShow = false

    /*** 气泡广告展示时间**/
    private var showBubbleAdTime = 0

    private var showEndAdTime = 0

    /*** 是否已经展示暂停广告**/
    private var isPauseAdShow = false

    private var disanimator: ObjectAnimator? = null

    /*** 广告数据**/
    private var videoAdRespBean: VideoAdRespBean? = null

    private var videoHudongBean: VideoHudongBean? = null

    private var playBack = false
    /*** 音视频清晰度集合**/
    private var videoUrlInfos: List<VideoUrlInfoBean>? = null

    /*** 视频的类型**/
    private var showType: Int = 0

    /*** 练习按钮是否可见**/
    private var ivpracticeVisiable = true

    private var subtitle = true

    var showSendView = false

    private var playInWindow = false

    /*画质切换菜单*/
    private var sourceType = 3
    /*倍速播放*/
    private var playerSpeed = 1.0f

    private var isShowOuterPopPause = false

    //底部条动画中
    private var controllerBarAnimRunning = false

    /*当前全屏时候是否展示互动弹幕*/
    private var danmuHudongShow = false

    /*最后一讲*/
    private var isLastLeture = false

    /*强制停止播放*/
    var isStopForce = false

    /*强制停止播放以展示广告*/
    var isStopForce2ShowAd = false

    /**
     * 反馈提示展示时间
     */
    private var showFeedBackToastTime = 0

    private var mTmpManager: GSYVideoManager? = null

    private var showSeekPopTime = 0L

    private var mDisposable: Disposable? = null

    /**
     * 开启弹幕发送
     */
    private var danmuSwitchOpen = false

    /**
     * 下载按钮的点击回调接口
     */
    interface DownloadClickListener {
        fun onDownLoadClick()
    }

    private var mListener: DownloadClickListener? = null

    //动画
    private var animatorSet: AnimatorSet? = null

    //是否展示一键三联
    private var danmuHudong_YJSLShow = false

    /**
     * 互动弹幕提示adapter
     */
    private var hintAdapter: HintAdapter? = null

    /**
     * 字幕显示
     */
    private var mSubtitleView: SubtitleView? = null
    private var srtSubtitleShow = false

    private var c_hudong_first: ConstraintLayout? = null

    private var iv_hudong_close: ImageView? = null

    private var tv_dir: TextView? = null
    private var iv_playeror: ImageView? = null
    private var ll_full_btn: ConstraintLayout? = null
    var bottom_ad_container: ConstraintLayout? = null
    private var ll_pause_ad_container: ConstraintLayout? = null

    private var container_danmu_send_l: ConstraintLayout? = null
    private var c_hudong_second: ConstraintLayout? = null
    private var tv_sendDanmu_l: TextView? = null
    private var et_danmu_input_l: AppCompatEditText? = null
    private var btn_sendDanmu_l: Button? = null
    private var tv_loading_net_speed: TextView? = null

    private var tv_source: TextView? = null
    private var tv_speed: TextView? = null
    private var current: TextView? = null

    private var player_pause_image: TryOnDrawImageView? = null

    private var player_window_change_image: TryOnDrawImageView? = null
    private var tv_title: TextView? = null
    private var iv_share: ImageView? = null
    private var iv_screenshot: ImageView? = null
    private var iv_for_screen: ImageView? = null
    private var iv_more: ImageView? = null
    private var iv_next: ImageView? = null
    private var iv_window: ImageView? = null
    private var iv_fullscreen: ImageView? = null
    private var iv_practice: ImageView? = null
    private var iv_down_lock: ImageView? = null
    private var layout_bottom: ConstraintLayout? = null
    private var layout_bottom_motion: MotionLayout? = null
    private var layout_player_guide: ConstraintLayout? = null
    private var rv_hint: UnTouchRecyclerView? = null
    private var back: ImageView? = null
    private var cl_down: ConstraintLayout? = null
    private var tv_long_click_speed_tip: TextView? = null
    private var player_state_view: PlayerStateView? = null
    private var danmu_view: DuiaDanmakuView? = null

    private var mDanmuControl: DanmuManager? = null

    private var playerOperation: PlayerOperation? = null

    /*** 是否显示弹幕**/
    private var danmuOpen = true

    private var isShowHint = false

    //弹幕互动弹提示定时器
    private var hintjob: JobKey? = null

    /***记录当前mark数据**/
    private var pMarks = false to listOf<VideoSeekBar.VideoMark>()

    private val popClickListener: View.OnClickListener = View.OnClickListener {
        handlePopClick(this, it)//基础点击事件
    }

    private var checkChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            //切换速度或清晰度
            when (group.id) {
                // Speed and source radio groups share this listener and are told apart by group
                // id.
                R.id.rg_speed -> switchSpeed(checkedId)
                R.id.rg_source -> switchSource(checkedId)
            }
            // The full menu closes after either a speed or a source choice.
            windowManager.disFullMenuWindow()
        }

    private val gsyMediaPlayerListener: GSYMediaPlayerListener =
        MediaPlayerListener(this)

    private var tempSpeed = 1.0f

    constructor(context: Context) : super(context)

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun applyFloatPlayerState(
        gsyBaseVideoPlayer: DuiaVideoPlayer,
        gsyVideoPlayer: DuiaFloatVideoPlayer,
    ) {
        // Copies the float player's state into this one, then reattaches rendering and the
        // progress timer before taking over the shared manager.
        gsyBaseVideoPlayer.let {
            super.cloneParams(gsyVideoPlayer, it)
            it.addTextureView()
            it.startProgressTimer()
            val gsyVideoManager = GSYVideoManager.instance()
            // The previous listener is cleared before this player is registered, so callbacks go
            // only to this player.
            gsyVideoManager.setLastListener(null)
            gsyVideoManager.setListener(it)
            // Transient focus is requested so playback resumes here with audio after coming back
            // from the float player.
            it.mAudioManager.requestAudioFocus(
                it.onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * 计算视频进度条上的mark
     */
    private fun calVideoMarks() {
        // Marks are converted only once: after the first pass the pair's flag is set, so later
        // calls do nothing until pMarks is replaced with a fresh false pair.
        if (!pMarks.first && !pMarks.second.isNullOrEmpty()) {
            val markList = pMarks.second
            for (mark in markList) {
                mark.let {
                    // Progress is scaled to a 0–100000 range of the duration, e.g. markTime 30000
                    // with duration 60000 gives 50000f.
                    it.markProgress = it.markTime * 100000f / duration
                }
            }
            AppLogger.d("DuiaVideoPlayer", "onPrepared duration : $duration ,marks : $pMarks")
            findViewById<VideoSeekBar>(R.id.progress).setVideoMarks(markList)
            // Keeps the same list but flips the flag so repeated onPrepared calls don't rescale
            // already converted marks.
            pMarks = true to markList
        }
    }

    private fun controlStatusBar(show: Boolean) {
        // The controller bar is touched only in the fullscreen landscape player; in any other mode
        // this is a no-op.
        if (!isIfCurrentIsFullscreen || !isLandPlayer) {
            return
        }
        playerOperation?.showControllerBar(show)
    }


    /**
     * 通过index显示srt字幕
     */
    private fun applySrtSubtitle(player: DuiaVideoPlayer, index: Int) {
        // An index outside the loaded lines is swallowed, and the view is still made visible with
        // whatever text it had before.
        try {
            val mSubtitleLineInfo = player.mSubtitleLineInfos[index]
            player.mSubtitleView?.text = Html.fromHtml(mSubtitleLineInfo.subtitleHtml)
        } catch (_: Exception) {

        }
        player.setViewShowState(player.mSubtitleView, VISIBLE)
        // Text size and layout depend on the current orientation and are reapplied on every call,
        // so a rotation is picked up on the next subtitle line.
        if (player.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏字幕大小设置
            player.mSubtitleView?.textSize = 18f
            //横屏设置字幕位置
            val lp =
                (player.mSubtitleView ?: return).layoutParams as ConstraintLayout.LayoutParams
            //视频下方文字边距
            lp.bottomMargin = DensityUtils.dp2px(18f)
            // Caps the width at the screen width minus 90dp in landscape, e.g. a 1080px screen at
            // density 3 allows 1080 - 270 = 810px.
            lp.matchConstraintMaxWidth =
                CommonUtil.getScreenWidth(getAppContext()) - DensityUtils.dp2px(90f)

            player.mSubtitleView?.layoutParams = lp
        } else {
            //竖屏字幕大小设置
            player.mSubtitleView?.textSize = 14f
            //竖屏设置字幕位置
            val lp =
                (player.mSubtitleView ?: return).layoutParams as ConstraintLayout.LayoutParams
            //视频下方文字边距
            lp.bottomMargin = DensityUtils.dp2px(12f)
            // In portrait the cap is screen width minus 28dp, leaving a narrower side inset than
            // landscape.
            lp.matchConstraintMaxWidth =
                CommonUtil.getScreenWidth(getAppContext()) - DensityUtils.dp2px(28f)
            player.mSubtitleView?.layoutParams = lp
        }
    }

    /**
     * 60s广告消失动画
     */
    private fun hideAdWhenTime60() {
        // A running animation is left alone so repeated timer ticks don't restart the slide from
        // its start position.
        if (disanimator?.isRunning == true) {
            return
        }
        // Nothing to animate when the ad container is already hidden.
        val show = bottom_ad_container?.isVisible!!
        if (!show) {
            return
        }
        // Slides the ad off to the left by 300dp; in fullscreen it starts 120px to the right to
        // match its offset position there.
        disanimator = ObjectAnimator.ofFloat(
            bottom_ad_container,
            "translationX",
            if (isIfCurrentIsFullscreen) 120f else 0f,
            -g.dp2px(300f).toFloat()
        )
        disanimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // The container is gone once the slide ends, so the next show starts from a hidden
            // view.
            override fun onAnimationEnd(animation: Animator) {
                bottom_ad_container?.translationY = 0f
                bottom_ad_container?.let { ViewVisibilityUtils.visibleOrGone(it, false) }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        // 350 ms slide.
        disanimator?.duration = 350
        disanimator?.start()
    }

    /**
     * 展示反馈dialog
     */
    private fun showFeedBackDialog(player: DuiaVideoPlayer) {
        player.playerOperation?.showFeedBack()
    }

    /**
     * 重置展示反馈dialog标志位
     */
    private fun resetFeedBackToastTime(player: DuiaVideoPlayer) {
        AppLogger.d("DuiaVideoPlayer", "3 showFeedBackToastTime = 0")
        // Resetting to zero lets the feedback prompt be counted and shown again.
        player.showFeedBackToastTime = 0
    }

    private fun unlockFullMenuVideo(player: DuiaVideoPlayer) {
        player.playerOperation?.unLockVideo2POP()
    }

    //隐藏互动弹幕
    private fun hideHudongLayout(player: DuiaVideoPlayer) {
        player.setViewShowState(player.findViewById(R.id.layout_player_hudong), GONE)
        // Keeps the flag in step with the view so the interactive danmu isn't treated as still
        // showing.
        player.danmuHudongShow = false
    }

    //隐藏字幕
    private fun hideSrtSubtitleText(player: DuiaVideoPlayer) {
        // Text is cleared as well as hidden so a stale line doesn't reappear when the view is
        // shown again.
        player.mSubtitleView?.text = ""
        player.setViewShowState(player.mSubtitleView, GONE)
        player.srtSubtitleShow = false
        Log.e("luyang", "hideSrtSubtitle:false")
    }


    //隐藏一建三联
    private fun hideYJSLLayout(player: DuiaVideoPlayer) {
        player.setViewShowState(player.findViewById<FrameLayout>(R.id.rl_like_flutter_content), GONE)

        Log.e("ly", "。。。。。0000000danmuHudong_YJSLShow 一建三联 隐藏")
        player.danmuHudong_YJSLShow = false
        // The listener receives the container after it is hidden, so the caller can release or
        // reset what it put inside.
        player.mYJSLFlutterContentListener?.invoke(
            player.findViewById<FrameLayout>(
                R.id.rl_like_flutter_content
            )
        )
    }

    /**
     * 发送弹幕tv
     */
    private fun showDanmuSendInput(player: DuiaVideoPlayer, it: Any?) {
        Log.e("ly", "tv_sendDanmu_l 被点击")
        // No input is opened while the player is in state 6.
        if (player.currentState == 6) {
            return
        }
        // The keyboard is shown first; pausing and revealing the input bar are delayed so they
        // happen after the keyboard starts to appear.
        DKeyGlobalLayoutListener.Companion.showSoftKeyBoard(player.et_danmu_input_l!!)
        //延时暂停正在播放的视频
        Handler(Looper.getMainLooper()).postDelayed({
            // Only a player still in state 2 after 300 ms is paused, moved to state 5 and has its
            // widgets hidden.
            if (player.currentState == 2) {
                Log.e("ly", "横屏，键盘显示  我要暂停.....................")
                player.onVideoPause()
                player.resetStateAndUi(5)
                player.hideAllWidget()
            }
        }, 300)

        player.et_danmu_input_l?.requestFocus()

        Handler(Looper.getMainLooper()).postDelayed({
            // Shown only if still gone, so a bar that became visible in the meantime is not
            // touched again.
            if (player.container_danmu_send_l?.visibility == GONE) {
                player.container_danmu_send_l?.visibility = VISIBLE
            }
        }, 300)
    }

}
