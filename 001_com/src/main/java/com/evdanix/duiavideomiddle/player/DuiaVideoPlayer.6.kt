package com.evdanix.duiavideomiddle.player

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.danmu.DuiaDanmakuView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.duiavideomiddle.view.UnTouchRecyclerView
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.utils.OrientationUtils
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import com.zlm.subtitlelibrary.SubtitleReader
import com.zlm.subtitlelibrary.entity.SubtitleLineInfo
import com.zlm.subtitlelibrary.util.SubtitleUtil
import com.zlm.subtitlelibrary.widget.SubtitleView

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import unnamed.AppLogger
import unnamed.DanmuManager
import unnamed.LockState
import unnamed.PlayerOperation
import unnamed.SettingsStore

public class DuiaVideoPlayer : StandardGSYVideoPlayer {

  var tv_title: TextView? = null
  var bottom_ad_container: ConstraintLayout? = null
  var ll_full_btn: ConstraintLayout? = null
  var ll_pause_ad_container: ConstraintLayout? = null
  var iv_window: ImageView? = null
  var iv_practice: ImageView? = null
  var iv_next: ImageView? = null
  var tv_speed: TextView?  = null
  var rv_hint: UnTouchRecyclerView? = null
  var iv_screenshot: ImageView? = null
  var back: ImageView? = null
  var iv_playeror: ImageView? = null
  var iv_share: ImageView? = null
  var iv_more: ImageView? = null
  var iv_fullscreen: ImageView? = null
  var iv_hudong_close: ImageView? = null
  var layout_bottom: ConstraintLayout? = null
  var layout_bottom_motion: MotionLayout? = null
  var tv_source: TextView?  = null
  var cl_down: ConstraintLayout? = null
  var tv_dir: TextView?  = null
  var current: TextView?  = null
  var player_window_change_image: TryOnDrawImageView? = null
  var player_pause_image: TryOnDrawImageView? = null //暂停图片的
  var player_state_view: PlayerStateView? = null //状态提示
  var iv_for_screen: ImageView?  = null
  var iv_down_lock: ImageView?  = null

  var disanimator: ObjectAnimator? = null

  var mDanmuControl: DanmuManager? = null
  var tv_sendDanmu_l: TextView?  = null
  private var et_danmu_input_l: AppCompatEditText? = null
  var btn_sendDanmu_l: Button? = null
  var container_danmu_send_l: ConstraintLayout? = null


  var layout_player_guide: ConstraintLayout? = null
  var tv_long_click_speed_tip: TextView? = null
  var tv_loading_net_speed: TextView?  = null


  private var ivpracticeVisiable: Boolean = true
  var subtitle: Boolean = true
  private var showType = 0
  var sourceType = 3
  private var playerSpeed = 1.0f
  var danmuOpen = true
  var pMarks: Pair<Boolean, List<VideoSeekBar.VideoMark>> = false to emptyList()
    private set

  fun clearVideoMarks() {
    // The true flag records that marks were cleared on purpose, as opposed to the initial
    // false-with-empty-list state.
    pMarks = (true to emptyList<VideoSeekBar.VideoMark>())
    findViewById<VideoSeekBar>(com.evdanix.duiavideomiddle.R.id.progress).setVideoMarks(emptyList())
  }

  fun clearView() {
    hideAdWhenTime60()
    hidePauseAd()
  }

  private var isStopForce = false
  private var isStopForce2ShowAd =false

  /**
   * One switch sets both stop flags together; neither can be set on its own here.
   */
  fun force2Stop(stop: Boolean) {
    isStopForce = stop
    isStopForce2ShowAd = stop
  }


  private var videoAdRespBean: VideoAdRespBean? = null

  private var isPauseAdShow = false //是否展示暂停广告
  private var isShowOuterPopPause = false //弹框


  var danmuSwitchOpen = false//弹幕开关
  var showSendView = false//布局的开关
  var danmu_view:DuiaDanmakuView? = null
  var danmuHudong_YJSLShow = false//应见尽现
  var danmuHudongShow = false//互动
  var c_hudong_first:ConstraintLayout? = null
  var c_hudong_second:ConstraintLayout? = null
  var videoHudongBean:VideoHudongBean? = null

  var mFirstFrameBitmap : Bitmap? = null

  var mSubtitleView:SubtitleView? = null
  @JvmField
  var mSubtitleReader:SubtitleReader? = null
  @JvmField
  var mSubtitleLineInfos: List<SubtitleLineInfo>? = null


  fun destroy() {
    danmu_view?.release()
    danmu_view = null
  }

  //确定展示哪条字幕
  fun determineSrtSubtitleShow(currentTime:Long){
    // mSubtitleLineInfos is force-unwrapped once a reader exists, so a reader set without line
    // infos throws here; that throw is outside the try block below.
    if(mSubtitleReader == null ||mSubtitleLineInfos!!.size == 0 )return
    if(!subtitle)return
    try{
      // Returns -1 when no line covers currentTime, after the reader's playOffset is applied.
      val lineNumber = SubtitleUtil.getLineNumber(mSubtitleLineInfos, currentTime, mSubtitleReader!!.playOffset)
      lineNumber.let {
        if (it == -1) {
          //没有。
          hideSrtSubtitle()
        }else{
          // Set on the calling thread before the post, so it reads true before the line is
          // actually drawn on the main thread.
          srtSubtitleShow = true
          // 在主线程展示对应行的字幕
          Handler(Looper.getMainLooper()).post(java.lang.Runnable {
            kotlin.run {
              showSrtLine(this,it)
            }
          })
        }
      }
    }catch (e:Exception){
    }
  }

