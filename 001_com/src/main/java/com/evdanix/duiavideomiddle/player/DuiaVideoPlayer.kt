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
import com.blankj.utilcode.util.SizeUtils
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
import unnamed.PlayerOperation
import unnamed.ViewVisibilityUtils
import android.app.Activity
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.evdanix.duiavideomiddle.adapter.SlideInLeftAnimator
import com.evdanix.duiavideomiddle.net.UrlManager
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.modulevideo.utils.GSYVideoType
import com.evdanix.modulevideo.utils.OrientationUtils
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.evdanix.modulevideo.video.base.GSYVideoPlayer
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.video.utils.VideoFileUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import com.zlm.subtitlelibrary.util.SubtitleUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.Unit
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DanmuUtils
import unnamed.JsonUtils
import unnamed.LockState
import unnamed.SettingsStore
import unnamed.UserInfoHelper
import unnamed.VideoRecordUtil
import unnamed.buildVideoOption
import wseemann.media.FFmpegMediaMetadataRetriever

/**
 * 播放器 UI 相关的逻辑统一由该类处理
 */
class DuiaVideoPlayer : StandardGSYVideoPlayer {

    /**
     * Popup manager for menus, share sheets, ad windows and screenshot popups. It is created in
     * init, created again in setControlView and in onPlayerChange for each new instance, and must
     * exist before any click handler runs or setProgressAndTime reaches the end-ad branch.
     */
    lateinit var windowManager: PopWindowManager

    /**
     * Receives danmu sends. The landscape send button passes (text, 0, 0), and a question-option
     * click passes (option text, 2, question id). Because it is lateinit, setDanmuSendLandListener
     * must run before either of those clicks.
     */
    lateinit var mDanmuSendLandListener: (danmuId: String, right: Int, afterSend: Int) -> Unit
    /**
     * Called with the rl_like_flutter_content frame whenever the YJSL overlay is shown or hidden,
     * or the iv_hudong button is pressed, so the host can attach or refresh content inside that
     * frame.
     */
    lateinit var mYJSLFlutterContentListener: (flutterContent: FrameLayout) -> Unit
    /**
     * 字幕读取
     */
    var mSubtitleReader: SubtitleReader? = null
    /**
     * Parsed subtitle lines. determineSrtSubtitleShow finds an index into this list and
     * applySrtSubtitle reads it back later on the main looper, so the list must not shrink between
     * those two steps. cloneParams hands the same list object to the next instance, and
     * resetSrtSubtitle clears it.
     */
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

    /**
     * Zero until the end ad has been offered for the current video. setProgressAndTime then stores
     * the current position in ms, so the end-ad block runs at most once; startAfterPrepared sets
     * it back to zero.
     */
    private var showEndAdTime = 0

    /*** 是否已经展示暂停广告**/
    private var isPauseAdShow = false

    /**
     * Running slide-out animation of the bubble ad. hideAdWhenTime60 checks it, so a second hide
     * request during the 350 ms slide does not start another animator.
     */
    private var disanimator: ObjectAnimator? = null

    /*** 广告数据**/
    private var videoAdRespBean: VideoAdRespBean? = null

    /**
     * Current question or YJSL payload. onPlayerChange re-shows it after a screen switch, and an
     * answer click reads its id and marks it hudongAlready.
     */
    private var videoHudongBean: VideoHudongBean? = null

    /**
     * Whether playback continues when the app leaves the foreground; startAfterPrepared pauses a
     * background start unless this or playInWindow is set. Writes go through setPlayToBack,
     * setPlayBack or changePlayBack, which also notify the host.
     */
    var playBack = false
        private set
    /*** 音视频清晰度集合**/
    var videoUrlInfos: List<VideoUrlInfoBean>? = null

    /*** 视频的类型**/
    private var showType: Int = 0

    /*** 练习按钮是否可见**/
    private var ivpracticeVisiable = true

    /**
     * Subtitle preference. When it is false, determineSrtSubtitleShow returns at once, so no line
     * is shown even with a reader and lines loaded.
     */
    var subtitle: Boolean = true

    /**
     * Whether the landscape send-danmu entry may appear. resetSwitchState sets it, and
     * setDanmuSwitch and onPlayerChange read it together with danmuSwitchOpen.
     */
    var showSendView = false

    /**
     * Background small-window preference, loaded in init from EXTRA_BOOLEAN_PLAYINWINDOW and
     * persisted by setPlayInFloatView. It selects the iv_window icon, and it makes
     * startAfterPrepared ask the host for small-window play when preparing finishes in the
     * background.
     */
    private var playInWindow = false

    /*画质切换菜单*/
    var sourceType = 3
    /**
     * Definition in effect before a switch began. changeSourceType overwrites it only while no
     * temporary manager is pending, so after switching 3 → 2 → 1 in quick succession it still
     * holds 3.
     */
    internal var prevSourceType = 3
    /*倍速播放*/
    private var playerSpeed = 1.0f

    /**
     * Set while a host popup has paused playback through showOuterPopPause. showPauseAd refuses
     * while it is true; disOuterPopResume or the next startAfterPrepared clears it.
     */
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

    /**
     * Temporary manager preparing the stream of a newly chosen definition. A non-null value means
     * a switch is pending: resolveChangeUrl only writes the URL fields while it is set, and
     * resolveChangedResult clears it on every path.
     */
    var mTmpManager: GSYVideoManager? = null

    /**
     * Position in ms that the current video started from (seekOnStart). When it is above zero,
     * showHint adds a resumed-position line formatted as mm:ss; for example, 125000 becomes 02:05.
     */
    private var showSeekPopTime = 0L

    /**
     * Subscription of the first-frame extraction started by setFirstFrame. onDetachedFromWindow
     * disposes it so the result is not delivered to a detached view.
     */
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
    lateinit var hintAdapter: HintAdapter

    /**
     * 字幕显示
     */
    private var mSubtitleView: SubtitleView? = null
    /**
     * Whether a subtitle line is currently displayed. determineSrtSubtitleShow sets it when a line
     * matches and hideSrtSubtitleText clears it; onPlayerChange uses it to choose between
     * redrawing the line and hiding the view on the new instance.
     */
    private var srtSubtitleShow = false

    /**
     * View fields from here on are bound by findViewById in init, and several are bound again in
     * setControlView to other ids. init passes many of them with !! to setOnClick, so those ids
     * must exist in the layout. This field is the question overlay's option A row; clicking it
     * sends option 1.
     */
    private var c_hudong_first: ConstraintLayout? = null

    /**
     * Closes the question overlay without sending an answer or marking the question answered.
     */
    private var iv_hudong_close: ImageView? = null

    private var tv_dir: TextView? = null
    private var iv_playeror: ImageView? = null
    private var ll_full_btn: ConstraintLayout? = null
    /**
     * Bubble ad container. Its visibility records whether a bubble ad is showing: showBubbleAd
     * returns early while it is visible, and cloneParams copies it into isBubbleAdShow for the
     * next instance.
     */
    private var bottom_ad_container: ConstraintLayout? = null
    /**
     * Pause ad container. showPauseAd returns early while it is visible, and cloneParams copies
     * that visibility into isPauseAdShow.
     */
    private var ll_pause_ad_container: ConstraintLayout? = null

    /**
     * Landscape danmu input bar. When it is visible during a pause (state 5), both
     * showHideControllerBar (when asked to show the bottom bar) and a successful send resume
     * playback and hide it again.
     */
    private var container_danmu_send_l: ConstraintLayout? = null
    private var c_hudong_second: ConstraintLayout? = null
    private var tv_sendDanmu_l: TextView? = null
    /**
     * Input of the landscape bar. Its text length enables the send button through the TextWatcher
     * set up in init.
     */
    private var et_danmu_input_l: AppCompatEditText? = null
    private var btn_sendDanmu_l: Button? = null
    /**
     * Loading-speed label, refreshed every 500 ms by the setNetSpeed loop running in netSpeedJob.
     */
    private var tv_loading_net_speed: TextView? = null

    private var tv_source: TextView? = null
    private var tv_speed: TextView? = null
    private var current: TextView? = null

    /**
     * Shows mFullPauseBitmap over the video while paused. recyclePauseImageRatio clears and hides
     * it when playback resumes, errors or completes.
     */
    private var player_pause_image: TryOnDrawImageView? = null

    /**
     * Its dimension ratio switches between "w,16:9" or none in resetWindowChangeImageRatioWhenFull
     * and "h,16:9" in resolveNormalVideoShow. recycleWindowChangeImageRatio empties and hides it.
     */
    var player_window_change_image: TryOnDrawImageView? = null
    var tv_title: TextView? = null
    private var iv_share: ImageView? = null
    private var iv_screenshot: ImageView? = null
    private var iv_for_screen: ImageView? = null
    private var iv_more: ImageView? = null
    private var iv_next: ImageView? = null
    private var iv_window: ImageView? = null
    private var iv_fullscreen: ImageView? = null
    private var iv_practice: ImageView? = null
    /**
     * Lock indicator next to the download button. Its visibility follows LockState's hasLock in
     * init, onPlayerChange and changeDownLock.
     */
    private var iv_down_lock: ImageView? = null
    private var layout_bottom: ConstraintLayout? = null
    /**
     * Bottom MotionLayout whose progress onPlayerChange sets to 1 in full screen and 0 otherwise.
     */
    private var layout_bottom_motion: MotionLayout? = null
    private var layout_player_guide: ConstraintLayout? = null
    /**
     * Hint list fed by showHint. Its layout manager stacks from the end, so new hints appear at
     * the bottom.
     */
    private var rv_hint: UnTouchRecyclerView? = null
    private var back: ImageView? = null
    private var cl_down: ConstraintLayout? = null
    private var tv_long_click_speed_tip: TextView? = null
    /**
     * Overlay for non-playing states such as NoNet, Lock, UnLogin and the next-lesson screens.
     * hideAllWidget only hides controls while this view is in Default, so those screens keep their
     * back button.
     */
    private var player_state_view: PlayerStateView? = null
    /**
     * Danmaku view. cloneParams passes the same object to the next instance and onPlayerChange
     * moves it into that instance, so one view is shared across the inline and full-screen
     * players.
     */
    private var danmu_view: DuiaDanmakuView? = null

    /**
     * Danmu manager stored by openOrResumeDanmuCallback and carried to the next instance by
     * cloneParams.
     */
    private var mDanmuControl: DanmuManager? = null

    /**
     * Host callback for everything outside the view, such as sharing, ads, feedback, login and the
     * next lesson. Every call through it is skipped while it is null, so those actions do nothing
     * until setPlayOperation has run.
     */
    private var playerOperation: PlayerOperation? = null

    /*** 是否显示弹幕**/
    private var danmuOpen = true

    /**
     * Makes showHint act once per prepared video. startAfterPrepared clears it and cloneParams
     * copies it, so a screen switch does not replay the hints.
     */
    private var isShowHint = false

    //弹幕互动弹提示定时器
    private var hintjob: Job? = null

    /**
     * Coroutine running the net-speed loop. It is cancelled on detach and launched again on attach
     * when it is no longer active.
     */
    private var netSpeedJob: Job? = null

    /***记录当前mark数据**/
    private var pMarks = false to listOf<VideoSeekBar.VideoMark>()

    /**
     * Used by the non-full-screen menu. It forwards each item click to onPopItemClick, which first
     * dismisses the menu.
     */
    private val popClickListener: View.OnClickListener = View.OnClickListener {
        onPopItemClick(this, it)//基础点击事件
    }

