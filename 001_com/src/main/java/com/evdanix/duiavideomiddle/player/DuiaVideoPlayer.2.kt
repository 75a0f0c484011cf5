package com.evdanix.duiavideomiddle.player

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.adapter.HintAdapter
import com.evdanix.duiavideomiddle.adapter.SlideInLeftAnimator
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.danmu.DuiaDanmakuView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.PopWindowManager
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.duiavideomiddle.view.UnTouchRecyclerView
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import unnamed.AppLogger
import unnamed.DanmuManager
import unnamed.DanmuSender
import unnamed.DensityUtils
import unnamed.LockState
import unnamed.PlayerOperation
import unnamed.SettingsStore
import unnamed.ViewVisibilityUtils
import wseemann.media.FFmpegMediaMetadataRetriever

class DuiaVideoPlayer : StandardGSYVideoPlayer {
    private var bottom_ad_container: ConstraintLayout? = null
    private var bubbleAdBean: VideoAdBean? = null
    private var container_danmu_send_l: ConstraintLayout? = null
    private var danmuHudongShow = false
    private var danmuHudong_YJSLShow = false
    private var danmuSwitchOpen = false
    private var danmu_view: DuiaDanmakuView? = null
    private var et_danmu_input_l: AppCompatEditText? = null
    var hintAdapter: HintAdapter? = null
    private var isBubbleAdShow = false
    private var isPauseAdShow = false
    private var iv_down_lock: ImageView? = null
    private var layout_bottom_motion: MotionLayout? = null
    private var ll_full_btn: ConstraintLayout? = null
    private var ll_pause_ad_container: ConstraintLayout? = null
    private var mDanmuControl: DanmuManager? = null
    private var mDisposable: Disposable? = null
    private var mFirstFrameBitmap: Bitmap? = null
    private var mTmpManager: GSYVideoManager? = null
    private var playerOperation :PlayerOperation? = null
    private var player_pause_image: TryOnDrawImageView? = null
    private var player_state_view: PlayerStateView? = null
    private var rv_hint: UnTouchRecyclerView? = null
    private var showFeedBackToastTime = 0
    private var showSendView = false
    private var srtSubtitleShow = false
    private var tv_sendDanmu_l: TextView? = null
    private var tv_source: TextView? = null
    private var videoAdRespBean: VideoAdRespBean? = null
    private var videoHudongBean: VideoHudongBean? = null
    private var videoUrlInfos : List<VideoUrlInfoBean>? = null
    lateinit var windowManager: PopWindowManager
    private var sourceType: Int = 3
    private var danmuOpen = true
    private var pMarks: Pair<Boolean, List<VideoSeekBar.VideoMark>> = false to emptyList()
    //速度回播放改变
    private var checkChangeListener: RadioGroup.OnCheckedChangeListener? = null

