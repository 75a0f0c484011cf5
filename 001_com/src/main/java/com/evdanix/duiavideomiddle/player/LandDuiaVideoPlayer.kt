/*
 * Landscape video player view built on the standard player base. It adds animated top and bottom
 * controller bars, popup menus for definition and playback speed, a press-and-hold speed boost, a
 * live loading net-speed readout and an error/retry overlay. Most UI changes arrive through the
 * base class's changeUiTo* callbacks, which toggle the loading, lock and pause-cover views and
 * then call showHideControllerBar to slide the bars. A definition switch prepares a second manager
 * in the background; its listener either swaps it in as the global manager at the current position
 * or rolls sourceType and the stored setting back. Host callbacks such as back, replay, retry and
 * the wifi dialog go through playerOperation with safe calls, so each is skipped until
 * setPlayOperation is called.
 */
package com.evdanix.duiavideomiddle.player

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.view.LandPopWindowManager
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.listener.GSYMediaPlayerListener
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.evdanix.modulevideo.video.base.GSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.videotransfer.VideoTransferHelper

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.PlayerOperation
import unnamed.SettingsStore
import unnamed.ViewVisibilityUtils
import unnamed.buildVideoOption

class LandDuiaVideoPlayer : StandardGSYVideoPlayer {

    /**
     * Set once the wifi dialog has been shown, so setStateAndUi asks at most once; cloneParams
     * copies it so a fullscreen copy does not ask again.
     */
    private var hasShowWifiDialog = false

    /**
     * Speed chosen by the user. startAfterPrepared re-applies it after each prepare, and the
     * long-press boost leaves it unchanged.
     */
    private var playerSpeed = 1f
    /**
     * Last controller-bar animation started by showHideControllerBar, kept so changeUiToError can
     * cancel it while it runs.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * True between a long press and the next touch-up; tempSpeed holds the speed to restore at
     * that point.
     */
    private var touchLongPress = false
    private var tempSpeed = 1f
    private var playerOperation: PlayerOperation? = null
    private lateinit var windowManager: LandPopWindowManager
    /**
     * When true, onVideoResume does nothing and a prepared background definition is seeked but not
     * started; startAfterPrepared clears it.
     */
    var isStopForce = false
    var playBack = false
    /**
     * Definition code, 1 to 4 as produced by switchSource, matched against
     * VideoUrlInfoBean.videoDefinition; 3 is also the default read from the stored setting.
     */
    var sourceType = 3
    /**
     * Definition to fall back to if a background switch fails. It is saved only when no switch is
     * pending, so two quick switches, 3 to 1 and then 1 to 2, still roll back to 3.
     */
    private var prevSourceType = 3
    /**
     * Non-null only while a definition switch is preparing; resolveChangeUrl depends on this, and
     * resolveChangedResult sets it back to null.
     */
    var mTmpManager: GSYVideoManager? = null
    /**
     * Coroutine running setNetSpeed; restarted on attach when it is not active and cancelled on
     * detach.
     */
    private var netSpeedJob: Job? = null

    private lateinit var player_state_view: PlayerStateView
    private lateinit var back: ImageView
    private lateinit var tv_title: TextView
    lateinit var player_pause_image: TryOnDrawImageView
    private lateinit var iv_play_back: ImageView
    private lateinit var iv_for_screen: ImageView
    private lateinit var iv_playeror: ImageView
    private lateinit var current: TextView
    private lateinit var tv_source: TextView
    private lateinit var tv_speed: TextView
    private lateinit var tv_loading_net_speed: TextView
    private lateinit var tv_long_click_speed_tip: TextView

    var videoUrlInfos: List<VideoUrlInfoBean>? = null

