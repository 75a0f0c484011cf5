package com.evdanix.duiavideomiddle.player

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.d
import com.blankj.utilcode.util.g
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.adapter.HintAdapter
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.net.UrlManager
import com.evdanix.duiavideomiddle.view.PopWindowManager
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.PlayerOperation
import unnamed.VideoRecordUtil
import unnamed.ViewVisibilityUtils
import java.io.File

class DuiaVideoPlayer : StandardGSYVideoPlayer {

    companion object {
        private const val TAG = "DuiaVideoPlayer"
    }

    private var playerOperation: PlayerOperation? = null
    private var isShowHint = false
    private var isStopForce = false
    private var isStopForce2ShowAd = false
    private var isShowOuterPopPause = false
    private var showType: Int = 0
    private var sourceType = 3
    private var playerSpeed = 1.0f
    lateinit var windowManager: PopWindowManager
    private var showSeekPopTime = 0L //当前视频第一次播放拖动进度条的位置
    private var showBubbleAdTime = 0
    private var showEndAdTime = 0 //当前视频第一次播放的尾贴ad的位置
    private var playBack = false
    private var playInWindow = false

    var videoUrlInfos: List<VideoUrlInfoBean>? = null
    var videoAdRespBean: VideoAdRespBean? = null
    var videoHudongBean: VideoHudongBean? = null


    lateinit var hintAdapter: HintAdapter
    private var ll_pause_ad_container: ConstraintLayout? = null
    private var bottom_ad_container: ConstraintLayout? = null
    private var bubbleAdBean: VideoAdBean? = null
    private var iv_practice: ImageView? = null
    private var tv_source: TextView? = null
    private var tv_title: TextView? = null
    private var ivpracticeVisiable = true

    private var hintjob: Job? = null

