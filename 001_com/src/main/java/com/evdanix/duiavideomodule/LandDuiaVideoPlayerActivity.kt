/*
 * Plays one lecture video full-screen in landscape from the VideoCustomController passed in the
 * launching intent under "videoData". onCreate gives the land_player view a PlayerOperation, hands
 * the data to the view model, then parsePlay picks a source by playType. Type 1 asks the view
 * model for URLs, and the answer reaches playVideoByType through videoUrlInfosObserver. Type 2
 * plays playData as a URL and type 3 plays it as a local file. Each start path builds a
 * GSYVideoOptionBuilder onto the player's currentPlayer, then calls startPlayLogic; the activity
 * is also the player's VideoAllCallBack and reports progress in onPause.
 */
package com.evdanix.duiavideomodule

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.player.LandDuiaVideoPlayer
import com.evdanix.duiavideomodule.fragments.dialogfragment.VideoWifiRemindDialog
import com.evdanix.duiavideomodule.service.VideoPlayerService
import com.evdanix.duiavideomodule.viewmodel.LandDuiaVideoPlayerViewModel
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.builder.GSYVideoOptionBuilder
import com.evdanix.modulevideo.listener.VideoAllCallBack
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.videotransfer.entity.VideoCustomController
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.io.File
import unnamed.LocalBroadcaster
import unnamed.PlayerOperation
import unnamed.SettingsStore
import unnamed.VideoWatchTracker
import unnamed.buildVideoOption

/**
 * Desc:课堂视频精简横版播放
 */
class LandDuiaVideoPlayerActivity : RxAppCompatActivity(), VideoAllCallBack {

    private val logTag = "LandDuiaVideoPlayerActivity"

    /**
     * Built by hand from the activity's own viewModelStore and default factory. The view model is
     * created on the first read of landDuiaVideoPlayerViewModel, so it is shared by every call
     * below and outlives configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(LandDuiaVideoPlayerViewModel::class, {
        viewModelStore
    }, {
        defaultViewModelProviderFactory
    })

    private val landDuiaVideoPlayerViewModel: LandDuiaVideoPlayerViewModel
        get() = viewModelLazy.value

    /**
     * Read from the intent in onCreate. Later code unwraps it with !!, so a launch without
     * "videoData" throws at setVideoData.
     */
    var videoData: VideoCustomController? = null

    /**
     * 记录当前视频清晰度数据
     */
    var videoTypes: List<VideoUrlInfoBean>? = null

    /* 服务响应*/
    private val videoUrlInfosObserver: Observer<List<VideoUrlInfoBean>> = Observer {
        Debuger.printfLog("videoUrlInfosLiveData observe")
        // An empty list means no playable source, so the player is started on playError's empty
        // URL instead.
        if (it.isNotEmpty()) {
            val landDuiaVideoPlayer = findViewById<LandDuiaVideoPlayer>(R.id.land_player)
            // Sorts ascending by videoDefinition for the player's own list, so definitions 3, 1, 2
            // become 1, 2, 3, while videoTypes keeps the original order.
            val infosSort =  it.sortedWith { o1, o2 -> (o1!!.videoDefinition.compareTo(o2!!.videoDefinition)) }
            landDuiaVideoPlayer.videoUrlInfos = infosSort
            videoTypes = it
            // false means playback resumes at the saved watchProgress rather than from zero.
            playVideoByType(false)
        } else {
            playError()
        }
    }

    /**
     * 记录播放进度并发送广播
     */
    private fun classVideoPlayData() {
        // Sent as an explicit intent to packageName.receiver.VideoProgressReceiver with action
        // packageName.intent.record, through LocalBroadcaster.
        val intent = Intent()
        val mSinglePkName = packageName
        val mPackageName = "$mSinglePkName.receiver.VideoProgressReceiver"
        intent.component = ComponentName(mSinglePkName, mPackageName)
        intent.action = "$mSinglePkName.intent.record"
        val video_player  = findViewById<LandDuiaVideoPlayer>(R.id.land_player)
        val duration = video_player.duration
        val video_current_position = findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer
        // isFinish is 1 when under 50000 ms remain: duration 600000 with position 560000 leaves
        // 40000, so 1; position 500000 leaves 100000, so 0. Duration comes from land_player and
        // position from its currentPlayer.
        intent.putExtra(
            "isFinish",
            if (duration - video_current_position.currentPositionWhenPlaying < 50000) 1 else 0
        )
        val video_current_position2 = findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer
        // Progress goes out in whole seconds by integer division: 125400 ms becomes 125.
        intent.putExtra("watchProgress", video_current_position2.currentPositionWhenPlaying / 1000)
        intent.putExtra("customJson", videoData?.customJson)
        LocalBroadcaster.getInstance(baseContext).sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置屏幕常亮
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_land_duiaplayer)
        // The rest of onCreate dereferences this with !!, so its absence ends the launch with an
        // exception.
        videoData = intent.getParcelableExtra("videoData")

