/*
 * Drives playback on a remote DLNA renderer picked through ClingManager: it starts the video,
 * polls and shows its position, mirrors volume between the phone and the renderer, and closes
 * itself when playback ends or the link is lost. User actions and the local volume broadcast go to
 * DlnaControlViewModel, whose LiveData replies come back to observers that update the UI and clear
 * the isAwaiting flag. Position reports arrive as EventBus VideoPlayProgressBean events, and
 * transport state arrives through ClingManager.StateListener. Every exit goes through finishDl,
 * which restores the phone volume, posts watch statistics from VideoWatchTracker and finishes the
 * activity.
 */
package com.evdanix.duiavideomiddle.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.viewModel.DlnaControlViewModel
import com.evdanix.duiavideomiddle.bean.DlnaVideoBean
import com.evdanix.duiavideomiddle.bean.VideoPlayProgressBean
import com.evdanix.duiavideomiddle.bean.VideoTongjiBean
import com.evdanix.duiavideomiddle.cling.ClingManager
import com.evdanix.duiavideomiddle.view.ClingDeviceListLandAdapter
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.utils.Debuger
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.fourthline.cling.support.model.TransportState
import org.fourthline.cling.support.model.TransportState.PAUSED_PLAYBACK
import org.fourthline.cling.support.model.TransportState.PLAYING
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.PopupWindowDialog
import com.blankj.utilcode.util.ScreenUtils
import unnamed.VideoTimeUtils
import unnamed.VideoWatchTracker

/**
 * Acts as the Cling state listener, the seek bar listener and the click handler for every control,
 * so all of these routes land in this one object.
 */
