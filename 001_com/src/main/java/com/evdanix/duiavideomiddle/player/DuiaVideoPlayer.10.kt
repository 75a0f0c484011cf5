package com.evdanix.duiavideomiddle.player

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.duiavideomiddle.view.UnTouchRecyclerView
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.utils.OrientationUtils
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.zlm.subtitlelibrary.widget.SubtitleView
import unnamed.AppLogger
import unnamed.DanmuManager
import unnamed.PlayerOperation
import unnamed.SettingsStore
import unnamed.ViewVisibilityUtils

class DuiaVideoPlayer : StandardGSYVideoPlayer {
    /** 是否播放后台 */
    var playBack: Boolean = false
    /** 播放器是否引用横屏 */
    var isLandPlayer: Boolean = false
    /** 是否播放浮窗 */
    var playInWindow: Boolean = false

    /** 记录显示宣传语的时间 */
    private var showFeedBackToastTime: Int = 0
    /**是否是当前视频的最后一个视频*/
    var isLastLeture: Boolean = false

    var mFirstFrameBitmap: Bitmap? = null

    var showSendView: Boolean = false

    var srtSubtitleShow: Boolean = false

    fun setOnClick(views: Array<View>) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    /**********************************播放器变量*************************************/
    /** 返回键布局 */
    var back: ImageView? = null
    var iv_next: ImageView? = null
    var iv_playeror: ImageView? = null
    var iv_more: ImageView? = null
    var iv_practice: ImageView? = null
    var tv_dir: TextView? = null
    var tv_source: TextView? = null
    /** 发射 */
    var tv_sendDanmu_l: TextView? = null
    /** 分享 */
    var iv_share: ImageView? = null
    /** 最底层的控件全屏按钮布局container */
    var ll_full_btn: ConstraintLayout? = null
    var ll_pause_ad_container: ConstraintLayout? = null
    var rv_hint: UnTouchRecyclerView? = null
    var layout_player_guide: ConstraintLayout? = null
    /** 控制器底层布局-横屏底层控制器 */
    var layout_bottom: ConstraintLayout? = null
    /** 控制器底层布局-横屏底层控制器 */
    var layout_bottom_motion: MotionLayout? = null
    /** 长按加速的提示 */
    var tv_long_click_speed_tip: TextView? = null
    /** 加载loading提示 */
    var tv_loading_net_speed: TextView? = null

    /**
     * 底层倍数
     */
    var tv_speed: TextView? = null
    /**
     * 全屏/退出全屏
     */
    var iv_fullscreen: ImageView? = null
    /**
     *  全屏标题
     */
    var tv_title: TextView? = null

    /**
     * 悬浮窗播放/退出悬浮窗
     */
    var iv_window: ImageView? = null

    /**暂停播放图标*/
    var player_pause_image: TryOnDrawImageView? = null

    var player_window_change_image: TryOnDrawImageView? = null

    /** 截屏 */
    var iv_screenshot: ImageView? = null

    var iv_hudong_close: ImageView? = null

    /** 是否展示练习按钮 */
    var ivpracticeVisiable: Boolean = true
        /**
         * This can only be changed through setPracticeStatusVisiableOrGone.
         */
        private set

    /*****************************播放器变量end**********************************/

    /** 是否在暂停状态点击了xx，展示外部的弹窗后的标志 */
    var isShowOuterPopPause: Boolean = false

    /**是否展示的是字幕*/
    var subtitle: Boolean = true

    /**来源的类型*/
    var sourceType: Int = 3 // 默认是3

    var isStopForce: Boolean = false
    /** 一个是否播放广告的标志 */
    var isStopForce2ShowAd: Boolean = false

    /** 当前视频的markers */
    var pMarks: Pair<Boolean, List<VideoSeekBar.VideoMark>> = Pair(false, emptyList())

    var orientationUtils: OrientationUtils?
        get() = mOrientationUtils
        set(value) {
            // This exposes the base class's orientation utility, so the base class sees any
            // assignment made here.
            mOrientationUtils = value
        }

