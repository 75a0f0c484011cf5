package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import unnamed.DensityUtils
import unnamed.PlayerOperation
import unnamed.SettingsStore
import unnamed.ViewVisibilityUtils

/**
 * 播放器 UI 相关的逻辑统一由该类处理
 */
class DuiaVideoPlayer : StandardGSYVideoPlayer {
    private var isLandPlayer: Boolean = false
    private var player_state_view: PlayerStateView? = null

    /**
     * 显示模式，外面传进来的，为4时全屏不限定 16:9 比例
     */
    private var showType = 0

    /**
     * 是否显示练习按钮
     */
    private var ivpracticeVisiable = true

    /**
     * 是否为最后一节的状态
     */
    private var isLastLeture = false


    private var videoUrlInfos: MutableList<VideoUrlInfoBean>? = null

    private var sourceType = 3

    private var playerOperation: PlayerOperation? = null

    private var player_pause_image: TryOnDrawImageView? = null
    private var player_window_change_image: TryOnDrawImageView? = null

    private var tv_title: TextView? = null
    private var tv_long_click_speed_tip: TextView? = null
    private var iv_practice: ImageView? = null
    private var iv_more: ImageView? = null
    private var tv_source: TextView? = null
    private var iv_playeror: ImageView? = null
    private var iv_share: ImageView? = null
    private var cl_down: ConstraintLayout? = null
    private var iv_window: ImageView? = null
    private var iv_for_screen: ImageView? = null
    private var layout_player_guide: ConstraintLayout? = null
    private var ll_full_btn: ConstraintLayout? = null
    private var back: ImageView? = null

    /**
     * 清晰度选择列表
     */
    private val mPlayerSettingDialogFragment by lazy {
        PlayerSettingDialogFragment.newInstance().apply {
            playerSettingDelegate = PlayerSettingDelegate()
        }
    }

    /**
     * 记录临时播放速度
     */
    private var tempSpeed = 0f

    /**
     * 是否为长按 1.5 倍速播放模式
     */
    private var touchLongPress = false