        // A null or empty lectureName becomes "", so the later setVideoTitle calls always receive
        // a non-null title.
        if (videoData != null && (videoData?.lectureName == null || videoData?.lectureName!!.isEmpty())) {
            videoData?.lectureName = ""
        }
        // Same bar settings as showControllerBar(true): transparent status bar, navigation bar
        // hidden, content drawn full screen.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(false)
            .fullScreen(true)
            .init();
        // The operation must be set before parsePlay starts playback, so that the player's
        // callbacks such as retry and showWifiDialog reach this activity.
        initVideoPlayerOp()
        landDuiaVideoPlayerViewModel.initOnlineConfigParm(this)
        landDuiaVideoPlayerViewModel.setVideoData(videoData!!)

        // Registered before parsePlay issues the playType 1 request that feeds this LiveData.
        createObserver()
        parsePlay()
    }

    private fun createObserver() {
        landDuiaVideoPlayerViewModel.videoUrlInfosLiveData.observeForever(videoUrlInfosObserver)
    }

    /**
     * 播放器公用样式设置
     */
    private fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        // Shared settings for every start path; the placeholder title " " is replaced by each
        // caller's setVideoTitle. Caching is off and controls hide after 5000 ms.
        return GSYVideoOptionBuilder()
            .setVideoTitle(" ")
            .setVideoAllCallBack(this)
            .setRotateWithSystem(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setCacheWithPlay(false)
            .setCachePath(null)
            .setShowDragProgressTextOnSeekBar(true)
            .setDismissControlTime(5 * 1000)
    }


    private fun initVideoPlayerOp() {
        // Only rePlay, retry, showWifiDialog, enddingTrigger, playBackGround, showControllerBar
        // and onBackClick have bodies; every other callback does nothing.
        val op = object : PlayerOperation {
            override fun rePlay() {
                val video_player =
                    findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer
                        .let { it as LandDuiaVideoPlayer }
                // Recycles the previous playback before restarting, so the same configured source
                // starts again.
                video_player.recyclePre()
                video_player.startPlayLogic()
            }

            override fun adJump(videoAdBean: VideoAdBean) {

            }

            override fun retry() {
                // Repeats parsePlay's dispatch by playType, but without resetting changeLineState
                // and without the tracker calls.
                if (videoData?.playType == 1) {
                    landDuiaVideoPlayerViewModel.getVideoUrl(
                        landDuiaVideoPlayerViewModel.videoLine,
                        landDuiaVideoPlayerViewModel.videoType
                    )
                } else if (videoData?.playType == 2) {
                    play4Url()
                } else if (videoData?.playType == 3) {
                    play4Cache()
                }
            }

            override fun shareTrigger(type: Int, title: String, picPath: String?) {
            }

            override fun toLogin() {
            }

            override fun unLockVideo2WX() {
            }

            override fun unLockVideo2POP() {
            }

            override fun hasShowVideoAd(advertId: Int) {
            }


            override fun showWifiDialog() {
                // The dialog's callback pauses the player.
                VideoWifiRemindDialog.getInstance().showDialog(supportFragmentManager) {
                    findViewById<LandDuiaVideoPlayer>(R.id.land_player).onVideoPause()
                }
            }

            override fun practiceTrigger() {
            }

            override fun pauseTrigger() {
            }

            override fun resumeTrigger() {
            }

            override fun enddingTrigger() {
                VideoWatchTracker.instance.landVideoCRM()
            }

            override fun playInWindow() {
            }

            override fun requestOpenPlayInWindow() {
            }

            override fun playBackGround(playBack: Boolean) {
                // Only toggles the notification. onPause reads the player's playBack flag to
                // decide whether to keep playing in the background.
                if (playBack) {
                    VideoPlayerService.showNotification()
                } else {
                    VideoPlayerService.cancelNotification()
                }
            }

            override fun nextPlay() {
            }

            override fun connectTeacher() {
            }

            override fun showControllerBar(isShow: Boolean) {
                // With controls shown the status bar stays visible and transparent; with them
                // hidden both bars are hidden.
                if (isShow) {
                    ImmersionBar
                        .with(this@LandDuiaVideoPlayerActivity)
                        .transparentStatusBar()
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .fitsSystemWindows(false)
                        .fullScreen(true)
                        .init()
                } else {
                    ImmersionBar
                        .with(this@LandDuiaVideoPlayerActivity)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .fitsSystemWindows(false)
                        .fullScreen(true)
                        .init()
                }
            }

            override fun showDir() {
            }

            override fun onBackClick() {
                onBackPressed()
            }

            override fun showFeedBack() {
            }

            override fun showDownLoad() {
            }

            override fun checkSavePermissions() {
            }

            override fun showFullScreenDownload() {
            }

            override fun backFromFullScreen() {

            }
        }
        val landPlayer: LandDuiaVideoPlayer = findViewById(R.id.land_player)
        landPlayer.setPlayOperation(op)
    }

    /**
     * 根据类型调用播放接口
     */
    private fun parsePlay() {
        // For type 1 the line-change state is reset before requesting with the view model's
        // current line and type; the result arrives asynchronously through videoUrlInfosObserver.
        if (videoData?.playType == 1) {
            landDuiaVideoPlayerViewModel.changeLineState = false
            landDuiaVideoPlayerViewModel.getVideoUrl(
                landDuiaVideoPlayerViewModel.videoLine, landDuiaVideoPlayerViewModel.videoType
            )
        } else if (videoData?.playType == 2) {
            play4Url()
        } else if (videoData?.playType == 3) {
            play4Cache()
        } else {
           // An unknown type only shows a toast; the tracking setup below still runs.
           ToastUtils.showLong("播放类型异常，无法播放")
        }
        // customJson is unwrapped with !!, so a null value throws here even after playback has
        // started.
        VideoWatchTracker.instance.setVideoPlayerData(
            false,
            findViewById(R.id.land_player),
            videoData?.customJson!!,
            0
        )
        VideoWatchTracker.instance.startClassVideoTimeTask()
        VideoWatchTracker.instance.landVideoCRM()

    }

    /**
     * 播放缓存视频
     */
    private fun play4Cache() {
        val bean = VideoUrlInfoBean()
        // playData is read as a file path and turned into a file URI string.
        val cacheVideoPath = Uri.fromFile(File(videoData?.playData)).toString()
        bean.cahceVideoPath = cacheVideoPath
        val videoUrl = if (videoData?.videoUrl != null) videoData?.videoUrl!! else ""
        // The bean holds both the cached file URI and videoUrl, or "" when absent; the player
        // receives bean.optimalVideoUrl, whose choice between them is made in VideoUrlInfoBean.
        bean.videoUrl = videoUrl
        bean.videoType = 1
        bean.videoDefinition = 2 //视频清晰度
        bean.videoDefinitionName = "高清"

        val video_player = findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer
            .let { it as LandDuiaVideoPlayer }
        // Fixed definition 2 sets sourceType, which buildVideoOption turns into the manager's
        // option list before build.
        video_player.sourceType = bean.videoDefinition
        video_player.videoUrlInfos = mutableListOf(bean)

        // Set on the shared GSYVideoManager instance, so it must come before build and
        // startPlayLogic to apply to this playback.
        GSYVideoManager.instance().optionModelList = buildVideoOption(video_player.sourceType)
        getGSYVideoOptionBuilder()
            .setUrl(bean.optimalVideoUrl)
            ?.setVideoTitle(videoData?.lectureName)
            ?.setSeekOnStart(videoData?.watchProgress!!.times(1000))
            ?.build(video_player)

        video_player.startPlayLogic()
    }

    /**
     * 普通播放，传入URL
     */
    private fun play4Url() {
        val bean = VideoUrlInfoBean()
        // playData is used directly as the URL, with fixed definition 3 driving sourceType and the
        // manager options.
        bean.videoUrl = videoData?.playData!!
        bean.videoType = 1
        bean.videoDefinition = 3 //视频清晰度
        bean.videoDefinitionName = "超清"

        val video_player = findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer
            .let { it as LandDuiaVideoPlayer }
        video_player.sourceType = bean.videoDefinition
        video_player.videoUrlInfos = mutableListOf(bean)

        GSYVideoManager.instance().optionModelList = buildVideoOption(video_player.sourceType)
        getGSYVideoOptionBuilder()
            .setUrl(bean.optimalVideoUrl)
            ?.setVideoTitle(videoData?.lectureName)
            ?.setSeekOnStart(videoData?.watchProgress!!.times(1000))
            ?.build(video_player)

        video_player.startPlayLogic()
    }

    /**
     * 播放异常处理
     */
    private fun playError() {
        val video_player =
            findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer
                .let { it as LandDuiaVideoPlayer }
        // Clears the definition list and builds with an empty URL and title, so startPlayLogic
        // runs with no real source.
        video_player.videoUrlInfos = ArrayList()

        getGSYVideoOptionBuilder()?.setUrl("")
            ?.setVideoTitle("")
            ?.build(video_player)

        video_player.startPlayLogic()
    }

    /**
     * 播放器根据清晰度 请求接口播放
     *
     * @param isReplay 是否从头播放
     */
    private fun playVideoByType(isReplay: Boolean) {
        // Preferred definition comes from SettingsStore key "EXTRA_INT_SOURCE", defaulting to 3.
        val definit = SettingsStore.getInstance().getInt("EXTRA_INT_SOURCE", 3)
        var videoTypeInfo: VideoUrlInfoBean? = null
        if (videoTypes != null && !videoTypes.isNullOrEmpty()) {
            for (info in videoTypes!!) {
                if (info.videoDefinition == definit) {
                    videoTypeInfo = info
                    break
                }
            }
        }

        // No match falls back to the first unsorted entry: stored 2 with definitions 3, 1 yields
        // the entry with 3. Only the observer calls this, and only with a non-empty list, so index
        // 0 exists.
        if (videoTypeInfo == null) {
            videoTypeInfo = videoTypes!![0]
        }


        val video_player =
            findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer
                .let { it as LandDuiaVideoPlayer }
        video_player.sourceType = videoTypeInfo.videoDefinition
        GSYVideoManager.instance().optionModelList = buildVideoOption(video_player.sourceType)
        getGSYVideoOptionBuilder()?.setUrl(videoTypeInfo.optimalVideoUrl)
            ?.setVideoTitle(videoData?.lectureName)
            ?.setSeekOnStart(if (isReplay) 0 else videoData?.watchProgress!!.times(1000))
            ?.build(video_player)
        video_player.startPlayLogic()
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {

    }

    override fun onClickBlank(url: String?, vararg objects: Any?) {
    }

    override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        val player = findViewById<LandDuiaVideoPlayer>(R.id.land_player)
            .currentPlayer as LandDuiaVideoPlayer
        // Clears the forced-stop state that onClickStop and onClickStopFullscreen set with true.
        player.force2Stop(false)
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
        val player = findViewById<LandDuiaVideoPlayer>(R.id.land_player)
            .currentPlayer as LandDuiaVideoPlayer
        player.force2Stop(false)
    }

    override fun onClickSeekbar(url: String?, vararg objects: Any?) {
    }

    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onClickStartError(url: String?, vararg objects: Any?) {
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any?) {
    }

    override fun onClickStartThumb(url: String?, vararg objects: Any?) {
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        val player = findViewById<LandDuiaVideoPlayer>(R.id.land_player)
            .currentPlayer as LandDuiaVideoPlayer
        player.force2Stop(true)
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
        val player = findViewById<LandDuiaVideoPlayer>(R.id.land_player)
            .currentPlayer as LandDuiaVideoPlayer
        player.force2Stop(true)
    }

    override fun onComplete(url: String?, vararg objects: Any?) {
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {

    }

    override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
    }

    override fun onPause() {
        super.onPause()
        // When background playback is on, nothing is paused or reported here, so audio continues
        // after the activity leaves the screen.
        if (!findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer
                .let { it as LandDuiaVideoPlayer }.playBack
        ) {
            // Pauses, records CRM and time count, then broadcasts progress through
            // classVideoPlayData.
            findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer.onVideoPause()
            VideoWatchTracker.instance.landVideoCRM()
            VideoWatchTracker.instance.updateTimeCount()
            classVideoPlayData()
        }
    }

    override fun onPlayError(url: String?, vararg objects: Any?) {
        // The error code is taken from objects[1]; any non-Int value becomes -1.
        val errCode = objects[1].let {
            if (it is Int) {
                it
            } else {
                -1
            }
        }
        // Only code -10000 on a type 1 video with a network connection switches lines; the view
        // model's new URL list comes back through videoUrlInfosObserver, and every other case puts
        // the player into state 7.
        if (errCode == -10000 && videoData?.playType == 1 && NetworkUtils.isConnected()) {
            landDuiaVideoPlayerViewModel.changeVideoUrlLin()
        } else {
            findViewById<LandDuiaVideoPlayer>(R.id.land_player).setStateAndUi(7)
        }
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
    }

    override fun onResume() {
        super.onResume()
        // Resumes the current player each time the activity returns to the foreground.
        findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer.onVideoResume(false)
    }

    override fun onStartPrepared(url: String?, vararg objects: Any?) {
    }

    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
    }

    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
    }

    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {

    }

    override fun onBackPressed() {
        val player = findViewById<LandDuiaVideoPlayer>(R.id.land_player)
            .currentPlayer as LandDuiaVideoPlayer
        // While the screen is locked, back is consumed by onBack2ShowLock and the activity stays
        // open.
        if (player.isLock()) {
            player.onBack2ShowLock()
            return
        }
        super.onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, then stops the tracker's timer task started in parsePlay.
        findViewById<LandDuiaVideoPlayer>(R.id.land_player).currentPlayer.release()
        VideoWatchTracker.instance.cancleTimeTask()
        // observeForever has no lifecycle owner, so without this removal the observer would keep
        // receiving updates after the activity is gone.
        landDuiaVideoPlayerViewModel.videoUrlInfosLiveData.removeObserver(videoUrlInfosObserver)

    }

}
