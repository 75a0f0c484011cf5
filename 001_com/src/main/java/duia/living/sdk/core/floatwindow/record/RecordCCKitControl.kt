/*
 * Keeps one shared replay player, its doc view and video view, and the floating window that shows
 * them, so playback continues while the user moves between the record screen and the float. init
 * builds the float layout, a DocView, a TextureView and a DWReplayPlayer, and registers the player
 * with the online replay SDK. Playback then starts through onLoginSuccess for online replay or
 * offlineStartPlay for local files. Player, surface and doc events update this object's state and
 * are then passed on to recordPlayerMergeImpl when it is set. showFloat and removeFloat move the
 * doc or video view into and out of the float, and release tears everything down, so init must run
 * again before the next playback.
 */
package duia.living.sdk.core.floatwindow.record

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.player.DWBasePlayer
import com.bokecc.sdk.mobile.live.player.PlayerEvent
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer
import com.bokecc.sdk.mobile.live.widget.DocView
import com.tencent.mars.xlog.Log

import duia.living.sdk.R
import duia.living.sdk.chat.tools.DuiaChatMessage
import duia.living.sdk.core.floatwindow.FloatView
import duia.living.sdk.core.floatwindow.impl.RecordPlayerMergeImpl
import duia.living.sdk.core.floatwindow.media.MediaSession
import duia.living.sdk.core.guide.util.ScreenUtils
import duia.living.sdk.core.helper.common.LoggerHelper
import duia.living.sdk.core.helper.jump.LVDataTransfer
import duia.living.sdk.core.utils.ForegroundCallbacks
import duia.living.sdk.core.utils.LivingJumpAppUtils
import duia.living.sdk.core.utils.ToolUtils
import duia.living.sdk.core.utils.tongji.UmengTJHelper
import duia.living.sdk.living.play.presenter.RecordTongjiPresenter
import com.evdanix.living_sdk.living.duiachat.ChapterInfo
import duia.living.sdk.record.play.view.RecordActivity

import java.text.NumberFormat
import java.util.Locale

import tv.danmaku.ijk.media.player.IMediaPlayer

import unnamed.AppContextHolder5
import unnamed.CommonUtils2
import unnamed.ConfigFacade

@SuppressLint("StaticFieldLeak")
object RecordCCKitControl {
    //当前处理悬浮窗所属类型
    var currentPlayerType = PlayType.DOC
    var chapterList = ArrayList<ChapterInfo>()
    var player: DWReplayPlayer? = null
    /**
     * The first SurfaceTexture the TextureView hands over, kept so the player draws into the same
     * Surface after the video view is detached and reattached; only release frees it.
     */
    var mSurfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    /**
     * Last size reported by the player; initFloatView uses it for the video float, and while
     * either value is 0 it falls back to the 16:10 box.
     */
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var isOpenFloat: Boolean = false
    /**
     * Set when the user taps the float to go back to RecordActivity; release resets it.
     */
    var fromFloatJump: Boolean = false
    var isShow: Boolean = false
    var recordActivity: Activity? = null
    var floatView: FloatView? = null
    /**
     * Root of the inflated float layout; parentCl inside it is the container that receives the doc
     * or video view.
     */
    var view: View? = null
    var iMediaPlayer: IMediaPlayer? = null
    private var parentCl: ConstraintLayout? = null
    var floatWindowEnd: AppCompatTextView? = null
    var recordTongjiPresenter: RecordTongjiPresenter? = null
    var speed = 1f
    var chatEntities: ArrayList<DuiaChatMessage>? = null
    var listChatTime: ArrayList<String>? = null
    var replayDocView: DocView? = null
    var replayVideoView: TextureView? = null
    /**
     * Nearly every player, surface and doc event is forwarded here; when it is null, those events
     * only update this object's own fields.
     */
    var recordPlayerMergeImpl: RecordPlayerMergeImpl? = null

