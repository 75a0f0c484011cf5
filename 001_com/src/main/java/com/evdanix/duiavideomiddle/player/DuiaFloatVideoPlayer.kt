/*
 * Plays video in a small floating window on top of the GSY player base class, with its own buttons
 * and a preview frame. init binds the layout's views and wires throttled click streams for play or
 * pause, closing the window, 15-second seeks and a jump back into the app through a package-name
 * URI. setUp first shows a preview image, either a preset bitmap or one pulled from the video off
 * the main thread, then runs the base setup. The changeUiTo* overrides show or hide that image as
 * the state changes. startPrepare registers this view as the listener of the shared
 * GSYVideoManager before preparing playback.
 */
package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.utils.floatUtil.FloatWindowHelper
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

import unnamed.AppContextHolder5
import unnamed.AppLogger
import unnamed.ResourceColorUtils
import unnamed.ViewVisibilityUtils

import wseemann.media.FFmpegMediaMetadataRetriever

class DuiaFloatVideoPlayer : StandardGSYVideoPlayer {

    /**
     * Keeps the frame-extraction subscription so onDetachedFromWindow can dispose it if the view
     * leaves the window while extraction is still running.
     */
    private var mDisposable: Disposable? = null

    /**
     * Set through setOuterPlayerControlDelegate. While it is null, the close button only destroys
     * the floating window.
     */
    private var mOuterPlayerControlDelegate : OuterPlayerControlDelegate? = null

    lateinit var float_player_container: ConstraintLayout
    lateinit var btn_go_back_app: FrameLayout

    lateinit var btn_close_window: FrameLayout

    lateinit var btn_play_or_pause: ImageView

    lateinit var btn_forward_time: ImageView
    lateinit var btn_back_time: ImageView
    lateinit var iv_first_frame: ImageView
    /**
     * When this is set before setUp, it is shown directly. An extracted frame is shown but never
     * stored here, so each later setUp without a preset bitmap extracts the frame again.
     */
    var mFirstFrameBitmap: Bitmap? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The close button calls closeWindow before FloatWindowHelper.destroy runs, so the host can
     * react while the window still exists.
     */
    interface OuterPlayerControlDelegate {
        fun closeWindow()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_duia_float_player
    }