class DlnaControlActivity : AppCompatActivity(), ClingManager.StateListener,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private var statusTv: AppCompatTextView? = null
    private var playButton: View? = null
    private var seekBar: AppCompatSeekBar? = null
    private var titleTv: AppCompatTextView? = null
    private var durationTv: AppCompatTextView? = null
    private var progressTv: AppCompatTextView? = null
    private var volumeTv: AppCompatTextView? = null
    private var volumePlus: AppCompatImageView? = null
    private var volumeLow: AppCompatImageView? = null
    /**
     * Handle of the one-second position poll; it stays null while no poll runs, so
     * startUpdatePosition never starts a second one.
     */
    private var positionDisposable: Disposable? = null
    private var popuWindow: PopupWindowDialog? = null
    /**
     * Handle of the single 15-second connect timeout started by playNew; the videoInfo observer
     * and the timeout itself dispose it.
     */
    private var counDownDisposable: Disposable? = null
    private var vibrator: Vibrator? = null//震动器
    /**
     * Seconds to seek to once the renderer confirms playback; 0 means start from the beginning
     * with no seek.
     */
    private var initialProgress: Int = 0//跳转到上次播放点进行播放

    private var playState: TransportState? = null
    private var mDuration: Int = 0// 视频总长

    private val mDlnaViewModel: DlnaControlViewModel by viewModels()

    //获取音频管理器
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // 获取当前设备的音量
    private val mDeviceVolume: Int by lazy { audioManager.getStreamVolume(STREAM_MUSIC) }

    //获取系统最大音量
    private val mMaxDeviceVolume: Int by lazy { audioManager.getStreamMaxVolume(STREAM_MUSIC) }
    /**
     * Last volume reported by the renderer, on a 0 to 100 scale.
     */
    private var mDlnaVolume = 0
    /**
     * Step in renderer volume units for each press of the plus or minus button, so 95 plus one
     * step is clamped to 100.
     */
    private val mVolumeLow = 10//音量的增加和减少

    /**
     * Last accepted position in seconds; a negative value counts up through the first reports
     * before real values are accepted (see needLogin), and reset returns it to -3.
     */
    private var mProgress = -3
    private var mUserTracking = false // 是否正在拖拽中 true表示正在拖拽中
    /**
     * Position the user dragged to, or -1 when no drag result is pending; while set, polled
     * reports do not move the bar.
     */
    private var seekTarget = -1 // 拖拽目标位置
    private var disconnected = true // 判断设备是否连接中
    private var isOperate = false//true 有待执行的音量调节
    private var isVolumeUp = false//false 降低音量 true 增加音量
    private var isVolumeResponse = false// false 音量是主动改变的 true 音量是设备改变的
    /**
     * Set when the volume change came from the phone keys, so the next volume reply does not write
     * the renderer volume back to the phone.
     */
    private var ignoreOnceVolumeChanged = false
    /**
     * Consecutive polls that returned a negative position; any positive report sets it back to
     * zero.
     */
    private var failCount = 0
    /**
     * A seek released while this is true is dropped, so a drag never overlaps another pending
     * command.
     */
    private var isAwaiting: Boolean = false// 是否等待中
    /**
     * Set by reset on a new intent and cleared by the videoInfo reply, so stale positions are not
     * shown while the new video connects.
     */
    private var isProgressFreeze: Boolean = false// 是否进度冻结
    private var mVolumeReceiver: VolumeBroadCastReceiver? = null

    private val screenWindowHorView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.dialog_tv_for_screen_hor, null, false)
    }

    companion object {
        private const val TAG_DLNA_VOLUME = "tag_dlna_volume"
        private const val TAG_DLNA_PROGRESS = "tag_dlna_progress"
        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        private const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }

    /**
     * 监听本地音量变化的广播接收器
     */
    inner class VolumeBroadCastReceiver : BroadcastReceiver() {
        /**
         * Only STREAM_MUSIC changes are handled; other streams and actions are ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == VOLUME_CHANGED_ACTION && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == STREAM_MUSIC) {
                AppLogger.d(TAG_DLNA_VOLUME,"VolumeBroadCastReceiver isFromVolumeResponse : $isVolumeResponse")
                // A change that this activity made itself after a renderer reply consumes the flag
                // once and is not sent back, which stops the two volumes from echoing each other.
                if (isVolumeResponse) {
                    isVolumeResponse = false
                    return
                }
                ignoreOnceVolumeChanged = true
                val streamVolume = audioManager.getStreamVolume(STREAM_MUSIC)
                // Scales the phone level to 0 to 100, for example 7 of a maximum 15 gives 46.6,
                // truncated to 46.
                val dlnaVolume = (streamVolume / mMaxDeviceVolume.toFloat() * 100).toInt()
                AppLogger.d(TAG_DLNA_VOLUME,"VolumeBroadCastReceiver deviceVolume : $streamVolume , set dlnaVolume : $dlnaVolume")
                // Pushes the new level into the view model's volume flow rather than setting it
                // directly here.
                mDlnaViewModel.volumeFlow.value = dlnaVolume
            }
        }

    }

    /**
     * 返回界面时需要调用设置住要媒体音量
     */
    private fun backDeviceVolume() {
        // mDeviceVolume is read lazily, first in initObservable, so this restores the phone volume
        // as it was when the screen first set up.
        audioManager.setStreamVolume(STREAM_MUSIC, mDeviceVolume, 0)
    }

    private fun init() {
        playButton = findViewById(R.id.play_button)
        seekBar = findViewById(R.id.seekBar)
        durationTv = findViewById(R.id.duration)
        progressTv = findViewById(R.id.progress)
        volumeTv = findViewById(R.id.volume)
        statusTv = findViewById(R.id.status)
        titleTv = findViewById(R.id.title)
        volumePlus = findViewById(R.id.volume_plus)
        volumeLow = findViewById(R.id.volume_minus)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        seekBar!!.setOnSeekBarChangeListener(this)
        val back: ImageView = findViewById(R.id.back)
        back.setOnClickListener(this)
        val exit: View = findViewById(R.id.exit)
        exit.setOnClickListener(this)
        val changeDevice: View = findViewById(R.id.change_device)
        changeDevice.setOnClickListener(this)
        val openBt: View = findViewById(R.id.play_button)
        openBt.setOnClickListener(this)
        // 音量控制
        volumePlus?.setOnClickListener(this)
        volumeLow?.setOnClickListener(this)
    }

    //找到连接的设备如果链接了就直接播放，没有就结束播放页
    private fun config() {
        // A new intent runs config again on this screen, which is registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            // onNewIntent calls config again, and registering the same subscriber twice with
            // EventBus would throw.
            EventBus.getDefault().register(this)
        }
        // Read again on each intent, so a new intent can carry a new resume point.
        initialProgress = intent.getIntExtra("progress", 0)
        initObservable()
        // Without a chosen renderer there is nothing to control, so the screen closes at once.
        if (ClingManager.getInstance().selectedDevice != null) {
            titleTv!!.text = ClingManager.getInstance().videoTitle
            // 监听播放状态
            ClingManager.getInstance().setOnStateChangeListener(this)
            playNew()
            //开始计时
            VideoWatchTracker.instance.startTimeTask()
        } else {
            finishDl()
        }
    }

    /**
     * Wires the view model replies to the UI and then sends the phone's current volume to the
     * renderer as the starting level.
     */
    private fun initObservable(){
        mDlnaViewModel.videoInfo.observe(this,
            { t ->
                isAwaiting = false
                isProgressFreeze = false
                // True means the renderer accepted the new video: the screen switches to
                // connected, the button to playing, and position polling starts.
                if (t) {
                    disconnected = false
                    playState = PLAYING
                    updateDeviceStateText()
                    setPlayButtonStatus(true)
                    startUpdatePosition()
                    //跳转到上次保存的播放进度
                    if (initialProgress != 0) {
                        // Marks a command as pending so a drag released before the seek reply is
                        // ignored.
                        isAwaiting = true
                        mDlnaViewModel.seekProgress(initialProgress)
                    }
                } else {
                    disconnected = true
                    updateDeviceStateText()
                }
                // Any reply, success or failure, ends the 15-second connect timeout.
                stopCountdown()
            })
        mDlnaViewModel.getVolumeResponse.observe(this,
            { t ->
                isAwaiting = false
                // Each reply replaces the cached renderer volume, and a pending button press is
                // applied on top of this fresh value.
                mDlnaVolume = t
                AppLogger.d(TAG_DLNA_VOLUME,"getVolumeResponse dlnavolume : $mDlnaVolume")
                //有待执行的音量调节时，在当前音量基础上增减
                if (isOperate)
                {
                    // Sends the adjusted level; its setVolumeResponse clears isOperate and asks
                    // again, so the second reply only updates the display.
                    setVolume(isVolumeUp)
                }
                if (mDlnaVolume >= 0) {
                    runOnUiThread {
                        volumeTv!!.text =
                            String.format(getString(R.string.lib_dlna_control_volume_format),
                                mDlnaVolume)
                    }
                }
                // 设置手机媒体音量
                if (ignoreOnceVolumeChanged) {
                    // The change came from the phone keys, so the phone already has this level and
                    // is not set again.
                    ignoreOnceVolumeChanged = false
                } else {
                    // 表示音量变化来自于投屏设备，不是本地变化
                    isVolumeResponse = true
                    // Maps back to phone steps, for example 40 with a maximum of 15 gives 6.0, so
                    // 6.
                    val deviceVolume = (mDlnaVolume / 100.0f * mMaxDeviceVolume).toInt()
                    audioManager.setStreamVolume(STREAM_MUSIC, deviceVolume, 0)
                    AppLogger.d(TAG_DLNA_VOLUME,"getVolumeResponse set deviceVolume : $deviceVolume")
                }
            })
        mDlnaViewModel.getDurationResponse.observe(this,
            { t ->
                //只记录第一次获取到的总时长
                if (mDuration == 0) {
                    // playNew sets mDuration back to 0, so each new video takes the first duration
                    // reported for it and ignores later ones.
                    mDuration = t
                    setDuration()
                    Log.e("VideoTaskDln", "mDuration:$mDuration")
                    VideoWatchTracker.instance.setDuration(mDuration)
                }
            })
        mDlnaViewModel.getProgressResponse.observe(this,
            { t ->
            })
        mDlnaViewModel.stopResponse.observe(this,
            { t ->
                isAwaiting = false
                if (t) {
                    // A successful stop deselects the play button; the screen closes whether or
                    // not the stop succeeded.
                    setPlayButtonStatus(false)
                }
                finishDl()
            })
        mDlnaViewModel.seekProgressResponse.observe(this,
            { t ->
                isAwaiting = false
            })
        mDlnaViewModel.pauseResponse.observe(this,
            { t ->
                isAwaiting = false
                if (t) {
                    setPlayButtonStatus(false)
                }
            })
        mDlnaViewModel.playResponse.observe(this,
            { t ->
                isAwaiting = false
                if (t) {
                    setPlayButtonStatus(true)
                }
            })
        mDlnaViewModel.setVolumeResponse.observe(this,
            { t ->
                isAwaiting = false
                if (t) {
                    // The volume change is done; reading it back refreshes the label and the phone
                    // volume through getVolumeResponse.
                    isOperate = false
                    getVolume()
                }
            })
        //默认使用媒体音量
        val volume = (mDeviceVolume.toFloat() / mMaxDeviceVolume * 100).toInt()
        // Same scale as the receiver: 7 of a maximum 15 sends 46.
        mDlnaViewModel.setVolume(volume)
        AppLogger.d(TAG_DLNA_VOLUME,"initObservable deviceVolume : $mDeviceVolume , dlnaVolume : $volume")
    }

    /**
     * The selected state of the button stands for playing, so it decides between pause and play
     * and is flipped at once without waiting for the reply.
     */
    private fun playOrPause() {
        isAwaiting = true
        if (playButton!!.isSelected) {
            mDlnaViewModel.pause()
            playButton!!.isSelected = false
        } else {
            mDlnaViewModel.play()
            playButton!!.isSelected = true
        }
    }

    private fun playNew() {
        //重置视频总时长
        mDuration = 0
        // Stays set until the videoInfo reply arrives, so drags released while connecting are
        // dropped.
        isAwaiting = true
        VideoWatchTracker.instance.updatePlayState(PLAYING)
        mDlnaViewModel.playNew()
        // If no videoInfo reply arrives within 15 seconds the timeout marks the renderer
        // disconnected and stops it.
        startCountdown()
    }

    override fun onResume() {
        super.onResume()
    }

    // 停止播放
    private fun stop() {
        // Sends the stop and closes the screen straight away, without waiting for stopResponse.
        isAwaiting = true
        mDlnaViewModel.stop()
        finishDl()
    }

    private fun updateDeviceStateText() {
        runOnUiThread {
            // Only the disconnected and playing texts are set here; for any other state the label
            // keeps its old text, and the controls are enabled or disabled in both cases.
            if (disconnected) {
                statusTv!!.setText(R.string.lib_dlna_control_state_disconnected)
            } else if (playState === PLAYING) {
                statusTv!!.setText(R.string.lib_dlna_control_state_playing)
            }
            enableOperate()
        }
    }

    private fun enableOperate() {
        // Blocks play, volume and seeking while disconnected, so no command goes to a lost
        // renderer.
        playButton!!.isClickable = !disconnected
        volumePlus!!.isClickable = !disconnected
        volumeLow!!.isClickable = !disconnected
        seekBar!!.isEnabled = !disconnected
        seekBar!!.isFocusable = !disconnected
    }

    private fun setDuration() {
        runOnUiThread {
            // The bar works in seconds, so its maximum is the duration and its progress is the
            // position.
            seekBar!!.max = mDuration
            durationTv!!.text = VideoTimeUtils.toStringTime(mDuration)
        }
    }

    private fun startCountdown() {
        if (counDownDisposable == null) {
            // intervalRange with one item and a 15-second initial delay emits exactly once after
            // 15 seconds, unless it is disposed first.
            counDownDisposable = Observable.intervalRange(0, 1, 15, 0, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs only on timeout: shows the disconnected state and stops the renderer,
                    // but leaves the screen open.
                    disconnected = true
                    updateDeviceStateText()
                    mDlnaViewModel.stop()
                    stopCountdown()
                }
        }
    }

    /**
     * 显示投屏设备列表
     */
    fun showNotFullScreenHorWindow(
        context: Context,
        url: String,
        videoTitle: String,
        totalTime: Int,
    ) {
        // Unbinds the Cling services before showDevicePanel runs a fresh device search.
        ClingManager.getInstance().unBindServices(context)
        Debuger.printfLog("showPopWindow")
        val desVideo: ConstraintLayout = screenWindowHorView.findViewById(R.id.cl_des)
        val deviceList: ConstraintLayout = screenWindowHorView.findViewById(R.id.cl_search)
        deviceList.visibility = View.VISIBLE
        desVideo.visibility = View.GONE
        // The popup is built once and reused, while the adapter and its click handler are created
        // again on every call.
        if (popuWindow == null) {
            popuWindow =
                PopupWindowDialog.PopupWindowBuilder(context)
                    .setView(screenWindowHorView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .size(com.blankj.utilcode.util.SizeUtils.dp2px(320f), ScreenUtils.getScreenHeight())
                    .create()
        }
        val mClingDeviceListLandApdpter = ClingDeviceListLandAdapter(context)
        val listView: RecyclerView =
            screenWindowHorView.findViewById(R.id.tv_for_screen_recycler)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = mClingDeviceListLandApdpter
        mClingDeviceListLandApdpter.setOnItemClickListener { view, position ->
            val mDevice: ClingDeviceListLandAdapter.SearchDevice =
                mClingDeviceListLandApdpter.getItem(position) as ClingDeviceListLandAdapter.SearchDevice
            // Type 1 items switch the popup from the device list to the description panel; type 2
            // items hold a device to play on.
            if (mDevice.type == 1) {
                //重设备列表返回设备可选的设备
                deviceList.visibility = View.GONE
                desVideo.visibility = View.VISIBLE
            } else if (mDevice.type == 2) {
                //选择了一个设备进行播放
                ClingManager.getInstance().selectedDevice = mDevice.device
                // Plays the current video on the newly chosen renderer, with the same connect
                // timeout as the first start.
                playNew()
                popuWindow?.dissmiss()
            }
        }
        mClingDeviceListLandApdpter.showLoading()
        // The search callback can run off the main thread, so adding rows is posted to the main
        // looper.
        ClingManager.getInstance()
            .showDevicePanel(context, url, videoTitle) { deviceList ->
                Handler(Looper.getMainLooper()).post {
                    mClingDeviceListLandApdpter.appendList(deviceList)
                    mClingDeviceListLandApdpter.showDone()
                }
            }
        // Ends the loading indicator after 30 seconds even if the search never reports.
        Handler(Looper.getMainLooper()).postDelayed({ mClingDeviceListLandApdpter.showDone() }, 30000)
        val back: ImageView = screenWindowHorView.findViewById(R.id.back)
        back.setOnClickListener {
            deviceList.visibility = View.VISIBLE
            desVideo.visibility = View.GONE
        }
        popuWindow?.showBackgroundDrak()
        popuWindow?.showOnAnchor(CommonUtil.scanForActivity(context).findViewById(android.R.id.content),
            4,
            4,
            0,
            0,
            false)
    }

    private fun startUpdatePosition() {
        if (positionDisposable == null) {
            // Polls once per second after a one-second delay, on a new thread with results on the
            // main thread.
            positionDisposable =
                Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Skips polls while the user drags, so incoming positions cannot fight the
                        // thumb.
                        if (!mUserTracking) {
                            mDlnaViewModel.getPosition()
                        }
                    }
        }
    }

    private fun stopUpdatePosition() {
        val disposable = positionDisposable
        // Clearing the field after disposing lets startUpdatePosition start a new poll later, for
        // example after reset.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
            positionDisposable = null
        }
    }

    private fun stopCountdown() {
        val disposable = counDownDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
            counDownDisposable = null
        }
    }


    /**
     * Handles position reports on the main thread; a positive value is a position in seconds and a
     * negative one is a failed poll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun needLogin(event: VideoPlayProgressBean) {
        Log.d(TAG_DLNA_PROGRESS,
            "getPosition() ->  mDuration : $mDuration , mProgress : $mProgress , dlna progress : ${event.prgress}")
        if (event.prgress > 0) {
            val prgressDiffrt = mDuration - event.prgress
            // End of playback is detected when the same position comes twice within a second of
            // the end, for example duration 600 with 599 reported on two polls.
            if (event.prgress == mProgress && prgressDiffrt <= 1) {
                // 播放结束
                mProgress = mDuration
                Log.d(TAG_DLNA_PROGRESS, "play finish")
                finishDl()
            } else {
                if (mProgress < 0) {
                    // During start-up each report above 1 raises the counter, so from -3 the
                    // fourth positive report is the first one handled as a real position.
                    mProgress = if (event.prgress > 1) mProgress + 1 else event.prgress
                } else {
                    //进度差距较小时才更新显示
                    val prgressDiffrt=  mProgress - event.prgress
                    // Only reports within 2 seconds of the last accepted one are shown; a jump is
                    // stored without drawing, and the next close report draws it, for example 0
                    // then 120 stores 120, then 121 is shown.
                    if (Math.abs(prgressDiffrt) <= 2) {
                        if (seekTarget < 0) {
                            mProgress = event.prgress
                        } else {
                            // The report agrees with the drag result, so the pending target is
                            // cleared and mProgress, already set to the target by seekProgress, is
                            // kept.
                            seekTarget = -1
                        }
                        setProgressLabel()
                        setSeekBarProgress()
                    } else {
                        mProgress = event.prgress
                    }
                }
            }
            // Any positive report means the renderer answers again, so the failure count restarts
            // and a disconnected screen reconnects.
            failCount = 0
            if (disconnected) {
                disconnected = false
                updateDeviceStateText()
            }
        } else if (event.prgress < 0) {
            failCount += 1
            // From 25 failures in a row the screen shows disconnected, and at 30 it closes.
            if (failCount >= 30) {
                finishDl()
            } else if (failCount >= 25) {
                disconnected = true
                updateDeviceStateText()
            }
        }
    }



    /**
     * 获取设备媒体音量
     */
    private fun getVolume() {
        // The reply goes to getVolumeResponse, which also applies any pending button press.
        isAwaiting = true
        mDlnaViewModel.getVolume()
    }

    private fun setProgressLabel() {
        runOnUiThread {
            // The label is left alone while the position is frozen after a reset.
            if (!isProgressFreeze) {
                progressTv!!.text = VideoTimeUtils.toStringTime(mProgress)
            }

        }
        // 防止拖动和进度同时显示
        if (seekTarget < 0) {
            runOnUiThread {
                if (!isProgressFreeze) {
                    progressTv!!.text = VideoTimeUtils.toStringTime(mProgress)
                }
            }
        }
    }

    private fun setProgressLabel(progress: Int) {
        // Shows the dragged time at once, while the bar itself moves only with the drag.
        progressTv!!.text = VideoTimeUtils.toStringTime(progress)
    }

    private fun setSeekBarProgress() {
        // 防止拖动和进度同时显示
        if (seekTarget < 0 && !isProgressFreeze) {
            // Animated progress is only available from API 24, so older systems set the value
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.d("sven", "mProgress = $mProgress")
                seekBar!!.setProgress(mProgress,true)
            } else {
                Log.d("sven", "mProgress = $mProgress")
                seekBar!!.progress = mProgress
            }
            // The tracker only gets positions that were shown, so drag targets and frozen values
            // are not recorded.
            VideoWatchTracker.instance.updateProgress(mProgress)
        }
    }

    // 视频总时长
    override fun onDurationReceived(duration: Int) {
    }

    // 视频播放状态改变
    override fun onStateChanged(state: TransportState) {
        // Called by ClingManager; UI updates below go through runOnUiThread so the calling thread
        // does not matter.
        playState = state
        Log.e("VideoTaskDln","playState:${playState?.value}   ${PLAYING}")
        VideoWatchTracker.instance.updatePlayState(state)
        // Only PLAYING, PAUSED_PLAYBACK and STOPPED are handled; other states only update
        // playState and the tracker.
        when (playState) {
            PLAYING -> {
                updateDeviceStateText()
                setPlayButtonStatus(true)
                startUpdatePosition()
            }
            PAUSED_PLAYBACK -> setPlayButtonStatus(false)
            // A stop reported by the renderer closes the screen just like a local stop.
            TransportState.STOPPED -> {
                finishDl()
            }
            else -> {
            }
        }
    }

    private fun setPlayButtonStatus(status: Boolean) {
        // Posted to the UI thread because view model replies and state callbacks both call it.
        runOnUiThread { playButton!!.isSelected = status }
    }

    override fun onBackPressed() {
        // Back leaves through finishDl so the volume and statistics are handled, but without
        // sending a stop to the renderer, unlike the back and exit buttons.
        finishDl()
    }

    //拖动进度
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags set a target; changes from setSeekBarProgress come with fromUser false and
        // are ignored.
        if (fromUser) {
            seekTarget = progress
            setProgressLabel(progress)
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        // Pauses position polling until the drag ends.
        mUserTracking = true
    }

    //播放进度改变
    private fun seekProgress() {
        // 拖到结尾时直接结束播放
        if (mDuration >= 0 && mDuration == seekTarget) {
            // Dropping the thumb at the very end, for example 600 of 600, finishes at once instead
            // of seeking.
            mProgress = mDuration
            finishDl()
        } else {
            // mProgress is set to the target right away, so the next report close to it clears
            // seekTarget in needLogin.
            isAwaiting = true
            mDlnaViewModel.seekProgress(seekTarget)
            mProgress = seekTarget
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        mUserTracking = false
        // A release while another command is pending is dropped; seekTarget stays set until a
        // report near the last accepted position clears it.
        if (!isAwaiting) {
            seekProgress()
        }
    }

    private fun reset() {
        // Freezes the position label until the new video's videoInfo reply arrives.
        isProgressFreeze = true
        // Restarts the start-up count used by needLogin for the new video.
        mProgress = -3
        //时间置空
        progressTv?.text = VideoTimeUtils.toStringTime(0)
        seekBar!!.progress = 0
        statusTv!!.setText(R.string.lib_dlna_control_state_connecting)
        playButton!!.isSelected = false
        // Stops polling; the videoInfo reply for the new video starts it again.
        stopUpdatePosition()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // config reads its extras from getIntent, so the new intent must be stored first.
        setIntent(intent)
        reset()
        // Runs the full start-up again, including a new connect timeout and sending the phone
        // volume.
        config()
    }

    //结束播放页
    private fun finishDl() {
        // 释放设备原来的媒体音量
        backDeviceVolume()
        // Hands the tracker's gathered data over first; the timing totals are then posted, and the
        // timer is cancelled only afterwards.
        VideoWatchTracker.instance.videoCRM()
        //记录播放时长
        EventBus.getDefault().post(VideoTongjiBean(VideoWatchTracker.instance.timeProgress,VideoWatchTracker.instance.timeCount))
        VideoWatchTracker.instance.cancleTimeTask()
        // onDestroy still follows, where the last position is posted and listeners are removed.
        finish()
    }

    override fun onClick(view: View?) {
        // Back and exit stop the renderer; the other buttons act on the current playback.
        if (view?.id == R.id.back || view?.id == R.id.exit) {
            stop()
        } else if (view?.id == R.id.change_device) {
            showNotFullScreenHorWindow(
                this,
                "",
                "",
                0)
        } else if (view?.id == R.id.play_button) {
            playOrPause()
        } else if (view?.id == R.id.volume_plus) {
            //增加音量
            isOperate = true
            // The press only sets a request; the change is made once getVolumeResponse brings the
            // renderer's current level.
            isVolumeUp = true
            getVolume()
        } else if (view?.id == R.id.volume_minus) {
            //降低音量
            isOperate = true
            isVolumeUp = false
            getVolume()
        }
    }

    // 设置音量的大小
    private fun setVolume(operate: Boolean) {
        // setVolumeResponse clears this flag when the renderer answers.
        isAwaiting = true
        // Adds or subtracts one step from the last known level, for example 35 minus 10 gives 25.
        var volume = mDlnaVolume + if (operate) mVolumeLow else -mVolumeLow
        Log.e("VideoTV", "setVolume mVolume:" + mDlnaVolume + "   " + volume)
        // Clamps to the renderer's 0 to 100 range, so 5 minus 10 becomes 0.
        if (volume > 100) {
            volume = 100
        } else if (volume < 0) {
            volume = 0
        }
        mDlnaViewModel.setVolume(volume)
        //震动器
        vibrator?.hasVibrator()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dlna_activity)
        // Full screen with a transparent status bar and the navigation bar hidden.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarEnable(false)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(false)
            .fullScreen(true)
            .init()
        init()
        // Both tracker setups run before config, which starts the tracker's timer when a renderer
        // is chosen.
        VideoWatchTracker.instance.setDlnData(intent.getFloatExtra("timeProgress",0f),intent.getFloatExtra("timeCount",0f))
        VideoWatchTracker.instance.setVideoPlayerData(intent.getLongExtra("lectureId",0),
            intent.getLongExtra("subId",0),intent.getIntExtra("videoPlay",0),intent.getIntExtra("isVipCourse",0))
        // config may finish the activity at once, yet the receiver below is still registered and
        // later removed in onDestroy.
        config()
        mVolumeReceiver = VolumeBroadCastReceiver()
        val filter = IntentFilter()
        filter.addAction(VOLUME_CHANGED_ACTION)
        // Registered only here, so onNewIntent does not add a second receiver.
        mVolumeReceiver?.let { registerReceiver(it, filter) }
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁的时候发过去当前播放进度
        EventBus.getDefault().post(DlnaVideoBean(mProgress))
        // Both timers must be disposed, because their callbacks use views and the view model of
        // this finished screen.
        stopUpdatePosition()
        stopCountdown()
        // Clearing the listener stops ClingManager from calling into this destroyed activity.
        ClingManager.getInstance().setOnStateChangeListener(null)
        seekBar!!.setOnSeekBarChangeListener(null)
        // Matches the registration in config; onDestroy runs once, so it unregisters once.
        EventBus.getDefault().unregister(this)
        mVolumeReceiver?.let {
            unregisterReceiver(it)
            mVolumeReceiver = null
        }
    }

}
