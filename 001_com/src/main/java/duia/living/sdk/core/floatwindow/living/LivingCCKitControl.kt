/*
 * Keeps one process-wide live-streaming session alive so it can keep playing in a small floating
 * window after the live screen is left. init builds the window layout, the player, a TextureView
 * and a DocView once. startPlay hands the player and DocView to DWLive, and showFloat places one
 * of those views in the window. Player, surface and document callbacks are forwarded to
 * livingPlayerMergeImpl when it is set. release tears down all shared state, and a ten-minute
 * timer started by playerEnd closes the session if playback does not resume.
 */
package duia.living.sdk.core.floatwindow.living

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLivePlayer
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.player.DWBasePlayer
import com.bokecc.sdk.mobile.live.player.PlayerEvent
import com.bokecc.sdk.mobile.live.widget.DocView
import duia.living.sdk.R
import duia.living.sdk.core.base.DActivity
import duia.living.sdk.core.dialog.LivingFinishCloseDialog
import duia.living.sdk.core.floatwindow.FloatView
import duia.living.sdk.core.floatwindow.impl.LivingPlayerMergeImplImpl
import duia.living.sdk.core.floatwindow.media.MediaSession
import duia.living.sdk.core.guide.util.ScreenUtils
import duia.living.sdk.core.utils.ForegroundCallbacks
import duia.living.sdk.core.utils.tongji.UmengTJHelper
import duia.living.sdk.living.play.presenter.LivingTongjiPresenter
import duia.living.sdk.living.play.view.LivingActivity
import java.text.NumberFormat
import java.util.Locale
import unnamed.AppContextHolder
import unnamed.CommonUtils2
import unnamed.ConfigFacade
import unnamed.ViewClickUtils

@SuppressLint("StaticFieldLeak")
object LivingCCKitControl {
    /**
     * Receives every player, surface and document callback below; while null, those events are
     * dropped silently.
     */
    var livingPlayerMergeImpl: LivingPlayerMergeImplImpl? = null
    /**
     * Set by showFloat from the runtime type of the view shown: DocView gives DOC, TextureView
     * gives VIDEO.
     */
    var currentPlayerType = PlayType.DOC
    var floatView: FloatView? = null
    var view: View? = null
    var isOpenFloat = false//是否打开悬浮窗
    var player: DWLivePlayer? = null//直播播放器
    var ccLivePlayerView: TextureView? = null//播放器
    var mSurfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    var ccLiveDocView: DocView? = null//文档
    var livingActivity: Activity? = null
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var isShow = false
    /**
     * Set only when the floating window is tapped to reopen LivingActivity, and cleared again by
     * release.
     */
    var fromFloatJump = false
    private var parentCl: ConstraintLayout? = null
    private var livingTongjiPresenter: LivingTongjiPresenter? = null
    var floatWindowEnd: AppCompatTextView? = null
    /**
     * At most one countdown exists at a time, because startCloseTimer always cancels the previous
     * one first.
     */
    var mCloseTimer: CountDownTimer? = null
    enum class PlayType {
        DOC,
        VIDEO
    }

    /**
     * Hides the end notice and cancels any pending auto-close, so a stream that resumes is not
     * shut down.
     */
    fun playerStart() {
        floatWindowEnd?.visibility = View.GONE
        stopTimer()
    }

    /**
     * Shows the end notice and starts the ten-minute countdown in startCloseTimer.
     */
    fun playerEnd() {
        floatWindowEnd?.visibility = View.VISIBLE
        startCloseTimer()
    }

    /*********************************************重点悬浮工具类初始化代码 */
    fun init() {
        // Must run before showFloat or initFloatView, which dereference view with !! and add
        // children to parentCl.
        view = LayoutInflater.from(AppContextHolder.context())
            .inflate(R.layout.lv_layout_float_window_n, null)

        // The close button tears the session down before detaching the window, so playback stops
        // as well as the UI.
        view?.findViewById<AppCompatImageView>(R.id.float_windows_close)?.let {
            it.setOnClickListener {
                release()
                removeFloat()
            }
        }
        floatWindowEnd = view?.findViewById<AppCompatTextView>(R.id.float_windows_end)
        parentCl = view?.findViewById<ConstraintLayout>(R.id.float_windows_parent_cl)

        // One player, texture view and doc view are shared by the live screen and the floating
        // window, and are recreated only by calling init again after release.
        player = DWLivePlayer(AppContextHolder.context())
        player?.setPlayerEventListener(event)
        ccLivePlayerView = TextureView(AppContextHolder.context())
        ccLivePlayerView?.surfaceTextureListener = surfaceTextureListener
        //文档
        ccLiveDocView = DocView(AppContextHolder.context())
        ccLiveDocView?.setScrollable(false)
        ccLiveDocView?.setDocViewListener(onDocViewListener)
        DWLive.getInstance().changeDocBackgroundColor("#FFFFFF")
        ForegroundCallbacks.init(AppContextHolder.context())
        ForegroundCallbacks.get().addListener(object : ForegroundCallbacks.Listener {
            override fun onBecameForeground() {
            }

            override fun onBecameBackground() {
            }
        })
    }