    //锁定时先解锁，否则打开下载
    private fun onDownloadClick(player: DuiaVideoPlayer) {
        // While locked, fullscreen is left first, and the unlock popup opens one second later so
        // it shows in the normal layout.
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
                    // Requires videoUrlInfos to be non-null; this throws if the source window
                    // opens before the URL infos are set.
                    windowManager.showFullSourceWindow(videoUrlInfos!!,sourceType, checkChangeListener)
        }
    }

    private fun landSpeedClick() {
        playerOperation?.let{
               windowManager.showFullSpeedWindow(checkChangeListener )
        }
    }


    /**
     * Rebuilds the per-player state after a fullscreen switch on the player that is now shown:
     * popup manager, hint list, ads, danmaku, interaction dialogs, subtitles, pause image,
     * progress marks and the lock icon.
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
        // Hint list bottom margin in dp: 85 in fullscreen and 30 in normal mode while the bottom
        // bar is visible, else 0.
        val paddingBottom = if (isBottomShow){ if(player.isIfCurrentIsFullscreen()) 85f else 30f }else 0f
        val paddingLeft =  if (player.isIfCurrentIsFullscreen()) 30f else 13f
        if (player.rv_hint != null) {
            val params = player.rv_hint!!.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(paddingBottom)
            params.leftMargin = DensityUtils.dp2px(paddingLeft)
            player.rv_hint!!.layoutParams = params
        }
        // The motion progress is set after layout, so the bottom bar ends at 1 in fullscreen and
        // at 0 otherwise.
        player.post {
            player.layout_bottom_motion?.setProgress(if (player.isIfCurrentIsFullscreen()) 1f else 0f)
        }
        player.container_danmu_send_l?.visibility = View.GONE
        Log.e("ly","container_danmu_send_l 隐藏.......000..............")
        player.et_danmu_input_l?.clearFocus()
        player.resetSwitchState(player.showSendView)

        player.resetSwitchViewState(player.danmuSwitchOpen)
        (player.danmu_view?.parent as ViewGroup).removeView(player.danmu_view)
        player.addView(player.danmu_view)
        if (player.danmuOpen) {
            player.setViewShowState(player.danmu_view, View.VISIBLE)
            (player.findViewById<ImageView>(R.id.iv_danmu_openclose_l)).setImageResource(R.drawable.icon_danmu_white_open)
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
        // This repeats the state reset, because the visibility changes above may have overridden
        // the closed switch.
        if (!player.danmuSwitchOpen) {
            player.resetSwitchViewState(player.danmuSwitchOpen)
        }
        if (player.danmuHudongShow) {
            Log.e("ly", "。。。。。aaaaadanmuHudong_YJSLShow 一建三联")
            player.showHudongDialog(player.videoHudongBean)
        } else {
            player.hideHudong()
        }
        // Both interaction flags reopen the same dialog with videoHudongBean, so it can be shown
        // twice.
        if (player.danmuHudong_YJSLShow) {
            Log.e("ly", "。。。。。bbbbbbbbdanmuHudong_YJSLShow 一建三联")
            player.showHudongDialog(player.videoHudongBean)
        } else {
            Log.e("ly", "。。。。。ccccccccdanmuHudong_YJSLShow 一建三联 隐藏")
            player.hideYJSL()
        }

        if (player.srtSubtitleShow) {
            player.determineSrtSubtitleShow(player.mCurrentPosition)
        } else {
            player.hideSrtSubtitle()
        }

        // The pause snapshot is shown again only when paused and the bitmap still exists and is
        // not recycled, because drawing a recycled bitmap throws.
        if (player.currentState == CURRENT_STATE_PAUSE && player.mFullPauseBitmap != null && !player.mFullPauseBitmap.isRecycled) {
            player.player_pause_image?.apply {
                ViewVisibilityUtils.visibleOrGone(this,true)
            }
            player.player_pause_image?.setImageBitmap(player.mFullPauseBitmap)
        }

        if (!player.pMarks.second.isEmpty()){
            (player.findViewById<VideoSeekBar>(R.id.progress)).setVideoMarks(player.pMarks.second)
        }

        // A pending feedback toast window is cleared to 0 five seconds after the switch.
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
        // Danmaku display is turned on even when no manager is given; sending only happens when
        // one is.
        player.opemDanmu()
        if (mDanmuControl != null) {
            player.mDanmuControl = mDanmuControl
            DanmuSender.danmu(inputStr, mDanmuControl, selectColor, selectSize)
        }
    }

    private fun onPopItemClick(player: DuiaVideoPlayer, view: View) {

        // The non-fullscreen menu is dismissed before any item action opens its own window.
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

    /**
     * Clears the drawable and the bitmap reference and hides the view, so nothing keeps showing
     * the snapshot. The bitmap itself is not recycled here.
     */
    private fun recyclePauseImageRatio() {
        player_pause_image?.setImageDrawable(null)
        player_pause_image?.setImageBitmap(null)
        player_pause_image?.apply {
            ViewVisibilityUtils.visibleOrGone(this, false)
        }
        mFullPauseBitmap = null
    }

    private fun resetBottomAdConstraint(){
        if(bottom_ad_container!!.visibility == View.VISIBLE){
            val isBottomShow = mBottomContainer.visibility == View.VISIBLE
            // Bottom ad margin in dp: 85 in fullscreen and 50 in normal mode while the bottom bar
            // is visible, else 20. The container is dereferenced before its null check, so it must
            // be present.
            val paddingBottom = if (isBottomShow){ if(isIfCurrentIsFullscreen()) 85f else 50f }else 20f
            if (bottom_ad_container != null) {
                val params = bottom_ad_container!!.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = DensityUtils.dp2px(paddingBottom)
                bottom_ad_container!!.layoutParams = params
            }
        }
    }

    private fun resetUI() {
        setViewShowState(mLockScreen, GONE)
        setViewShowState(ll_full_btn, GONE)
        if (isIfCurrentIsFullscreen)
            playerOperation?.showControllerBar(false)
        player_state_view?.pre2Other()
    }

    private fun resolveChangeUrl(cache: Boolean, cachePath: File?, url: String?) {

        // The URL fields are only replaced while a temporary manager is set.
        if (mTmpManager != null) {
            mCache = cache
            mCachePath = cachePath
            mOriginUrl = url
            mUrl = url

        }
    }


    /**
     * Picks the URL whose definition matches the stored source setting (default 3). Nothing
     * changes when there are no URL infos or no URL matches.
     */
    fun resolveChangedResult() {
        // The temporary manager is cleared before the URL is resolved, so resolveChangeUrl sees
        // null and does not update the URL fields.
        mTmpManager = null
        if(videoUrlInfos ==null) return
        // The default of 3 matches the initial sourceType.
        val sourceInt = SettingsStore.getInstance().getInt("EXTRA_INT_SOURCE", 3)
        val urlBean = videoUrlInfos!!.find {it.videoDefinition ==sourceInt }
        if (urlBean == null) return
            tv_source?.text = urlBean.videoDefinitionName
            resolveChangeUrl(mCache, mCachePath, urlBean.optimalVideoUrl)
    }


    private fun screenShots(){
        playerOperation?.let {
            it.checkSavePermissions()
        }
    }

    private fun setFirstFrame(url: String?) {
        AppLogger.d("DuiaFloatVideoPlayer","DuiaVideoPlayer setFirstFrame url : $url")
        if (url != null) {
            // The disposable is kept so the extraction can be cancelled; a second call overwrites
            // it without disposing the earlier one.
            mDisposable = Flowable
                .just(url)
                .observeOn(Schedulers.io())
                .map {
                    var bitmap: Bitmap? = null
                    val retriever = FFmpegMediaMetadataRetriever()
                    try {
                        retriever.setDataSource(url)
                        // The frame time is in microseconds: 1 * 1000 * 1000 = 1,000,000 µs, which
                        // is the frame at the one second mark, not the very first frame.
                        val frameTime = 1 * 1000 * 1000
                        val frameAtTime = retriever.getFrameAtTime(
                            frameTime.toLong(),
                            FFmpegMediaMetadataRetriever.OPTION_CLOSEST
                        )
                        bitmap = frameAtTime
                    } catch (e: Exception) {
                        AppLogger.d("DuiaFloatVideoPlayer","DuiaVideoPlayer setFirstFrame e : ${e.message}")
                    } finally {
                        // Releasing in finally frees the native retriever even when setDataSource
                        // or getFrameAtTime throws.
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

}