    /**
     * Must run before showFloat or any play call, because they dereference view and player with
     * !!. It resets offlineInfoTag so the next PLAYING state starts statistics again, and each
     * call adds another ForegroundListener.
     */
    fun init() {
        offlineInfoTag = true
        view =
            LayoutInflater.from(AppContextHolder5.context())
                .inflate(R.layout.lv_layout_float_window_n, null)
        if (view != null) {
            val close = view!!.findViewById<AppCompatImageView>(R.id.float_windows_close)
            if (close != null) {
                // Closing from the float ends playback entirely: release runs first, then the
                // window is taken down.
                close.setOnClickListener {
                    release()
                    removeFloat()
                }
            }
        }

        floatWindowEnd = view?.findViewById(R.id.float_windows_end)
        parentCl =
            if (view != null) view!!.findViewById(R.id.float_windows_parent_cl) else null
        replayDocView = DocView(AppContextHolder5.context())
        replayDocView!!.setScrollable(false)//设置文档不可滑动
        replayDocView!!.setDocViewListener(onDocViewListener)
        replayVideoView = TextureView(AppContextHolder5.context())
        replayVideoView!!.surfaceTextureListener = surfaceTextureListener
        player = DWReplayPlayer(AppContextHolder5.context())
            .apply { setPlayerEvent(playerEvent) }


        // The online replay SDK uses this player from now on; the offline path passes the player
        // again in offlineStartPlay.
        DWLiveReplay.getInstance()?.setReplayPlayer(player)
        ForegroundCallbacks.init(AppContextHolder5.context())
        ForegroundCallbacks.get().addListener(ForegroundListener())
    }

    /**
     * Stops statistics, empties the chat and chapter data, frees the surface objects and the
     * player, destroys the local or online replay SDK, and drops both views. Afterwards player and
     * replayDocView are null until init runs again.
     */
    fun release() {
        cancelStatistics()
        fromFloatJump = false
        recordActivity = null
        if (chatEntities != null) {
            chatEntities!!.clear()
        }
        if (listChatTime != null) {
            listChatTime!!.clear()
        }
        chapterList.clear()
        chatEntities = null
        listChatTime = null
        // The Surface wraps mSurfaceTexture, so it is released first. Both references are cleared
        // afterwards.
        if (surface != null) {
            surface!!.release()
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture!!.release()
        }

        surface = null
        mSurfaceTexture = null
        if (player != null) {
            player!!.pause()
            player!!.release()
        }

        // Uses the same action 256 check as onPlayStateChange to pick which replay singleton to
        // destroy.
        if (LVDataTransfer.getInstance().lvData.containAction(256)) {
            DWLiveLocalReplay.getInstance()?.onDestroy()
        } else {
            DWLiveReplay.getInstance()?.onDestroy()
        }

        player = null
        if (replayDocView != null) {
            replayDocView!!.clearDrawInfo()
            replayDocView!!.release()
        }
        replayDocView = null
        replayVideoView = null
        //关闭定时tick计时器
        LivingJumpAppUtils.tickOver = false
        LivingJumpAppUtils.destroyCountDownTimer()
    }