    /**
     * True for the length of a bar animation; showHideControllerBar drops every request while it
     * is set. Animator.cancel also calls onAnimationEnd, which clears it.
     */
    private var controllerBarAnimRunning = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, isFull: Boolean) : super(context, isFull)

    /**
     * Forwards the requested bar visibility to the host callback; does nothing before
     * setPlayOperation.
     */
    private fun controlStatusBar(isShow: Boolean) {
        playerOperation?.showControllerBar(isShow)
    }

    /**
     * Opens the definition menu only when a definition list exists, passing the current sourceType
     * and the shared listener.
     */
    private fun landSourceClick() {
        videoUrlInfos?.let {
            windowManager.showFullSourceWindow(it, sourceType, checkChangeListener)
        }
    }

    private fun landSpeedClick() {
        windowManager.showFullSpeedWindow(checkChangeListener)
    }

    /**
     * Shared by both popup menus. The group id decides whether a choice switches definition or
     * speed, and the menu is dismissed after any change, including ids that neither switch
     * recognizes.
     */
    var checkChangeListener: RadioGroup.OnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        when (group.id) {
            R.id.rg_source -> {
                switchSource(checkedId)
            }

            R.id.rg_speed -> {
                switchSpeed(checkedId)
            }
        }
        windowManager.disFullMenuWindow()
    }

    /**
     * Rebuilds the popup manager around the given player, so popups open over whichever player
     * instance is on screen.
     */
    private fun onPlayerChange(player: LandDuiaVideoPlayer) {
        windowManager = LandPopWindowManager(player)
    }

    /**
     * Clears the frozen pause frame from its image view, hides the view and drops
     * mFullPauseBitmap, so onVideoPause has nothing to show until that field is set again.
     */
    private fun recyclePauseImageRatio() {
        player_pause_image.setImageDrawable(null)
        player_pause_image.setImageBitmap(null)
        ViewVisibilityUtils.visibleOrGone(player_pause_image, false)
        this.mFullPauseBitmap = null
    }

    /**
     * Points this player's url and cache fields at the new definition so later restarts use it. It
     * acts only while a background switch exists, which holds because resolveChangedResult calls
     * it before clearing mTmpManager.
     */
    private fun resolveChangeUrl(mCache: Boolean, mCachePath: File?, videoUrl: String?) {
        if (null == mTmpManager) {
            return
        }
        this.mCache = mCache
        this.mCachePath = mCachePath
        this.mOriginUrl = videoUrl
        this.mUrl = videoUrl
    }

    /**
     * Reads the stored definition (3 when unset), shows its name and adopts its optimalVideoUrl,
     * then ends the switch by clearing mTmpManager. After a failure, onError has already restored
     * the stored value, so the old definition's url comes back here.
     */
    internal fun resolveChangedResult() {
        val videoDefinition = SettingsStore.getInstance().getInt("EXTRA_INT_SOURCE", 3)
        videoUrlInfos?.find {
            it.videoDefinition == videoDefinition
        }?.apply {
            tv_source.text = this.videoDefinitionName
            resolveChangeUrl(mCache, mCachePath, this.optimalVideoUrl)
        }
        mTmpManager = null
    }

    /**
     * Refreshes the loading speed text every 500 ms in a loop while the player is in a window;
     * it stops when the enclosing coroutine is cancelled.
     */
    private suspend fun setNetSpeed() {
        while (true) {
            delay(500)
            tv_loading_net_speed.text = getNetSpeedText()
        }
    }

    /**
     * Slides the top bar up by topHeight and the bottom bar down by its measured height, both
     * starting from their resting place, and sets both to gone at the end. Returns null when
     * neither bar is visible, so no empty animation is started.
     */
    private fun hideTopAndBottom(topHeight: Int): AnimatorSet? {
        if (mTopContainer.visibility != View.VISIBLE && mBottomContainer.visibility != View.VISIBLE)
            return null
        // measure(0, 0) uses unspecified specs, which gives the bar's natural height even while it
        // is gone.
        mBottomContainer.measure(0, 0)
        val bottomContainerHeight = mBottomContainer.measuredHeight
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(mTopContainer, "translationY", 0f, -topHeight.toFloat()),
            ObjectAnimator.ofFloat(mBottomContainer, "translationY", 0f, bottomContainerHeight.toFloat())
        )
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                controllerBarAnimRunning = true
            }

            override fun onAnimationEnd(animator: Animator) {
                setViewShowState(mTopContainer, View.GONE)
                setViewShowState(mBottomContainer, View.GONE)
                controllerBarAnimRunning = false
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        return animatorSet
    }

    /**
     * Shows the top bar and hides the bottom one in a single animation, doing only the part that
     * is needed. For example, with both bars visible only the bottom slides away. Returns null
     * when the top is already visible and the bottom is not.
     */
    private fun showTop(topHeight: Int): AnimatorSet? {
        if (mTopContainer.visibility != View.VISIBLE || mBottomContainer.visibility == View.VISIBLE) {
            val animatorSet = AnimatorSet()
            val topContainerAnimator = if (mTopContainer.visibility != View.VISIBLE) {
                //show top
                ObjectAnimator.ofFloat(mTopContainer, "translationY", -topHeight.toFloat(), 0f)
            } else null
            val bottomContainerAnimator = if (mBottomContainer.visibility == View.VISIBLE) {
                //hide bottom
                mBottomContainer.measure(0, 0)
                val bottomContainerHeight = mBottomContainer.measuredHeight
                ObjectAnimator.ofFloat(mBottomContainer, "translationY", 0f, bottomContainerHeight.toFloat())
            } else null
            if (topContainerAnimator != null && bottomContainerAnimator != null)
                animatorSet.playTogether(topContainerAnimator, bottomContainerAnimator)
            else if (topContainerAnimator != null)
                animatorSet.play(topContainerAnimator)
            else if (bottomContainerAnimator != null)
                animatorSet.play(bottomContainerAnimator)
            else return null
            // The top bar is made visible at the start so it can be seen sliding in; the bottom
            // bar is set to gone only at the end, after it has slid out.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    controllerBarAnimRunning = true
                    setViewShowState(mTopContainer, View.VISIBLE)
                }

                override fun onAnimationEnd(animator: Animator) {
                    controllerBarAnimRunning = false
                    setViewShowState(mBottomContainer, View.GONE)
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            return animatorSet
        } else return null
    }

    /**
     * Slides in whichever bars are hidden: only the bottom when the top is already visible,
     * otherwise both from their off-screen offsets. Returns null when both are already visible.
     */
    private fun showTopAndBottom(topHeight: Int): AnimatorSet? {
        if (mTopContainer.visibility != View.VISIBLE || mBottomContainer.visibility != View.VISIBLE) {
            mBottomContainer.measure(0, 0)
            val bottomContainerHeight = mBottomContainer.measuredHeight
            val animatorSet = AnimatorSet()
            if (mTopContainer.visibility == View.VISIBLE) {
                animatorSet.play(ObjectAnimator.ofFloat(mBottomContainer, "translationY", bottomContainerHeight.toFloat(), 0f))
            } else {
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(mTopContainer, "translationY", -topHeight.toFloat(), 0f),
                    ObjectAnimator.ofFloat(mBottomContainer, "translationY", bottomContainerHeight.toFloat(), 0f)
                )
            }
            // Both bars are made visible at the start so their slide-in can be seen.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    controllerBarAnimRunning = true
                    setViewShowState(mTopContainer, View.VISIBLE)
                    setViewShowState(mBottomContainer, View.VISIBLE)
                }

                override fun onAnimationEnd(animator: Animator) {
                    controllerBarAnimRunning = false
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            return animatorSet
        } else return null
    }

    private fun showMineWifiDialog() {
        playerOperation?.showWifiDialog()
    }

    /**
     * Seek bar position read directly from the layout view and truncated to Int.
     */
    val progressPosition: Int
        get() = findViewById<VideoSeekBar>(R.id.progress).progress.toInt()

    /**
     * Guard before playback. With a blank url it shows the no-network state, stops the dismiss
     * timer and leaves only the top bar with its back button. It then returns false, so
     * startPlayLogic does not start the base player.
     */
    private fun startCheckPass(): Boolean {
        if (mUrl.isNullOrBlank()) {
            ViewVisibilityUtils.visibleOrInvisible(mLoadingProgressBar, false)
            player_state_view.changeState(PlayerStateView.PlayerState.NoNet)
            cancelDismissControlViewTimer()
            showHideControllerBar(isShowTop = true, isShowBottom = false)
            setViewShowState(back, View.VISIBLE)
            setViewShowState(tv_title, View.GONE)
            setViewShowState(iv_for_screen, View.GONE)
            setViewShowState(iv_play_back, View.GONE)
            return false
        }
        return true
    }

    /**
     * Maps a definition radio id to codes 1 to 4 in menu order; an unknown id returns without any
     * change.
     */
    private fun switchSource(checkedId: Int) {
        val source = when (checkedId) {
            R.id.rb_source_270 ->
                1
            R.id.rb_source_480 ->
                2
            R.id.rb_source_720 ->
                3

            R.id.rb_source_1080 ->
                4
            else -> return
        }
        changeSourceType(source)
    }

    /**
     * Maps a speed radio id to 0.75, 1, 1.25, 1.5 or 2; an unknown id changes nothing.
     */
    private fun switchSpeed(checkedId: Int) {
        val speed = when (checkedId) {
            R.id.rb_speed_075 ->
                0.75f
            R.id.rb_speed_1 ->
                1f
            R.id.rb_speed_125 ->
                1.25f
            R.id.rb_speed_15 ->
                1.5f

            R.id.rb_speed_20 ->
                2f
            else -> return
        }
        setDuiaVideoSpeed(speed)
    }

    fun backClick() {
        playerOperation?.onBackClick()
    }

    /**
     * Toggles background playback, swaps the icon, shows a toast and tells the host; returns the
     * new state.
     */
    fun changePlayBack(): Boolean {
        playBack = !playBack
        if (playBack) {
            iv_play_back.setImageResource(R.drawable.player_playback_on_icon)
            ToastUtils.showShort("开启后台播放")
        } else {
            iv_play_back.setImageResource(R.drawable.player_playback_off_icon)
            ToastUtils.showShort("关闭后台播放")
        }
        playerOperation?.playBackGround(playBack)
        return playBack
    }

    /**
     * Starts a background switch to another definition and does nothing for the current code. The
     * new code is stored, and a fresh temporary manager prepares the matching entry's
     * optimalVideoUrl with this player's headers, looping, speed and cache settings while the
     * current manager keeps playing. TmpManagerListener then completes the switch or rolls it
     * back.
     */
    fun changeSourceType(sourceType: Int) {
        if (this.sourceType == sourceType) return
        if (mTmpManager == null) prevSourceType = this.sourceType
        this.sourceType = sourceType
        videoUrlInfos?.find {
            it.videoDefinition == sourceType
        }?.apply {
            cancelProgressTimer()
            mTitle?.apply {
                mTitleTextView?.text = this
            }
            tv_source.text = this.videoDefinitionName
            SettingsStore.getInstance().put("EXTRA_INT_SOURCE", sourceType)
            // Any earlier temporary manager is released first, so only one background switch
            // prepares at a time.
            mTmpManager?.releaseMediaPlayer()
            mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener)
            mTmpManager?.initContext(context.applicationContext)
            mTmpManager?.setOptionModelList(buildVideoOption(sourceType))
            mTmpManager?.prepare(this.optimalVideoUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null)
            // The toast shows the entry's videoDefinitionName, or a fixed label chosen by code
            // when that name is null.
            ToastUtils.showShort("当前清晰度为${this.videoDefinitionName ?: when (sourceType) {
                1 -> "标清"
                2 -> "高清"
                3 -> "超清"
                else -> "原画"
            }}")
        }
    }

    /**
     * Hides both bars, the loading indicator, the fullscreen button row and the lock.
     * changeUiToPlayingClear and changeUiToPauseClear reuse it.
     */
    override fun changeUiToClear() {
        AppLogger.d("tag_ui_show", "changeUiToClear")
        showHideControllerBar(isShowTop = false, isShowBottom = false)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(findViewById<ConstraintLayout>(R.id.ll_full_btn), View.GONE)
        setViewShowState(mLockScreen, View.GONE)
    }

    override fun changeUiToCompleteClear() {
        AppLogger.d("tag_ui_show", "changeUiToCompleteClear")
        showHideControllerBar(isShowTop = false, isShowBottom = false)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        updateStartImage()
        mIsTouchWigetFull = false
        mIsTouchWiget = false
        setViewShowState(mLockScreen, View.GONE)
    }

    /**
     * On completion the pause frame is dropped, and both bars slide in one second later from a
     * coroutine in the context's lifecycle scope.
     */
    override fun changeUiToCompleteShow() {
        AppLogger.d("tag_ui_show", "changeUiToCompleteShow")
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        updateStartImage()
        recyclePauseImageRatio()
        mIsTouchWigetFull = false
        mIsTouchWiget = false
        setViewShowState(mLockScreen, View.GONE)
        (context as LifecycleOwner).lifecycleScope.launch {
            delay(1000)
            showHideControllerBar(isShowTop = true, isShowBottom = true)
        }
    }

    /**
     * Error view. A running bar animation is cancelled, which clears the running flag through its
     * end callback so the delayed call is not dropped. One second later only the top bar is shown,
     * keeping back reachable over the no-network state.
     */
    override fun changeUiToError() {
        AppLogger.d("tag_ui_show", "changeUiToError")
        cancelDismissControlViewTimer()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        setViewShowState(iv_for_screen, View.GONE)
        updateStartImage()
        recyclePauseImageRatio()
        mIsTouchWigetFull = false
        mIsTouchWiget = false
        ViewVisibilityUtils.visibleOrInvisible(mLoadingProgressBar, false)
        player_state_view.changeState(PlayerStateView.PlayerState.NoNet)
        animatorSet?.let {
            if (it.isRunning)
                it.cancel()
        }
        (context as LifecycleOwner).lifecycleScope.launch {
            delay(1000)
            showHideControllerBar(isShowTop = true, isShowBottom = false)
        }
    }

    /**
     * mNeedLockFull decides whether the lock button is shown.
     */
    override fun changeUiToNormal() {
        AppLogger.d("tag_ui_show", "changeUiToNormal")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, if (mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()
        mIsTouchWigetFull = false
        mIsTouchWiget = false
    }

    override fun changeUiToPauseClear() {
        AppLogger.d("tag_ui_show", "changeUiToPauseClear")
        changeUiToClear()
        updatePauseCover()
    }

    /**
     * Paused: the dismiss timer is stopped so the bars stay, the pause cover is updated and the
     * host is told. While the screen is locked, the bars are not shown.
     */
    override fun changeUiToPauseShow() {
        AppLogger.d("tag_ui_show", "changeUiToPauseShow")
        cancelDismissControlViewTimer()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, (if (mNeedLockFull) View.VISIBLE else View.GONE))
        updateStartImage()
        updatePauseCover()
        mIsTouchWigetFull = true
        mIsTouchWiget = true
        playerOperation?.pauseTrigger()
        if (mLockCurScreen) return
        showHideControllerBar(isShowTop = true, isShowBottom = true)
    }

    override fun changeUiToPlayingBufferingClear() {
        AppLogger.d("tag_ui_show", "changeUiToPlayingBufferingClear")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        updateStartImage()
    }

    override fun changeUiToPlayingBufferingShow() {
        AppLogger.d("tag_ui_show", "changeUiToPlayingBufferingShow")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingClear() {
        AppLogger.d("tag_ui_show", "changeUiToPlayingClear")
        changeUiToClear()
    }

    /**
     * Playing: restarts the dismiss timer, clears the pause frame and the error overlay, tells the
     * host that playback resumed, and shows both bars unless the screen is locked.
     */
    override fun changeUiToPlayingShow() {
        AppLogger.d("tag_ui_show", "changeUiToPlayingShow")
        startDismissControlViewTimer()
        recyclePauseImageRatio()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, (if (mNeedLockFull) View.VISIBLE else View.GONE))
        updateStartImage()
        mIsTouchWigetFull = true
        mIsTouchWiget = true
        player_state_view.changeState(PlayerStateView.PlayerState.Default)
        playerOperation?.resumeTrigger()
        if (mLockCurScreen) {
            return
        }
        showHideControllerBar(isShowTop = true, isShowBottom = true)
    }

    override fun changeUiToPrepareingClear() {
        AppLogger.d("tag_ui_show", "changeUiToPrepareingClear")
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
    }

    override fun changeUiToPreparingShow() {
        AppLogger.d("tag_ui_show", "changeUiToPreparingShow")
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        mIsTouchWigetFull = false
        mIsTouchWiget = false
    }

    /**
     * Copies this class's fields to the player built for fullscreen or for the return to normal
     * view, so the definition list, callbacks, chosen speed and flags survive the swap. Both
     * arguments must be LandDuiaVideoPlayer, or the casts throw.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        super.cloneParams(from, to)
        from as LandDuiaVideoPlayer
        to as LandDuiaVideoPlayer
        to.isShowDragProgressTextOnSeekBar = from.isShowDragProgressTextOnSeekBar
        to.videoUrlInfos = from.videoUrlInfos
        to.playerOperation = from.playerOperation
        to.sourceType = from.sourceType
        to.playerSpeed = from.playerSpeed
        to.hasShowWifiDialog = from.hasShowWifiDialog
        to.isStopForce = from.isStopForce
        to.playBack = from.playBack
    }

    /**
     * Sets isStopForce; see that field for its effect on resume and on a background switch.
     */
    fun force2Stop(stop: Boolean) {
        isStopForce = stop
    }

    override fun getBrightnessLayoutId() = R.layout.layout_duia_player_brightness

    override fun getBrightnessTextId() = R.id.brightness_progressbar

    override fun getLayoutId() = R.layout.layout_land_duia_player

    override fun getProgressDialogLayoutId() = R.layout.duia_video_progress_dialog

    override fun getVolumeLayoutId() = R.layout.layout_duia_player_volume

    /**
     * Hides the bars and lock only while the state view is in its default state, so the no-network
     * view keeps its controls. The brightness, volume and seek dialogs and the long press all call
     * it.
     */
    override fun hideAllWidget() {
        if (player_state_view.getState() != PlayerStateView.PlayerState.Default)
            return
        showHideControllerBar(isShowTop = false, isShowBottom = false)
        setViewShowState(findViewById<ImageView>(R.id.lock_screen), View.GONE)
    }

    /**
     * Binds the child views, hides both bars so their first show slides them in, marks the player
     * fullscreen and starts the net-speed loop. The context must be a LifecycleOwner because the
     * loop runs in its lifecycleScope; the cast throws otherwise.
     */
    override fun init(context: Context) {
        super.init(context)
        windowManager = LandPopWindowManager(this)
        player_state_view = findViewById(R.id.player_state_view)
        back = findViewById(R.id.back)
        tv_title = findViewById(R.id.tv_title)
        iv_play_back = findViewById(R.id.iv_play_back)
        iv_for_screen = findViewById(R.id.iv_for_screen)
        iv_playeror = findViewById(R.id.iv_playeror)
        current = findViewById(R.id.current)
        tv_source = findViewById(R.id.tv_source)
        tv_speed = findViewById(R.id.tv_speed)
        tv_loading_net_speed = findViewById(R.id.tv_loading_net_speed)
        tv_long_click_speed_tip = findViewById(R.id.tv_long_click_speed_tip)
        player_pause_image = findViewById(R.id.player_pause_image)

        setViewShowState(mTopContainer, View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
        setIfCurrentIsFullscreen(true)

        // These views are routed to onClick below.
        arrayOf(iv_play_back, iv_for_screen, back, iv_playeror, tv_source, tv_speed).forEach {
            it.setOnClickListener(this)
        }

        player_state_view.setDelegate(RetryDelegate())
        netSpeedJob = (context as LifecycleOwner).lifecycleScope.launch {
            setNetSpeed()
        }
    }

    fun isLock(): Boolean {
        return mLockCurScreen
    }

    /**
     * Restarts the net-speed loop after a re-attach, but only when the earlier loop is no longer
     * active, so two loops never run together.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (netSpeedJob?.isActive != true) {
            netSpeedJob = (context as LifecycleOwner).lifecycleScope.launch {
                setNetSpeed()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        netSpeedJob?.cancel()
    }

    /**
     * At the end of playback the dismiss timer and popups are stopped and the host is told.
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        stopTimeCancelTask()
        windowManager.hideAllPop()
        playerOperation?.enddingTrigger()
    }

    fun onBack2ShowLock() {
        setViewShowState(findViewById<ImageView>(R.id.lock_screen), View.VISIBLE)
    }

    /**
     * Clicks on this class's own views are handled here; all other clicks go to the base class.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_play_back -> changePlayBack()
            R.id.iv_for_screen -> screenMap()
            R.id.iv_playeror -> playerOrPauseOrReplay()
            R.id.back -> backClick()
            R.id.tv_speed -> landSpeedClick()
            R.id.tv_source -> landSourceClick()
            else -> super.onClick(v)
        }
    }

    /**
     * After the base pause, shows the frozen frame over the video unless it is missing or already
     * recycled.
     */
    override fun onVideoPause() {
        super.onVideoPause()
        if (mFullPauseBitmap != null && !mFullPauseBitmap.isRecycled) {
            ViewVisibilityUtils.visibleOrGone(player_pause_image, true)
            player_pause_image.setImageBitmap(mFullPauseBitmap)
        }
    }

    override fun onVideoResume() {
        if (isStopForce) return
        super.onVideoResume()
    }

    /**
     * Action of the play button: on completion the state view is reset and the host performs the
     * replay; in any other state the base start-icon handling runs.
     */
    fun playerOrPauseOrReplay() {
        // 6: playback completed
        if (mCurrentState == 6) {
            player_state_view.pre2Other()
            playerOperation?.rePlay()
        } else
            clickStartIcon()
    }

    /**
     * Public route to hideAllWidget, so the same default-state rule applies to outside callers.
     */
    fun pubHideAllWidget() {
        hideAllWidget()
    }

    fun reStartTimeCancelTask() {
        startDismissControlViewTimer()
    }

    fun recyclePre() = recyclePauseImageRatio()


    /**
     * Leaving fullscreen: popups and the dismiss timer of the fullscreen player are stopped before
     * the base class restores this view, and then the popup manager is bound to this player again.
     */
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        (gsyVideoPlayer as LandDuiaVideoPlayer).apply {
            windowManager.hideAllPop()
            gsyVideoPlayer.cancelDismissControlViewTimer()
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        onPlayerChange(this@LandDuiaVideoPlayer)
    }

    /**
     * Opens a popup for the current definition's plain videoUrl with the shown title; does nothing
     * when no entry matches sourceType or its url is null.
     */
    fun screenMap() {
        videoUrlInfos?.find {
            it.videoDefinition == sourceType
        }?.apply {
            if (null == this.videoUrl) return
            windowManager.showNotFullScreenHorWindow(appContext, this.videoUrl, tv_title.text.toString(), 0)
        }
    }

    /**
     * Ignored when the player already runs at this speed, so no toast repeats. Otherwise the speed
     * is kept in playerSpeed for later prepares and applied at once; the toast shows a fixed label
     * for 1 and the number for any other speed.
     */
    fun setDuiaVideoSpeed(speed: Float) {
        if (getSpeed() == speed) return
        playerSpeed = speed
        setSpeed(speed, true)
        ToastUtils.showShort("当前倍数为${if (speed == 1f) "正常倍数" else "${speed}倍"}")
    }

    fun setPlayOperation(playerOperation: PlayerOperation) {
        this.playerOperation = playerOperation
    }

    override fun setProgressAndTime(progress: Float, secProgress: Int, currentTime: Int, totalTime: Int, forceChange: Boolean) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
    }

    /**
     * After the base update, when the state is 2, the wifi dialog is shown at most once, and only
     * if reminding is on, a url is set, the network is connected and isShowNetConfirm is true.
     */
    public override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        if (state == 2) {
            if (VideoTransferHelper.getInstance().wifiRemindOnOff && !hasShowWifiDialog) {
                if (null != mOriginUrl && mOriginUrl.isNotEmpty() && NetworkUtils.isConnected() && isShowNetConfirm) {
                    hasShowWifiDialog = true
                    showMineWifiDialog()
                }
            }
        }
    }

    fun setThumbUrl(thumbUrl: String?) {
        player_state_view.setThumbUrl(thumbUrl)
    }

    /**
     * Before the base setUp, the title and definition label are filled from the entry for
     * sourceType, and the screen button is hidden when that entry has no videoUrl. The lock is
     * then hidden, the host bar is turned off and the state view is reset.
     */
    override fun setUp(url: String?, cacheWithPlay: Boolean, cachePath: File?, title: String?): Boolean {
        tv_title.text = title
        videoUrlInfos?.find {
            it.videoDefinition == sourceType
        }?.apply {
            tv_source.text = this.videoDefinitionName
            if (TextUtils.isEmpty(this.videoUrl)) {
                setViewShowState(iv_for_screen, View.GONE)
            }
        }
        setViewShowState(mLockScreen, View.GONE)
        playerOperation?.showControllerBar(false)
        player_state_view.pre2Other()
        return super.setUp(url, cacheWithPlay, cachePath, title)
    }

    override fun showBrightnessDialog(percent: Float) {
        super.showBrightnessDialog(percent)
        hideAllWidget()
    }

    /**
     * Single entry point for bar changes; requests made while an animation runs are dropped. The
     * top height is 50 dp in pixels. Both flags true slides both bars in, top only shows the top
     * and hides the bottom, both false hides both, and bottom only matches no case and does
     * nothing. Each animation lasts 250 ms.
     */
    fun showHideControllerBar(isShowTop: Boolean, isShowBottom: Boolean) {
        AppLogger.d("tag_ui_show", "showHideControllerBar -> isShowTop : $isShowTop , isShowBottom : $isShowBottom")
        if (controllerBarAnimRunning) return
        val topHeight = DensityUtils.dp2px(50f)
        animatorSet = when {
            isShowTop && isShowBottom -> {
                controlStatusBar(isShow = true)
                showTopAndBottom(topHeight)
            }
            isShowTop -> {
                controlStatusBar(isShow = true)
                showTop(topHeight)
            }
            !isShowTop && !isShowBottom -> {
                controlStatusBar(isShow = false)
                hideTopAndBottom(topHeight)
            }
            else -> null
        }
        animatorSet?.apply {
            duration = 250
            start()
        }
    }

    /**
     * Bars are hidden before the seek dialog appears; showVolumeDialog below does the same.
     */
    override fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Int, totalTime: String?, totalTimeDuration: Int) {
        hideAllWidget()
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration)
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        hideAllWidget()
        super.showVolumeDialog(deltaY, volumePercent)
    }

    /**
     * Clears the forced stop and re-applies playerSpeed so a new prepare keeps the chosen speed.
     * If the app is not in the foreground, playback is paused right after it starts.
     */
    override fun startAfterPrepared() {
        isStopForce = false
        setSpeed(playerSpeed, true)
        super.startAfterPrepared()
        if (!AppUtils.isAppForeground())
            onVideoPause()
    }

    /**
     * Starts only when startCheckPass accepts the url.
     */
    override fun startPlayLogic() {
        if (startCheckPass())
            super.startPlayLogic()
    }

    /**
     * Popups and the dismiss timer are stopped on this player, and then the popup manager is
     * rebound to the fullscreen copy that the base class returns.
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        windowManager.hideAllPop()
        cancelDismissControlViewTimer()
        return (super.startWindowFullscreen(context, actionBar, statusBar) as LandDuiaVideoPlayer).apply {
            this@LandDuiaVideoPlayer.onPlayerChange(this)
        }
    }

    fun stopTimeCancelTask() {
        cancelDismissControlViewTimer()
    }

    /**
     * Holding boosts playback to 1.5 and saves the current speed; touchSurfaceUp restores it. With
     * 1.25 chosen, holding gives 1.5 and release gives 1.25 again, while playerSpeed stays 1.25
     * throughout.
     */
    override fun touchLongPress(event: MotionEvent) {
        super.touchLongPress(event)
        touchLongPress = true
        tempSpeed = getSpeed()
        this.hideAllWidget()
        setSpeed(1.5f, true)
        ViewVisibilityUtils.visibleOrGone(tv_long_click_speed_tip, true)
    }

    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        if (touchLongPress) {
            touchLongPress = false
            setSpeed(tempSpeed, true)
            ViewVisibilityUtils.visibleOrGone(tv_long_click_speed_tip, false)
        }
    }

    /**
     * Any state other than the two listed shows the pause icon.
     */
    override fun updateStartImage() {
        super.updateStartImage()
        // 5: paused, 6: playback completed
        val resId = when (mCurrentState) {
            5 -> {
                R.drawable.player_icon_play_land
            }
            6 -> {
                R.drawable.player_icon_play_refresh_land
            }
            else -> {
                R.drawable.player_icon_pause_land
            }
        }
        iv_playeror.setImageResource(resId)
    }

    /**
     * Retry from the no-network view: replays the current url when one is set, otherwise asks the
     * host to retry.
     */
    inner class RetryDelegate : PlayerStateView.EmptyPlayerStateDelegate() {
        override fun goRetry() {
            if (!mUrl.isNullOrBlank())
                startPlayLogic() //重试播放
            else playerOperation?.retry()
        }
        override fun unLock() {
        }
    }

    /**
     * Listener for the temporary manager of a definition switch; only errors and the prepared
     * event are acted on.
     */
    inner class TmpManagerListener : GSYMediaPlayerListener {

        override fun onAutoCompletion() {}

        override fun onBackFullscreen() {}

        override fun onBufferingUpdate(percent: Int) {}

        override fun onCompletion() {}

        /**
         * On failure the temporary manager is released. On the UI thread, sourceType and the
         * stored setting go back to prevSourceType, the label and url follow, and a toast reports
         * the failure. Example: a switch from 3 to 1 fails, so sourceType and the setting return
         * to 3.
         */
        override fun onError(what: Int, extra: Int) {
            mTmpManager?.releaseMediaPlayer()
            this@LandDuiaVideoPlayer.post {
                sourceType = prevSourceType
                SettingsStore.getInstance().put("EXTRA_INT_SOURCE", prevSourceType)
                resolveChangedResult()
                Toast.makeText(mContext, "change Fail", Toast.LENGTH_LONG).show()
            }
        }

        override fun onInfo(what: Int, extra: Int) {}

        /**
         * 切换到临时管理器并匹配surface
         */
        override fun onPrepared() {
            // Order matters. The new manager seeks to this player's position and starts only if it
            // is not force-stopped and that position is past 0. It then becomes the global manager
            // and takes over the old listeners. The old display is detached before the surface is
            // given to the new manager, the UI and urls are updated, and the old manager is
            // released last.
            mTmpManager?.let { tempMgr ->
                if (!isStopForce && currentPositionWhenPlaying > 0) {
                    tempMgr.start()
                }
                tempMgr.seekTo(currentPositionWhenPlaying)
                val manager = GSYVideoManager.instance()
                GSYVideoManager.changeManager(tempMgr)
                tempMgr.setLastListener(manager.lastListener())
                tempMgr.setListener(manager.listener())
                manager.setDisplay(null)
                tempMgr.setDisplay(mSurface)
                changeUiToPlayingClear()
                resolveChangedResult()
                manager.releaseMediaPlayer()
            }

        }
        override fun onSeekComplete() {}
        override fun onVideoPause() {}
        override fun onVideoResume() {}
        override fun onVideoResume(seek: Boolean) {}
        override fun onVideoSizeChanged() {}
    }

    /**
     * One listener instance, passed to every temporary manager that changeSourceType creates.
     */
    private val gsyMediaPlayerListener: GSYMediaPlayerListener = TmpManagerListener()
}
