package com.evdanix.duiavideomiddle.player

import android.app.Activity
import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.PopWindowManager
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.listener.GSYMediaPlayerListener
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.modulevideo.utils.GSYVideoType
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.evdanix.video.utils.VideoFileUtils
import unnamed.DensityUtils
import unnamed.JsonUtils
import unnamed.LockState
import unnamed.PlayerOperation
import unnamed.SettingsStore
import unnamed.UserSession
import unnamed.VideoRecordUtil
import unnamed.buildVideoOption
import unnamed.visibleOrGone
import unnamed.visibleOrInvisible

class DuiaVideoPlayer : StandardGSYVideoPlayer {
    var playerOperation: PlayerOperation? = null
    private var tv_title: TextView? = null
    private var tv_source: TextView? = null
    private var iv_more: ImageView? = null
    private var iv_for_screen: ImageView? = null
    private var iv_screenshot: ImageView? = null
    private var iv_share: ImageView? = null
    private var iv_window: ImageView? = null
    private var iv_down_lock: ImageView? = null
    private var ll_full_btn: ConstraintLayout? = null
    private var cl_down: ConstraintLayout? = null
    private var back: ImageView? = null
    private var player_state_view: PlayerStateView? = null
    private var sourceType = 3
    private var showType = 0
    private var danmuOpen: Boolean = true

    var MYJSLFlutterContentListener: ((FrameLayout) -> Unit)? = null
    private var danmuHudongShow: Boolean = false
    private var danmuHudong_YJSLShow: Boolean = false
    private var ll_pause_ad_container: ConstraintLayout? = null
    private var videoAdRespBean: VideoAdRespBean? = null
    private var isStopForce2ShowAd = false
    private var playBack: Boolean = false
    private var playInWindow: Boolean = false
    private var mTmpManager: GSYVideoManager? = null
    private val gsyMediaPlayerListener: GSYMediaPlayerListener = this

    private var c_hudong_second: ConstraintLayout? = null            // 互动题第二屏

    private var videoUrlInfos: MutableList<VideoUrlInfoBean>? = null

    @Suppress("LeakingThis")
    lateinit var windowManager: PopWindowManager

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun setControlView(isOnlyOne: Boolean, currentState: Int) {
        // The layout must be inflated before any findViewById below, and the base setup runs last
        // so it sees the custom views.
        LayoutInflater.from(context).inflate(R.layout.player_style_noly, this)
        // The window manager is created here, so it is not initialised until the control views are
        // set up, and the share and speed actions depend on it.
        windowManager = PopWindowManager(activity)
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
        setPauseDrawable()
        player_state_view = findViewById(R.id.player_state_view)
        c_hudong_second = findViewById(R.id.c_hudong_second)
        back?.setOnClickListener { backClick() }
        iv_for_screen?.setOnClickListener {
            startWindowFullscreen(context, true, true)
        }
        iv_screenshot?.setOnClickListener { takeScreenShots() }

        tv_source?.setOnClickListener {
            showSourceWindow()
        }

        iv_more?.setOnClickListener {
            startMineWifi(false)
        }
        player_state_view?.onRetryClickListener = {
            onClickUiToggle()
            showMineWifiDialog()
        }

        findViewById<View>(R.id.iv_hudong).setOnClickListener {
            MYJSLFlutterContentListener?.invoke(findViewById(R.id.rl_like_flutter_content))
        }
        findViewById<View>(R.id.iv_hudong_firstBtn).setOnClickListener {
            setViewShowState(findViewById(R.id.layout_player_hudong), 8)
            ToastUtils.showShort("回答正确")
        }

        findViewById<View>(R.id.iv_hudong_secondBtn).setOnClickListener {
            setViewShowState(findViewById(R.id.layout_player_hudong), 8)
            ToastUtils.showShort("回答错误")
        }

        findViewById<View>(R.id.lock_screen).setOnClickListener {
            // Clearing the landscape lock and pausing happen together so the lock button cannot
            // hide while playback continues.
            CustomManager.getInstance().isLandLock = false
            onVideoPause()
            setViewShowState(findViewById(R.id.lock_screen), 8)
        }
        findViewById<View>(R.id.go_next).setOnClickListener {
            ToastUtils.showShort("播放环节结束 哪里来回哪里去~")
        }
        setEventListener()
        super.setControlView(isOnlyOne, currentState)
    }

