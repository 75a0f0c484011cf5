package com.evdanix.duiavideomiddle.player

import android.animation.AnimatorSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.adapter.HintAdapter
import com.evdanix.duiavideomiddle.danmu.DuiaDanmakuView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.PlayerOperation
import unnamed.SettingsStore
import unnamed.visibleOrGone
import unnamed.visibleOrInvisible

class DuiaVideoPlayer : StandardGSYVideoPlayer {

    private var animatorSet: AnimatorSet? = null
    private var back: ImageView? = null
    private var cl_down: ConstraintLayout? = null
    private var danmu_view: DuiaDanmakuView? = null
    lateinit var hintAdapter: HintAdapter
    private var hintjob: Job? = null
    private var iv_for_screen: ImageView? = null
    private var iv_fullscreen: ImageView? = null
    private var iv_more: ImageView? = null
    private var iv_screenshot: ImageView? = null
    private var iv_share: ImageView? = null
    private var iv_window: ImageView? = null
    private var ll_full_btn: ConstraintLayout? = null
    private var playerOperation: PlayerOperation? = null
    private var player_pause_image: TryOnDrawImageView? = null
    private var player_state_view: PlayerStateView? = null
    private var srtSubtitleShow = false
    private var tv_title: TextView? = null
    private var ivpracticeVisiable = true
    private var isLastLeture = false
    private var subtitle = true

    fun changeState(state: PlayerStateView.PlayerState) {
        player_state_view?.changeState(state)
    }

    /**
     * Toggles against subtitle, but only srtSubtitleShow is written here, so repeated calls return
     * the same value while subtitle is unchanged. The chosen state is applied to the view and
     * persisted under "EXTRA_BOOLEAN_SUBTITLE".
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

    override fun changeUiToNormal() {
        //播放未准备好的Ui
        AppLogger.d("tag_ui_show", "changeUiToNormal")
        val videoProgressView: VideoSeekBar = findViewById(R.id.progress)
        videoProgressView.hideMarkPop()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        // The lock button is offered only in full screen and only when locking is enabled.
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
        // The loading indicator is set VISIBLE here as well, although buffering has ended.
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        updateStartImage()
    }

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
        // Full-screen and window buttons are hidden in full screen, while share and title appear
        // only there.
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
        showHint()
        playerOperation?.resumeTrigger()
        //恢复弹幕
        danmu_view?.let {
            // Danmaku is resumed only when it is both visible and paused, so a hidden danmaku view
            // stays paused.
            if (it.visibility == View.VISIBLE) {
                if (it.isPaused) {
                    it.resume()
                    val orientation = resources.configuration.orientation
                    Log.e("ly", "mDanmuControl?.resume..........000...........")
                }
            }

        }

        // With the screen locked, the full-screen button row and controller bar are left
        // untouched; everything above still runs, so danmaku and triggers resume even when locked.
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

    override fun changeUiToPauseShow() {
        //暂停中Ui的展示
        AppLogger.d("tag_ui_show", "changeUiToPauseShow")
        cancelDismissControlViewTimer()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()
        updatePauseCover()

        // The pause frame is shown only while the bitmap is unrecycled; setting a recycled bitmap
        // on an ImageView would fail at draw time.
        mFullPauseBitmap?.let {
            if (!it.isRecycled) {
                // In full screen the pause image ratio is reset before the image becomes visible,
                // so it is not drawn with the portrait ratio.
                if (isIfCurrentIsFullscreen()) {
                    resetPauseImageRatioWhenFull()
                }
                player_pause_image?.let {
                    it.visibleOrGone(true)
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
            // Danmaku is paused unconditionally on pause, whatever its visibility.
            it.pause()
            val orientation = resources.configuration.orientation
            Log.e("ly", "mDanmuControl?.pause.........2222............");
        }

        // Same lock guard as in the playing state: pause handling runs, but controller visibility
        // is not changed while locked.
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
        // Because changeUiToClear may return early while a mark popup is open, updatePauseCover
        // still runs in that case.
        changeUiToClear()
        updatePauseCover()
    }

    override fun changeUiToError() {
        //展示播放出错的Ui
        AppLogger.d("tag_ui_show", "changeUiToError")
        (context as LifecycleOwner).lifecycleScope.launch {
            hintjob?.let {
                it.cancelAndJoin()
                hintAdapter.cleanAll()
            }
        }
        cancelDismissControlViewTimer()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        // The lock button is set GONE again a few steps below, so on error it ends up hidden
        // whatever this condition gives.
        setViewShowState(mLockScreen,
                if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else
                    View.GONE)
        updateStartImage()
        recyclePauseImageRatio()
        mIsTouchWigetFull = false
        mIsTouchWiget = false
        mLoadingProgressBar.visibleOrInvisible(false)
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
        // A running show/hide animation could re-show containers that were just set GONE, so it is
        // cancelled here.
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

    override fun changeUiToCompleteShow() {
        // 变化播放完成后的Ui
        AppLogger.d("tag_ui_show", "changeUiToCompleteShow")
        hideSrtSubtitle()
        hideHudong()
        hideYJSL()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        updateStartImage()
        recyclePauseImageRatio()

        mIsTouchWigetFull = false
        mIsTouchWiget = false
        setViewShowState(mLockScreen, View.GONE)
        // The portrait and landscape completion views both receive the practice-visibility and
        // last-lecture flags; the full-screen button row is kept only in landscape.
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

        // The "last lecture" toast is shown only in portrait.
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

    override fun changeUiToClear() {
        //隐藏ui
        val videoProgressView: VideoSeekBar = findViewById(R.id.progress)
        // hideMarkPop() returning true means a mark popup was open; closing it consumes this hide
        // request, so the control bars, lock button and full-screen buttons stay as they are until
        // the next clear.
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
}