    /**
     * The floating window is half the screen wide, and its height follows the video aspect when
     * size is known.
     */
    private fun initFloatView(childView: View) {
        // Any window already shown is detached first, so only one floating window is ever
        // attached.
        if (floatView != null) {
            removeFloat()
        }
        //设置悬浮窗高度
        var height = videoHeight
        var width = videoWidth
        // Video aspect is used only for a TextureView once onVideoSizeChanged has reported a
        // positive width and height; other views use a fixed ratio.
        if (childView is TextureView && height > 0 && width > 0) {
            var scale = 1f //按点缩放，不留白
            if (height < width) {
                var numberFormat = NumberFormat.getInstance(Locale.US);
                numberFormat.maximumFractionDigits = 0;
                var result =
                    numberFormat.format((videoHeight * 100 / (videoWidth)).toLong())
                // For landscape video the integer percentage becomes a decimal fraction. For
                // example, 1280x720 gives 720*100/1280 = 56, so the scale is 0.56. On a
                // 1080-pixel-wide screen the window is then 540 by 302.
                scale = "0.${result}".toFloat()
            }
            var windowsWidth = ScreenUtils.getScreenWidth(AppContextHolder.context()) / 2
            view?.layoutParams = ViewGroup.LayoutParams(windowsWidth, (windowsWidth * scale).toInt())
        } else {
            // Integer division runs before the multiplication, so a 540-pixel width gives 540/16 =
            // 33, then 330 high.
            var windowsWidth = ScreenUtils.getScreenWidth(AppContextHolder.context()) / 2
            view?.layoutParams = ViewGroup.LayoutParams(windowsWidth, windowsWidth / 16 * 10)
        }
        parentCl?.addView(childView)
        // The window starts near the bottom-right corner, offset by half the view size and the
        // status bar height.
        floatView = FloatView(
            view!!,
            CommonUtils2.getScreenWidth() - view!!.width / 2,
            CommonUtils2.getScreenHeight() - view!!.height / 2 - ScreenUtils.getStatusBarHeight(AppContextHolder.context())
        )
        setOnClick(object : FloatView.IFloatViewClick {
            override fun onFloatViewClick() {
                removeFloat()
                // Marks that LivingActivity was opened from the floating window rather than from a
                // normal entry.
                fromFloatJump = true
                AppContextHolder.context().startActivity(
                    Intent(
                        AppContextHolder.context(),
                        LivingActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

        })

    }

    private fun setOnClick(clickListener: FloatView.IFloatViewClick) {
        floatView?.setFloatViewClickListener(clickListener)
    }


    fun showClosDailog() {
        // A destroyed activity cannot host a dialog, so nothing is shown. A live one must be a
        // DActivity for the cast to its fragment manager.
        if (livingActivity?.isDestroyed == true) return
        if (livingActivity != null) {
            LivingFinishCloseDialog.getInstance()
                .setContent("确认离开") {
                    finishLivingActivity()
                }
                .show((livingActivity as DActivity).supportFragmentManager, "")
        }
    }

    /**
     * Reuses an existing presenter, so repeated calls keep one statistics session instead of
     * stacking new ones.
     */
    fun startStatistics() {
        if (livingTongjiPresenter == null)
            livingTongjiPresenter = LivingTongjiPresenter()
        livingTongjiPresenter?.apply {
            seeLivingTimer()
            commingLivingRequestVideo()
        }
    }

    /**
     * Ends the reporting session and drops the presenter, so the next startStatistics creates a
     * fresh one.
     */
    fun cancelStatistics() {
        livingTongjiPresenter?.apply {
            dofinishRequestViedo()
            onDestroy()
        }
        livingTongjiPresenter = null
    }

    /**
     * Closes the screen, detaches the window and frees every player resource in that order.
     */
    fun finishLivingActivity() {
        livingActivity?.finish()
        removeFloat()
        release()
    }

    /********************************公共方法 */
    fun release() {
        // Statistics end first, then the activity reference, surface, player, texture, doc view
        // and DWLive session are released and nulled. After this, init must run again before
        // playing.
        cancelStatistics()
        fromFloatJump = false
        livingActivity = null
        surface?.release()
        surface = null
        // The player is paused, stopped and reset before release, so it leaves playback cleanly
        // before its resources are freed.
        player?.apply {
            pause()
            stop()
            reset()
            release()
        }
        player = null
        mSurfaceTexture?.release()
        mSurfaceTexture = null
        ccLivePlayerView = null
        ccLiveDocView?.apply {
            clearDrawInfo()
            setDocViewListener(null)
            release()
        }
        ccLiveDocView = null
        DWLive.getInstance()?.apply {
            disConnectSpeak()
            stop()
            onDestroy()
        }
        stopTimer()
    }

    /**
     * The view handed in decides both the window size and currentPlayerType.
     */
    fun showFloat(view: View) {
        initFloatView(view)
        view.let {
            // Float-window statistics are skipped for an empty channel and for the debug channel.
            if (ConfigFacade.getChannel() != "" && ConfigFacade.getChannel() != "debug")
                UmengTJHelper.tjShowFloatWindow()
            if (it is DocView) {
                currentPlayerType = PlayType.DOC
            } else if (it is TextureView) {
                currentPlayerType = PlayType.VIDEO
            }
        }


        isOpenFloat = true
        isShow = true
        floatView?.addToWindow()
        // Audio focus is requested whenever the window appears, and removeFloat abandons it.
        MediaSession.requestAudioFocus()
        Log.e(
            "RecordCCKitControl",
            "(showFloat:${Thread.currentThread().getStackTrace()[2].getLineNumber()}) 获取焦点"
        )
    }

    fun removeFloat() {
        isOpenFloat = false
        isShow = false
        // Child views are removed from the layout so the same TextureView or DocView can be
        // attached to another parent later.
        parentCl?.removeAllViews()
        floatView?.apply {
            removeAllViews()
            removeFromWindow()
        }
        MediaSession.abandonAudioFocus()
    }


    /**
     * Login may complete off the main thread, so playback start is posted to the main looper.
     */
    fun onLoginSuccess(dwLiveListener: LivingPlayOnline) {
        Handler(Looper.getMainLooper()).post {
            startPlay(dwLiveListener)
        }
    }

    /**
     * Cancels any auto-close countdown, then binds the listener, doc view and player to DWLive
     * before starting it.
     */
    fun startPlay(dwLiveListener: LivingPlayOnline) {
        playerStart()
        DWLive.getInstance().setDWLivePlayParams(
            dwLiveListener,
            AppContextHolder.context(),
            ccLiveDocView,
            player
        )
        DWLive.getInstance().start()
    }

    /****************************************播放器回调 */
    private val event: PlayerEvent = object : PlayerEvent() {
        override fun onError(code: Int, exception: DWLiveException) {
            livingPlayerMergeImpl?.onError(code, exception)
        }

        // A surface created earlier is attached once the player is ready, and any pending
        // auto-close countdown is cancelled.
        override fun onPrepared() {
            if (surface != null) {
                player?.setSurface(surface)
            }
            livingPlayerMergeImpl?.onPrepared()
            stopTimer()
        }

        // The size is stored on the main-thread path so initFloatView can later size the window to
        // the video.
        override fun onVideoSizeChanged(width: Int, height: Int) {
            ViewClickUtils.runInMainThread(1) {
                videoWidth = width
                videoHeight = height
                livingPlayerMergeImpl?.onVideoSizeChanged(width, height)
            }

        }

        override fun onBufferSpeed(speed: Float) {
            livingPlayerMergeImpl?.onBufferSpeed(speed)
        }

        override fun onPlayStateChange(state: DWBasePlayer.State) {
            ViewClickUtils.runInMainThread(1) {
                livingPlayerMergeImpl?.onPlayStateChange(state)
            }

        }
    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                livingPlayerMergeImpl?.onSurfaceTextureAvailable(surfaceTexture, width, height)
            }

            // Returning false leaves the SurfaceTexture alive after the view drops it; release()
            // frees mSurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                livingPlayerMergeImpl?.onSurfaceTextureDestroyed(surfaceTexture)
                return false
            }

            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                livingPlayerMergeImpl?.onSurfaceTextureSizeChanged(surfaceTexture, width, height)
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                livingPlayerMergeImpl?.onSurfaceTextureUpdated(surfaceTexture)
            }
        }
    /**
     * Event codes 7 and 8 switch the document background to black and white respectively. Every
     * code is still forwarded to the merge implementation.
     */
    private val onDocViewListener = DocView.DocViewEventListener { i ->
        if (i == 7) {
            DWLive.getInstance().changeDocBackgroundColor("#000000")
        } else if (i == 8) {
            DWLive.getInstance().changeDocBackgroundColor("#FFFFFF")
        }
        livingPlayerMergeImpl?.docLoadCompleteFailedWithIndex(i)
    }


    /**
     * After ten minutes the session closes outright if the floating window is showing. Otherwise a
     * leave-confirmation dialog is shown on the live screen. The five-second ticks do nothing.
     */
    fun startCloseTimer() {
        stopTimer()
        //十分钟
        mCloseTimer = object : CountDownTimer(600000L, 5000) {
            override fun onFinish() {
                if (isShow) {
                    finishLivingActivity()
                } else {
                    ViewClickUtils.runInMainThread(1) {
                        showClosDailog()
                    }

                }
            }

            override fun onTick(millisUntilFinished: Long) {
            }

        }
        mCloseTimer?.start()
    }

    /**
     * Safe to call when no timer exists; it only cancels and clears the reference.
     */
    fun stopTimer() {
        mCloseTimer?.cancel()
        mCloseTimer = null
    }

}