    private fun showMineWifiDialog() {
        playerOperation?.showWifiDialog()
    }

    /**
     * Returns true only for a logged-in user with a playable URL. A blank URL shows the no-network
     * state, and the literal "lock" shows the lock state. Either blocked case leaves only the back
     * button visible and keeps the top bar from auto-hiding.
     */
    private fun startCheckPass(): Boolean {
        if (!UserSession.isLogin()) {
            setStateUnLogin()
            return false
        }
        when {
            mUrl.isNullOrBlank() -> {
                mLoadingProgressBar.visibleOrInvisible(false)
                player_state_view?.changeState(PlayerStateView.PlayerState.NoNet)
            }
            mUrl == "lock" -> {
                mLoadingProgressBar.visibleOrInvisible(false)
                player_state_view?.changeState(PlayerStateView.PlayerState.Lock)
            }
            else -> return true
        }
        // The dismiss timer is cancelled so the top bar with the back button stays on screen while
        // playback is blocked.
        cancelDismissControlViewTimer()
        showHideControllerBar(
            isShowTop = true,
            isShowBottom = false
        )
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
     * Always passes, so this player never stops to warn about mobile data before playing.
     */
    override fun startCheckWifiPass(): Boolean {
        return true
    }

    override fun cancelDismissControlViewTimer() {
        super.cancelDismissControlViewTimer()
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer? {
        val player = super.startWindowFullscreen(context, actionBar, statusBar)
        (player as? DuiaVideoPlayer)?.apply {
            post { firstGuide() }
        }
        return player
    }

    fun applyWithFloatPlayer(floatPlayer: DuiaFloatVideoPlayer) {
        // Audio focus held by the float player is released before this player takes over playback,
        // so the two do not compete for it.
        floatPlayer.mAudioManager.abandonAudioFocus(floatPlayer.onAudioFocusChangeListener)
        // The state copy and texture attach are posted so they run after the current frame, once
        // this view can host the texture.
        post {
            // 接管悬浮窗播放器的播放状态
            cloneParams(floatPlayer, this)
            addTextureView()
        }
    }

    override fun showHudongDialog(bean: VideoHudongBean?) {
        // Posted so the view changes run on the UI thread whatever thread delivered the event.
        post {
            if (bean?.type == 1) {
                // Hiding an already visible card first makes a repeat question replace the old one
                // rather than stack on it.
                if (danmuHudongShow) {
                    setViewShowState(findViewById(R.id.layout_player_hudong), 8)
                }
                danmuHudongShow = true
                setViewShowState(findViewById(R.id.layout_player_hudong), 0)
                // The content JSON is parsed once for each key, and a key that is absent yields
                // null.
                val question = JsonUtils.getJson2Map(bean.content)?.get("question")
                val option1 = JsonUtils.getJson2Map(bean.content)?.get("option1")
                val option2 = JsonUtils.getJson2Map(bean.content)?.get("option2")
                findViewById<TextView>(R.id.tv_hudong_title)?.text = question.toString()
                c_hudong_second?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_hudong_firstT).visibility = View.VISIBLE
                // With no second option, the card shows a single answer with no A/B labels and
                // hides the second row.
                if (option2 == null) {
                    c_hudong_second?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_hudong_firstT).visibility = View.GONE
                    // option1 is cast to a non-null String, so content without option1 throws
                    // here.
                    findViewById<TextView>(R.id.tv_hudong_firstC)?.text = option1 as String
                } else {
                    findViewById<TextView>(R.id.tv_hudong_firstT)?.text = "A"
                    findViewById<TextView>(R.id.tv_hudong_firstC)?.text = option1 as String
                    findViewById<TextView>(R.id.tv_hudong_secondT)?.text = "B"
                    findViewById<TextView>(R.id.tv_hudong_secondC)?.text = option2 as String?
                }

                (findViewById<View>(R.id.layout_player_hudong).layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Margins depend on orientation, so the card sits above the bottom controls,
                    // which are taller in landscape. The params are reassigned so the new margins
                    // take effect.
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
                MYJSLFlutterContentListener?.invoke(findViewById(R.id.rl_like_flutter_content))

                (findViewById<View>(R.id.rl_like_flutter_content).layoutParams as ConstraintLayout.LayoutParams).apply {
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
        // In this show type the pause image fills the whole view and is cropped. Other types keep
        // the base sizing.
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

    override fun showPauseAd(videoResp: VideoAdRespBean, playerPaused: Boolean) {
        // Only status 1 with a pause ad present shows anything. Otherwise the call does nothing
        // and leaves the previous ad state as it was.
        if (videoResp.status == 1) {
            if (videoResp.pauseAd == null) {
                return
            }
            videoAdRespBean = videoResp
            // The flag stays set until the user taps or closes the ad. Both taps clear it and
            // record a single close.
            isStopForce2ShowAd = true
            videoResp.pauseAd?.let {
                findViewById<View>(R.id.layout_player_pause).setOnClickListener {
                    isStopForce2ShowAd = false
                    VideoRecordUtil.closePauseAdOnce()
                    ll_pause_ad_container?.visibleOrGone(false)
                    playerOperation?.adJump(videoAdRespBean!!.pauseAd!!)
                }
                findViewById<View>(R.id.layout_player_pause_close).setOnClickListener {
                    // 关闭一次
                    isStopForce2ShowAd = false
                    VideoRecordUtil.closePauseAdOnce()
                    ll_pause_ad_container?.visibleOrGone(false)
                }
                // When playback is still running, the ad is forced to show instead of waiting for
                // a pause.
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

    private fun setEventListener() {
        findViewById<TextView>(R.id.danmu).setOnClickListener {
            ToastUtils.showShort(if (danmuOpen) "弹幕已关闭" else "弹幕已开启")
            changeDanmuSwitch()
        }
        findViewById<TextView>(R.id.speed).setOnClickListener {
            showSpeedWindow()
        }
        findViewById<TextView>(R.id.change_play).setOnClickListener {
            //播放方式 1为播完暂停 2为连续播放
            changePlayWay(2)
        }
        findViewById<TextView>(R.id.change_ratio).setOnClickListener {
            showRatioWindow()
        }
        findViewById<TextView>(R.id.play_back).setOnClickListener {
            //返回后是否继续播放
            setScreenBtn(changePlayBack())
        }
        findViewById<TextView>(R.id.play_in_window).setOnClickListener {
            //画中画
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                changePlayInWindow()
                setScreenBtn(!playInWindow)
            } else {
                ToastUtils.showShort("您的版本不支持画中画模式")
            }
        }
        findViewById<TextView>(R.id.loop_play).setOnClickListener {
            // The toast and label are set from the old mLooping value, before it is flipped.
            ToastUtils.showShort(if (mLooping) "当前非循环模式" else "当前为循环模式")
            setScreenBtn(!mLooping)
            mLooping = !mLooping
        }
        iv_down_lock?.setOnClickListener {
            CustomManager.getInstance().isDownLock = !CustomManager.getInstance().isDownLock
            changeDownLock()
        }
        iv_window?.setOnClickListener {
            ToastUtils.showShort("分屏模式")
            DuiaFloatVideoPlayer.enterLandFullScreen(context.findActivity() as Activity, this)
        }
        iv_share?.setOnClickListener {
            windowManager.showShareWindow(msumma = "好厉害啊")
        }
    }

    private fun setScreenBtn(isOpen: Boolean) {
        // safeCall(null) wraps the label lookup. isOpen picks one of the two fixed texts.
        mTopContainer.findViewById<TextView>(R.id.open_or_close_bit).text = safeCall(null) { if (isOpen) "❤" else "卧槽" }
    }

    fun changeDanmuSwitch() {
        // The new value is applied to the view and then stored, so it is kept across sessions
        // under EXTRA_BOOLEAN_DANMU.
        val newDanmuOpen = !danmuOpen
        setDanmuSwitch(newDanmuOpen)
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_DANMU", newDanmuOpen)
    }

    fun changePlayBack(): Boolean {
        // The playBack field itself is not changed here. Only the player and the stored
        // EXTRA_BOOLEAN_PLAYBACK receive the toggled value.
        val newPlayBack = !playBack
        setPlayToBack(newPlayBack)
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_PLAYBACK", newPlayBack)
        return newPlayBack
    }

    fun changePlayInWindow() {
        val newPlayInWindow = !playInWindow
        // Turning the mode on goes through playerOperation, which may need a permission. Turning
        // it off is applied directly. The playInWindow field is not updated here.
        if (newPlayInWindow) {
            playerOperation?.requestOpenPlayInWindow()
        } else {
            setPlayInFloatView(newPlayInWindow)
        }
    }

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
        // A back press within 2000 ms of the last full-screen exit is refused, so a fast double
        // press cannot exit twice. For example, an exit at t=10000 blocks presses until t=12000.
        if (System.currentTimeMillis() - mExitFullTime <= 2000) {
            return false
        }
        return super.backFromFull(context)
    }

    private fun switchSpeed(checkedId: Int) {
        when (checkedId) {
            R.id.rb_speed_075 -> setDuiaVideoSpeed(0.75f)
            R.id.rb_speed_1 -> setDuiaVideoSpeed(1f)
            R.id.rb_speed_125 -> setDuiaVideoSpeed(1.25f)
            R.id.rb_speed_15 -> setDuiaVideoSpeed(1.5f)
            R.id.rb_speed_20 -> setDuiaVideoSpeed(2f)
        }
    }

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
        // Returning early when the definition is unchanged avoids preparing a second media manager
        // for the stream already playing.
        if (this.sourceType == sourceType) {
            return
        }
        this.sourceType = sourceType
        // Only the first entry whose videoDefinition matches is used, because of the return below.
        // If no entry matches, sourceType is still updated but nothing is prepared, the label is
        // unchanged and no toast is shown.
        videoUrlInfos?.forEach { bean ->
            if (bean.videoDefinition == sourceType) {
                cancelProgressTimer()
                mTitle?.let { mTitleTextView?.text = it }
                tv_source?.text = bean.videoDefinitionName
                SettingsStore.getInstance().put("EXTRA_INT_SOURCE", sourceType)
                // The new stream is prepared on a separate temporary manager, with this player as
                // its listener, so the current stream can keep playing until the new one is ready.
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener)
                mTmpManager?.initContext(context.applicationContext)
                // Options must be set before prepare, because they are applied when the stream
                // opens.
                mTmpManager?.optionModelList = buildVideoOption(sourceType)
                mTmpManager?.prepare(bean.optimalVideoUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null)
                // The server-supplied definition name wins. The fixed labels are used only when it
                // is null, with 1 to 3 mapped in order and any other value falling to the last
                // label.
                ToastUtils.showShort("当前清晰度为${
                    when (sourceType) {
                        1 -> bean.videoDefinitionName ?: "标清"
                        2 -> bean.videoDefinitionName ?: "高清"
                        3 -> bean.videoDefinitionName ?: "超清"
                        else -> bean.videoDefinitionName ?: "原画"
                    }
                }")
                return
            }
        }
    }

    private fun takeScreenShots() {
        // Screenshots are saved only on Android Q and newer. The popup appears only when saving
        // returns a path.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            taskShotPic {
                Debuger.printfLog("截图成功")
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

    fun backClick() {
        // In full screen, back leaves full screen and also notifies playerOperation. Otherwise the
        // back press is handed to playerOperation.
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
     * 添加弹幕开关
     */
    fun setDanmuSwitch(isOpen: Boolean) {
        danmuOpen = isOpen
        findViewById<TextView>(R.id.danmu).text = safeCall(null) { if (isOpen) "弹幕开" else "弹幕关" }
    }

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
        // The label is set before mLooping, and both take the given value.
        setScreenBtn(setLoopPlay)
        mLooping = setLoopPlay
    }

    fun changeShowType(showType: Int) {
        this.showType = showType
        GSYVideoType.setShowType(showType)
        changeTextureViewShowType()
        // A paused video shows a still image that does not re-layout by itself, so it is resized
        // for the new show type.
        if (currentState == CURRENT_STATE_PAUSE) {
            resetPauseImageRatioWhenFull()
        }
    }
}