    private var pMarks: Pair<Boolean, List<VideoSeekBar.VideoMark>> = Pair(false, listOf())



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
            // The clear runs in the lifecycle scope because cancelAndJoin suspends; hints are
            // wiped only after the previous hint job has fully stopped, so it cannot add entries
            // to a cleared adapter.
            hintjob?.let {
                it.cancelAndJoin()
                hintAdapter.cleanAll()
            }
        }
        //设置清晰度名称
        videoUrlInfos?.find { it.videoDefinition == sourceType }?.let {
            tv_source?.text = it.videoDefinitionName
        }

        // The UI is reset only for a non-null url.
        url?.let {
            resetUI()
        }

        return  super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title)
    }

    /**
     * Marks are stored first; if the duration is not known yet, they are kept and calculated
     * later.
     */
    fun setVideoMarks(marks: List<VideoSeekBar.VideoMark>) {
        pMarks = Pair(false, marks)
        if (duration > 0) {
            calVideoMarks()
        }
    }

    //点击分享事件
    fun share(type: Int, picPath: String?) {
        playerOperation?.shareTrigger(type, tv_title?.text.toString(), picPath)
    }

    fun shareClick() {
        playerOperation?.also {
            // In fullscreen, the fullscreen share window handles the share; inline, the small
            // window calls share with type 1 and no picture.
            if (isIfCurrentIsFullscreen) {
                windowManager.showFullShareWindow()
            } else {
                windowManager.showShareWindow {
                    share(1, null)
                }
            }
        }
    }

    override fun showBrightnessDialog(percent: Float) {
        super.showBrightnessDialog(percent)
        hideAllWidget()
    }

    fun showBubbleAd(videoAdBean: VideoAdBean) {
        // Only one bubble ad at a time; a new one is ignored while the container is visible.
        if (bottom_ad_container?.visibility == View.VISIBLE) {
            return
        }

        // The image and title are both required; the image URL is force-unwrapped further down,
        // and this check keeps it non-empty.
        if (TextUtils.isEmpty(videoAdBean.imgUrl) || TextUtils.isEmpty(videoAdBean.title)) {
            return
        }
        playerOperation?.hasShowVideoAd(videoAdBean.id)
        bubbleAdBean = videoAdBean
        // The bottom margin, in dp, keeps the bubble clear of the control bar: 140 in fullscreen
        // with mark details open, 85 in fullscreen, 50 inline, and 20 when the bar is hidden.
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
            // Closing the bubble also releases the auto-play lock with key 1.
            com.evdanix.modulevideo.video.AutoPlayManager.unlockAutoPlay(1)
            bottom_ad_container?.let { container -> ViewVisibilityUtils.visibleOrGone(container, false) }
        }
        bottom_ad_container?.setOnClickListener {
            playerOperation?.goToAdWeb(
                videoAdBean.detailUrl,
                playerOperation?.getVideoInfo()?.courseId,
                videoId
            )
            bottom_ad_container?.let { container -> ViewVisibilityUtils.visibleOrGone(container, false) }
        }

        // The bubble slides in from 300dp off the left edge and ends 120px in from the left in
        // fullscreen.
        ObjectAnimator.ofFloat(
            bottom_ad_container,
            "translationX",
            -g.dp2px(300f).toFloat(),
            if (isIfCurrentIsFullscreen) 120f else 0f
        ).start()
    }

    fun showFloatWindow() {
        mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
        hideAllWidget()
    }

    fun showHudongDialog(videoHudongBean: VideoHudongBean?) {
        try {
            this.videoHudongBean = videoHudongBean
            // The pop is posted to the main looper so it shows on the UI thread, whichever thread
            // calls this.
            Handler(Looper.getMainLooper()).post {
                windowManager.showHuDongPop(videoHudongBean, this@DuiaVideoPlayer)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * The flag is set before pausing so showPauseAd skips the pause ad for this pause.
     */
    fun showOuterPopPause() {
        isShowOuterPopPause = true
        onVideoPause()
    }

    fun showPauseAd() {
        AppLogger.d(TAG, "showPauseAd() , currentState : $mCurrentState")
        if (ll_pause_ad_container?.visibility == View.VISIBLE) {
            return
        }

        // The pause ad appears only after a pause that set isStopForce2ShowAd; the flag is cleared
        // on every new start.
        if (!isStopForce2ShowAd) {
            return
        }
        // It is also suppressed when the player is not paused, the record does not require it,
        // another pop is showing, or an outer pop caused the pause.
        if (mCurrentState != CURRENT_STATE_PAUSE || !VideoRecordUtil.isNeedWatchPauseAd ||
            windowManager.isShowingAnyPop() || isShowOuterPopPause) {
            return
        }

        // The pause ad is shown only when the response has a pauseAd with a non-null image URL;
        // without either, nothing is shown and no impression is reported.
        val pauseAd = videoAdRespBean?.pauseAd ?: return
        val imgUrl = pauseAd.imgUrl ?: return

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
     * Per-video flags are reset here, before super.startAfterPrepared(), so pause, bubble and
     * end-ad checks for the new video never see values left by the previous one.
     */
    override fun startAfterPrepared() {
        //重置一些变量
        showBubbleAdTime = 0
        showEndAdTime = 0
        // seekOnStart is the position playback resumes from, so the first drag position starts
        // there rather than at zero.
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
        // After the base start, a backgrounded app keeps playing only in the small window or when
        // playBack is set; otherwise playback is paused right away.
        if (!d.isAppForeground()) {//如果在后台,否则暂停,
            if (playInWindow) {
                //如果再小窗中,进入小窗模式
                playerOperation?.playInWindow()
            } else if (!playBack) {
                onVideoPause()
            }
        }
    }

    /**
     * The control bar stays on screen while mark details are open.
     */
    override fun startDismissControlViewTimer() {
        // 打点详情显示时不自动隐藏控制栏
        if (isMarkDetailShow) {
            return
        }
        super.startDismissControlViewTimer()
    }

    fun startDuiaPrepare() {
        if (startCheckPass()) {
            startPrepare()
        }
    }

    override fun startPlayLogic() {
        if (startCheckPass()) {
            super.startPlayLogic()
        }
    }
}