    /**
     * Shared by the full-screen speed and definition popups and the full menu. The RadioGroup id
     * decides whether the checked button means a speed or a definition, and the full menu window
     * is dismissed after either.
     */
    private var checkChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            //切换速度或清晰度
            when (group.id) {
                R.id.rg_speed -> switchSpeed(checkedId)
                R.id.rg_source -> switchSource(checkedId)
            }
            windowManager.disFullMenuWindow()
        }

    /**
     * Listener handed to GSYVideoManager.tmpInstance when changeSourceType prepares a new
     * definition.
     */
    private val gsyMediaPlayerListener: GSYMediaPlayerListener =
        MediaPlayerListener(this)

    /**
     * Speed in effect before a long press. touchLongPress stores it before forcing 1.5x, and
     * touchSurfaceUp puts it back.
     */
    private var tempSpeed = 1.0f

    /** The small window shown over full screen ([startWindowSmallVideo]). */
    private var mSmallWindow: com.evdanix.duiavideomiddle.view.SmallWindow? = null

    /** The definition list while it is open, and the definition shown (name, list position). */
    private var isShowingDefinitionView = false
    /**
     * Dialog and current selection used by preShowDefinitionView to label tv_source and highlight
     * the row at mDefinitionIndex.
     */
    private var videoSettingListDialog: VideoSettingDialogFragment? = null
    private var mDefinitionName: String? = null
    private var mDefinitionIndex = 0
    /**
     * Alias for tv_source read with !!, so it throws if used before tv_source is bound.
     */
    private val definitionTextView: TextView
        get() = tv_source!!

    /** The position a download press started from (-1: none). */
    private var history = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Makes the given player take over from the float player: it copies base state, attaches its
     * texture, restarts the progress timer, makes it the only manager listener and requests
     * transient audio focus. It calls the base-class cloneParams, so only base fields move, not
     * the extra fields copied by this class's override.
     */
    private fun applyFloatPlayerState(
        gsyBaseVideoPlayer: DuiaVideoPlayer,
        gsyVideoPlayer: DuiaFloatVideoPlayer,
    ) {
        gsyBaseVideoPlayer.let {
            super.cloneParams(gsyVideoPlayer, it)
            it.addTextureView()
            it.startProgressTimer()
            val gsyVideoManager = GSYVideoManager.instance()
            // The last listener is cleared before the new one is set, which leaves this player as
            // the only one receiving manager callbacks.
            gsyVideoManager.setLastListener(null)
            gsyVideoManager.setListener(it)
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
        // Runs only while the marks are pending (first is false) and the list is non-empty. Each
        // mark gets markProgress = markTime × 100000 / duration, a scale on which the full
        // duration is 100000; a mark at 30000 with duration 600000 gets 5000. Callers run it only
        // once duration is known: setVideoMarks when duration > 0, and otherwise onPrepared.
        if (!pMarks.first && !pMarks.second.isNullOrEmpty()) {
            val markList = pMarks.second
            for (mark in markList) {
                mark.let {
                    it.markProgress = it.markTime * 100000f / duration
                }
            }
            AppLogger.d("DuiaVideoPlayer", "onPrepared duration : $duration ,marks : $pMarks")
            findViewById<VideoSeekBar>(R.id.progress).setVideoMarks(markList)
            // Flipping first to true stops later onPrepared calls from recomputing the same marks.
            pMarks = true to markList
        }
    }

    private fun controlStatusBar(show: Boolean) {
        // Only a full-screen player with isLandPlayer set forwards status-bar show or hide to the
        // host; every other player returns at once.
        if (!isIfCurrentIsFullscreen || !isLandPlayer) {
            return
        }
        playerOperation?.showControllerBar(show)
    }


    /**
     * 通过index显示srt字幕
     */
    private fun applySrtSubtitle(player: DuiaVideoPlayer, index: Int) {
        // Renders the line at index as HTML. A bad index or parse error is swallowed, and the view
        // is still shown. Landscape uses 18sp text, an 18dp bottom margin and a width cap of
        // screen width minus 90dp; portrait uses 14sp, 12dp and minus 28dp. On a 1080 px screen at
        // density 3, the landscape cap is 1080 − 270 = 810 px. A missing subtitle view makes the
        // elvis return stop before layout params are touched.
        try {
            val mSubtitleLineInfo = player.mSubtitleLineInfos[index]
            player.mSubtitleView?.text = Html.fromHtml(mSubtitleLineInfo.subtitleHtml)
        } catch (_: Exception) {

        }
        player.setViewShowState(player.mSubtitleView, VISIBLE)
        if (player.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏字幕大小设置
            player.mSubtitleView?.textSize = 18f
            //横屏设置字幕位置
            val lp =
                (player.mSubtitleView ?: return).layoutParams as ConstraintLayout.LayoutParams
            //视频下方文字边距
            lp.bottomMargin = DensityUtils.dp2px(18f)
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
            lp.matchConstraintMaxWidth =
                CommonUtil.getScreenWidth(getAppContext()) - DensityUtils.dp2px(28f)
            player.mSubtitleView?.layoutParams = lp
        }
    }

    /**
     * 60s广告消失动画
     */
    private fun hideAdWhenTime60() {
        // Slides the bubble ad from its shown offset to −300dp over 350 ms, then hides it. The
        // shown offset is 120 px in full screen and 0 otherwise, matching where showBubbleAd ends.
        // Returns early when a slide is already running or the ad is not visible.
        if (disanimator?.isRunning == true) {
            return
        }
        val show = bottom_ad_container?.isVisible!!
        if (!show) {
            return
        }
        disanimator = ObjectAnimator.ofFloat(
            bottom_ad_container,
            "translationX",
            if (isIfCurrentIsFullscreen) 120f else 0f,
            -SizeUtils.dp2px(300f).toFloat()
        )
        disanimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // translationY is reset because moveUpBubbleAdIfExist may have lifted the ad by
                // −140. Zero lets the next showBubbleAd and the next lift start from the base
                // position.
                bottom_ad_container?.translationY = 0f
                bottom_ad_container?.let { ViewVisibilityUtils.visibleOrGone(it, false) }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        disanimator?.duration = 350
        disanimator?.start()
    }

    /**
     * 展示反馈dialog
     */
    private fun showFeedBackDialog(player: DuiaVideoPlayer) {
        // Called 1 s after feedBackWindow leaves full screen, so the host dialog opens over the
        // inline player.
        player.playerOperation?.showFeedBack()
    }

    /**
     * 重置展示反馈dialog标志位
     */
    private fun resetFeedBackToastTime(player: DuiaVideoPlayer) {
        AppLogger.d("DuiaVideoPlayer", "3 showFeedBackToastTime = 0")
        // Runs 5 s after feedBackWindow. onPlayerChange schedules the same reset when cloneParams
        // carries over a nonzero value.
        player.showFeedBackToastTime = 0
    }

    /**
     * Runs 1 s after fullMenuDownloadClick leaves full screen.
     */
    private fun unlockFullMenuVideo(player: DuiaVideoPlayer) {
        player.playerOperation?.unLockVideo2POP()
    }

    //隐藏互动弹幕
    private fun hideHudongLayout(player: DuiaVideoPlayer) {
        // Hides the whole question layout and clears danmuHudongShow, so onPlayerChange will not
        // show it again on the next instance.
        player.setViewShowState(player.findViewById(R.id.layout_player_hudong), GONE)
        player.danmuHudongShow = false
    }

    //隐藏字幕
    private fun hideSrtSubtitleText(player: DuiaVideoPlayer) {
        // Empties and hides the subtitle view and clears srtSubtitleShow. determineSrtSubtitleShow
        // sets the flag again when a later position matches a line.
        player.mSubtitleView?.text = ""
        player.setViewShowState(player.mSubtitleView, GONE)
        player.srtSubtitleShow = false
        Log.e("luyang", "hideSrtSubtitle:false")
    }


    //隐藏一建三联
    private fun hideYJSLLayout(player: DuiaVideoPlayer) {
        // Hides the YJSL frame and clears danmuHudong_YJSLShow, then still passes the frame to the
        // host listener, so the host learns of the hide as well as the show.
        player.setViewShowState(player.findViewById<FrameLayout>(R.id.rl_like_flutter_content), GONE)

        Log.e("ly", "。。。。。0000000danmuHudong_YJSLShow 一建三联 隐藏")
        player.danmuHudong_YJSLShow = false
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
        // State 6 is playback complete, and no input is opened then.
        if (player.currentState == 6) {
            return
        }
        // The keyboard is requested first. 300 ms later, a still-playing video (state 2) is paused
        // with pause state and UI applied and all controls hidden; a second 300 ms post makes the
        // input bar visible.
        DKeyGlobalLayoutListener.Companion.showSoftKeyBoard(player.et_danmu_input_l!!)
        //延时暂停正在播放的视频
        Handler(Looper.getMainLooper()).postDelayed({
            if (player.currentState == 2) {
                Log.e("ly", "横屏，键盘显示  我要暂停.....................")
                player.onVideoPause()
                player.resetStateAndUi(5)
                player.hideAllWidget()
            }
        }, 300)

        player.et_danmu_input_l?.requestFocus()

        Handler(Looper.getMainLooper()).postDelayed({
            if (player.container_danmu_send_l?.visibility == GONE) {
                player.container_danmu_send_l?.visibility = VISIBLE
            }
        }, 300)
    }

    //锁定时先解锁，否则打开下载
    private fun onDownloadClick(player: DuiaVideoPlayer) {
        // Four cases. Locked in full screen: leave full screen and ask the host to unlock 1 s
        // later. Locked inline: ask at once. Unlocked in full screen: hide controls and popups,
        // then open full-screen download. Unlocked inline: open the host download. init throttles
        // this trigger to one per second.
        if (LockState.instance.hasLock) {
            if (player.isIfCurrentIsFullscreen()) {
                player.fullScreen()
                player.postDelayed({
                    player.playerOperation?.unLockVideo2POP()
                }, 1000)
            } else {
                player.playerOperation?.unLockVideo2POP()
            }
        } else if (player.isIfCurrentIsFullscreen()) {
            player.hideAllWidget()
            player.windowManager.hideAllPop()
            player.full2Download()
        } else {
            player.playerOperation?.showDownLoad()
        }
    }

    private fun landSourceClick() {
        playerOperation?.let{
                    // Needs both a host callback and videoUrlInfos. The popup opens with
                    // sourceType checked and reports the choice through checkChangeListener.
                    windowManager.showFullSourceWindow(videoUrlInfos!!,sourceType, checkChangeListener)
        }
    }

    private fun landSpeedClick() {
        playerOperation?.let{
               windowManager.showFullSpeedWindow(checkChangeListener )
        }
    }

    /**
     * Rebuilds per-instance state after a switch between inline and full screen, or after a
     * definition change. It creates a new popup manager and hint list, re-shows ads from the flags
     * cloneParams copied, and resets margins and motion progress. It also resets the danmu send
     * controls, moves the shared danmaku view in, and restores overlays, subtitles, pause image,
     * marks and lock icon. fullShow allows the landscape send entry.
     */
    private fun onPlayerChange(player: DuiaVideoPlayer, fullShow: Boolean) {
        player.windowManager = PopWindowManager(player)
        player.rv_hint?.let {
            val layoutManager = LinearLayoutManager(player.context)
            layoutManager.stackFromEnd = true//设置为true 底部开始显示
            player.rv_hint!!.layoutManager = layoutManager
        }
        player.rv_hint?.let {
            player.hintAdapter = HintAdapter(player.mContext)
            player.rv_hint!!.adapter = player.hintAdapter
        }
        player.rv_hint?.let {
            player.rv_hint!!.itemAnimator = SlideInLeftAnimator()
        }

        // isBubbleAdShow and isPauseAdShow come from the previous instance's container visibility
        // through cloneParams, so an ad that was visible before the switch is shown again here.
        if (player.isBubbleAdShow) {
            if (player.bubbleAdBean != null) {
                player.showBubbleAd(player.bubbleAdBean!!)
            }
        } else {
            player.setViewShowState(player.bottom_ad_container, View.GONE)
        }

        if (player.isPauseAdShow) {
            if (player.videoAdRespBean != null && player.videoAdRespBean!!.pauseAd != null) {
                player.showPauseAd()
            }
        } else {
            player.setViewShowState(player.ll_pause_ad_container,View.GONE)
        }


        val isBottomShow = player.mBottomContainer.visibility == View.VISIBLE
        // Hint list margins: when the bottom bar is visible, bottom is 85dp in full screen and
        // 30dp inline; when it is hidden, bottom is 0dp. Left is 30dp in full screen and 13dp
        // inline.
        val paddingBottom = if (isBottomShow){ if(player.isIfCurrentIsFullscreen()) 85f else 30f }else 0f
        val paddingLeft =  if (player.isIfCurrentIsFullscreen()) 30f else 13f
        if (player.rv_hint != null) {
            val params = player.rv_hint!!.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(paddingBottom)
            params.leftMargin = DensityUtils.dp2px(paddingLeft)
            player.rv_hint!!.layoutParams = params
        }
        // Posted, so the progress is applied in a later main-thread message rather than during
        // this rebuild.
        player.post {
            player.layout_bottom_motion?.setProgress(if (player.isIfCurrentIsFullscreen()) 1f else 0f)
        }
        player.container_danmu_send_l?.visibility = View.GONE
        Log.e("ly","container_danmu_send_l 隐藏.......000..............")
        player.et_danmu_input_l?.clearFocus()
        // The danmuOpen branch below sets tv_sendDanmu_l last, so its choice overrides what
        // resetSwitchState and resetSwitchViewState did to that view.
        player.resetSwitchState(player.showSendView)

        player.resetSwitchViewState(player.danmuSwitchOpen)
        (player.danmu_view?.parent as ViewGroup).removeView(player.danmu_view)
        // danmu_view is shared with the previous player, so it is first removed from its old
        // parent, because Android throws IllegalStateException when adding a view that still has a
        // parent. The cast before it needs the view to have a current parent.
        player.addView(player.danmu_view)
        if (player.danmuOpen) {
            player.setViewShowState(player.danmu_view, View.VISIBLE)
            (player.findViewById<ImageView>(R.id.iv_danmu_openclose_l)).setImageResource(R.drawable.icon_danmu_white_open)
            // The send entry shows only in full screen with both the danmu switch and showSendView
            // on.
            if(fullShow && player.danmuSwitchOpen && player.showSendView){
                player.setViewShowState(player.tv_sendDanmu_l, View.VISIBLE)
            }else{
                player.setViewShowState(player.tv_sendDanmu_l, View.GONE)
            }
        } else {
            player.setViewShowState(player.danmu_view, View.GONE)
            (player.findViewById<ImageView>(R.id.iv_danmu_openclose_l)).setImageResource(R.drawable.icon_danmu_close_l)
            player.setViewShowState(player.tv_sendDanmu_l, View.GONE)
        }
        if (!player.danmuSwitchOpen) {
            player.resetSwitchViewState(player.danmuSwitchOpen)
        }
        // Both overlay flags re-show through showHudongDialog with the same bean, which picks the
        // question or YJSL layout from its type.
        if (player.danmuHudongShow) {
            Log.e("ly", "。。。。。aaaaadanmuHudong_YJSLShow 一建三联")
            player.showHudongDialog(player.videoHudongBean)
        } else {
            hideHudongLayout(player)
        }
        if (player.danmuHudong_YJSLShow) {
            Log.e("ly", "。。。。。bbbbbbbbdanmuHudong_YJSLShow 一建三联")
            player.showHudongDialog(player.videoHudongBean)
        } else {
            Log.e("ly", "。。。。。ccccccccdanmuHudong_YJSLShow 一建三联 隐藏")
            hideYJSLLayout(player)
        }

        // Redraws the line for the current position on this instance's subtitle view.
        if (player.srtSubtitleShow) {
            player.determineSrtSubtitleShow(player.mCurrentPosition)
        } else {
            hideSrtSubtitleText(player)
        }

        // A paused video shows the frame captured in mFullPauseBitmap, unless that bitmap was
        // recycled.
        if (player.currentState == CURRENT_STATE_PAUSE && player.mFullPauseBitmap != null && !player.mFullPauseBitmap.isRecycled) {
            player.player_pause_image?.apply {
                ViewVisibilityUtils.visibleOrGone(this,true)
            }
            player.player_pause_image?.setImageBitmap(player.mFullPauseBitmap)
        }

        // Marks already computed on the previous instance are reapplied without recalculating.
        if (!player.pMarks.second.isEmpty()){
            (player.findViewById<VideoSeekBar>(R.id.progress)).setVideoMarks(player.pMarks.second)
        }

        // A nonzero feedback flag carried over by cloneParams is cleared 5 s later.
        if (player.showFeedBackToastTime != 0) {
            player.postDelayed({
                AppLogger.d("DuiaVideoPlayer", "2 showFeedBackToastTime = 0")
                player.showFeedBackToastTime = 0
            }, 5000)
        }
        player.iv_down_lock?.visibility = if (LockState.instance.hasLock) View.VISIBLE else View.GONE
    }

    private fun openOrResumeDanmuCallback(
        player: DuiaVideoPlayer,
        mDanmuControl: DanmuManager?,
        inputStr: String,
        selectColor: Int?,
        selectSize: Int?
    ) {
        // Opens danmu, which also persists the setting. The text is sent only when a manager is
        // given, and that manager is stored for cloneParams.
        player.opemDanmu()
        if (mDanmuControl != null) {
            player.mDanmuControl = mDanmuControl
            DanmuUtils.danmu(inputStr, mDanmuControl, selectColor, selectSize)
        }
    }

    private fun onPopItemClick(player: DuiaVideoPlayer, view: View) {

        // The menu is dismissed before any action, so the chosen window opens alone.
        player.windowManager.disNotFullMenuWindow()
        when (view.id) {
            R.id.ll_play_speed -> {
                player.showSpeedWindow()
            }
            R.id.ll_play_back -> {
                player.changePlayBack()
            }
            R.id.ll_subtitle -> {
                player.changeSubTitle()
            }
            R.id.ll_pop_feedback -> {
                player.feedBackWindow()
            }
            R.id.ll_connect ->{
                 player.connectTeacher()
            }
        }
    }

    private fun recyclePauseImageRatio() {
        // Drops the pause image and the reference to mFullPauseBitmap; the bitmap itself is not
        // recycled here.
        player_pause_image?.setImageDrawable(null)
        player_pause_image?.setImageBitmap(null)
        player_pause_image?.apply {
            ViewVisibilityUtils.visibleOrGone(this, false)
        }
        mFullPauseBitmap = null
    }

    private fun resetBottomAdConstraint(){
        // Only a visible ad is moved. The bottom margin is 85dp in full screen and 50dp inline
        // when the bottom bar shows, and 20dp otherwise. bottom_ad_container is read with !!, so
        // it must be bound.
        if(bottom_ad_container!!.visibility == View.VISIBLE){
            val isBottomShow = mBottomContainer.visibility == View.VISIBLE
            val paddingBottom = if (isBottomShow){ if(isIfCurrentIsFullscreen()) 85f else 50f }else 20f
            if (bottom_ad_container != null) {
                val params = bottom_ad_container!!.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = DensityUtils.dp2px(paddingBottom)
                bottom_ad_container!!.layoutParams = params
            }
        }
    }

    private fun resetUI() {
        // Called from setUp for a non-null URL. It hides the lock and full-screen buttons, hides
        // the host status bar in full screen and resets the state view.
        setViewShowState(mLockScreen, GONE)
        setViewShowState(ll_full_btn, GONE)
        if (isIfCurrentIsFullscreen)
            playerOperation?.showControllerBar(false)
        player_state_view?.pre2Other()
    }

    private fun resolveChangeUrl(cache: Boolean, cachePath: File?, url: String?) {

        // Only a pending definition switch, with mTmpManager set, updates the URL fields;
        // mOriginUrl and mUrl both get the new stream.
        if (mTmpManager != null) {
            mCache = cache
            mCachePath = cachePath
            mOriginUrl = url
            mUrl = url

        }
    }

    fun resolveChangedResult() {
        // The temporary manager is cleared after the URL is resolved, so resolveChangeUrl still
        // sees it and updates the URL fields.
        if(videoUrlInfos ==null) { mTmpManager = null; return }
        // The definition is read back from EXTRA_INT_SOURCE, which changeSourceType persisted,
        // with 3 as the default. When no bean matches, the URL fields keep the old stream.
        val sourceInt = SettingsStore.getInstance().getInt("EXTRA_INT_SOURCE", 3)
        val urlBean = videoUrlInfos!!.find {it.videoDefinition ==sourceInt }
        if (urlBean == null) { mTmpManager = null; return }
            tv_source?.text = urlBean.videoDefinitionName
            resolveChangeUrl(mCache, mCachePath, urlBean.optimalVideoUrl)
        mTmpManager = null
    }

    private fun screenShots(){
        playerOperation?.let {
            // Saving a screenshot starts with the host's permission check.
            it.checkSavePermissions()
        }
    }

    private fun setFirstFrame(url: String?) {
        AppLogger.d("DuiaFloatVideoPlayer","DuiaVideoPlayer setFirstFrame url : $url")
        if (url != null) {
            // Extracts one frame on an io thread and stores it on the main thread. RxJava 2 does
            // not allow a null result from map, so when extraction fails the error consumer logs
            // and mFirstFrameBitmap keeps its previous value.
            mDisposable = Flowable
                .just(url)
                .observeOn(Schedulers.io())
                .map {
                    var bitmap: Bitmap? = null
                    val retriever = FFmpegMediaMetadataRetriever()
                    try {
                        retriever.setDataSource(url)
                        // getFrameAtTime takes microseconds, so 1 × 1000 × 1000 is the frame at 1
                        // s. OPTION_CLOSEST asks for the nearest frame rather than the nearest key
                        // frame.
                        val frameTime = 1 * 1000 * 1000
                        val frameAtTime = retriever.getFrameAtTime(
                            frameTime.toLong(),
                            FFmpegMediaMetadataRetriever.OPTION_CLOSEST
                        )
                        bitmap = frameAtTime
                    } catch (e: Exception) {
                        AppLogger.d("DuiaFloatVideoPlayer","DuiaVideoPlayer setFirstFrame e : ${e.message}")
                    } finally {
                        // Released in finally, so the retriever is freed whether or not extraction
                        // succeeded.
                        retriever.release()
                    }
                    bitmap
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Bitmap?> {
                    @Throws(Exception::class)
                    override fun accept(bitmap: Bitmap?) {
                        AppLogger.d("DuiaFloatVideoPlayer","DuiaVideoPlayer setFirstFrame load mFirstFrameBitmap success")
                        mFirstFrameBitmap = bitmap
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        AppLogger.d("DuiaFloatVideoPlayer",throwable.message.toString())
                    }
                })
        }
    }

    companion object {
        private const val TAG = "DuiaVideoPlayer"


        /**
         * 重置冒泡广告的时间用来显示
         */
        private fun resetBubbleAdTime(videoPlayer: DuiaVideoPlayer) {
            // Zeroing showBubbleAdTime lets setProgressAndTime offer a bubble ad again, and the
            // current one is slid away.
            videoPlayer.showBubbleAdTime = 0
            videoPlayer.hideAdWhenTime60()
        }

        /**
         * 分享点击 逻辑
         */
        private fun onShareClick(videoPlayer: DuiaVideoPlayer, v: View) {
            // Share targets are coded 1 to 4 by the clicked view and sent with the current title
            // text.
            videoPlayer.windowManager?.disShareWindow()
            when (v.id) {
                R.id.rl_share_wechat -> videoPlayer.playerOperation?.shareTrigger(
                    1,
                    videoPlayer.tv_title?.text.toString()
                )
                R.id.rl_share_moment -> videoPlayer.playerOperation?.shareTrigger(
                    2,
                    videoPlayer.tv_title?.text.toString()
                )
                R.id.rl_share_qq -> videoPlayer.playerOperation?.shareTrigger(
                    3,
                    videoPlayer.tv_title?.text.toString()
                )
                R.id.rl_share_qqzone -> videoPlayer.playerOperation?.shareTrigger(
                    4,
                    videoPlayer.tv_title?.text.toString()
                )
            }
        }

        /**
         * 冒泡广告点击逻辑
         */
        private fun onBubbleAdClick(player: DuiaVideoPlayer, v: View) {
            // The 350 ms delay matches the slide-out duration of hideAdWhenTime60, so the ad page
            // opens after the ad has left the screen.
            player.hideAdWhenTime60()
            //点击冒泡广告后
            player.postDelayed({ openBubbleAd(player) }, 350)
        }

        private fun openBubbleAd(videoPlayer: DuiaVideoPlayer) {
            // Requires bubbleAdBean, which showBubbleAd sets.
            videoPlayer.playerOperation?.adJump(videoPlayer.bubbleAdBean!!)
        }

        /**
         * 点击冒泡后冒泡广告关闭逻辑
         */
        private fun hideBubbleAd(videoPlayer: DuiaVideoPlayer, view: View) {
            // Scheduled 5 s after a bubble ad appears in setProgressAndTime.
            videoPlayer.hideAdWhenTime60()
        }

        /**
         * 上下挂件动画  都隐藏了
         */
        private fun hideTopAndBottomAnimator(
            videoPlayer: DuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            //已经不显示 不再处理
            if (videoPlayer.mTopContainer.visibility != VISIBLE && videoPlayer.mBottomContainer.visibility != VISIBLE) {
                // Returns null when neither bar is visible, so showHideControllerBar starts
                // nothing.
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝")
                return null
            }
            // measure(0, 0) measures unspecified, which gives the bottom bar's full height even
            // before layout. The top bar slides up by distance and the bottom bar slides down by
            // its own height.
            videoPlayer.mBottomContainer.measure(0, 0)
            val bottomHeight = videoPlayer.mBottomContainer.measuredHeight
            return AnimatorSet().apply {
                //上下控制条都隐藏
                this.playTogether(
                    ObjectAnimator.ofFloat(videoPlayer.mTopContainer, "translationY", 0f, -distance.toFloat()),
                    ObjectAnimator.ofFloat(videoPlayer.mBottomContainer, "translationY", 0f, bottomHeight.toFloat())
                )
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    // GONE is applied only after the slide, so both bars stay on screen while they
                    // move.
                    override fun onAnimationEnd(animation: Animator) {
                        videoPlayer.setViewShowState(videoPlayer.mTopContainer, GONE)
                        videoPlayer.setViewShowState(
                            videoPlayer.mBottomContainer,
                            GONE
                        )
                        videoPlayer.controllerBarAnimRunning = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    // The running flag makes showHideControllerBar refuse new requests until
                    // onAnimationEnd clears it.
                    override fun onAnimationStart(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = true
                    }
                })
            }
        }

        /**
         * 上下显示   目前只显示了 top
         */
        private fun showTopAnimator(
            videoPlayer: DuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            // Refuses when the target already holds, with the top bar shown and the bottom bar
            // hidden.
            if (videoPlayer.mTopContainer.visibility == VISIBLE && videoPlayer.mBottomContainer.visibility != VISIBLE) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝")
                return null
            }
            // The top bar slides in from −distance only if it is hidden, and a visible bottom bar
            // slides down out of view. The set plays whichever animators exist.
            val topAnimator = if (videoPlayer.mTopContainer.visibility != VISIBLE)
                ObjectAnimator.ofFloat(videoPlayer.mTopContainer, "translationY", -distance.toFloat(), 0f) else null
            val bottomAnimator = if (videoPlayer.mBottomContainer.visibility == VISIBLE) {
                videoPlayer.mBottomContainer.measure(0, 0)
                val bottomHeight = videoPlayer.mBottomContainer.measuredHeight
                ObjectAnimator.ofFloat(videoPlayer.mBottomContainer, "translationY", 0f, bottomHeight.toFloat())
            } else null
            return (if (topAnimator != null && bottomAnimator != null) {
                AnimatorSet().apply {
                    this.playTogether(topAnimator, bottomAnimator)
                }
            } else if (topAnimator != null) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝bottom")
                AnimatorSet().apply {
                    this.play(topAnimator)
                }
            } else if (bottomAnimator != null) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝top")
                AnimatorSet().apply {
                    this.play(bottomAnimator)
                }
            } else null)?.apply {
                this.addListener(object : Animator.AnimatorListener {
                    // The bottom bar becomes GONE after its slide. The top bar is made VISIBLE at
                    // the start so it is on screen while sliding in.
                    override fun onAnimationEnd(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = false
                        videoPlayer.setViewShowState(videoPlayer.mBottomContainer, GONE)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = true
                        videoPlayer.setViewShowState(videoPlayer.mTopContainer, VISIBLE)
                    }
                })
            }
        }

        /**
         * 上下挂件动画  都显示
         */
        private fun showTopAndBottomAnimator(
            videoPlayer: DuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            // Refuses when both bars already show.
            if (videoPlayer.mTopContainer.visibility == VISIBLE && videoPlayer.mBottomContainer.visibility == VISIBLE) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝")
                return null
            }
            videoPlayer.mBottomContainer.measure(0, 0)
            val bottomHeight = videoPlayer.mBottomContainer.measuredHeight
            // When the top bar is already visible, only the bottom bar slides up from its height;
            // otherwise both slide in together.
            return AnimatorSet().apply {
                //上下控制条都显示
                if (videoPlayer.mTopContainer.visibility == VISIBLE) {//如果top 已经显示 只需要显示bottom
                    AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝top")
                    this.play(
                        ObjectAnimator.ofFloat(
                            videoPlayer.mBottomContainer, "translationY", bottomHeight.toFloat(), 0f
                        )
                    )
                } else {//都没有显示
                    this.playTogether(
                        ObjectAnimator.ofFloat(
                            videoPlayer.mTopContainer, "translationY", -distance.toFloat(), 0f
                        ),
                        ObjectAnimator.ofFloat(
                            videoPlayer.mBottomContainer, "translationY", bottomHeight.toFloat(), 0f
                        )
                    )
                }
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Both bars become VISIBLE before sliding, so neither appears only after the
                    // motion.
                    override fun onAnimationStart(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = true
                        videoPlayer.setViewShowState(videoPlayer.mTopContainer, VISIBLE)
                        videoPlayer.setViewShowState(videoPlayer.mBottomContainer, VISIBLE)
                    }
                })
            }
        }
    }

    /**
     * 获取网速变化
     */
    private suspend fun setNetSpeed() {
        // Refreshes the loading speed label every 500 ms in a loop; it only stops when the
        // enclosing coroutine is cancelled.
        while (true) {
            delay(500)
            //获取网络速度
            tv_loading_net_speed?.text = netSpeedText
        }
    }

    /**
     * 赋值显示控制条动画
     * @param isShowTop top是否显示
     * @param isShowBottom bottom是否显示
     */
    private fun showHideControllerBar(isShowTop:Boolean,isShowBottom:Boolean){
        AppLogger.d("tag_controller_show","showHideControllerBar -> isShowTop : $isShowTop , isShowBottom : $isShowBottom")
        // Showing the bottom bar while the landscape input is open during a pause (state 5)
        // resumes playback and closes the input. This happens even when the animation below is
        // refused.
        if (isShowBottom && container_danmu_send_l?.visibility == VISIBLE && currentState == 5) {
            AppLogger.d("tag_controller_show","横屏了，键盘隐藏  我要播放.......111..............")
            onVideoResume()
            container_danmu_send_l?.visibility = GONE
            et_danmu_input_l?.clearFocus()
        }
        //动画中
        if (controllerBarAnimRunning) {
            // While a bar animation runs, new requests are dropped, not queued.
            AppLogger.d("tag_controller_show","showHideControllerBar -> 拒绝")
            return
        }
        // The top bar slides by 50dp, the top-bar height that resolveNormalVideoShow sets.
        val distance = DensityUtils.dp2px(50f)
        // Top and bottom shows both bars; top alone shows the top bar and slides a visible bottom
        // bar out; neither hides both. Bottom alone (false, true) starts nothing. The host status
        // bar follows the top choice.
        animatorSet = when {
            isShowTop && isShowBottom -> {//上下都需要显示
                controlStatusBar(true)
                showTopAndBottomAnimator(this, distance)
            }
            isShowTop -> {
                controlStatusBar(true)
                showTopAnimator(this, distance)
            }
            !isShowTop && !isShowBottom -> {
                controlStatusBar(false)
                hideTopAndBottomAnimator(this, distance)
            }
            else -> null
        }?.also {
            // Every chosen set runs for 250 ms and is kept in animatorSet, so changeUiToError can
            // cancel it.
            it.duration = 250
            it.start()
        }
    }

    /**
     * Queues startup hints into the hint list once per prepared video: a cached file, mobile-data
     * playback, the resumed position and a muted volume.
     */
    private fun showHint() {
        // A replay from touch consumes the flag and marks the hints as shown without adding any.
        if (touchReplay) {
            touchReplay = false
            isShowHint = true
            return
        }
        if (isShowHint) return
        isShowHint = true
        val list = mutableListOf<SpannableStringBuilder>()
        // A URL starting with "file" counts as a cached video. Otherwise, when neither Wi-Fi nor
        // the remind switch is on, the mobile-data hint is added.
        if (mOriginUrl.startsWith("file")) {//缓存
            val cacheBuilder = SpanUtils().append("正在播放缓存视频").create()
            list.add(cacheBuilder)
        } else if (CommonUtil.isWifiConnected(context) || VideoTransferHelper.getInstance()
                .wifiRemindOnOff
        ) {

        } else {//都没有 使用4g播放
            val netBuilder = SpanUtils().append("正在使用流量播放").create()
            list.add(netBuilder)
        }

        if (showSeekPopTime > 0) {
            val seekBuilder =
                SpanUtils().append("已继续上次观看").append(TimeUtils.millis2String(showSeekPopTime, "mm:ss"))
                    .setForegroundColor(mContext.resources.getColor(R.color.style_color)).create()
            list.add(seekBuilder)
        }
        // A music-stream volume of 0 adds the muted hint.
        if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            //当前处于静音模式
            val notSoundBuilder =
                SpanUtils().append("当前处于静音模式").create()
            list.add(notSoundBuilder)
        }

        if (list.isNotEmpty()) {
            AppLogger.d("hintAdapter", "setProgressAndTime hintAdapter : $hintAdapter")
            // The context must be a LifecycleOwner. Each hint is inserted and kept for HintUtils'
            // time for that text, then removed if the view is still attached. Hints run one after
            // another in a single coroutine, and hintjob lets setUp and changeUiToError cancel the
            // rest.
            hintjob = (context as LifecycleOwner).lifecycleScope.launch {
                //显示提示
                list.forEach { builder ->
                    hintAdapter?.also {
                        it.items.add(builder)
                        it.notifyItemInserted(it.items.size - 1)
                        delay(HintUtils.getInstance().getTime(builder))
                        if (parent != null) {
                            it.items.remove(builder)
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    }

    /**
     * Inflates player_style_noly into this view, binds several fields to ids in that layout and
     * wires their clicks before the base setup runs. Whichever of this method and init runs last
     * decides which views those shared fields refer to.
     */
    override fun setControlView(isOnlyOne: Boolean, currentState: Int) {
        LayoutInflater.from(context).inflate(R.layout.player_style_noly, this)
        windowManager = PopWindowManager(this)
        tv_title = findViewById(R.id.title)
        iv_for_screen = findViewById(R.id.full_screen)
        iv_more = findViewById(R.id.more)
        iv_share = findViewById(R.id.share)
        back = findViewById(R.id.back)
        iv_down_lock = findViewById(R.id.down_lock)
        cl_down = findViewById(R.id.cl_down)
        iv_window = findViewById(R.id.iv_window)
        iv_screenshot = findViewById(R.id.iv_screenshot)
        tv_source = findViewById(R.id.tv_source)
        ll_full_btn = findViewById(R.id.ll_full_btn)
        ll_pause_ad_container = findViewById(R.id.ll_pause_ad_container)
        updateStartImage()
        player_state_view = findViewById(R.id.player_state_view)
        c_hudong_second = findViewById(R.id.c_hudong_second)
        back?.setOnClickListener { backClick() }
        iv_for_screen?.setOnClickListener {
            startWindowFullscreen(context, true, true)
        }
        iv_screenshot?.setOnClickListener { takeScreenShots() }

        tv_source?.setOnClickListener {
            landSourceClick()
        }

        iv_more?.setOnClickListener {
            startMineWifi(false)
        }
        // A retry from the state view toggles the controls and then asks the host for the network
        // dialog.
        player_state_view?.onRetryClickListener = {
            onClickUiToggle()
            showMineWifiDialog()
        }

        findViewById<View>(R.id.iv_hudong).setOnClickListener {
            mYJSLFlutterContentListener?.invoke(findViewById(R.id.rl_like_flutter_content))
        }
        findViewById<View>(R.id.iv_hudong_firstBtn).setOnClickListener {
            // 8 is View.GONE. Both option buttons close the question layout and only show a toast.
            setViewShowState(findViewById(R.id.layout_player_hudong), 8)
            ToastUtils.showShort("回答正确")
        }

        findViewById<View>(R.id.iv_hudong_secondBtn).setOnClickListener {
            setViewShowState(findViewById(R.id.layout_player_hudong), 8)
            ToastUtils.showShort("回答错误")
        }

        // Clears the land-lock flag, pauses playback and hides the lock button.
        findViewById<View>(R.id.lock_screen).setOnClickListener {
            CustomManager.getInstance().isLandLock = false
            onVideoPause()
            setViewShowState(findViewById(R.id.lock_screen), 8)
        }
        findViewById<View>(R.id.go_next).setOnClickListener {
            ToastUtils.showShort("播放环节结束 哪里来回哪里去~")
        }
        // The listeners are set before super.setControlView runs.
        setEventListener()
        super.setControlView(isOnlyOne, currentState)
    }

    private fun showMineWifiDialog() {
        playerOperation?.showWifiDialog()
    }

    /**
     * Gates preparing. Not logged in shows UnLogin, a blank URL shows NoNet, and the literal
     * "lock" shows Lock; any other URL passes. Blocked cases stop auto-hide and show only the top
     * bar, with back as its only visible control.
     */
    private fun startCheckPass(): Boolean {
        if (!UserInfoHelper.isLogin()) {
            setStateUnLogin()
            return false
        }
        when {
            mUrl.isNullOrBlank() -> {
                ViewVisibilityUtils.visibleOrInvisible(mLoadingProgressBar, false)
                player_state_view?.changeState(PlayerStateView.PlayerState.NoNet)
            }
            mUrl == "lock" -> {
                ViewVisibilityUtils.visibleOrInvisible(mLoadingProgressBar, false)
                player_state_view?.changeState(PlayerStateView.PlayerState.Lock)
            }
            else -> return true
        }
        cancelDismissControlViewTimer()
        showHideControllerBar(
            isShowTop = true,
            isShowBottom = false
        )
        // 0 is View.VISIBLE and 8 is View.GONE.
        setViewShowState(back, 0)
        setViewShowState(iv_more, 8)
        setViewShowState(iv_share, 8)
        setViewShowState(iv_window, 8)
        setViewShowState(tv_title, 8)
        setViewShowState(iv_for_screen, 8)
        setViewShowState(cl_down, 8)
        setViewShowState(ll_full_btn, 8)
        setViewShowState(findViewById<ImageView>(R.id.lock_screen), 8)
        return false
    }

    /**
     * Always passes. This class raises its mobile-data prompt in setStateAndUi once playing
     * starts.
     */
    override fun startCheckWifiPass(): Boolean {
        return true
    }

    override fun cancelDismissControlViewTimer() {
        super.cancelDismissControlViewTimer()
    }

    /**
     * The new full-screen instance, when it is a DuiaVideoPlayer, runs firstGuide after a post,
     * which persists the first-entry flag and hides the guide.
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer? {
        val player = super.startWindowFullscreen(context, actionBar, statusBar)
        (player as? DuiaVideoPlayer)?.apply {
            post { firstGuide() }
        }
        return player
    }

    /**
     * The float player gives up audio focus at once. The state copy and texture attach are posted
     * to the main queue.
     */
    fun applyWithFloatPlayer(floatPlayer: DuiaFloatVideoPlayer) {
        floatPlayer.mAudioManager.abandonAudioFocus(floatPlayer.onAudioFocusChangeListener)
        post {
            // 接管悬浮窗播放器的播放状态
            cloneParams(floatPlayer, this)
            addTextureView()
        }
    }

    /**
     * Posted to the main thread. A bean of type 1 is a question filled from the JSON keys
     * question, option1 and option2; any other type shows the YJSL frame and notifies the host. An
     * overlay that is already visible is hidden and shown again.
     */
    fun showHudongDialog(bean: VideoHudongBean?) {
        post {
            if (bean?.type == 1) {
                if (danmuHudongShow) {
                    setViewShowState(findViewById(R.id.layout_player_hudong), 8)
                }
                danmuHudongShow = true
                setViewShowState(findViewById(R.id.layout_player_hudong), 0)
                // content is parsed three times, once per key. option1 is cast to String, so it
                // must be present.
                val question = JsonUtils.getJson2Map(bean.content)?.get("question")
                val option1 = JsonUtils.getJson2Map(bean.content)?.get("option1")
                val option2 = JsonUtils.getJson2Map(bean.content)?.get("option2")
                findViewById<TextView>(R.id.tv_hudong_title)?.text = question.toString()
                c_hudong_second?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_hudong_firstT).visibility = View.VISIBLE
                // Without option2, the B row and the A label are hidden, leaving one unlabeled
                // choice.
                if (option2 == null) {
                    c_hudong_second?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_hudong_firstT).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_hudong_firstC)?.text = option1 as String
                } else {
                    findViewById<TextView>(R.id.tv_hudong_firstT)?.text = "A"
                    findViewById<TextView>(R.id.tv_hudong_firstC)?.text = option1 as String
                    findViewById<TextView>(R.id.tv_hudong_secondT)?.text = "B"
                    findViewById<TextView>(R.id.tv_hudong_secondC)?.text = option2 as String?
                }

                (findViewById<View>(R.id.layout_player_hudong).layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Portrait margins are left 10dp and bottom 45dp; landscape margins are left
                    // 45dp and bottom 100dp.
                    if (resources.configuration.orientation != ORIENTATION_LANDSCAPE) {
                        // 表示竖屏
                        leftMargin = DensityUtils.dp2px(10F)
                        bottomMargin = DensityUtils.dp2px(45F)
                        findViewById<View>(R.id.layout_player_hudong).layoutParams = this
                    } else {
                        // 表示横屏
                        leftMargin = DensityUtils.dp2px(45F)
                        bottomMargin = DensityUtils.dp2px(100F)
                        findViewById<View>(R.id.layout_player_hudong).layoutParams = this
                    }

                }
            } else {

                if (danmuHudong_YJSLShow) {
                    setViewShowState(findViewById(R.id.rl_like_flutter_content), 8)
                }
                danmuHudong_YJSLShow = true
                setViewShowState(findViewById(R.id.rl_like_flutter_content), 0)
                mYJSLFlutterContentListener?.invoke(findViewById(R.id.rl_like_flutter_content))

                (findViewById<View>(R.id.rl_like_flutter_content).layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The YJSL frame's bottom margin is 24dp in portrait and 100dp in landscape.
                    if (resources.configuration.orientation != ORIENTATION_LANDSCAPE) {
                        // 表示竖屏
                        bottomMargin = DensityUtils.dp2px(24F)
                        findViewById<View>(R.id.rl_like_flutter_content).layoutParams = this
                    } else {
                        // 表示横屏
                        bottomMargin = DensityUtils.dp2px(100F)
                        findViewById<View>(R.id.rl_like_flutter_content).layoutParams = this
                    }

                }
            }
        }
    }

    override fun resetPauseImageRatioWhenFull() {
        // For CHANGE_SHOW_MH_TYPE the pause image fills the view and crops; other types use the
        // base sizing.
        if (GSYVideoType.getShowType() == CHANGE_SHOW_MH_TYPE) {
            val params: LayoutParams = mPauseImage.getLayoutParams() as LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            mPauseImage.setLayoutParams(params)
            mPauseImage.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            super.resetPauseImageRatioWhenFull()
        }
    }

    /**
     * Works only when status is 1 and a pause ad exists; it then stores the response and arms
     * isStopForce2ShowAd. Clicking the ad or its close both disarm, record a close through
     * VideoRecordUtil and hide the container; the ad click also opens the ad through the host.
     */
    fun showPauseAd(videoResp: VideoAdRespBean, playerPaused: Boolean) {
        if (videoResp.status == 1) {
            if (videoResp.pauseAd == null) {
                return
            }
            videoAdRespBean = videoResp
            isStopForce2ShowAd = true
            videoResp.pauseAd?.let {
                findViewById<View>(R.id.layout_player_pause).setOnClickListener {
                    isStopForce2ShowAd = false
                    VideoRecordUtil.closePauseAdOnce()
                    ViewVisibilityUtils.visibleOrGone(ll_pause_ad_container, false)
                    playerOperation?.adJump(videoAdRespBean!!.pauseAd!!)
                }
                findViewById<View>(R.id.layout_player_pause_close).setOnClickListener {
                    // 关闭一次
                    isStopForce2ShowAd = false
                    VideoRecordUtil.closePauseAdOnce()
                    ViewVisibilityUtils.visibleOrGone(ll_pause_ad_container, false)
                }
                // An unpaused player passes isForce2Show, so the ad is shown without waiting for a
                // pause.
                if (playerPaused) {
                    // 已暂停
                    showAd(it, UniqueTag.PAUSE_AD_SHOW)
                } else {
                    // 未暂停
                    showAd(it, UniqueTag.PAUSE_AD_SHOW, isForce2Show = true)
                }
            }
        }
    }

    /**
     * Wires the clicks of views from the player_style_noly layout.
     */
    private fun setEventListener() {
        findViewById<TextView>(R.id.danmu).setOnClickListener {
            ToastUtils.showShort(if (danmuOpen) "弹幕已关闭" else "弹幕已开启")
            changeDanmuSwitch()
        }
        findViewById<TextView>(R.id.speed).setOnClickListener {
            showSpeedWindow()
        }
        // Always selects mode 2, which only shows the continuous-play toast.
        findViewById<TextView>(R.id.change_play).setOnClickListener {
            //播放方式 1为播完暂停 2为连续播放
            changePlayWay(2)
        }
        findViewById<TextView>(R.id.change_ratio).setOnClickListener {
            showRatioWindow()
        }
        // The label follows the new value that changePlayBack returns.
        findViewById<TextView>(R.id.play_back).setOnClickListener {
            //返回后是否继续播放
            setScreenBtn(changePlayBack())
        }
        findViewById<TextView>(R.id.play_in_window).setOnClickListener {
            //画中画
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Requires API 21 (Lollipop); older versions only get a toast.
                changePlayInWindow()
                setScreenBtn(!playInWindow)
            } else {
                ToastUtils.showShort("您的版本不支持画中画模式")
            }
        }
        // The toast and label describe the new state before mLooping flips to it.
        findViewById<TextView>(R.id.loop_play).setOnClickListener {
            ToastUtils.showShort(if (mLooping) "当前非循环模式" else "当前为循环模式")
            setScreenBtn(!mLooping)
            mLooping = !mLooping
        }
        // Toggles the download-lock flag and refreshes the indicator.
        iv_down_lock?.setOnClickListener {
            CustomManager.getInstance().isDownLock = !CustomManager.getInstance().isDownLock
            changeDownLock()
        }
        // Enters the float player's landscape full screen, passing this player.
        iv_window?.setOnClickListener {
            ToastUtils.showShort("分屏模式")
            DuiaFloatVideoPlayer.enterLandFullScreen(CommonUtil.scanForActivity(context), this)
        }
        iv_share?.setOnClickListener {
            windowManager.showShareWindow { share(1, null) }
        }
    }

    private fun setScreenBtn(isOpen: Boolean) {
        mTopContainer.findViewById<TextView>(R.id.open_or_close_bit).text = safeCall(null) { if (isOpen) "❤" else "卧槽" }
    }

    /**
     * Flips danmuOpen through setDanmuSwitch and persists the new value under EXTRA_BOOLEAN_DANMU.
     */
    fun changeDanmuSwitch() {
        val newDanmuOpen = !danmuOpen
        setDanmuSwitch(newDanmuOpen)
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_DANMU", newDanmuOpen)
    }

    /**
     * Returns the new value so callers can update labels; it is persisted under
     * EXTRA_BOOLEAN_PLAYBACK.
     */
    fun changePlayBack(): Boolean {
        val newPlayBack = !playBack
        setPlayToBack(newPlayBack)
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_PLAYBACK", newPlayBack)
        return newPlayBack
    }

    fun changePlayInWindow() {
        val newPlayInWindow = !playInWindow
        // Turning on only asks the host through requestOpenPlayInWindow and leaves playInWindow as
        // it is. Turning off applies and persists it directly, with a toast.
        if (newPlayInWindow) {
            playerOperation?.requestOpenPlayInWindow()
        } else {
            setPlayInFloatView(newPlayInWindow)
        }
    }

    /**
     * 1 shows the pause-after-finish toast; any other value shows the continuous-play toast.
     */
    fun changePlayWay(playWay: Int) {
        if (1 == playWay) {
            ToastUtils.showShort("当前播放方式为播完暂停")
        } else {
            ToastUtils.showShort("当前播放方式为连续播放")
        }
    }

    /**
     * 退出全屏，主要用于返回键
     */
    override fun backFromFull(context: Context): Boolean {
        // A back press within 2000 ms of the last full-screen exit returns false without leaving
        // full screen again.
        if (System.currentTimeMillis() - mExitFullTime <= 2000) {
            return false
        }
        return super.backFromFull(context)
    }

    /**
     * The radio ids map to 0.75x, 1x, 1.25x, 1.5x and 2x. setDuiaVideoSpeed ignores a request for
     * the current speed.
     */
    private fun switchSpeed(checkedId: Int) {
        when (checkedId) {
            R.id.rb_speed_075 -> setDuiaVideoSpeed(0.75f)
            R.id.rb_speed_1 -> setDuiaVideoSpeed(1f)
            R.id.rb_speed_125 -> setDuiaVideoSpeed(1.25f)
            R.id.rb_speed_15 -> setDuiaVideoSpeed(1.5f)
            R.id.rb_speed_20 -> setDuiaVideoSpeed(2f)
        }
    }

    /**
     * The radio ids map to definitions 1 to 4, from lowest to highest.
     */
    private fun switchSource(checkedId: Int) {
        when (checkedId) {
            R.id.rb_source_270 -> changeSourceType(1)
            R.id.rb_source_480 -> changeSourceType(2)
            R.id.rb_source_720 -> changeSourceType(3)
            R.id.rb_source_1080 -> changeSourceType(4)
        }
    }

    private fun showSpeedWindow() {
        windowManager.showSpeedWindow()
    }

    /**
     * 切换清晰度
     */
    fun changeSourceType(sourceType: Int) {
        // Choosing the current definition does nothing.
        if (this.sourceType == sourceType) {
            return
        }
        // Keeps the value from before the switch across rapid switches, as described at
        // prevSourceType.
        if (mTmpManager == null) prevSourceType = this.sourceType
        this.sourceType = sourceType
        // sourceType changes even when no bean matches; in that case nothing is prepared.
        videoUrlInfos?.forEach { bean ->
            if (bean.videoDefinition == sourceType) {
                cancelProgressTimer()
                mTitle?.let { mTitleTextView?.text = it }
                tv_source?.text = bean.videoDefinitionName
                SettingsStore.getInstance().put("EXTRA_INT_SOURCE", sourceType)
                // An earlier switch that is still pending is released, so only the newest
                // definition is being prepared.
                mTmpManager?.releaseMediaPlayer()
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener)
                mTmpManager?.initContext(context.applicationContext)
                mTmpManager?.optionModelList = buildVideoOption(sourceType)
                // Uses the same headers, looping, speed and cache settings as the current stream,
                // so only the URL differs.
                mTmpManager?.prepare(bean.optimalVideoUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null)
                // The toast uses the bean's name, with a fixed fallback name for each of
                // definitions 1 to 3 and one for any other value.
                ToastUtils.showShort("当前清晰度为${
                    when (sourceType) {
                        1 -> bean.videoDefinitionName ?: "标清"
                        2 -> bean.videoDefinitionName ?: "高清"
                        3 -> bean.videoDefinitionName ?: "超清"
                        else -> bean.videoDefinitionName ?: "原画"
                    }
                }")
                // Stops at the first matching definition.
                return
            }
        }
    }

    private fun takeScreenShots() {
        // Screenshots need API 29 (Q); older versions only get a toast.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            taskShotPic {
                Debuger.printfLog("截图成功")
                // A successful save shows a popup anchored to iv_screenshot, which switches to the
                // photo share window when used.
                VideoFileUtils.saveToPicDir(context.applicationContext, it)?.let { str ->
                    ToastUtils.showShort("视频截图已保存到相册")
                    windowManager.showScreenShotPopWindow(str, iv_screenshot!!) {
                        windowManager.dismissScreenShotPopWindow()
                        windowManager.showFullSharePhotoWindow(str)
                    }
                }
            }
        } else {
            ToastUtils.showShort("当前版本暂不支持截图")
        }
    }

    /**
     * In full screen, it leaves full screen and tells the host; inline, it hands the back press to
     * the host.
     */
    fun backClick() {
        if (mIfCurrentIsFullscreen) {
            backFromFull(mContext)
            playerOperation?.backFromFullScreen()
        } else {
            playerOperation?.onBackClick()
        }
    }

    fun changeDownLock() {
        iv_down_lock?.isVisible = LockState.hasLock
    }

    /**
     * Stores the value, toasts and notifies the host through setPlayToBack, then updates the
     * label.
     */
    fun setPlayBack(setPlayBack: Boolean) {
        this.playBack = setPlayBack
        setPlayToBack(setPlayBack)
        setScreenBtn(playBack)
    }

    fun setPlayInWindow(setPlayInWindow: Boolean) {
        this.playInWindow = setPlayInWindow
        setScreenBtn(playInWindow)
    }

    fun setLoopPlay(setLoopPlay: Boolean) {
        setScreenBtn(setLoopPlay)
        mLooping = setLoopPlay
    }

    /**
     * Stores the show type for startAfterPrepared to apply again, relays out the texture and, when
     * paused, refits the pause image.
     */
    fun changeShowType(showType: Int) {
        this.showType = showType
        GSYVideoType.setShowType(showType)
        changeTextureViewShowType()
        if (currentState == CURRENT_STATE_PAUSE) {
            resetPauseImageRatioWhenFull()
        }
    }

    fun changeState(state: PlayerStateView.PlayerState) {
        player_state_view?.changeState(state)
    }

    /**
     * Toggles from subtitle, not srtSubtitleShow. setSubtitleShow then writes subtitle and shows
     * or hides the current line, and the new value is persisted under EXTRA_BOOLEAN_SUBTITLE and
     * returned.
     */
    fun changeSubTitle(): Boolean {
        val enable = !subtitle
        if (enable) {
            ToastUtils.showShort("已开启字幕")
            srtSubtitleShow = true
        } else {
            ToastUtils.showShort("已关闭字幕")
            srtSubtitleShow = false
        }
        setSubtitleShow(srtSubtitleShow)
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_SUBTITLE", srtSubtitleShow)
        return enable
    }

    /**
     * Resets the touch flags, so gestures are ignored until playing, and closes any mark popup.
     */
    override fun changeUiToNormal() {
        //播放未准备好的Ui
        AppLogger.d("tag_ui_show", "changeUiToNormal")
        val videoProgressView: VideoSeekBar = findViewById(R.id.progress)
        videoProgressView.hideMarkPop()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()
        mIsTouchWigetFull = false
        mIsTouchWiget = false
    }

    override fun changeUiToPrepareingClear() {
        //正在准备播放
        AppLogger.d("tag_ui_show", "changeUiToPrepareingClear")
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
    }

    override fun changeUiToPlayingBufferingShow() {
        //显示正在缓冲的Ui
        AppLogger.d("tag_ui_show", "changeUiToPlayingBufferingShow")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingClear() {
        //播放中缓冲结束的Ui
        AppLogger.d("tag_ui_show", "changeUiToPlayingBufferingClear")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        updateStartImage()
    }

    /**
     * Playing state: starts the auto-hide timer, drops the pause image, enables gestures and
     * resets the state view. It sets the buttons for inline or full screen, reflows the ad, hides
     * the pause ad, shows hints once, tells the host and resumes paused danmu. A locked screen
     * returns before the full-screen buttons and bars are shown.
     */
    override fun changeUiToPlayingShow() {
        //展示播放中Ui
        AppLogger.d("tag_ui_show", "changeUiToPlayingShow")
        startDismissControlViewTimer()//倒计时隐藏播放控件

        recyclePauseImageRatio()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()
        mIsTouchWigetFull = true
        mIsTouchWiget = true
        player_state_view?.changeState(PlayerStateView.PlayerState.Default)
        iv_fullscreen?.visibility = if (isIfCurrentIsFullscreen()) View.GONE else
            View.VISIBLE
        iv_screenshot?.visibility = View.VISIBLE
        back?.visibility = View.VISIBLE
        iv_more?.visibility = View.VISIBLE
        iv_share?.visibility = if (isIfCurrentIsFullscreen()) View.VISIBLE else View.GONE
        iv_window?.visibility = if (isIfCurrentIsFullscreen()) View.GONE else
            View.VISIBLE

        iv_for_screen?.visibility = View.VISIBLE
        cl_down?.visibility = View.VISIBLE

        tv_title?.visibility = if (isIfCurrentIsFullscreen()) View.VISIBLE else
            View.GONE
        resetBottomAdConstraint()
        hidePauseAd()
        // Runs on every playing update but acts only once per prepared video, through isShowHint.
        showHint()
        playerOperation?.resumeTrigger()
        //恢复弹幕
        danmu_view?.let {
            // Only a visible, paused danmaku view is resumed.
            if (it.visibility == View.VISIBLE) {
                if (it.isPaused) {
                    it.resume()
                    val orientation = resources.configuration.orientation
                    Log.e("ly", "mDanmuControl?.resume..........000...........")
                }
            }

        }

        if (mLockCurScreen) {
            return
        }
        ll_full_btn?.visibility = if (isIfCurrentIsFullscreen())
            View.VISIBLE else
            View.GONE
        showHideControllerBar(true, true)
    }

    override fun changeUiToPlayingClear() {
        //展示隐藏播放中的Ui
        AppLogger.d("tag_ui_show", "changeUiToPlayingClear")
        changeUiToClear()
    }

    /**
     * Pause state: stops auto-hide, draws the pause cover and the captured frame, tells the host
     * and pauses danmu. A locked screen stops before the buttons and bars are shown.
     */
    override fun changeUiToPauseShow() {
        //暂停中Ui的展示
        AppLogger.d("tag_ui_show", "changeUiToPauseShow")
        cancelDismissControlViewTimer()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()
        updatePauseCover()

        // The frame is shown only if it is not recycled; in full screen the pause image is
        // refitted first.
        mFullPauseBitmap?.let {
            if (!it.isRecycled) {
                if (isIfCurrentIsFullscreen()) {
                    resetPauseImageRatioWhenFull()
                }
                player_pause_image?.let {
                    ViewVisibilityUtils.visibleOrGone(it, true)
                }
                player_pause_image?.setImageBitmap(mFullPauseBitmap)
            }
        }


        mIsTouchWigetFull = true
        mIsTouchWiget = true
        playerOperation?.pauseTrigger()
        resetBottomAdConstraint()
        //弹幕处理
        danmu_view?.let {
            it.pause()
            val orientation = resources.configuration.orientation
            Log.e("ly", "mDanmuControl?.pause.........2222............");
        }

        if (mLockCurScreen) {
            return
        }
        ll_full_btn?.visibility = if (!isIfCurrentIsFullscreen())
            View.GONE else
            View.VISIBLE
        showHideControllerBar(true, true)
    }

    override fun changeUiToPauseClear() {
        //暂停中Ui的隐藏
        AppLogger.d("tag_ui_show", "changeUiToPauseClear")
        changeUiToClear()
        updatePauseCover()
    }

    /**
     * Error state: cancels hints, shows NoNet and hides all controls and bars. After 1 s it shows
     * the top bar alone, so back stays reachable.
     */
    override fun changeUiToError() {
        //展示播放出错的Ui
        AppLogger.d("tag_ui_show", "changeUiToError")
        (context as LifecycleOwner).lifecycleScope.launch {
            // The hint job is joined before cleaning, so its coroutine cannot add to the adapter
            // after it has been emptied.
            hintjob?.let {
                it.cancelAndJoin()
                hintAdapter.cleanAll()
            }
        }
        cancelDismissControlViewTimer()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen,
                if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else
                    View.GONE)
        updateStartImage()
        recyclePauseImageRatio()
        mIsTouchWigetFull = false
        mIsTouchWiget = false
        ViewVisibilityUtils.visibleOrInvisible(mLoadingProgressBar, false)
        player_state_view?.changeState(PlayerStateView.PlayerState.NoNet)
        setViewShowState(back, View.VISIBLE)
        setViewShowState(iv_more, View.GONE)
        setViewShowState(tv_title, View.GONE)
        setViewShowState(iv_share, View.GONE)
        setViewShowState(iv_window, View.GONE)
        setViewShowState(iv_for_screen, View.GONE)
        setViewShowState(cl_down, View.GONE)
        setViewShowState(ll_full_btn, View.GONE)
        setViewShowState(mLockScreen, View.GONE)
        setViewShowState(mTopContainer, View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
        // AnimatorSet.cancel also delivers onAnimationEnd, which clears controllerBarAnimRunning,
        // so the delayed showHideControllerBar call below is not refused.
        animatorSet?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        (context as LifecycleOwner).lifecycleScope.launch {
            delay(1000)
            showHideControllerBar(true, false)
        }

        val videoProgressView: VideoSeekBar = findViewById(R.id.progress)
        videoProgressView.hideMarkPop()
    }

    /**
     * Completion state: hides subtitles and both overlays and drops the pause image. It shows the
     * portrait or landscape next-lesson state with practice visibility and the last-lesson flag,
     * then shows both bars after 1 s.
     */
    override fun changeUiToCompleteShow() {
        // 变化播放完成后的Ui
        AppLogger.d("tag_ui_show", "changeUiToCompleteShow")
        hideSrtSubtitleText(this)
        hideHudongLayout(this)
        hideYJSLLayout(this)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        updateStartImage()
        recyclePauseImageRatio()

        mIsTouchWigetFull = false
        mIsTouchWiget = false
        setViewShowState(mLockScreen, View.GONE)
        if (!isIfCurrentIsFullscreen) {
            setViewShowState(ll_full_btn, View.GONE)
            player_state_view?.changeState(PlayerStateView.PlayerState.PortraitNext,
                        ivpracticeVisiable, isLastLeture)
        } else {
            setViewShowState(ll_full_btn, View.VISIBLE)
            player_state_view?.changeState(PlayerStateView.PlayerState.LandNext,
                        ivpracticeVisiable, isLastLeture)
        }

        if (null != iv_screenshot)
            iv_screenshot!!.visibility = View.GONE

        // The last-lesson toast only appears inline.
        if (isLastLeture && !isIfCurrentIsFullscreen) {
            ToastUtils.showShort("已是最后一节")
        }
        (context as LifecycleOwner).lifecycleScope.launch {
            delay(1000)
            showHideControllerBar(true, true)
        }

    }

    override fun changeUiToCompleteClear() {
        //变化播放完成后隐藏Ui
        AppLogger.d("tag_ui_show", "changeUiToCompleteClear")
        showHideControllerBar(false, false)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        updateStartImage()
        mIsTouchWigetFull = false
        mIsTouchWiget = false
        setViewShowState(ll_full_btn, View.GONE)
        setViewShowState(mLockScreen, View.GONE)
        val videoProgressView: VideoSeekBar = findViewById(R.id.progress)
        videoProgressView.hideMarkPop()
    }

    /**
     * Hides the bars, full-screen buttons and lock, then reflows the ad.
     */
    override fun changeUiToClear() {
        //隐藏ui
        val videoProgressView: VideoSeekBar = findViewById(R.id.progress)
        // When a mark popup was open, closing it takes the place of this hide.
        if (videoProgressView.hideMarkPop()) {
            //说明有pop弹框显示，需要消耗隐藏事件
            return
        }
        AppLogger.d("tag_ui_show", "changeUiToClear")
        showHideControllerBar(false, false)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(ll_full_btn, View.GONE)
        setViewShowState(mLockScreen, View.GONE)
        resetBottomAdConstraint()
    }

    /**
     * Marks the pair as done with an empty list, so calVideoMarks does nothing until setVideoMarks
     * stores new marks.
     */
    fun clearVideoMarks() {
        pMarks = (true to emptyList<VideoSeekBar.VideoMark>())
        findViewById<VideoSeekBar>(com.evdanix.duiavideomiddle.R.id.progress).setVideoMarks(emptyList())
    }

    fun clearView() {
        hideAdWhenTime60()
        hidePauseAd()
    }

    /**
     * Sets both stop flags. isStopForce blocks onVideoResume and tap toggles, and
     * isStopForce2ShowAd gates showPauseAd; startAfterPrepared clears both.
     */
    fun force2Stop(stop: Boolean) {
        isStopForce = stop
        isStopForce2ShowAd = stop
    }

    /**
     * cloneParams shares danmu_view between instances, so releasing it here affects every player
     * holding it; this instance then drops its reference.
     */
    fun destroy() {
        danmu_view?.release()
        danmu_view = null
    }

    //确定展示哪条字幕
    fun determineSrtSubtitleShow(currentTime:Long){
        // Needs a reader, loaded lines and the subtitle preference.
        if(mSubtitleReader == null ||mSubtitleLineInfos!!.size == 0 )return
        if(!subtitle)return
        try{
            // playOffset shifts the lookup. −1 means no line covers currentTime, so the text is
            // hidden; any other index is rendered on the main looper. Exceptions from the lookup
            // are ignored.
            val lineNumber = SubtitleUtil.getLineNumber(mSubtitleLineInfos, currentTime, mSubtitleReader!!.playOffset)
            lineNumber.let {
                if (it == -1) {
                    //没有。
                    hideSrtSubtitleText(this)
                }else{
                    srtSubtitleShow = true
                    // 在主线程展示对应行的字幕
                    Handler(Looper.getMainLooper()).post(java.lang.Runnable {
                        kotlin.run {
                            applySrtSubtitle(this, it)
                        }
                    })
                }
            }
        }catch (e:Exception){
        }
    }

    /**
     * Copies this class's state to the instance taking over between inline and full screen, before
     * the base copy. Lists, the danmaku view, listeners and the subtitle reader are shared by
     * reference. Both players must be DuiaVideoPlayer, since both are cast.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        val sourceView = from as DuiaVideoPlayer
        val targetView = to as DuiaVideoPlayer
        targetView.isShowDragProgressTextOnSeekBar = sourceView.isShowDragProgressTextOnSeekBar
        targetView.videoUrlInfos = sourceView.videoUrlInfos
        targetView.playerOperation = sourceView.playerOperation
        targetView.ivpracticeVisiable = sourceView.ivpracticeVisiable
        targetView.showBubbleAdTime = sourceView.showBubbleAdTime
        targetView.showEndAdTime = sourceView.showEndAdTime
        targetView.showSeekPopTime = sourceView.showSeekPopTime
        targetView.isShowHint = sourceView.isShowHint
        targetView.videoAdRespBean = sourceView.videoAdRespBean
        targetView.bubbleAdBean = sourceView.bubbleAdBean
        targetView.playBack = sourceView.playBack
        targetView.subtitle = sourceView.subtitle
        targetView.showType = sourceView.showType
        targetView.sourceType = sourceView.sourceType
        targetView.playerSpeed = sourceView.playerSpeed
        targetView.isStopForce = sourceView.isStopForce
        targetView.isStopForce2ShowAd = sourceView.isStopForce2ShowAd
        targetView.mCurrentPosition = sourceView.mCurrentPosition
        targetView.isLastLeture = sourceView.isLastLeture
        targetView.hasShowWifiDialog = sourceView.hasShowWifiDialog
        targetView.isShowOuterPopPause = sourceView.isShowOuterPopPause
        targetView.danmuOpen = sourceView.danmuOpen
        targetView.danmuSwitchOpen = sourceView.danmuSwitchOpen
        targetView.showSendView = sourceView.showSendView
        targetView.danmu_view = sourceView.danmu_view
        targetView.danmuHudongShow = sourceView.danmuHudongShow
        targetView.danmuHudong_YJSLShow = sourceView.danmuHudong_YJSLShow
        targetView.videoHudongBean = sourceView.videoHudongBean
        targetView.mDanmuControl = sourceView.mDanmuControl
        // Ad visibility becomes flags that onPlayerChange on the target uses to show the ads
        // again. Both containers must be bound on the source.
        targetView.isBubbleAdShow = sourceView.bottom_ad_container!!.visibility == View.VISIBLE
        targetView.isPauseAdShow = sourceView.ll_pause_ad_container!!.visibility == View.VISIBLE
        targetView.mDanmuSendLandListener = sourceView.mDanmuSendLandListener
        targetView.mYJSLFlutterContentListener = sourceView.mYJSLFlutterContentListener
        targetView.pMarks = sourceView.pMarks
        targetView.showFeedBackToastTime = sourceView.showFeedBackToastTime
        targetView.playInWindow = sourceView.playInWindow
        targetView.srtSubtitleShow = sourceView.srtSubtitleShow
        targetView.mSubtitleReader = sourceView.mSubtitleReader
        targetView.mSubtitleLineInfos = sourceView.mSubtitleLineInfos
        targetView.mFirstFrameBitmap = sourceView.mFirstFrameBitmap
        super.cloneParams(from, to)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_duia_player1
    }

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.duia_video_progress_dialog
    }

    override fun getBrightnessLayoutId(): Int {
        return R.layout.layout_duia_player_brightness
    }

    override fun getBrightnessTextId(): Int {
        return R.id.brightness_progressbar
    }

    /**
     * Read with !!; getEt_danmu_input_l_2 returns the nullable field instead.
     */
    fun getEt_danmu_input_l(): EditText {
        return et_danmu_input_l!!
    }

    fun getEt_danmu_input_l_2(): AppCompatEditText? {
        return et_danmu_input_l
    }

    fun getContainerDanmusend_l(): ConstraintLayout {
        return container_danmu_send_l!!
    }

    /**
     * Current seek-bar progress, truncated to Int.
     */
    fun getProgressPosition():Int{
      return findViewById<VideoSeekBar>(com.evdanix.duiavideomiddle.R.id.progress ).progress.toInt()
    }

    /**
     * Persists dui_video_first_in as false and hides the guide layer.
     */
    fun firstGuide() {
        SettingsStore.getInstance().put("dui_video_first_in", false)
        setViewShowState(layout_player_guide, View.GONE)
    }

    fun clickEndAd(videoAdBean: VideoAdBean) {
        if (playerOperation != null) {
            playerOperation!!.adJump(videoAdBean)
        }
    }

    fun connectTeacher() {
        if (playerOperation != null) {
            playerOperation!!.connectTeacher()
        }
    }

    /**
     * Re-declared public; the behavior is the base class's.
     */
    public override fun clickStartIcon() {
        super.clickStartIcon()
    }

    fun full2Download() {
        if (playerOperation != null) {
            playerOperation!!.showFullScreenDownload()
        }
    }

    /**
      * 全屏时，缓存
      */
    fun fullMenuDownloadClick() {
        // Locked in full screen: leave full screen and ask the host to unlock 1 s later. Locked
        // inline: ask at once. Unlocked: open full-screen download.
        if (LockState.hasLock) {
            if (isIfCurrentIsFullscreen) {
                fullScreen()
                postDelayed({ unlockFullMenuVideo(this) }, 1000)
            } else {
                if (playerOperation != null) {
                    playerOperation!!.unLockVideo2POP()
                }
            }
        } else {
            full2Download()
        }
    }

    /**
     * Creates the orientation helper from the hosting activity if missing, then toggles
     * orientation through its click path.
     */
    fun fullScreen() {
        if (mOrientationUtils == null) {
            mOrientationUtils = OrientationUtils(CommonUtil.scanForActivity(context), this)
        }
        mOrientationUtils.resolveByClick()
    }

    /**
     * Clears the popup pause flag and resumes; onVideoResume still does nothing while
     * force-stopped.
     */
    fun disOuterPopResume() {
        isShowOuterPopPause = false
        onVideoResume()
    }

    /**
     * In full screen, it leaves full screen and opens feedback 1 s later; inline, it opens
     * feedback at once. Either way the feedback flag is reset 5 s later.
     */
    fun feedBackWindow() {
        if (isIfCurrentIsFullscreen!!) {
            fullScreen()
            postDelayed({ showFeedBackDialog(this) }, 1000)
        } else {
            if (playerOperation != null) {
                playerOperation!!.showFeedBack()
            }
        }
        postDelayed({ resetFeedBackToastTime(this) }, 5000)
    }

    /**
     * Preparing state: hides subtitles, shows loading and disables gestures.
     */
    override fun changeUiToPreparingShow() {
        hideSrtSubtitleText(this)
        AppLogger.d("tag_ui_show", "changeUiToPreparingShow")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, GONE)
        mIsTouchWigetFull = false
        mIsTouchWiget = mIsTouchWigetFull
    }

    /**
     * Reads the stream to its end in 5000-byte chunks. The stream is left open for the caller to
     * close.
     */
    @Throws(IOException::class)
    fun getData(input: InputStream): ByteArray {
        val buff = ByteArray(5000)
        var readBytes: Int
        val byteArrayOutputStream = ByteArrayOutputStream()
        // read returns −1 at the end. Each chunk writes only readBytes, so a short final read adds
        // no stale bytes.
        while (input.read(buff).also { readBytes = it } != -1) {
            byteArrayOutputStream.write(buff, 0, readBytes)
        }
        return byteArrayOutputStream.toByteArray()
    }

    fun getContainaer_player1(): ConstraintLayout {
        return findViewById(com.evdanix.duiavideomiddle.R.id.constraint_player1)
    }

    fun getPlayOperation(): PlayerOperation? {
        return playerOperation
    }

    fun getBtn_sendDanmu_l(): Button? {
        return btn_sendDanmu_l
    }

    fun hidePauseAd() {
        if (ll_pause_ad_container != null) {
            ViewVisibilityUtils.visibleOrGone(ll_pause_ad_container, false)
        }
    }

    override fun getVolumeLayoutId(): Int {
        return R.layout.layout_duia_player_volume
    }

    /**
     * After base init, it reads the danmu preference (default on), binds views, registers this as
     * click listener and throttles download clicks. It shows UnLogin when logged out, sets up the
     * hint list, starts the net-speed loop and loads the small-window preference.
     */
    override fun init(context: Context?) {
        super.init(context)
        danmuOpen = SettingsStore.getInstance().getBoolean("EXTRA_BOOLEAN_DANMU", true);
        windowManager = PopWindowManager(this)
        layout_bottom_motion = findViewById(R.id.layout_bottomMotion)
        layout_bottom_motion?.setTransition(R.id.transition_default)
        player_state_view = findViewById(R.id.player_state_view)
        tv_loading_net_speed = findViewById(R.id.tv_loading_net_speed)
        player_pause_image = findViewById(com.evdanix.duiavideomiddle.R.id.player_pause_image)
        player_window_change_image =
            findViewById(com.evdanix.duiavideomiddle.R.id.player_window_change_image)
        rv_hint = findViewById<UnTouchRecyclerView>(R.id.rv_hint)
        // 初始化控件
        iv_more = findViewById(R.id.iv_more)
        iv_share = findViewById(R.id.iv_share)
        iv_window = findViewById(R.id.iv_window)
        cl_down = findViewById(R.id.cl_down)
        iv_down_lock = findViewById(R.id.iv_down_lock)
        tv_long_click_speed_tip = findViewById(R.id.tv_long_click_speed_tip)
        iv_for_screen = findViewById(R.id.iv_for_screen)
        back = findViewById(R.id.back)
        iv_playeror = findViewById(R.id.iv_playeror)
        iv_fullscreen = findViewById(R.id.iv_fullscreen)
        layout_player_guide = findViewById(R.id.layout_player_guide)
        tv_source = findViewById(R.id.tv_source)
        tv_speed = findViewById(R.id.tv_speed)
        tv_dir = findViewById(R.id.tv_dir)
        iv_practice = findViewById(R.id.iv_practice)
        iv_screenshot = findViewById(R.id.iv_screenshot)
        iv_next = findViewById(R.id.iv_next)
        layout_bottom = findViewById(R.id.layout_bottom)
        ll_pause_ad_container = findViewById(R.id.ll_pause_ad_container)
        bottom_ad_container = findViewById(R.id.bottom_ad_container)
        current = findViewById(R.id.current)
        ll_full_btn = findViewById(R.id.ll_full_btn)
        tv_title = findViewById(R.id.tv_title)
       
        container_danmu_send_l = findViewById(R.id.container_danmu_send_l)
        et_danmu_input_l = findViewById(R.id.et_danmu_input_l)
        tv_sendDanmu_l = findViewById(R.id.tv_sendDanmu_l)

        c_hudong_first = findViewById(R.id.c_hudong_first)
        c_hudong_second = findViewById(R.id.c_hudong_second)
        iv_hudong_close = findViewById(R.id.iv_hudong_close)
        btn_sendDanmu_l = findViewById(R.id.btn_sendDanmu_l)
      

        mSubtitleView = findViewById(R.id.player_subtitle)

        // Every view passed here with !! must exist in the layout.
        setOnClick(
            iv_more!!,
            iv_share!!,
            iv_window!!,
            iv_for_screen!!,
            back!!,
            iv_playeror!!,
            iv_fullscreen!!,
            layout_player_guide!!,
            tv_source!!,
            tv_speed!!,
            tv_dir!!,
            iv_practice!!,
            iv_screenshot!!,
            iv_next!!,
            btn_sendDanmu_l!!,
            findViewById<ImageView>(R.id.iv_danmu_openclose_l)!!,
            c_hudong_first!!,
            c_hudong_second!!,
            iv_hudong_close!!
        )
        iv_down_lock?.visibility = if (LockState.hasLock) View.VISIBLE else View.GONE
        // Download clicks are throttled to one per 1000 ms. In a locked landscape state, all
        // widgets are shown again after handling.
        RxView.clicks(cl_down!!)
            .throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
            .subscribe {
                onDownloadClick(this)
                if (isLock) {
                    if (mLockLand) {
                        showAllWidget()
                    }
                }
            }
        // Retry, login, next, practice and unlock from the state view go through
        // PlayerStateDelegate.
        player_state_view?.setDelegate(PlayerStateDelegate())
        // The same logged-out setup that setStateUnLogin performs.
        if (!UserInfoHelper.isLogin()) {
            ViewVisibilityUtils.visibleOrInvisible(mLoadingProgressBar, false)
            player_state_view?.changeState(PlayerStateView.PlayerState.UnLogin)
            cancelDismissControlViewTimer()

            showHideControllerBar(true, false)
            setViewShowState(back, View.VISIBLE)
        }
        if (rv_hint != null) {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.stackFromEnd = true
            rv_hint?.layoutManager = linearLayoutManager
        }

        if (rv_hint != null) {
            hintAdapter = HintAdapter(mContext)
            rv_hint?.adapter = hintAdapter
        }
        if (rv_hint != null) {
            rv_hint?.setItemAnimator(SlideInLeftAnimator())
        }
        // The context must be a LifecycleOwner; the loop runs until it is cancelled on detach.
        netSpeedJob = (context as LifecycleOwner).lifecycleScope.launch {
            setNetSpeed()
        }
        et_danmu_input_l?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The send button is pressed and clickable only when the text is non-empty.
                getBtn_sendDanmu_l()?.isPressed = s?.length!! > 0
                getBtn_sendDanmu_l()?.isClickable = s?.length!! > 0
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Send-entry taps are throttled to one per 500 ms.
        RxView.clicks(tv_sendDanmu_l!!).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                showDanmuSendInput(this, it)
            }
        playInWindow = SettingsStore.getInstance()
            .getBoolean("EXTRA_BOOLEAN_PLAYINWINDOW", false)
        if (playInWindow) {
            iv_window?.setImageResource(R.drawable.player_in_window_on_icon)
        } else {
            iv_window?.setImageResource(R.drawable.player_in_window_off_icon)
        }
    }

    /**
     * Closes any mark popup, then hides the bars, full-screen buttons, hint popup and lock, but
     * only while the state view is in Default.
     */
    override fun hideAllWidget() {
        findViewById<VideoSeekBar>(R.id.progress).hideMarkPop()
        if (player_state_view?.getState() != PlayerStateView.PlayerState.Default) {
            return
        }

        showHideControllerBar(false, false)
        ll_full_btn?.visibility = View.GONE
        windowManager.disHintWindow()
        val iv_lock = findViewById<ImageView>(R.id.lock_screen)
        setViewShowState(iv_lock, View.GONE)
        resetBottomAdConstraint()
    }

    /**
     * Turns danmu and the question flag off and persists danmu as off.
     */
    fun hideDanmu() {
        danmuOpen = false
        danmuHudongShow = false
        danmu_view?.hide()
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_DANMU", false)
    }

    /**
     * Taps are ignored while force-stopped.
     */
    override fun onClickUiToggle() {
        if (isStopForce) {
            return
        }

        super.onClickUiToggle()
    }

    fun hideFloatWindow() {


    }

    fun getrl_like_flutter_content(): FrameLayout {
        return findViewById<FrameLayout>(R.id.rl_like_flutter_content)
    }

    /**
     * Only acts while a question is showing. On the main looper it hides both options and the
     * close button and clears the flag; the layout itself stays visible.
     */
    fun hideHudongLayout() {
        if (danmuHudongShow) {
            android.os.Handler(Looper.getMainLooper()).post {
                c_hudong_first?.visibility = View.GONE
                c_hudong_second?.visibility = View.GONE
                iv_hudong_close?.visibility = View.GONE
                danmuHudongShow = false
            }

        }
    }

    /**
     * Hides the subtitle view on the main looper without clearing the text or srtSubtitleShow.
     */
    fun hideSrtSubtitleText() {
        Handler(Looper.getMainLooper()).post {
            mSubtitleView?.visibility = View.GONE
        }
    }

    /**
     * Hides the YJSL frame on the main looper without clearing danmuHudong_YJSLShow or notifying
     * the host.
     */
    fun hideYJSLLayout() {
        Handler(Looper.getMainLooper()).post {
            getrl_like_flutter_content().visibility = View.GONE
        }
    }

    /**
     * Captures the current texture frame as the pause bitmap.
     */
    override fun initCover() {
        mTextureView?.let {
            mFullPauseBitmap = it.bitmap
        }
    }

    fun initSrtSubtitle(srtUrl: String) {
       SrtLoadTask(srtUrl,this).execute("")
    }

    /**
     * True while the base screen lock mLockCurScreen is on.
     */
    val isLock: Boolean
        get() = mLockCurScreen

    /**
     * False when there is no state view.
     */
    fun isUnLock(): Boolean {
        return player_state_view?.isUnLock() ?: false
    }

    /**
     * The full-screen menu gets the definitions, the play way from EXTRA_INT_PLAYWAY (default 1),
     * show type, background play, subtitle and definition; videoUrlInfos must be set. Nothing
     * opens without a host callback.
     */
    fun moreClick() {
        //获取更多弹窗
        if (playerOperation != null) {
            if (isIfCurrentIsFullscreen) {
                val currentPosition = SettingsStore.getInstance().getInt("EXTRA_INT_PLAYWAY", 1)
                windowManager.showFullMenuWindow1(videoUrlInfos!!, currentPosition, showType, playBack, subtitle, sourceType,checkChangeListener)
            } else {
                windowManager.showNotFullMenuWindow(popClickListener)
            }
        }
    }

    //底部广告可见且未上移时,把它向上移动
    fun moveUpBubbleAdIfExist() {
        // Lifts a visible ad by 140 px only when it is not already lifted; hideAdWhenTime60 resets
        // the lift.
        if (bottom_ad_container?.visibility == View.VISIBLE) {
            if (bottom_ad_container?.translationY == 0f) {
                ObjectAnimator.ofFloat(bottom_ad_container, "translationY", 0f, -140f).start()
            }
        }
    }

    //播放结束
    override fun onAutoCompletion() {
        // After base completion, it stops auto-hide, hides the bubble and pause ads, closes popups
        // and tells the host.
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

    /**
     * Click dispatch for the views registered by setOnClick; unknown ids go to the base.
     */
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
                // clickStartIcon runs 300 ms after the tap.
                Handler().postDelayed({
                    clickStartIcon()
                },300)
            }
            R.id.layout_player_guide ->{//点击引导页
                firstGuide()
            }
            // Practice from the end screen or the button checks the network first.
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
                // Empty text shows a toast and stops.
                val str = et_danmu_input_l?.text.toString()
                if(TextUtils.isEmpty(str)){
                    unnamed.ToastUtils.showCenterMessage("发送内容为空哦")
                    return
                }
                // When the state view reports locked, the text is discarded and the keyboard
                // closed without sending.
                if(!isUnLock()){
                    et_danmu_input_l?.setText(null)
                    DKeyGlobalLayoutListener.closeSoftKeyBoard(btn_sendDanmu_l!!)
                    return
                }
                val text = et_danmu_input_l?.text.toString()
                // Sent with type 0 and id 0.
                mDanmuSendLandListener.invoke(text,0,0)
                et_danmu_input_l?.setText(null)
                DKeyGlobalLayoutListener.closeSoftKeyBoard(btn_sendDanmu_l!!)
                // A paused player (state 5) with the input open resumes playback, closes the input
                // and resumes danmu.
                if(container_danmu_send_l?.visibility == View.VISIBLE){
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
            // Answer A hides the question, sends the option 1 text with type 2 and the question id
            // parsed with toInt, then marks the bean answered.
            R.id.c_hudong_first ->{
                danmuHudongShow = false
                setViewShowState(findViewById<View>(R.id.layout_player_hudong), GONE)
                videoHudongBean?.id?.let {
                    val id = it.toInt()
                    mDanmuSendLandListener?.invoke(findViewById<TextView>(R.id.tv_hudong_firstC)?.text.toString(),2,id)
                }
                videoHudongBean?.hudongAlready = true
            }
            R.id.c_hudong_second ->{
                danmuHudongShow = false
                setViewShowState(findViewById<View>(R.id.layout_player_hudong), GONE)
                videoHudongBean?.id?.let {
                    val id = it.toInt()
                    mDanmuSendLandListener?.invoke(findViewById<TextView>(R.id.tv_hudong_secondC)?.text.toString(),2,id)
                }
                videoHudongBean?.hudongAlready = true
            }
            // Closing does not mark the question answered.
            R.id.iv_hudong_close ->{
                danmuHudongShow = false
                setViewShowState(findViewById<View>(R.id.layout_player_hudong), GONE)
            }
            else ->{
                super.onClick(v)
            }
        }

    }

    /**
     * Starts the net-speed loop again after reattach if it was cancelled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (netSpeedJob?.isActive != true) {
            netSpeedJob = (context as LifecycleOwner).lifecycleScope.launch {
                setNetSpeed()
            }
        }
    }

    /**
     * Disposes the first-frame work and stops the net-speed loop.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDisposable?.dispose()
        netSpeedJob?.cancel()
    }

    override fun onGankAudio() {//获得音频焦点
        super.onGankAudio()
        Debuger.printfLog("${DuiaVideoPlayer::class.java.canonicalName}获得声音焦点信息")
    }

    override fun onLossAudio() {//失去音频焦点
        super.onLossAudio()
        Debuger.printfLog("${DuiaVideoPlayer::class.java.canonicalName}失去声音焦点信息")
    }

    /**
     * Mark detail open: lifts the bubble ad and stops auto-hide. Closed: restarts the timer.
     * isMarkDetailShow also makes startDismissControlViewTimer refuse.
     */
    override fun onMarkShow(isShow: Boolean) {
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
        // Duration is now known, so pending marks can be placed.
        calVideoMarks()
    }

    override fun onVideoPause() {
        super.onVideoPause()

    }

    /**
     * isStopForce comes from force2Stop or cloneParams and is cleared in startAfterPrepared.
     */
    override fun onVideoResume() {//被强制停止时不恢复播放
        if(isStopForce) return
        super.onVideoResume()

    }

    /**
     * Opens danmu, sets the question flag and persists danmu as on.
     */
    fun opemDanmu(){
        danmuOpen = true
        danmuHudongShow = true
        danmu_view?.show()
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_DANMU",true)
    }

    //司机弹幕
    fun openOrResumeDriverDanmu(danmuControl:DanmuManager?,inputStr:String,time:Int?, type:Int?, userId:Int?){
        // Posted to the main looper and skipped while danmu is off. The user id is passed as a
        // string and 10 is passed through unchanged.
        Handler(Looper.getMainLooper()).post {
            if(danmuOpen){
                danmuControl?.addSysDanmu(type,"${userId}",inputStr,10)
            }
        }
    }

    //更换播放态（播放,暂停）
    fun playerOrPauseOrReplay() {
        // In state 6 (complete), it resets the state view and replays through the host; otherwise
        // it calls clickStartIcon.
        if(mCurrentState == 6){//重新开始播放
            player_state_view?.pre2Other()
            playerOperation?.rePlay()
        }else{
            clickStartIcon()
        }
    }

    //同步演练
    fun practice() {
        // Without a connection there is only a toast.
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
        // Clears both drawable and bitmap, then hides the view.
        player_window_change_image?.setImageDrawable(null)
        player_window_change_image?.setImageBitmap(null)
        player_window_change_image?.let { ViewVisibilityUtils.visibleOrGone(it, false) }
    }

    //重置为默认的UI和状态
    fun resetDefaultUi() {
        changeUiToNormal()
        player_state_view?.changeState(PlayerStateView.PlayerState.Default)
    }

    //置空字幕
    fun resetSrtSubtitle() {
        // Empties both the reader and the lines, so determineSrtSubtitleShow returns early until
        // subtitles are reloaded.
        mSubtitleReader = null
        mSubtitleLineInfos?.clear()
        Log.e("luyang","清理字幕数据")
    }

    //发送状态
    fun resetStateAndUi(state: Int) {
        // Calls the base setStateAndUi directly, skipping this class's override and its
        // mobile-data prompt.
        super.setStateAndUi(state)
    }

    /**
     * In portrait, both the send entry and the danmu switch are hidden even when open.
     */
    fun resetSwitchState(open: Boolean) {
        showSendView = open
        if (showSendView) {
            tv_sendDanmu_l?.visibility = VISIBLE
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
        // Shows the switch and the send entry when open, except in portrait.
        danmuSwitchOpen = open
        if (open) {
            findViewById<ImageView>(R.id.iv_danmu_openclose_l).visibility = VISIBLE//弹幕开关
            tv_sendDanmu_l?.visibility = VISIBLE
            Log.e("ly","\u3002\u3002\u3002\u3002\u30020000000iv_danmu_openclose_l 显示")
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

    /**
     * showType 4 clears the ratio; other types use "w,16:9".
     */
    fun resetWindowChangeImageRatioWhenFull() {
        var ratio = "w,16:9"
        if (showType == 4) {
            ratio = ""
        }
        player_window_change_image?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
            it.layoutParams = params
        }
    }

    /**
     * Returns from full screen to the inline player. It clears the pause image, popups and mark
     * popup, stops auto-hide and runs the base restore. Then it maps LandNext to PortraitNext,
     * picks inline buttons by state, sets icons and ratios, sets the top bar to 50dp with margins,
     * and finishes with onPlayerChange(this, false).
     */
    override fun resolveNormalVideoShow(oldF: View, vp: ViewGroup, gsyVideoPlayer: GSYVideoPlayer) {
        val gsyVideoPlayer = gsyVideoPlayer as DuiaVideoPlayer
        gsyVideoPlayer.player_pause_image?.setImageDrawable(null)
        gsyVideoPlayer.player_pause_image?.setImageBitmap(null)
        gsyVideoPlayer.windowManager.hideAllPop()
        val seekbar_video = gsyVideoPlayer.findViewById<VideoSeekBar>(R.id.progress)
        seekbar_video.hideMarkPop()
        gsyVideoPlayer.cancelDismissControlViewTimer()
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        isLandPlayer = false
        var state = gsyVideoPlayer.player_state_view?.getState()
        if (state == PlayerStateView.PlayerState.LandNext) {
            state = PlayerStateView.PlayerState.PortraitNext
        }
        // NoNet and Lock keep only the back button; any other state gets the inline button set.
        if (state != PlayerStateView.PlayerState.NoNet && state != PlayerStateView.PlayerState.Lock) {
            setViewShowState(mLockScreen, View.GONE)
            setViewShowState(tv_title, View.GONE)
            setViewShowState(cl_down, View.VISIBLE)
            setViewShowState(iv_share, View.GONE)
            setViewShowState(iv_window, View.VISIBLE)
            setViewShowState(ll_full_btn, View.GONE)
            setViewShowState(back, View.VISIBLE)
            setViewShowState(layout_player_guide, View.GONE)
        } else {
            setViewShowState(back, View.VISIBLE)
            setViewShowState(mLockScreen, View.GONE)
            setViewShowState(tv_title, View.GONE)
            setViewShowState(ll_full_btn, View.GONE)
            setViewShowState(layout_player_guide, View.GONE)
            setViewShowState(this.iv_more, View.GONE)
            setViewShowState(iv_share, View.GONE)
            setViewShowState(iv_window, View.GONE)
            setViewShowState(iv_for_screen, View.GONE)
            setViewShowState(cl_down, View.GONE)
            setViewShowState(mBottomContainer, View.GONE)
        }
        if (playInWindow) {
            iv_window?.setImageResource(R.drawable.player_in_window_on_icon)
        } else {
            iv_window?.setImageResource(R.drawable.player_in_window_off_icon)
        }
        // State 2 gets the pause icon, state 5 the play icon, and state 6 the refresh icon, which
        // also hides subtitles.
        if (mCurrentState == 2) {
            iv_playeror?.setImageResource(R.drawable.player_icon_pause_portrait)
        } else if (mCurrentState == 5) {
            iv_playeror?.setImageResource(R.drawable.player_icon_play_portrait)
        } else if (mCurrentState == 6) {
            iv_playeror?.setImageResource(R.drawable.player_icon_play_refresh_portrait)
            hideSrtSubtitleText(this)
        }
        if (state != null) {
            player_state_view?.changeState(state, ivpracticeVisiable, isLastLeture)
        }
        player_pause_image?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "h,16:9"
            it.layoutParams = params
        }
        player_window_change_image?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "h,16:9"
            it.layoutParams = params
        }
        val layout_top = findViewById<ConstraintLayout>(R.id.layout_top)
        val layout_p = layout_top.layoutParams as ConstraintLayout.LayoutParams
        layout_p.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layout_p.height = DensityUtils.dp2px(50f)
        layout_top.layoutParams = layout_p
        val iv_back = mBackButton
        val layoutParams_back = iv_back.layoutParams as ConstraintLayout.LayoutParams
        layoutParams_back.marginStart = DensityUtils.dp2px(10f)
        iv_back.layoutParams = layoutParams_back
        iv_more?.let {
            val layoutParams1 = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.marginEnd = DensityUtils.dp2px(10f)
            it.layoutParams = layoutParams1
        }
        iv_share?.let {
            val layoutParams1 = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.marginEnd = DensityUtils.dp2px(16f)
            it.layoutParams = layoutParams1
        }
        iv_window?.let {
            val layoutParams1 = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.marginEnd = DensityUtils.dp2px(16f)
            it.layoutParams = layoutParams1
        }
        iv_for_screen?.let {
            val layoutParams1 = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.marginEnd = DensityUtils.dp2px(16f)
            it.layoutParams = layoutParams1
        }
        tv_long_click_speed_tip?.let {
            val layoutParams_tip = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams_tip.topMargin = DensityUtils.dp2px(12f)
            it.layoutParams = layoutParams_tip
        }
        cl_down?.let {
            val layout_down = it.layoutParams as ConstraintLayout.LayoutParams
            layout_down.marginEnd = DensityUtils.dp2px(12f)
            it.layoutParams = layout_down
        }
        onPlayerChange(this, false)
    }

    fun resumePause() {
        mPauseBeforePrepared = false
    }

    fun screenMap() {
        // Uses the URL info of the current definition; without one nothing happens. videoPlay must
        // be non-null.
        val videoUrlInfoBean = videoUrlInfos?.firstOrNull { it.videoDefinition == sourceType }
        videoUrlInfoBean?.let {
            if (isIfCurrentIsFullscreen()) {
                this.windowManager.showNotFullScreenHorWindow(getAppContext(), it.videoUrl, tv_title?.text.toString(), 0, it.videoPlay!!)
            } else {
                this.windowManager.showNotFullScreenWindow(getAppContext(), it.videoUrl, tv_title?.text.toString(), 0, it.videoPlay!!)
            }
        }

    }

    fun setBack(back: ImageView?) {
        this.back = back
    }

    fun setBottom_ad_container(bottom_ad_container: ConstraintLayout?) {
        this.bottom_ad_container = bottom_ad_container
    }

    fun setBtn_sendDanmu_l(btn_sendDanmu_l: Button?) {
        this.btn_sendDanmu_l = btn_sendDanmu_l
    }

    fun setC_hudong_first(c_hudong_first: ConstraintLayout?) {
        this.c_hudong_first = c_hudong_first
    }

    fun setC_hudong_second(c_hudong_second: ConstraintLayout?) {
        this.c_hudong_second = c_hudong_second
    }

    fun setCl_down(cl_down: ConstraintLayout?) {
        this.cl_down = cl_down
    }

    fun setContainer_danmu_send_l(container_danmu_send_l: ConstraintLayout?) {
        this.container_danmu_send_l = container_danmu_send_l
    }

    fun setCurrent(current: TextView?) {
        this.current = current
    }

    fun setDDanmuView(dv: DuiaDanmakuView?) {
        danmu_view = dv
    }

    fun setDanmuHudongShow(danmuHudongShow: Boolean) {
        this.danmuHudongShow = danmuHudongShow
    }

    fun setDanmuHudong_YJSLShow(danmuHudong_YJSLShow: Boolean) {
        this.danmuHudong_YJSLShow = danmuHudong_YJSLShow
    }

    fun setDanmuOpen(danmuOpen: Boolean) {
        this.danmuOpen = danmuOpen
    }

    /**
     * Stored for the send button and answer clicks.
     */
    fun setDanmuSendLandListener(danmuSendLandListener: (danmu_text: String, color: Int, time: Int) -> Unit) {
        mDanmuSendLandListener = danmuSendLandListener
    }

    //设置播放器弹幕开关
    fun setDanmuSwitch(isOpen: Boolean) {
        // With danmuSwitchOpen on, the icon and, when showSendView is set, the send entry follow
        // isOpen. With it off, only the danmaku view's visibility changes. Nothing is persisted
        // here.
        danmuOpen = isOpen
        if (danmuSwitchOpen) {
            if (showSendView) {//是否显示发送弹幕栏
                if (isOpen) {
                    findViewById<ImageView>(R.id.iv_danmu_openclose_l).setImageResource(R.drawable.icon_danmu_white_open)
                    tv_sendDanmu_l?.visibility = View.VISIBLE
                    setViewShowState(danmu_view, View.VISIBLE)
                } else {
                    findViewById<ImageView>(R.id.iv_danmu_openclose_l).setImageResource(R.drawable.icon_danmu_close_l)
                    tv_sendDanmu_l?.visibility = View.GONE
                    setViewShowState(danmu_view, View.GONE)
                }
            } else {
                if (isOpen) {
                    setViewShowState(danmu_view, View.VISIBLE)
                    findViewById<ImageView>(R.id.iv_danmu_openclose_l).setImageResource(R.drawable.icon_danmu_white_open)
                } else {
                    setViewShowState(danmu_view, View.GONE)
                    findViewById<ImageView>(R.id.iv_danmu_openclose_l).setImageResource(R.drawable.icon_danmu_close_l)
                }
                tv_sendDanmu_l?.visibility = View.GONE
            }
            return
        }
        setViewShowState(danmu_view, if (isOpen) View.VISIBLE else View.GONE)
    }

    fun setDanmuSwitchOpen(danmuSwitchOpen: Boolean) {
        this.danmuSwitchOpen = danmuSwitchOpen
    }

    fun setDanmu_view(danmu_view: DuiaDanmakuView?) {
        this.danmu_view = danmu_view
    }

    fun setDisanimator(disanimator: ObjectAnimator?) {
        this.disanimator = disanimator
    }

    /**
     * Setting the current speed does nothing; otherwise playerSpeed stores the value for
     * startAfterPrepared.
     */
    fun setDuiaVideoSpeed(speed: Float) {
        val oldSpeed = getSpeed()
        if (oldSpeed == speed) {//历史速度和设置的速度一样，就不执行下面逻辑
            return
        }
        playerSpeed = speed
        setSpeed(speed, true)
        // 1.0 reads as normal speed; 1.25 reads as "1.25倍".
        val speedStr = "当前倍数为${if (speed == 1f) "正常倍数" else "${speed}倍"}"
        ToastUtils.showShort(speedStr)
    }

    fun setEt_danmu_input_l(et_danmu_input_l: AppCompatEditText?) {
        this.et_danmu_input_l = et_danmu_input_l
    }

    fun setIv_down_lock(iv_down_lock: ImageView?) {
        this.iv_down_lock = iv_down_lock
    }

    fun setIv_for_screen(iv_for_screen: ImageView?) {
        this.iv_for_screen = iv_for_screen
    }

    /**
     * Registers this player, so the clicks route to onClick.
     */
    fun setOnClick(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    /**
     * Exposes the base orientation helper; fullScreen creates one when it is null.
     */
    var orientationUtils: OrientationUtils?
        get() = mOrientationUtils
        set(value) {
            mOrientationUtils = value
        }

    /*******************************播放器方法*****************************************/

    fun setPlayInFloatView(setPlayInWindow: Boolean, isToast: Boolean = true) {
        // Persists under EXTRA_BOOLEAN_PLAYINWINDOW; passing isToast as false skips the toast.
        playInWindow = setPlayInWindow
        if (setPlayInWindow) {
            iv_window?.setImageResource(R.drawable.player_in_window_on_icon)
            if (isToast) ToastUtils.showShort("已开启后台视频播放")
        } else {
            iv_window?.setImageResource(R.drawable.player_in_window_off_icon)
            if (isToast) ToastUtils.showShort("已关闭后台视频播放")
        }
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_PLAYINWINDOW", playInWindow)
    }

    /**
     * Always toasts and notifies the host; nothing is persisted here.
     */
    fun setPlayToBack(setPlayBack: Boolean) {
        playBack = setPlayBack
        if (setPlayBack) {
            ToastUtils.showShort("开启后台播放")
        } else {
            ToastUtils.showShort("关闭后台播放")
        }
        playerOperation?.playBackGround(playBack)
    }

    /**
     * Read by startAfterPrepared for the practice button and by the next-lesson states.
     */
    fun setPracticeStatusVisiableOrGone(ivpracticeVisiable: Boolean) {
        this.ivpracticeVisiable = ivpracticeVisiable
    }

    fun setThumbUrl(thumbUrl: String?) {
        player_state_view?.setThumbUrl(thumbUrl)
    }

    /**
     * Subtitles on draws the line at mCurrentPosition; off hides it.
     */
    fun setSubtitleShow(showSubtitle: Boolean) {
        subtitle = showSubtitle
        Log.e("luyang", "showSubtitle:" + subtitle)
        if (subtitle) {
            determineSrtSubtitleShow(mCurrentPosition.toLong())
        } else {
            hideSrtSubtitleText(this)
        }
    }

    fun setReInitYJSLFlutterView(yjslFlutterContentListener: (FrameLayout) -> Unit) {
        mYJSLFlutterContentListener = yjslFlutterContentListener
    }

    /**
     * Logged-out screen: hides loading, sets UnLogin, stops auto-hide and shows only the top bar
     * with back.
     */
    fun setStateUnLogin() {
        ViewVisibilityUtils.visibleOrInvisible(mLoadingProgressBar, false)
        player_state_view?.changeState(PlayerStateView.PlayerState.UnLogin)
        cancelDismissControlViewTimer()
        showHideControllerBar(true, false)
        setViewShowState(back, View.VISIBLE)
    }

    /**
     * After the base update, entering playing can raise the host mobile-data prompt once per
     * player, with the flag carried by cloneParams. It needs the remind switch on, a non-empty
     * URL, a connected network and isShowNetConfirm set.
     */
    public override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        if (state == CURRENT_STATE_PLAYING) {
            val hasRemind = VideoTransferHelper.getInstance().wifiRemindOnOff
            val isEmptyUrl = mOriginUrl == null || mOriginUrl.isEmpty()
            if (hasRemind && !hasShowWifiDialog && isEmptyUrl.not() && NetworkUtils.isConnected() && isShowNetConfirm) {
                hasShowWifiDialog = true
                showMineWifiDialog()
            }
        }
    }

    fun setPlayerButtonListener(listener: DownloadClickListener) {
        mListener = listener
    }

    fun setPlayOperation(playerOperation: PlayerOperation) {
        this.playerOperation = playerOperation
    }

    override fun setProgressAndTime(
        progress: Float,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        AppLogger.d(
            "DuiaVideoPlayer",
            "progress : $progress,secProgress : $secProgress, currentTime : $currentTime , totalTime : $totalTime , forceChange : $forceChange , showFeedBackToastTime : $showFeedBackToastTime"
        )
        // 气泡广告：类型1按秒数，类型2按总时长的比例
        var bubbleAdPosition = -1
        // Only checked while no bubble ad has been shown. Type 1 treats bubbleParam as a second:
        // 30 matches any currentTime from 30000 to 30999 ms, and 0 never matches. Type 2 treats it
        // as a fraction of the total: totalTime 600000 with 0.25 gives second 150. When several
        // match, the last index wins.
        val bubbleAds = videoAdRespBean?.bubbleAds
        if (showBubbleAdTime == 0 && null != bubbleAds) {
            bubbleAds.forEachIndexed { index, bubbleAdsBean ->
                when (bubbleAdsBean.bubbleType) {
                    1 -> {
                        val bubbleAdBeanSecond = bubbleAdsBean.bubbleParam.toInt()
                        if (bubbleAdBeanSecond != 0 && (currentTime / 1000) == bubbleAdBeanSecond)
                            bubbleAdPosition = index
                    }
                    2 -> {
                        val percentSecond = ((totalTime / 1000) * bubbleAdsBean.bubbleParam).toInt()
                        if ((currentTime / 1000) == percentSecond) {
                            bubbleAdPosition = index
                            AppLogger.d(
                                "DuiaVideoPlayer",
                                "percentSecond : $percentSecond , bubbleAdPosition : $bubbleAdPosition"
                            )
                        }
                    }
                }
            }
        }
        // Only while playing. showBubbleAdTime records the second, so no further bubble ad appears
        // until it is reset, and the ad is hidden 5 s later.
        if (mCurrentState == CURRENT_STATE_PLAYING && -1 != bubbleAdPosition && showBubbleAdTime == 0) {
            showBubbleAdTime = currentTime / 1000
            val bubbleAdsBean = videoAdRespBean!!.bubbleAds!![bubbleAdPosition]
            showBubbleAd(bubbleAdsBean)
            postDelayed({ hideBubbleAd(this, this) }, 5000)
        }

        // 控制栏隐藏且距结束10秒时展示结尾广告
        if (showEndAdTime == 0 && mTopContainer.visibility == View.GONE && mBottomContainer.visibility == View.GONE) {
            // Once per video, while both bars are hidden, when exactly 10 whole seconds remain:
            // total 600000 and current 590000 give 600 − 590 = 10. showEndAdTime is set even when
            // a popup blocks the window, so the end ad is not retried.
            if (currentTime > 0 && ((totalTime / 1000) - (currentTime / 1000)) == 10) {
                showEndAdTime = currentTime
                AppLogger.d("tag_pop_show", "isShowingAnyPop : ${windowManager.isShowingAnyPop()}")
                if (!windowManager.isShowingAnyPop()) {
                    val endAds = videoAdRespBean?.endAds
                    endAds?.let {
                        // Sorted by EndAdComparator, and each ad is reported to the host as shown
                        // before the full or inline window opens.
                        val endAdsBeanList =
                            it.sortedWith(EndAdComparator())
                        endAdsBeanList.forEach { ad ->
                            playerOperation?.hasShowVideoAd(ad.id)
                        }
                        if (isIfCurrentIsFullscreen()) {
                            windowManager.showFullEndAdWindow(endAdsBeanList)
                        } else {
                            windowManager.showEndAdWindow(endAdsBeanList)
                        }
                    }
                }
            }
        }
    }

    //播放器设置工作
    override fun setUp(
        url: String?,
        cacheWithPlay: Boolean,
        cachePath: File?,
        mapHeadData: MutableMap<String, String>?,
        title: String?
    ): Boolean {
        //设置标题
        tv_title?.text = title
        //清空hint
        (this.context as LifecycleOwner).lifecycleScope.launch {
            // Cancels pending hints before the new video starts.
            hintjob?.let {
                it.cancelAndJoin()
                hintAdapter.cleanAll()
            }
        }
        //设置清晰度名称
        videoUrlInfos?.find { it.videoDefinition == sourceType }?.let {
            // Labels the definition that matches sourceType.
            tv_source?.text = it.videoDefinitionName
        }

        // A non-null URL resets the lock, full-screen buttons and state view.
        url?.let {
            resetUI()
        }

        return  super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title)
    }

    /**
     * Stores the marks as pending; they are computed now if duration is known, and otherwise in
     * onPrepared.
     */
    fun setVideoMarks(marks: List<VideoSeekBar.VideoMark>) {
        pMarks = Pair(false, marks)
        if (duration > 0) {
            calVideoMarks()
        }
    }

    //点击分享事件
    fun share(type: Int, picPath: String? = null) {
        // picPath carries a saved screenshot for photo shares.
        playerOperation?.shareTrigger(type, tv_title?.text.toString(), picPath)
    }

    /**
     * Full screen uses the full share window; inline uses a share window that shares with type 1.
     * Both need a host callback.
     */
    fun shareClick() {
        playerOperation?.also {
            if (isIfCurrentIsFullscreen) {
                windowManager.showFullShareWindow()
            } else {
                windowManager.showShareWindow {
                    share(1, null)
                }
            }
        }
    }

    /**
     * The brightness, progress and volume dialogs all hide the controls first.
     */
    override fun showBrightnessDialog(percent: Float) {
        super.showBrightnessDialog(percent)
        hideAllWidget()
    }

    /**
     * Skips when an ad is already visible or the bean lacks image or title. Otherwise it reports
     * to the host and stores the bean. The bottom margin is, with the bottom bar visible, 140dp in
     * full screen with mark detail open, 85dp in full screen otherwise and 50dp inline; with the
     * bar hidden it is 20dp.
     */
    fun showBubbleAd(videoAdBean: VideoAdBean) {
        if (bottom_ad_container?.visibility == View.VISIBLE) {
            return
        }

        if (TextUtils.isEmpty(videoAdBean.imgUrl) || TextUtils.isEmpty(videoAdBean.title)) {
            return
        }
        playerOperation?.hasShowVideoAd(videoAdBean.id)
        bubbleAdBean = videoAdBean
        val bottomMargin = if (mBottomContainer.visibility == View.VISIBLE) {
            if (isIfCurrentIsFullscreen) {
                if (isMarkDetailShow) 140f else 85f
            } else {
                50f
            }
        } else {
            20f
        }

        // 显示泡泡广告
        bottom_ad_container?.let { ViewVisibilityUtils.visibleOrGone(it, true) }
        bottom_ad_container?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.bottomMargin = DensityUtils.dp2px(bottomMargin)
        }
        bottom_ad_container?.findViewById<SimpleDraweeView>(R.id.bottom_ad_iv)?.setImageURI(
            UrlManager.toPicUrl(
                videoAdBean.imgUrl!!
            )
        )
        bottom_ad_container?.findViewById<TextView>(R.id.bottom_ad_content)?.text =
            videoAdBean.title

        bottom_ad_container?.findViewById<ImageView>(R.id.bottom_ad_close)?.setOnClickListener {
            // Close unlocks auto play with 1 and hides the ad.
            com.evdanix.modulevideo.video.AutoPlayManager.unlockAutoPlay(1)
            bottom_ad_container?.let { container -> ViewVisibilityUtils.visibleOrGone(container, false) }
        }
        // Tapping opens the ad page through the host with course id and view id, then hides the
        // ad.
        bottom_ad_container?.setOnClickListener {
            playerOperation?.goToAdWeb(
                videoAdBean.detailUrl,
                playerOperation?.getVideoInfo()?.courseId,
                videoAdBean.viewId
            )
            bottom_ad_container?.let { container -> ViewVisibilityUtils.visibleOrGone(container, false) }
        }

        // Slides in from −300dp to 120 px in full screen or 0 inline, the offset hideAdWhenTime60
        // starts from.
        ObjectAnimator.ofFloat(
            bottom_ad_container,
            "translationX",
            -SizeUtils.dp2px(300f).toFloat(),
            if (isIfCurrentIsFullscreen) 120f else 0f
        ).start()
    }

    /**
     * Gives up audio focus and hides the controls.
     */
    fun showFloatWindow() {
        mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
        hideAllWidget()
    }

    /**
     * Pauses with a flag that keeps the pause ad from showing.
     */
    fun showOuterPopPause() {
        isShowOuterPopPause = true
        onVideoPause()
    }

    /**
     * Shows only if the ad is not yet visible, the ad is armed, playback is paused,
     * VideoRecordUtil says it is needed, no popup is showing and no outer pause is active. An ad
     * and an image URL are also required.
     */
    fun showPauseAd() {
        AppLogger.d(TAG, "showPauseAd() , currentState : $mCurrentState")
        if (ll_pause_ad_container?.visibility == View.VISIBLE) {
            return
        }

        if (!isStopForce2ShowAd) {
            return
        }
        if (mCurrentState != CURRENT_STATE_PAUSE || !VideoRecordUtil.isNeedWatchPauseAd() ||
            windowManager.isShowingAnyPop() || isShowOuterPopPause) {
            return
        }

        val pauseAd = videoAdRespBean?.pauseAd ?: return
        val imgUrl = pauseAd.imgUrl ?: return

        // Reports the ad, shows it, opens the ad page on tap and hides it on close.
        playerOperation?.hasShowVideoAd(pauseAd.id)
        ll_pause_ad_container?.let { ViewVisibilityUtils.visibleOrGone(it, true) }
        ll_pause_ad_container?.setOnClickListener {
            playerOperation?.goToAdWeb(
                pauseAd.detailUrl,
                playerOperation?.getVideoInfo()?.courseId,
                pauseAd.viewId
            )
            ll_pause_ad_container?.let { container -> ViewVisibilityUtils.visibleOrGone(container, false) }
        }
        ll_pause_ad_container?.findViewById<SimpleDraweeView>(R.id.sdv_ad_img)
            ?.setImageURI(UrlManager.toPicUrl(imgUrl))
        ll_pause_ad_container?.findViewById<ImageView>(R.id.sdv_close)?.setOnClickListener {
            ll_pause_ad_container?.let { container -> ViewVisibilityUtils.visibleOrGone(container, false) }
        }

    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int
    ) {
        hideAllWidget()
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration)
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        hideAllWidget()
        super.showVolumeDialog(deltaY, volumePercent)
    }

    /**
     * Before the base start, resets the per-video ad, hint and stop flags, applies speed and show
     * type again, starts first-frame extraction and shows the practice icon only in full screen
     * when allowed. After the base start, in the background, it requests the small window from the
     * host when playInWindow is set, or else pauses unless playBack is set.
     */
    override fun startAfterPrepared() {
        //重置一些变量
        showBubbleAdTime = 0
        showEndAdTime = 0
        showSeekPopTime = seekOnStart //当前视频第一次播放拖动进度条的位置
        isStopForce = false
        isStopForce2ShowAd = false
        isShowOuterPopPause = false
        isShowHint = false
        //设置倍速
        setSpeed(playerSpeed, true)
        //设置播放模式
        changeShowType(showType)
        //设置图片帧
        setFirstFrame(mUrl)
        iv_practice?.let {
            ViewVisibilityUtils.visibleOrGone(
                it, mIfCurrentIsFullscreen && ivpracticeVisiable
            )
        }
        super.startAfterPrepared()
        if (!AppUtils.isAppForeground()) {//如果在后台,否则暂停,
            if (playInWindow) {
                //如果再小窗中,进入小窗模式
                playerOperation?.playInWindow()
            } else if (!playBack) {
                onVideoPause()
            }
        }
    }

    override fun startDismissControlViewTimer() {
        // 打点详情显示时不自动隐藏控制栏
        if (isMarkDetailShow) {
            return
        }
        super.startDismissControlViewTimer()
    }

    /**
     * Prepares only when startCheckPass lets the URL through.
     */
    fun startDuiaPrepare() {
        if (startCheckPass()) {
            startPrepare()
        }
    }

    /**
     * Same gate as startDuiaPrepare before the base play logic.
     */
    override fun startPlayLogic() {
        if (startCheckPass()) {
            super.startPlayLogic()
        }
    }

    /**
     * 清晰度选择列表
     */
    private val mPlayerSettingDialogFragment by lazy {
        // Created on first use, with a PlayerSettingDelegate attached.
        PlayerSettingDialogFragment.newInstance().apply {
            playerSettingDelegate = PlayerSettingDelegate()
        }
    }

    /**
     * Has an empty body, so the base dialog is not shown from here; the prompt goes through
     * showMineWifiDialog instead.
     */
    override fun showWifiDialog() {
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * Every branch clones layout_duia_video_player into the set, for phones and tablets, in full
     * screen or not.
     */
    override fun af(set: ConstraintSet) {
        //针对普通tablet，限定全屏的时间宽度
        if (DuiaVideoUtil.isPhone(mContext)) {
            set.clone(mContext, R.layout.layout_duia_video_player)
        } else {
            if (isWindowFullscreen() || isIfCurrentIsFullscreen) {
                set.clone(mContext, R.layout.layout_duia_video_player)
            } else {
//                横竖屏公用同一个布局
                set.clone(mContext, R.layout.layout_duia_video_player)
            }
        }
    }

    /**
     * 是否为最后一节
     *
     * @return
     */
    fun isLastLeture() = isLastLeture

    /**
     * 清晰度显示类
     *
     */
    inner class VideoSettingDelegate : VideoSettingDialogFragment.VideoSettingDelegate {
        /**
         * On the main thread, reports the position, the definition (DEFAULT_SOURCE when none) and
         * its name, with 10 + position as the last argument (position 2 gives 12). It then updates
         * the label and sourceType and rebuilds through onPlayerChange.
         */
        override fun onClick(position: Int,settingVideoUrl: VideoUrlInfoBean?) {
            DuiaVideoUtil.runOnMainThread {
                playerOperation?.changeVideoSource(
                    position,
                    settingVideoUrl?.videoDefinition ?: ManagerContainer.DEFAULT_SOURCE,
                    settingVideoUrl?.videoDefinitionName,
                    10 + position
                )
                tv_source?.text = settingVideoUrl?.videoDefinitionName
                sourceType = settingVideoUrl?.videoDefinition.valueOrDefault(ManagerContainer.DEFAULT_SOURCE)
                onPlayerChange(this@DuiaVideoPlayer, isIfCurrentIsFullscreen)
            }

        }

    }

    inner class PlayerSettingDelegate : PlayerSettingDialogFragment.PlayerSettingDelegate {
        override fun onBackCache() {
            playerOperation?.cacheList()
        }

        override fun onClickOpenDuiaDown() {

            playerOperation?.openDuiaDown()
        }

        /**
         * Applies the speed with false and does not store playerSpeed, so the next
         * startAfterPrepared applies the stored value again.
         */
        override fun speedListener(playerSettingDialogFragment: PlayerSettingDialogFragment, speed: Float) {
            setSpeed(speed, false)
        }

        /**
         * Reports position −1 with the URL's own position, updates label and sourceType, rebuilds
         * and dismisses the dialog.
         */
        override fun setVideoSource(playerSettingDialogFragment: PlayerSettingDialogFragment, videoUrl: VideoUrl) {
            DuiaVideoUtil.runOnMainThread {
                playerSettingDialogFragment.activity?.toast("已切换${videoUrl.definitionName}")
                playerOperation?.changeVideoSource(
                    -1,
                    videoUrl.definition,
                    videoUrl.definitionName,
                    videoUrl.position
                )

                tv_source?.text = videoUrl?.definitionName
                sourceType = videoUrl.definition.valueOrDefault(ManagerContainer.DEFAULT_SOURCE)
                onPlayerChange(this@DuiaVideoPlayer, isIfCurrentIsFullscreen)
                playerSettingDialogFragment.dismiss()
            }
        }

        /**
         * On API 24 and later, multi-window mode refuses with a toast; otherwise it opens the
         * settings activity, casting the context to AppCompatActivity.
         */
        override fun openSettingActivity(playerSettingDialogFragment: PlayerSettingDialogFragment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (activity?.isInMultiWindowMode == true) {
                    toast("需要在非分屏模式下进入")
                    return
                }
            }
            DuiaVideoUtil.runOnMainThread {
                VideoSettingActivity.open(context as AppCompatActivity, videoUrlInfos)
                playerSettingDialogFragment.dismiss()
            }
        }
    }

    /**
     * Routes the state view's buttons to the host or to local helpers.
     */
    inner class PlayerStateDelegate : PlayerStateView.PlayerStateDelegate {
        override fun goRetry() {
            playerOperation?.retry()
        }

        override fun goLogin() {
            playerOperation?.toLogin()
        }


        /**
         * On the last lesson a toast replaces moving to the next one.
         */
        override fun goNext() {
            if (isLastLeture()) {
                ToastUtils.showShort("已是最后一节") }
            else {
                playerOperation?.nextPlay()
            } }

        override fun goPractice() {
            practice()
        }

        override fun unLock() {
            playerOperation?.unLockVideo2WX()
        }
    }

    interface OnDownLoadClickListener {
        fun onDownLoadClick()
    }

    fun setStateListener(state: PlayerStateView.PlayerState?) {
        // The countdown listener cancels auto-hide for NoNet and Error.
        player_state_view?.countListener = PlayerStateView.CountListener { seconds, state ->
            when (state) {
                PlayerStateView.PlayerState.NoNet, PlayerStateView.PlayerState.Error -> {
                    cancelDismissControlViewTimer()
                }
                else -> {
                }
            }
        }
        state?.let { changeState(it) }
    }

    /**
     * A completed video restarts. Otherwise the host pauses a playing video, or the base
     * double-tap runs; without a host nothing happens.
     */
    override fun touchDoubleUp(e: MotionEvent) {
        // 双击若取消播放,则重新开始播放
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            clickStartIcon()
            return
        }
        playerOperation?.let {
            if (it.isPlaying) {
                it.pause()
            }
            else{
                super.touchDoubleUp(e)
            }
        }
    }

    /**
     * mLoadingProgressBar is left unchanged here. Every other non-null view gets the visibility
     * directly, without the base logic.
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        view?.let {
            if (it != mLoadingProgressBar) {
                var tempVisibility: Int = visibility
                if (it is ImageView) {
                    if (it == mLockScreen) {

                    }
                }
                //设置可见性
                it.visibility = visibility
                if (it is TextView) {

                }
            }
        }
    }

    /**
     * This reports a stop to the callback, using the full-screen variant when in full screen,
     * before startPrepare starts the new source.
     */
    private fun preShowDefinitionView() {
        // Marks the definition list open, writes mDefinitionName into tv_source and highlights
        // mDefinitionIndex.
        isShowingDefinitionView = true
        definitionTextView.text = mDefinitionName
        videoSettingListDialog?.highLightIndex = mDefinitionIndex
        if (mVideoAllCallBack != null) {
            if (isIfCurrentIsFullscreen) {
                if (Debuger.enable()) {
                    Debuger.printfError(
                        "onClickStop fullscreen definition ["
                                + mDefinitionName
                                + "] and url ["
                                + mOriginUrl
                                + "]"
                    )
                }
                mVideoAllCallBack?.onClickStopFullscreen(
                    mOriginUrl,
                    mTitle,
                    this@DuiaVideoPlayer
                )
            } else {
                if (Debuger.enable()) {
                    Debuger.printfError(
                        "onClickStop definition ["
                                + mDefinitionName
                                + "] and url ["
                                + mOriginUrl
                                + "]"
                    )
                }
                mVideoAllCallBack?.onClickStop(mOriginUrl, mTitle, this@DuiaVideoPlayer)
            }
        }
    }

    /**
     * 对外接口使用的参数在属性入手 需要小窗口
     */
    fun startWindowSmallVideo() {

        // Only in full screen, after the enter animation has ended and the video has played. The
        // pause cover is turned off, and the full-screen player is found through fullId in the
        // activity's content view.
        if (mIfCurrentIsFullscreen && mFullAnimEnd && mHadPlay) {
            mShowPauseCover = false //开启全屏的情况下，不显示大图。
            val vp =
                (CommonUtil.scanForActivity(mContext)).findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
            val oldF =
                vp.findViewById<View>(fullId) as StandardGSYVideoPlayer
            if (oldF != null) {
                // The window is reused unless it is null or isBack is true; it is one third of the
                // screen in each dimension.
                if (mSmallWindow == null || (mSmallWindow?.isBack() == true)) {
                    mSmallWindow = PopWindowManager.builder()
                        .setContext(activity)
                        .setLayoutId(R.layout.layout_smallwindow)
                        .setWidth(ScreenUtils.getScreenWidth() / 3)
                        .setHeight(ScreenUtils.getScreenHeight() / 3)
                        .setTag("OK")
                        .setOutSideDismiss(false)
                        .setClippingEnable(false)
                        .build()

                }
                // The x offset is width − width/3; on a 1080 px screen that is 720 px for a 360 px
                // window, putting its right edge at the screen's right edge.
                mSmallWindow!!.showAsDropDown(
                    oldF as View,
                    ScreenUtils.getScreenWidth() - ScreenUtils.getScreenWidth() / 3,
                    0
                )
                interceptDefinitionPlay()
            }
        }
    }

    fun stopTimeCancelTask(){
        cancelDismissControlViewTimer()
    }

    /**
     * Resets the download-press position to −1 and the drag tracking.
     */
    fun sendDownLoadPressEvent() {
        history = -1
        mSaveChangeViewTIme = 0
        mChangePosition = false
    }

    /**
     * Long press stores the speed, hides the controls, plays at 1.5x and shows the tip.
     */
    override fun touchLongPress(event: MotionEvent) {
        super.touchLongPress(event)
        touchLongPress = true
        tempSpeed = speed
        hideAllWidget()
        setSpeed(1.5f, true)
        tv_long_click_speed_tip?.let { ViewVisibilityUtils.visibleOrGone(it, true) }
    }

     /**
      * Shows the bottom progress bar and hides the guide and lock.
      */
     override  fun startDimiss() {
        setViewShowState(mBottomProgressBar, View.VISIBLE)
         setViewShowState(layout_player_guide,View.GONE)
         setViewShowState(mLockScreen, View.GONE)
        }

    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        // Restores the speed only when a long press changed it.
        if (touchLongPress) {
            touchLongPress = false
            setSpeed(tempSpeed, true)
            tv_long_click_speed_tip?.let { ViewVisibilityUtils.visibleOrGone(it, false) }
        }
    }

        /**
         * Moves the base gesture area's top edge down by 20 px.
         */
        override fun getGestureBounds(): Rect? {
            return super.getGestureBounds()?.apply {
                top += 20
                height() - 40
            }
        }

        /**
         * State 5 shows the play icon, state 6 the refresh icon, and any other state the pause
         * icon, each in its landscape or portrait variant.
         */
        override fun updateStartImage() {
            super.updateStartImage()
            // 5: 暂停，6: 播放完成
            iv_playeror?.apply {
                when (mCurrentState) {
                    5 -> {
                        setImageResource(if (isIfCurrentIsFullscreen) R.drawable.player_icon_play_land else R.drawable.player_icon_play_portrait)
                    }
                    6 -> {
                        setImageResource(if (isIfCurrentIsFullscreen) R.drawable.player_icon_play_refresh_land else R.drawable.player_icon_play_refresh_portrait)
                    }
                    else -> {
                        setImageResource(if (isIfCurrentIsFullscreen) R.drawable.player_icon_pause_land else R.drawable.player_icon_pause_portrait)
                    }
                }
            }
        }
}