    override fun init(context: Context) {
        // Prefers the activity context and falls back to the context passed in when there is no
        // activity.
        mContext = getActivityContext() ?: context
        initInflate(context)
        // The system service comes from the application context; startPrepare later requests audio
        // focus through it.
        mAudioManager = mContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        float_player_container = findViewById(R.id.float_player_container)
        mTextureViewContainer = findViewById(R.id.surface_container)
        // Sends touches on the video surface to this view's onTouch handler.
        mTextureViewContainer.setOnTouchListener(this)
        iv_first_frame = findViewById(R.id.iv_first_frame)
        mTopContainer = findViewById(R.id.layout_top)
        mBottomContainer = findViewById(R.id.layout_bottom)
        mLoadingProgressBar = findViewById(R.id.loading)

        btn_go_back_app = findViewById(R.id.btn_go_back_app)
        btn_close_window = findViewById(R.id.btn_close_window)
        btn_play_or_pause = findViewById(R.id.btn_play_or_pause)
        btn_forward_time = findViewById(R.id.btn_forward_time)
        btn_back_time = findViewById(R.id.btn_back_time)

        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // toggles once. The same throttle applies to every button below.
        RxView.clicks(btn_play_or_pause).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            clickStartIcon()
        }
        RxView.clicks(btn_close_window).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            mOuterPlayerControlDelegate?.closeWindow()
            FloatWindowHelper.destroy()
        }
        RxView.clicks(btn_forward_time).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            //仅在播放中(2)或暂停(5)时快进
            if (listOf(2, 5).contains(mCurrentState)) {
                with(GSYVideoManager.instance()) {
                    // Example: at 50,000 ms in a 60,000 ms video, the target is 65,000, which is
                    // past the end, so the seek clamps to 60,000.
                    val nowMillis = currentPosition + 15 * 1000
                    seekTo(if (nowMillis > duration) duration else nowMillis)
                }
            }
        }
        RxView.clicks(btn_back_time).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            //仅在播放中(2)或暂停(5)时快退
            if (listOf(2, 5).contains(mCurrentState)) {
                with(GSYVideoManager.instance()) {
                    // Example: at 10,000 ms the target is -5,000, so the seek clamps to 0.
                    val nowMillis = currentPosition - 15 * 1000
                    seekTo(if (nowMillis < 0) 0L else nowMillis)
                }
            }
        }
        RxView.clicks(btn_go_back_app).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            //通过 包名://play_video 回到APP
            val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse(AppContextHolder5.context().packageName + "://play_video"))
            // NEW_TASK is needed because the start goes through an application context, not an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // If no activity handles the URI, nothing starts. This avoids the
            // ActivityNotFoundException that startActivity would throw.
            if(intent.resolveActivity(AppContextHolder5.context().packageManager) != null) {
                AppContextHolder5.context().startActivity(intent)
            }
        }
    }

    private fun setFirstFrame(url: String) {
        if(mFirstFrameBitmap != null) {
            iv_first_frame.setImageBitmap(mFirstFrameBitmap)
            AppLogger.d(TAG, "setFirstFrame has mFirstFrameBitmap")
        } else {
            AppLogger.d(TAG, "setFirstFrame load mFirstFrameBitmap")
            // The map runs on the IO scheduler so that opening the source and decoding do not
            // block the UI thread. The result then comes back to the main thread for the
            // ImageView.
            mDisposable = Flowable.just(url).observeOn(Schedulers.io()).map {
                val retriever = FFmpegMediaMetadataRetriever()
                try {
                    retriever.setDataSource(url)
                    // The time is in microseconds, so 1,000,000 means one second in.
                    // OPTION_CLOSEST picks the frame nearest that time rather than a nearby
                    // keyframe.
                    retriever.getFrameAtTime(1000000L, FFmpegMediaMetadataRetriever.OPTION_CLOSEST)
                } catch (e: Exception) {
                    // In RxJava 2, a null from map is signalled as an error. A failed extraction
                    // therefore ends in the logging handler, and the ImageView keeps its old
                    // image.
                    null
                } finally {
                    // Releases the native retriever on both the success and the failure path.
                    retriever.release()
                }
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({ bitmap ->
                iv_first_frame.setImageBitmap(bitmap)
            }, { t ->
                AppLogger.d(TAG, t.message.toString())
            })
        }
    }

    override fun addTextureView() {
        //SurfaceView和TextureView添加的方法
        super.addTextureView()
    }

    override fun changeUiToClear() {
        AppLogger.d(TAG, "changeUiToClear")
        super.changeUiToClear()
    }

    override fun changeUiToCompleteShow() {
        AppLogger.d(TAG, "changeUiToCompleteShow")
        //ui从普通状态-> 播放完毕状态
        super.changeUiToCompleteShow()
        // When playback ends, the preview frame is shown again over a black container background.
        ViewVisibilityUtils.visibleOrGone(iv_first_frame , true)
        float_player_container.setBackgroundColor(ResourceColorUtils.getColor(R.color.video_player_black))
    }

    override fun changeUiToError() {
        AppLogger.d(TAG, "changeUiToError")
        //普通 -> 错误状态
        super.changeUiToError()

        //通过 包名://play_video 回到APP
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse(AppContextHolder5.context().packageName + "://play_video"))
        // Unlike the other state changes, an error also brings the app's play_video screen to the
        // front, the same way the go-back button does.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if(intent.resolveActivity(AppContextHolder5.context().packageManager) != null) {
            AppContextHolder5.context().startActivity(intent)
        }
    }

    override fun changeUiToNormal() {
        AppLogger.d(TAG, "changeUiToNormal")
        //显示正常状态
        super.changeUiToNormal()
        ViewVisibilityUtils.visibleOrGone(iv_first_frame , false)
    }

    override fun changeUiToPauseShow() {
        //切换暂停状态
        AppLogger.d(TAG, "changeUiToPauseShow")
        super.changeUiToPauseShow()
        //开启定时器主动让ControlView消失
        startDismissControlViewTimer()
        ViewVisibilityUtils.visibleOrGone(iv_first_frame , false)
    }

    override fun changeUiToPlayingShow() {
        AppLogger.d(TAG, "changeUiToPlayingShow")
        //切换播放状态
        super.changeUiToPlayingShow()
        //开启定时器主动让ControlView消失
        startDismissControlViewTimer()

        ViewVisibilityUtils.visibleOrGone(iv_first_frame , false)
    }

    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        //clone数据
        AppLogger.d(TAG, "cloneParams")
        super.cloneParams(from, to)
    }

    override fun hideAllWidget() {
        //隐藏所有的ui
        super.hideAllWidget()
    }

    override fun initCover() {
        //设置封面
        mTextureView?.let {
            // Replaces the base cover logic: it takes the texture's current frame as the pause
            // bitmap. If there is no texture view yet, the bitmap is left unchanged.
            mFullPauseBitmap = it.bitmap
        }
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
    }

    override fun onClickUiToggle() {
        // Only states 2 and 5 react to a tap; any other state returns without changing the UI.
        // Visible controls are cleared and the method returns at once. Hidden controls are shown,
        // and the dismiss timer below is restarted.
        when (mCurrentState) {
            2 ->
                //点击事件改变 控制层的显示状态
                if (mBottomContainer == null) {
                    return
                } else if (mBottomContainer.visibility == View.VISIBLE) {
                    changeUiToPlayingClear()
                    return
                } else {
                    changeUiToPlayingShow()
                }
            5 ->
                //显示控制层
                if (mBottomContainer == null) {
                    return
                } else if (mBottomContainer.visibility == View.VISIBLE) {
                    changeUiToPauseClear()
                    return
                } else {
                    changeUiToPauseShow()
                }
            else -> {
                return
            }
        }
        startDismissControlViewTimer()
    }

    override fun onCompletion() {
        super.onCompletion()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops a pending frame extraction so its result cannot reach the ImageView after the view
        // is detached.
        mDisposable?.dispose()
    }

    override fun onVideoPause() {
        super.onVideoPause()
        AppLogger.d(TAG, "onVideoPause")
    }

    override fun onVideoResume() {
        super.onVideoResume()
        AppLogger.d(TAG, "onVideoResume")
    }

    fun setOuterPlayerControlDelegate(outerPlayerControlDelegate : OuterPlayerControlDelegate) {
        this.mOuterPlayerControlDelegate = outerPlayerControlDelegate
    }

    /**
     * The preview is requested before the base setup. Extraction is asynchronous, so the frame may
     * appear after setUp has returned.
     */
    override fun setUp(url: String, cacheWithPlay: Boolean, cachePath: File?, mapHeadData: MutableMap<String, String>?, title: String?): Boolean {

        setFirstFrame(url)

        return super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title)
    }

    override fun startPrepare() {
        AppLogger.d(TAG, "startPrepare")
        // The shared manager may still have another player as its listener. Telling that player
        // its video completed lets it reset before this view takes over the manager.
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion()
        }
        mVideoAllCallBack?.onStartPrepared(mOriginUrl, mTitle, this)
        // This view becomes the manager's listener before prepare, so it receives the prepare
        // callbacks.
        getGSYVideoManager().setListener(this)
        getGSYVideoManager().setPlayTag(mPlayTag)
        getGSYVideoManager().setPlayPosition(mPlayPosition)
        // Requests transient focus on the music stream, so other audio is asked to pause only for
        // a while.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        // Resets the saved buffering state before a new prepare.
        mBackUpPlayingBufferState = -1
        // A null header map is replaced with an empty one.
        getGSYVideoManager().prepare(mUrl, mMapHeadData ?: HashMap(), mLooping, mSpeed, mCache, mCachePath, mOverrideExtension)
        // The state is set to 1 only after the prepare call has been issued.
        setStateAndUi(1)
    }

    override fun startProgressTimer() {
        super.startProgressTimer()
    }

    override fun updateStartImage() {
        AppLogger.d(TAG, "updateStartImage : mCurrentState : $mCurrentState")
        // States 5 and 6 show the play icon, and every other state shows the pause icon. Example:
        // state 2 shows the pause icon.
        when(mCurrentState) {
            5 ,
            6 -> btn_play_or_pause.setImageResource(R.drawable.player_icon_window_play)
            else -> {
                btn_play_or_pause.setImageResource(R.drawable.player_icon_window_pause)
            }
        }
    }

    companion object {
        private const val TAG = "DuiaFloatVideoPlayer"

        /** Turns the portrait player to its landscape full-screen copy over the activity. */
        @JvmStatic
        fun enterLandFullScreen(activity: android.app.Activity?, player: DuiaVideoPlayer) {
            // A null activity makes the call a no-op.
            if (activity == null) {
                return
            }
            player.startWindowFullscreen(activity, true, true)
        }
    }

}