    /**
     * 底层播放view
     */
    var player_state_view: PlayerStateView? = null

    /**
     * 底层字幕view
     */
    var mSubtitleView: SubtitleView? = null

    /**
     * 对应的播放管理器
     */
    var mTmpManager: GSYVideoManager? = null

    /*******************************播放器方法*****************************************/

    fun setPlayInFloatView(setPlayInWindow: Boolean, isToast: Boolean) {
        playInWindow = setPlayInWindow
        if (setPlayInWindow) {
            iv_window?.setImageResource(R.drawable.player_in_window_on_icon)
            if (isToast) ToastUtils.showShort("已开启后台视频播放")
        } else {
            iv_window?.setImageResource(R.drawable.player_in_window_off_icon)
            if (isToast) ToastUtils.showShort("已关闭后台视频播放")
        }
        // The float-window choice is saved under this key whatever the isToast flag is, so
        // toggling silently still persists it.
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_PLAYINWINDOW", playInWindow)
    }

    fun setPlayToBack(setPlayBack: Boolean) {
        playBack = setPlayBack
        if (setPlayBack) {
            ToastUtils.showShort("开启后台播放")
        } else {
            ToastUtils.showShort("关闭后台播放")
        }
        // If setPlayOperation has not been called, only the flag and toast change.
        playerOperation?.playBackGround(playBack)
    }

    fun setPracticeStatusVisiableOrGone(ivpracticeVisiable: Boolean) {
        this.ivpracticeVisiable = ivpracticeVisiable
    }

    fun setThumbUrl(thumbUrl: String?) {
        player_state_view?.setThumbUrl(thumbUrl)
    }

    fun setSubtitleShow(showSubtitle: Boolean) {
        subtitle = showSubtitle
        Log.e("luyang", "showSubtitle:" + subtitle)
        if (subtitle) {
            // Turning subtitles back on re-evaluates the subtitle at the current position, rather
            // than waiting for the next progress tick.
            determineSrtSubtitleShow(mCurrentPosition.toLong())
        } else {
            hideSrtSubtitle()
        }
    }

    fun setReInitYJSLFlutterView(yjslFlutterContentListener: (FrameLayout) -> Unit) {
        mYJSLFlutterContentListener = yjslFlutterContentListener
    }

    fun setStateUnLogin() {
        ViewVisibilityUtils.visibleOrInvisible(mLoadingProgressBar, false)
        player_state_view?.changeState(PlayerStateView.PlayerState.UnLogin)
        cancelDismissControlViewTimer()
        // Controls are shown and the auto-dismiss timer is cancelled first, so the login state
        // view stays visible with its back button.
        showHideControllerBar(true, false)
        setViewShowState(back, View.VISIBLE)
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        if (state == CURRENT_STATE_PLAYING) {
            val hasRemind = VideoTransferHelper.getInstance().wifiRemindOnOff
            // The Wi-Fi/traffic reminder needs a non-empty source URL, a network connection and
            // the remind setting on. It is shown once per instance, because hasShowWifiDialog is
            // never reset here.
            val isEmptyUrl = mOriginUrl == null || mOriginUrl.isEmpty()
            if (hasRemind && !hasShowWifiDialog && isEmptyUrl.not() && NetworkUtils.isConnected() && isShowNetConfirm) {
                hasShowWifiDialog = true
                showMineWifiDialog()
            }
        }
    }

    /** 判断是否弹出流量提示弹窗 */
    private var hasShowWifiDialog = false

    var mDanmuControl: DanmuManager? = null
    /**
     * This must be assigned through setReInitYJSLFlutterView before it is read, or lateinit
     * throws.
     */
    lateinit var mYJSLFlutterContentListener: (FrameLayout) -> Unit
    /**
     * This must be assigned before it is read, or lateinit throws.
     */
    lateinit var mDanmuSendLandListener: (String, Int, Int) -> Unit

    interface DownloadClickListener {
        fun onDownLoadClick()
    }