    override fun showWifiDialog() {
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

 
    override fun getLayoutId() = R.layout.layout_duia_video_player


    override fun af(set: ConstraintSet) {
        //针对普通tablet，限定全屏的时间宽度
        if (DuiaVideoUtil.isPhone(mContext)) {
            set.einityModel(mContext, R.layout.layout_duia_video_player)
        } else {
            if (isWindowFullscreen() || isIfCurrentIsFullscreen) {
                set.einityModel(mContext, R.layout.layout_duia_video_player)
            } else {
//                横竖屏公用同一个布局
                set.myeinityModel(mContext, R.layout.layout_duia_video_player)
            }
        }
    }

    override fun init(context: Context) {
        //布局初始化完毕后再获取 view
        player_pause_image = findViewById(R.id.player_pause_image)
        player_pause_image?.setOnClickListener { setViewShowState(mStartButton, 0) }

        player_window_change_image = findViewById(R.id.player_window_change_image)
        tv_title = findViewById(R.id.tv_title)
        tv_long_click_speed_tip = findViewById(R.id.tv_long_click_speed_tip)
        iv_practice = findViewById(R.id.iv_practice)
        iv_more = findViewById(R.id.iv_more)
        tv_source = findViewById(R.id.tv_source)
        iv_playeror = findViewById(R.id.iv_playeror)
        iv_share = findViewById(R.id.iv_share)
        cl_down = findViewById(R.id.cl_down)
        iv_window = findViewById(R.id.iv_window)
        iv_for_screen = findViewById(R.id.iv_for_screen)
        layout_player_guide = findViewById(R.id.layout_player_guide)
        ll_full_btn = findViewById(R.id.ll_full_btn)

        // The views are looked up before super.init, and the back button and the rest after it.
        super.init(context)

        findViewById<ImageView>(R.id.back).apply {
            //返回按钮
            setOnClickListener {
                // In full screen, back only leaves full screen; it closes the page only from the
                // normal window.
                if (isIfCurrentIsFullscreen) {
                    playerOperation?.closeFullScreen()
                } else {
                    navBack()
                }
            }
            back = this
        }

        tv_source?.setOnClickListener {
            DuiaVideoUtil.runOnMainThread {
                VideoSettingActivity.open(context as AppCompatActivity, videoUrlInfos)
            }
        }

        // The start callback fires only when the player is not paused, so resuming from pause does
        // not report a fresh start.
        iv_playeror?.setOnClickListener {
            if (mVideoAllCallBack != null && mCurrentState != CURRENT_STATE_PAUSE) {
                mVideoAllCallBack?.onClickStartIcon(mOriginUrl, mTitle, this@DuiaVideoPlayer)
            }
            // A finished video goes through the full start logic to play again; other states just
            // toggle with clickStartIcon.
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                startButtonLogic()
            } else {
                clickStartIcon()
            }
        }

        iv_share?.setOnClickListener {
            val getShareTask = DuiaVideoUtil.takeScreenShot(context)
            getShareTask.thenAccept {
                it?.let { bitmap ->
                    takeScreenShotsCallback?.takeScreenShots(bitmap)
                }
            }
        }

        iv_window?.setOnClickListener {
            if (clickWindowListener != null) {
                clickWindowListener?.onClickWindow()
            } else {
                startSmallWindow()
            }
        }

        // Each tap flips the lock; locking stops the auto-hide timer so the lock overlay stays up,
        // and unlocking starts it again.
        iv_for_screen?.setOnClickListener {
            //由 UI 在点击事件中修改布局参数
            mLockCurScreen = !mLockCurScreen
            // The state view is looked up again here because the field may still be null when the
            // tap happens.
            player_state_view = findViewById(R.id.player_state_view)
            val holder = object : PlayerStateView.PlayerStateHolder {
                override fun getState(): PlayerStateView.PlayerState? {
                    return player_state_view?.state
                }
            }
            if (mLockCurScreen) {
                cancelDismissControlViewTimer()
                player_state_view?.changeState(PlayerStateView.PlayerState.Lock)
            } else {
                startDismissControlViewTimer()
                // The holder reads the state view's current state, so unlocking re-applies that
                // state.
                player_state_view?.changeState(holder.state)
            }
            setViewShowState(mLockScreen, View.VISIBLE)
        }

        // An empty click listener makes the state view take taps, so they do not reach the player
        // surface below it.
        findViewById<View>(R.id.player_state_view)?.let {
            it.setOnClickListener { }
        }
        player_state_view?.stateDelegate = PlayerStateDelegate()

        /**
         * 清晰度选择
         *
         */
        findViewById<ImageView>(R.id.iv_more).apply {
            setOnClickListener {
                mPlayerSettingDialogFragment.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "settingsDialog"
                )

            }
        }
        // The home-key receiver is registered on every init call.
        registerHomeKeyReceiver(context)
    }

    /**
     * 练习
     *
     */
    fun practice() {
        playerOperation?.practice()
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
         * The source id passed on is 10 plus the list position, and DEFAULT_SOURCE is used when no
         * bean is given.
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
                // sourceType must follow the chosen definition, because entering full screen uses
                // it to choose the label.
                sourceType = settingVideoUrl?.videoDefinition.valueOrDefault(ManagerContainer.DEFAULT_SOURCE)
                onPlayerChange(this@DuiaVideoPlayer)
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

        override fun speedListener(playerSettingDialogFragment: PlayerSettingDialogFragment, speed: Float) {
            setSpeed(speed, false)
        }

        /**
         * Switching here passes -1 as the position, and the dialog closes only after the label and
         * sourceType are updated.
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
                onPlayerChange(this@DuiaVideoPlayer)
                playerSettingDialogFragment.dismiss()
            }
        }

        override fun openSettingActivity(playerSettingDialogFragment: PlayerSettingDialogFragment) {
            // isInMultiWindowMode exists only from API 24 (N), so older versions skip the
            // split-screen check.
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

    inner class PlayerStateDelegate : PlayerStateView.PlayerStateDelegate {
        override fun goRetry() {
            playerOperation?.retry()
        }

        override fun goLogin() {
            playerOperation?.toLogin()
        }


        /**
         * On the last lesson, next only shows a toast and never asks for more playback.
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

    /**
     * The count listener stops the control auto-hide timer for NoNet and Error, so the controls
     * stay visible while the user can retry.
     */
    fun setStateListener(state: PlayerStateView.PlayerState?) {
        countListener = PlayerStateView.CountListener { seconds, state ->
            when (state) {
                PlayerStateView.PlayerState.NoNet, PlayerStateView.PlayerState.Error -> {
                    cancelDismissControlViewTimer()
                }
            }
        }
        changeState(state)
    }

    /**
     * After playback completes, a double tap restarts playback instead of toggling pause.
     */
    override fun touchDoubleUp(e: MotionEvent) {
        // 双击若取消播放,则重新开始播放
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            clickStartIcon()
            return
        }
        // When playerOperation is null, a double tap does nothing at all.
        playerOperation?.let {
            if (it.isPlaying) {
                it.pause()
            }
            else{
                super.touchDoubleUp(e)
            }
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        view?.let {
            // The loading progress bar never has its visibility changed through this method.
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
     * The pause snapshot is hidden before preparing, so it does not cover the first frames.
     */
    override fun startPlayLogic() {
        player_pause_image?.visibility = View.GONE
        if (RECORD_CURRENT_DEFINITION) {
            preShowDefinitionView()
        }
        // The label is set whether or not the definition view was shown first.
        tv_source?.text = mDefinitionName

        prepareVideo()
        startDismissControlViewTimer()
    }


    /**
     * This reports a stop to the callback, using the full-screen variant when in full screen,
     * before prepareVideo starts the new source.
     */
    private fun preShowDefinitionView() {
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

        // The small window opens only from full screen, after the full-screen animation ends and
        // once playback has run.
        if (mIfCurrentIsFullscreen && mFullAnimEnd && mHadPlay) {
            mShowPauseCover = false //开启全屏的情况下，不显示大图。
            val vp =
                (CommonUtil.scanForActivity(mContext)).findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
            val oldF =
                vp.findViewById<View>(fullId) as StandardGSYVideoPlayer
            if (oldF != null) {
                // A new window is built only when none exists or the old one reports isBack, so an
                // open window is used again.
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
                // The x offset places the window's left edge at two thirds of the screen width, so
                // a window one third as wide sits at the right edge.
                mSmallWindow!!.showAsDropDown(
                    oldF as View,
                    ScreenUtils.getScreenWidth() - ScreenUtils.getScreenWidth() / 3,
                    0
                )
                interceptDefinitionPlay()
            }
        }
    }

    override fun startWindowFullscreen(
        context: Context,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The pause snapshot is cleared before the switch so a stale frame is not shown over the
        // full-screen player.
        player_pause_image?.setImageDrawable(null)
        player_pause_image?.setImageBitmap(null)
        // Pop-ups and the hide timer are stopped first so they do not act on this player while the
        // view moves to full screen.
        getWindowManager().hideAllPop()
        cancelDismissControlViewTimer()
        // The returned player is the new full-screen instance, so every state and view change in
        // the apply block targets that copy, not this one.
        val player = super.startWindowFullscreen(context, actionBar, statusBar) as DuiaVideoPlayer
        // The state is read from this player's state view before the switch, so the full-screen
        // copy starts in the same overlay state.
        var state = player_state_view?.state
        // The portrait next-lesson overlay has a landscape counterpart; it is swapped here so the
        // full-screen copy shows the landscape layout.
        if (state == PlayerStateView.PlayerState.PortraitNext) {
            state = PlayerStateView.PlayerState.LandNext
        }
        player.apply {
            isLandPlayer = true
            // With no network or a locked screen only the back button and title stay visible, so
            // the user can still leave full screen.
            if (state != PlayerStateView.PlayerState.NoNet && state != PlayerStateView.PlayerState.Lock) {
                // 6: 播放完成
                setViewShowState(mLockScreen, if (mCurrentState != 6) View.VISIBLE else View.GONE)
                setViewShowState(iv_more, View.VISIBLE)
                setViewShowState(iv_window, View.GONE)
                setViewShowState(iv_share, View.VISIBLE)
                setViewShowState(iv_for_screen, View.VISIBLE)
                setViewShowState(tv_title, View.VISIBLE)
                setViewShowState(cl_down, View.VISIBLE)
                setViewShowState(ll_full_btn, View.VISIBLE)
                setViewShowState(back, View.VISIBLE)
            } else {
                setViewShowState(back, View.VISIBLE)
                setViewShowState(tv_title, View.VISIBLE)
                setViewShowState(mLockScreen, View.GONE)
                setViewShowState(ll_full_btn, View.GONE)
                setViewShowState(layout_player_guide, View.GONE)
                setViewShowState(iv_more, View.GONE)
                setViewShowState(iv_share, View.GONE)
                setViewShowState(iv_window, View.GONE)
                setViewShowState(iv_for_screen, View.GONE)
                setViewShowState(cl_down, View.GONE)
                setViewShowState(mBottomContainer, View.GONE)
            }
            // A null state leaves the copy's state view untouched rather than resetting it.
            state?.let {
                player_state_view?.changeState(it, ivpracticeVisiable, isLastLeture)
            }
            // The definition label is matched by sourceType against the known URL list; if nothing
            // matches, the label keeps its earlier text.
            videoUrlInfos?.let { infos ->
                infos.firstOrNull { it.videoDefinition == sourceType }?.let { bean ->
                    tv_source?.text = bean.videoDefinitionName
                }
            }
            // 2: 播放中，5: 暂停，6: 播放完成
            when (mCurrentState) {
                2 -> iv_playeror?.setImageResource(R.drawable.player_icon_pause_land)
                5 -> iv_playeror?.setImageResource(R.drawable.player_icon_play_land)
                6 -> {
                    iv_playeror?.setImageResource(R.drawable.player_icon_play_refresh_land)
                    hideSrtSubtitle()
                }
            }
            // An empty ratio lifts the 16:9 constraint so the images fill the screen when showType
            // is 4.
            val ratio = if (showType == 4) "" else "w,16:9"
            player_pause_image?.let {
                // Layout params are changed on the existing object and then set again, because
                // assigning them is what triggers a new layout pass.
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = ratio
                it.layoutParams = params
            }
            player_window_change_image?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = ratio
                it.layoutParams = params
            }
            val layoutTop = findViewById<ConstraintLayout>(R.id.layout_top)
            val topParams = layoutTop.layoutParams as ConstraintLayout.LayoutParams
            topParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            topParams.height = DensityUtils.dp2px(100f)
            layoutTop.layoutParams = topParams
            val backParams = mBackButton.layoutParams as ConstraintLayout.LayoutParams
            backParams.marginStart = DensityUtils.dp2px(35f)
            mBackButton.layoutParams = backParams
            iv_more?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = DensityUtils.dp2px(40f)
                it.layoutParams = params
            }
            iv_share?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = DensityUtils.dp2px(32f)
                it.layoutParams = params
            }
            cl_down?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = DensityUtils.dp2px(32f)
                it.layoutParams = params
            }
            iv_window?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = DensityUtils.dp2px(32f)
                it.layoutParams = params
            }
            iv_for_screen?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = DensityUtils.dp2px(32f)
                it.layoutParams = params
            }
            tv_long_click_speed_tip?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DensityUtils.dp2px(56f)
                it.layoutParams = params
            }
            // 首次进入全屏时显示操作引导，5 秒后隐藏
            if (SettingsStore.getInstance().getBoolean("dui_video_first_in", true)) {
                setViewShowState(layout_player_guide, View.VISIBLE)
                // The guide hides itself after 5000 ms even if the user never touches it.
                postDelayed({ setViewShowState(layout_player_guide, View.GONE) }, 5000L)
            }
            iv_practice?.let { ViewVisibilityUtils.visibleOrGone(it, ivpracticeVisiable) }
        }
        // Listeners are told about the new full-screen player, not this one, with the extra flag
        // set to true.
        onPlayerChange(player, true)
        return player
    }

    fun stopTimeCancelTask(){
        cancelDismissControlViewTimer()
    }

    /**
     * 截取屏幕视频信息即画面
     */
    fun takeScreenShots() {
        taskShotPic { bitmap: Bitmap -> takeScreenShotsCallback?.takeScreenShots(bitmap) }
    }

    fun sendDownLoadPressEvent() {
        // Three saved progress values are reset here before a download press is handled.
        history = -1
        mSaveChangeViewTIme = 0
        mChangePosition = 0
    }


    /**
     * The current speed is saved before forcing 1.5x, so releasing the press can restore it.
     */
    override fun touchLongPress(event: MotionEvent) {
        super.touchLongPress(event)
        // This flag tells touchSurfaceUp that a long press is active; without it every finger lift
        // would reset the speed.
        touchLongPress = true
        tempSpeed = speed
        hideAllWidget()
        setSpeed(1.5f, true)
        tv_long_click_speed_tip?.let { ViewVisibilityUtils.visibleOrGone(it, true) }
    }

     /**
      * When the controls hide, the bottom progress bar stays visible and the guide and lock button
      * are hidden.
      */
     override  fun startDimiss() {
        setViewShowState(mBottomProgressBar, View.VISIBLE)
         setViewShowState(layout_player_guide,View.GONE)
         setViewShowState(mLockScreen, View.GONE)
        }

    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        // Only a release that ends a long press restores tempSpeed and hides the speed tip;
        // ordinary taps keep the chosen speed.
        if (touchLongPress) {
            touchLongPress = false
            setSpeed(tempSpeed, true)
            tv_long_click_speed_tip?.let { ViewVisibilityUtils.visibleOrGone(it, false) }
        }
    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int
    ) {

    }

        override fun getGestureBounds(): Rect? {
            return super.getGestureBounds()?.apply {
                // Twenty pixels are cut off the top of the gesture area to keep swipes near the
                // top bar from starting gestures.
                top += 20
                height() - 40
            }
        }

        /**
         * Any state other than paused or finished shows the pause icon, chosen for landscape or
         * portrait by isIfCurrentIsFullscreen.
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
        /**
         * The subtitle helper may be null, so it is checked before the subtitle is hidden.
         */
        fun hideSrtSubtitle() {
            if (playerSrtHelper!=null){
                playerSrtHelper.hideSrtSubtitle();
            }
        }
}