    // 7 和 8 分别切换文档背景为黑色和白色
    private val onDocViewListener =
        DocView.DocViewEventListener { arg ->
            if (arg == 7) {
                DWLiveReplay.getInstance().changeDocBackgroundColor("#000000")
            } else if (arg == 8) {
                DWLiveReplay.getInstance().changeDocBackgroundColor("#FFFFFF")
            }
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.docLoadCompleteFailedWithIndex(arg)
            }
        }

    /**
     * Each callback first updates local state, such as the end label, surface or video size, and
     * then forwards to recordPlayerMergeImpl.
     */
    private var playerEvent = object : PlayerEvent() {
        override fun onBufferSpeed(speed: Float) {

        }

        override fun onError(code: Int, message: DWLiveException?) {
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onError(code, message)
            }
        }

        override fun onBufferUpdate(percent: Int) {

        }

        // Gives the player the existing surface again, so a surface created before preparation
        // finished still receives the video.
        override fun onPrepared() {
            if (surface != null && player != null) {
                player!!.updateSurface(surface)
            }
            LoggerHelper.e(
                "onPreparedListener",
                "",
                false,
                "回放>>" + "行数:" + Thread.currentThread().stackTrace[2].lineNumber
            )
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onPrepared()
            }
        }

        override fun onCompletion() {
            playerEnd()
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onCompletion()
            }
        }

        override fun onSeekComplete() {
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onSeekComplete()
            }
        }

        // BUFFERING and PREPARING never trigger statistics. On PLAYING with offlineInfoTag true,
        // statistics start and the end label is hidden. The tag is cleared only when action 256 or
        // 128 is present; otherwise every PLAYING calls startStatistics again, which does nothing
        // while a presenter exists.
        override fun onPlayStateChange(state: DWBasePlayer.State) {
            if (state != DWBasePlayer.State.BUFFERING &&
                state != DWBasePlayer.State.PREPARING
            ) {
                if (state == DWBasePlayer.State.PLAYING) {
                    //真正播放起来了才算观看时长，只要统计一次就够了
                    if (offlineInfoTag) {
                        LoggerHelper.e(
                            "accept>>[integer]>>开始统计",
                            "",
                            false,
                            "回放RecordCCKitControl>>" +
                                    "行数:" +
                                    Thread.currentThread().stackTrace[2].lineNumber
                        )
                        startStatistics()
                        playerStart()
                    }
                    if (LVDataTransfer.getInstance().lvData.containAction(256) || LVDataTransfer.getInstance().lvData.containAction(
                            128
                        )
                    ) {
                        offlineInfoTag = false
                    }
                }
            }
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onPlayStateChange(state)
            }
        }

        // Stored so a later initFloatView can size the video float to this aspect ratio.
        override fun onVideoSizeChanged(width: Int, height: Int) {
            videoWidth = width
            videoHeight = height
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onVideoSizeChanged(width, height)
            }
        }
    }
    private var surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            LoggerHelper.e(
                "onSurfaceTextureAvailable",
                "",
                false,
                "回放>>" + "行数:" + Thread.currentThread().stackTrace[2].lineNumber
            )
            // When a texture is already held, the view is given that old texture back and the new
            // one passed in goes unused, so the player's Surface stays valid. Only on the first
            // attach is a Surface created and handed to the player.
            if (mSurfaceTexture != null) {
                if (replayVideoView != null) {
                    replayVideoView!!.surfaceTexture = mSurfaceTexture!!
                }
            } else {
                mSurfaceTexture = surfaceTexture
                surface = Surface(surfaceTexture)
                if (player != null) {
                    player!!.setSurface(surface)
                }
            }
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onSurfaceTextureAvailable(surfaceTexture, width, height)
            }
            // recordPlayerMergeImpl therefore receives onPrepared both from the player and from
            // every surface attach.
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onPrepared()
            }
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onSurfaceTextureSizeChanged(surfaceTexture, width, height)
            }
        }

        // Returning false means the TextureView does not release the texture itself, which keeps
        // mSurfaceTexture alive for reuse when no impl decides otherwise.
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            if (recordPlayerMergeImpl != null) {
                return recordPlayerMergeImpl!!.onSurfaceTextureDestroyed(surfaceTexture)
            }
            return false
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            if (recordPlayerMergeImpl != null) {
                recordPlayerMergeImpl!!.onSurfaceTextureUpdated(surfaceTexture)
            }
        }
    }
    /**
     * Gates the first statistics start in onPlayStateChange; init sets it back to true.
     */
    var offlineInfoTag = true
    /**
     * The view passed in is expected to be replayDocView or replayVideoView. Any other view type
     * leaves currentPlayerType unchanged but is still placed in the float.
     */
    fun showFloat(view: View) {
        initFloatView(view)
        if ((ConfigFacade.getChannel() != "") && (ConfigFacade.getChannel() != "debug")) {
            UmengTJHelper.tjShowFloatWindow()
        }
        if (view is DocView) {
            currentPlayerType = PlayType.DOC
        } else if (view is TextureView) {
            currentPlayerType = PlayType.VIDEO
        }

        RecordCCKitControl.isOpenFloat = true
        RecordCCKitControl.isShow = true
        if (floatView != null) {
            floatView!!.addToWindow()
        }
        // Audio focus taken here is given back in removeFloat.
        MediaSession.requestAudioFocus()
        Log.e(
            "回放",
            "(showFloat:" + Thread.currentThread().stackTrace[2].lineNumber + ") 获取焦点"
        )
    }

    /**
     * Hides the end label, empties parentCl so the doc or video view is detached and can be added
     * back to the activity layout, then takes the window down and gives up audio focus.
     */
    fun removeFloat() {
        playerStart()
        Log.e(
            "回放",
            "(removeFloat:" + Thread.currentThread().stackTrace[2].lineNumber + ") removefloat"
        )
        RecordCCKitControl.isOpenFloat = false
        RecordCCKitControl.isShow = false
        if (parentCl != null) {
            parentCl!!.removeAllViews()
        }
        if (floatView != null) {
            floatView!!.removeAllViews()
        }
        if (floatView != null) {
            floatView!!.removeFromWindow()
        }
        MediaSession.abandonAudioFocus()
    }

    /**
     * Any existing float is removed first, so only one float exists at a time; floatView is
     * rebuilt on every call.
     */
    private fun initFloatView(`object`: View) {
        if (floatView != null) {
            removeFloat()
        }
        val width: Int
        val height: Int
        // Example: a 1280x720 video gives 720*100/1280 = 56 in integer math, which becomes "0.56"
        // and then 0.56f. On a 1080 px wide screen the float is 540 wide and (540*0.56).toInt() =
        // 302 high. Portrait or square video keeps scaling 1, which gives a square box.
        if ((`object` is TextureView) && videoHeight > 0 && videoWidth > 0) {
            var scaling = 1f
            if (videoHeight < videoWidth) {
                val decimalFormat = NumberFormat.getInstance(Locale.US)
                decimalFormat.maximumFractionDigits = 0
                scaling = ("0." + decimalFormat.format((videoHeight * 100 / videoWidth).toLong())).toFloat()
            }

            val variable = ScreenUtils.getScreenWidth(AppContextHolder5.context()) / 2

            width = variable
            height = (variable * scaling).toInt()
            if (view != null) {
                view!!.layoutParams = ViewGroup.LayoutParams(variable, height)
            }
            Log.e(
                "ViewGroup.LayoutParams",
                "(ViewGroup.LayoutParams111:" + Thread.currentThread().stackTrace[2].lineNumber + ")"
            )
            Log.e(
                "RecordCCKitControl",
                "(initFloatView:" + Thread.currentThread().stackTrace[2].lineNumber + ") video=" + height
            )
        } else {
            // Integer division comes before the multiply: on a 1080 px screen the width is 540,
            // then 540/16 = 33 and 33*10 = 330 high.
            width = ScreenUtils.getScreenWidth(AppContextHolder5.context()) / 2
            height = width / 16 * 10
            if (view != null) {
                view!!.layoutParams = ViewGroup.LayoutParams(width, height)
            }
            Log.e(
                "ViewGroup.LayoutParams",
                "(ViewGroup.LayoutParams222:" + Thread.currentThread().stackTrace[2].lineNumber + ")"
            )
            Log.e(
                "RecordCCKitControl",
                "(initFloatView:" + Thread.currentThread().stackTrace[2].lineNumber + ") doc=" + height
            )
            `object`.layoutParams.width = width
            `object`.layoutParams.height = height
        }
        parentCl?.addView(`object`)

        // The float is built around the layout root and starts from a position computed from the
        // screen size, the root's current size and the status bar height.
        floatView = FloatView(
            view!!,
            CommonUtils2.getScreenWidth() - view!!.width / 2,
            CommonUtils2.getScreenHeight() - view!!.height / 2 - ScreenUtils.getStatusBarHeight(
                AppContextHolder5.context()
            )
        )
        // Tapping the float removes it, marks the jump and reopens RecordActivity; NEW_TASK is
        // needed because the start comes from the application context.
        setOnClick(object : FloatView.IFloatViewClick {
            override fun onFloatViewClick() {
                removeFloat()
                fromFloatJump = true
                AppContextHolder5.context().startActivity(
                    Intent(
                        AppContextHolder5.context(),
                        RecordActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        })
    }

    /**
     * Does nothing while a presenter exists; a new one is bound to the current player and starts
     * both the watch timer and the video request.
     */
    fun startStatistics() {
        if (recordTongjiPresenter == null) {
            Log.e(
                "回放",
                "(startStatistics:" + Thread.currentThread().stackTrace[2].lineNumber + ") 开始统计"
            )
            recordTongjiPresenter = RecordTongjiPresenter(player)
            recordTongjiPresenter!!.seeLivingTimer()
            recordTongjiPresenter!!.commingRecordRequestVideo()
        }
    }

    /**
     * Always nulls the presenter, so the next startStatistics creates a fresh one.
     */
    fun cancelStatistics() {
        Log.e(
            "回放",
            "(cancelStatistics:" + Thread.currentThread().stackTrace[2].lineNumber + ") 结束统计"
        )
        if (recordTongjiPresenter != null) {
            recordTongjiPresenter!!.onDestroy()
        }
        recordTongjiPresenter = null
    }

    /**
     * The end label appears on completion and is hidden again by playerStart, which runs on
     * PLAYING and in removeFloat.
     */
    fun playerEnd() {
        Log.e("回放", "(playerEnd:" + Thread.currentThread().stackTrace[2].lineNumber + ") playerEnd")
        if (floatWindowEnd != null) {
            floatWindowEnd!!.visibility = View.VISIBLE
        }
    }

    fun playerStart() {
        if (floatWindowEnd != null) {
            floatWindowEnd!!.visibility = View.GONE
        }
    }

    /**
     * 悬浮窗点击事件
     * @param listener
     */
    private fun setOnClick(listener: FloatView.IFloatViewClick) {
        if (floatView != null) {
            floatView!!.setFloatViewClickListener(listener)
        }
    }

    /**
     * Order matters: the activity finishes first, then the float is removed, and release frees the
     * player and SDK last.
     */
    fun finishRecordActivity() {
        Log.e(
            "回放",
            "(finishRecordActivity:" + Thread.currentThread().stackTrace[2].lineNumber + ") finishRecordActivity"
        )
        if (recordActivity != null) {
            recordActivity!!.finish()
        }
        removeFloat()
        release()
    }

    /**
     * Posts to the main looper so the replay SDK is set up on the UI thread, whatever thread the
     * login callback arrives on.
     */
    fun onLoginSuccess(myDWLiveReplayListener: RecordPlayOnline) {
        Handler(Looper.getMainLooper()).post(Runnable {
            onlineStartPlay(
                myDWLiveReplayListener
            )
        })
    }

    /**
     * Local replay reads from the directory that ToolUtils derives from the zip path and uses the
     * shared player and doc view.
     */
    fun offlineStartPlay(offlineFilePath: String, recordLocalReplayImpl: RecordPlayOffline) {
        DWLiveLocalReplay.getInstance().setReplayParams(
            recordLocalReplayImpl,
            player,
            replayDocView,
            ToolUtils.getUnzipDir(offlineFilePath)
        )
        DWLiveLocalReplay.getInstance().start()
    }

    /**
     * The shared player and doc view are handed to the online SDK together with the listener
     * before start.
     */
    private fun onlineStartPlay(onlineImpl: RecordPlayOnline) {
        DWLiveReplay.getInstance().setReplayParams(
            onlineImpl,
            AppContextHolder5.context(),
            player,
            replayDocView
        )
        DWLiveReplay.getInstance().start()
    }

    /**
     * Replaces replayDocView with a fresh non-scrollable view and registers it with the online SDK
     * only; the old view is not released here.
     */
    fun reloadDocView() {
        replayDocView = DocView(AppContextHolder5.context())
        replayDocView!!.setScrollable(false)//设置文档不可滑动
        replayDocView!!.setDocViewListener(onDocViewListener)
        DWLiveReplay.getInstance().setReplayDocView(replayDocView)
    }

    /**
     * Set by showFloat from the class of the view shown in the float.
     */
    enum class PlayType {
        DOC,
        VIDEO
    }

}