    var mListener: DownloadClickListener? = null

    fun setPlayerButtonListener(listener: DownloadClickListener) {
        mListener = listener
    }

    /*******************************播放器方法end*****************************************/

    private var playerOperation: PlayerOperation? = null
    private var showEndAdTime = 0
    private var showBubbleAdTime = 0
    private var videoAdRespBean: VideoAdRespBean? = null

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
        val bubbleAds = videoAdRespBean?.bubbleAds
        // Once a bubble ad has been shown, showBubbleAdTime is non-zero and stays so in this
        // class, so at most one bubble ad appears per player instance.
        if (showBubbleAdTime == 0 && null != bubbleAds) {
            // All ads are scanned with no early exit, so when several match the same second the
            // last index wins.
            bubbleAds.forEachIndexed { index, bubbleAdsBean ->
                when (bubbleAdsBean.bubbleType) {
                    1 -> {
                        val bubbleAdBeanSecond = bubbleAdsBean.bubbleParam.toInt()
                        // Type 1 ads match on whole seconds, so every progress callback inside the
                        // matching second selects the ad again; a bubbleParam of 0 never matches,
                        // so 0 means no timed position.
                        if (bubbleAdBeanSecond != 0 && (currentTime / 1000) == bubbleAdBeanSecond)
                            bubbleAdPosition = index
                    }
                    2 -> {
                        // Type 2 treats bubbleParam as a fraction of the duration. With a 600 s
                        // video and 0.25 this gives second 150. A video shorter than one second
                        // gives 0, which matches the first second.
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
        // The ad is chosen even while paused, but it is shown only while playing. showBubbleAdTime
        // is set before showing to block repeat calls within the same second.
        if (mCurrentState == CURRENT_STATE_PLAYING && -1 != bubbleAdPosition && showBubbleAdTime == 0) {
            // If the ad matches inside the first second, this stores 0 and the guard stays open,
            // so the same ad can be shown again on the next callback.
            showBubbleAdTime = currentTime / 1000
            // This is safe to force-unwrap because a non -1 position was only set while iterating
            // this same list.
            val bubbleAdsBean = videoAdRespBean!!.bubbleAds!![bubbleAdPosition]
            showBubbleAd(bubbleAdsBean)
            // The ad is hidden 5 seconds later whatever the player state is at that time.
            postDelayed({ hideBubbleAd() }, 5000)
        }

        // 控制栏隐藏且距结束10秒时展示结尾广告
        if (showEndAdTime == 0 && mTopContainer.visibility == View.GONE && mBottomContainer.visibility == View.GONE) {
            // Both sides are truncated to whole seconds. With totalTime 125400 ms, this fires for
            // currentTime from 115000 to 115999 ms. Videos of 10 s or less never qualify.
            if (currentTime > 0 && ((totalTime / 1000) - (currentTime / 1000)) == 10) {
                // The millisecond position is stored, not seconds, so any position past 0 closes
                // the guard for good.
                showEndAdTime = currentTime
                AppLogger.d("tag_pop_show", "isShowingAnyPop : ${getWindowManager().isShowingAnyPop()}")
                // If another pop is showing, the end ad is skipped for this video, because
                // showEndAdTime is already set above.
                if (!getWindowManager().isShowingAnyPop()) {
                    val endAds = videoAdRespBean?.endAds
                    endAds?.let {
                        val endAdsBeanList =
                            it.sortedWith(EndAdComparator())
                        // Each end ad is reported as shown, in comparator order, before the window
                        // opens.
                        endAdsBeanList.forEach { ad ->
                            playerOperation?.hasShowVideoAd(ad.id)
                        }
                        // Full screen and inline playback use different end-ad windows over the
                        // same sorted list.
                        if (isIfCurrentIsFullscreen()) {
                            getWindowManager().showFullEndAdWindow(endAdsBeanList)
                        } else {
                            getWindowManager().showEndAdWindow(endAdsBeanList)
                        }
                    }
                }
            }
        }
    }

}