  private var showFeedBackToastTime = 0

  var playInWindow = false

  var playBack = false

  /**
   * Copies this player's state onto the player instance that replaces it when switching between
   * window and fullscreen, so ads, danmaku, subtitles and marks carry over. The ad flags are read
   * from the source views' current visibility rather than copied as booleans, so they reflect what
   * is actually on screen. Both players must be DuiaVideoPlayer, or the casts throw.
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
    // The same danmaku view and DanmuManager references are shared, so calling destroy() on either
    // player releases the view the other still holds.
    targetView.danmu_view = sourceView.danmu_view
    targetView.danmuHudongShow = sourceView.danmuHudongShow
    targetView.danmuHudong_YJSLShow = sourceView.danmuHudong_YJSLShow
    targetView.videoHudongBean = sourceView.videoHudongBean
    targetView.mDanmuControl = sourceView.mDanmuControl
    // Throws if the source was never bound to its layout, since bottom_ad_container is
    // force-unwrapped.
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
    // Runs after the subclass fields are set, so the base class finishes the hand-off with this
    // state already in place.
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

  private var isShowHint = false

  private var showBubbleAdTime = 0

  private var showEndAdTime = 0
  private var showSeekPopTime:Long = 0

  private var bubbleAdBean: VideoAdBean? = null //气泡广告

  var videoUrlInfos: List<VideoUrlInfoBean>? = null
  private var playerOperation: PlayerOperation? = null
  private var isLastLeture = false //是否是最后一讲

  private var hasShowWifiDialog = false

  var mTmpManager: GSYVideoManager? = null

  public var mListener: DownloadClickListener? = null

  public lateinit var mDanmuSendLandListener: (String, Int, Int) -> Unit

  lateinit var mYJSLFlutterContentListener: (FrameLayout) -> Unit

  interface DownloadClickListener {
    fun onDownLoadClick()
  }

  /**
   * Throws if the landscape danmaku input is not bound; use getEt_danmu_input_l_2 for a nullable
   * result.
   */
  fun getEt_danmu_input_l(): EditText {
    return et_danmu_input_l!!
  }

  fun getEt_danmu_input_l_2(): AppCompatEditText? {
    return et_danmu_input_l
  }


  /**
   * Throws if the landscape danmaku send container is not bound.
   */
  fun getContainerDanmusend_l(): ConstraintLayout {
    return container_danmu_send_l!!
  }

  fun getProgressPosition():Int{
   // The seek bar's progress value truncated to Int.
   return findViewById<VideoSeekBar>(com.evdanix.duiavideomiddle.R.id.progress ).progress.toInt()
  }

  var checkChangeListener:RadioGroup.OnCheckedChangeListener? = null

  fun firstGuide() {
    // Persists that the first-run guide has been seen, so it is not shown on later launches.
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


  override fun clickStartIcon() {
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
    // While locked, fullscreen is exited first and the download menu is opened about 1000 ms
    // later, giving the orientation change time to finish.
    if (LockState.hasLock) {
      if (isIfCurrentIsFullscreen) {
        fullScreen()
        postDelayed({ fullMenuDownloadAfterExit(this) }, 1000)
      } else {
        if (playerOperation != null) {
          playerOperation!!.unLockVideo2POP()
        }
      }
    } else {
      full2Download()
    }
  }
  fun fullScreen() {
    if (mOrientationUtils == null) {
      // Created lazily on first use, from the activity hosting this view's context.
      mOrientationUtils = OrientationUtils(CommonUtil.scanForActivity(context), this)
    }
    mOrientationUtils.resolveByClick()
  }

  private var isBubbleAdShow = false

  fun disOuterPopResume() {
    isShowOuterPopPause = false
    onVideoResume()
  }

  fun feedBackWindow() {
    // Same pattern as the download menu: leave fullscreen, then show feedback after a 1000 ms
    // delay.
    if (isIfCurrentIsFullscreen!!) {
      fullScreen()
      postDelayed({ feedBackWindowFullscreenDone(this) }, 1000)
    } else {
      if (playerOperation != null) {
        playerOperation!!.showFeedBack()
      }
    }
    // Scheduled on both branches, so this 5000 ms timeout callback always runs after a feedback
    // request.
    postDelayed({ feedBackWindowTimeout(this) }, 5000)
  }


  override fun changeUiToPreparingShow() {
    // Subtitles from the previous source are hidden while the new one prepares.
    hideSrtSubtitle()
    AppLogger.d("tag_ui_show", "changeUiToPreparingShow")
    setViewShowState(mLoadingProgressBar, View.VISIBLE)
    setViewShowState(mLockScreen, GONE)
    mIsTouchWigetFull = false
    // Both touch flags are cleared together, so drag gestures stay off until preparation finishes.
    mIsTouchWiget = mIsTouchWigetFull
  }


  @Throws(IOException::class)
  fun getData(input: InputStream): ByteArray {
    val buff = ByteArray(5000)
    var readBytes: Int
    val byteArrayOutputStream = ByteArrayOutputStream()
    while (input.read(buff).also { readBytes = it } != -1) {
      // Only readBytes are written, because the final read usually fills just part of the buffer;
      // for example 12000 bytes arrive as 5000 + 5000 + 2000.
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


  //是否展示字幕
  var srtSubtitleShow = false
}
