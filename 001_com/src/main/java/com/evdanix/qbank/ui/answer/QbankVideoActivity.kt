/*
 * Plays a question's explanation video in a box kept at 16:9, and acts as the player for
 * QbankMediaController by passing each control call on to the QbankVideoView. The video id from
 * the intent goes to the view model in initAfterView. The list the view model posts reaches the
 * videoUrl observer, which chooses a stream address for pathUrl, falls back to a local file if
 * there is none, and gives the result to the view. Tapping the start image checks the network; on
 * Wi-Fi, or after the mobile-data dialog is confirmed, it sets pendingPlay, which onPrepared
 * consumes. An orientation listener switches between portrait and landscape while auto-rotate is
 * on, and a one-second RxJava timer counts seconds that onPause posts as a sticky EventBus event.
 */
package com.evdanix.qbank.ui.answer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.OrientationEventListener
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.QbankVideoTimerEvent
import com.evdanix.qbank.bean.answer.VideoEntity
import com.evdanix.qbank.ui.answer.viewmodel.QbankVideoViewModel
import com.evdanix.qbank.view.videoview.QbankMediaController
import com.evdanix.qbank.view.videoview.QbankVideoView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import unnamed.NotWifiDialog
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils

/**
 * 视频解析
 */
class QbankVideoActivity : QbankBaseActivity(),MediaPlayer.OnPreparedListener,
    QbankMediaController.MediaPlayerControl {

    /**
     * Subscription of the one-second timer. It is set in onSubscribe and disposed in onPause, so
     * each resume runs a new timer.
     */
    var disposable: Disposable? = null
    private var cancelPlayButton: TextView? = null
    private  var notWifiDialog: NotWifiDialog? = null
    /**
     * Set when the user asks to play. onPrepared reads and clears it, and resumes playback if the
     * video is not already playing when it becomes ready.
     */
    private var pendingPlay: Boolean = false
    private var orientationListener: OrientationEventListener? = null
    private lateinit var videoViewModel: QbankVideoViewModel
    private var videoId: String? = null
    /**
     * Holds an empty string when the intent has no "localPath" extra or an empty one. It is used
     * only when no stream address was received.
     */
    private lateinit var localPath: String
    private var againPlayButton: TextView? = null


    lateinit  var recodefinidh_starplay:ImageView
    lateinit  var fl_videoView_parent:RelativeLayout

    lateinit  var img_recoderfinishBack:RelativeLayout
    private var mediaController: QbankMediaController? = null
    private var videoView: QbankVideoView? = null
    /**
     * Holds the address taken from the view model's list, or the local path. While it is empty,
     * both play buttons show an error toast instead of starting playback.
     */
    var pathUrl :String = ""
    var paperMode = 0
    var paperState = 0
    /**
     * Counts timer ticks, one per second while the activity is resumed. It is never reset, so the
     * value posted in each onPause is the total across all resumes.
     */
    var currentMillers: Int = 0

    override fun canPause(): Boolean = videoView?.canPause()?:false

    override fun canSeekBackward(): Boolean = videoView?.canSeekBackward()?:false

    override fun canSeekForward(): Boolean = videoView?.canSeekForward()?:false

    /**
     * Always reports 0, so the controller receives no buffering progress from this activity.
     */
    override fun getBufferPercentage(): Int { return 0}

    override fun getCurrentPosition(): Int = videoView?.currentPosition?:0

    override fun getDuration(): Int = videoView?.duration?:0

    override fun getLayoutId(): Int {
       return R.layout.nqbank_activity_playvideo
    }

    override fun initAfterView() {
        // Integer division runs first: a screen 1080 px wide gives 1080/16 = 67, times 9 = 603 px
        // high, not 607.5.
        val heightPixels = ScreenUtils.getScreenWidth()/16 * 9
        var layoutParams = RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), heightPixels)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        fl_videoView_parent.layoutParams = layoutParams
        // videoViewModel is lateinit and is set only in initViewModel, and videoId comes from
        // initBeforeView, so both must have run before this call. The !! throws if the intent had
        // no "videoId" extra.
        videoViewModel.getVideoUrl(videoId!!)
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // Resets the controller's shared static duration so a value left by an earlier video does
        // not carry over.
        QbankMediaController.mduration =0
        videoId = intent.getStringExtra("videoId")
        localPath = if(intent.getStringExtra("localPath").isNullOrEmpty()) "" else intent.getStringExtra("localPath")!!
        paperMode = intent.getIntExtra("QBANK_PAPER_MODE",0)
        paperState = intent.getIntExtra("QBANK_PAPER_STATE",0)
    }

    override fun initListener() {
        // The dialog buttons are found in initView. If they are still null here, the safe calls
        // skip them and those buttons get no listener.
        startOrientationListener()
        img_recoderfinishBack.setOnClickListener(onClickListener)
        recodefinidh_starplay.setOnClickListener(onClickListener)
        cancelPlayButton?.setOnClickListener(onClickListener)
        againPlayButton?.setOnClickListener(onClickListener)
    }

    override fun initView(view: View) {
        img_recoderfinishBack = findViewById(R.id.img_recoderfinishBack)
        videoView = findViewById<View>(R.id.videoView_finish) as QbankVideoView
        fl_videoView_parent = findViewById(R.id.fl_videoView_parent)
        recodefinidh_starplay = findViewById(R.id.recodefinidh_starplay)
        videoView?.setOnPreparedListener(this)
        // The controller is created here, but it receives this activity as its player, and its
        // anchor view, only in onPrepared.
        mediaController = QbankMediaController(this)
        videoView?.setOnCompletionListener {
            mediaController?.setEnd()
        }
        notWifiDialog = NotWifiDialog(this@QbankVideoActivity, R.layout.nqbank_dialog_notwifiplay)
        // The cast throws if the dialog layout lacks this id, because a null result cannot be cast
        // to a non-null TextView.
        againPlayButton= notWifiDialog?.contentView?.findViewById<TextView>(R.id.text_againplay4g) as TextView
        cancelPlayButton= notWifiDialog?.contentView?.findViewById<TextView>(R.id.text_cancelplay1) as TextView
    }

    override fun initViewModel(): QbankBaseViewModel {
        videoViewModel = ViewModelProviders.of(this).get(QbankVideoViewModel::class.java)
        // With this activity as lifecycle owner, the observer receives values only while the
        // activity is at least started, and it is removed on destroy.
        videoViewModel.videoLiveData.observe(this, videoUrl)
        return videoViewModel
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isPlaying(): Boolean {
       return videoView?.isPlaying?:false
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait restores the same centred 16:9 box that initAfterView builds.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val heightPixels = ScreenUtils.getScreenWidth()/16 * 9
            var layoutParams = RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), heightPixels)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            fl_videoView_parent.layoutParams = layoutParams
        }
        // Landscape fills the screen height and narrows the width to keep 16:9 on wide screens. A
        // 2340 x 1080 screen has a ratio of 2.17 > 1.78, so the width becomes 1080 * 16 / 9 =
        // 1920. A 1920 x 1200 screen has a ratio of 1.6, so it keeps its full width.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val heightPixels = ScreenUtils.getScreenHeight()
            val screenWidth = ScreenUtils.getScreenWidth()
            val params = fl_videoView_parent.layoutParams
            params.width=screenWidth
            if (1.0 * screenWidth / heightPixels > 16.0 / 9.0) {
                params.width=heightPixels*16/9
            }
            params.height=heightPixels
            fl_videoView_parent.layoutParams = params
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops sensor callbacks before releasing the player. Setting videoView to null makes
        // later calls to the control methods fall back to their default values.
        cancleOrientationListener()
        videoView?.destroy()
        videoView = null
    }

    override fun onPause() {
        super.onPause()
        if(videoView !=null){
             // A playing video is paused through the controller, and the bar is shown for
             // Int.MAX_VALUE so it stays on screen while paused.
             if(videoView!!.isPlaying){
                 mediaController?.doPauseResume()
                 mediaController?.show(Int.MAX_VALUE)
             }
        }
        disposable?.dispose()
        // The event is sticky, so EventBus keeps the latest count and delivers it to a subscriber
        // that registers after this activity has paused.
        EventBus.getDefault().postSticky(QbankVideoTimerEvent(currentMillers))
    }

    override fun onPrepared(mp: MediaPlayer?) {
        Log.e("QbankVideoActivity","onPrepared")
        // Only from here on does the controller have this activity as its player, so its control
        // calls come back to the overrides in this class.
        mediaController?.setMediaPlayer(this)
        mediaController?.setAnchorView(findViewById(R.id.fl_videoView_parent))
        //mediaController的show()显示操作栏，参数为显示时间
        mediaController?.show()
        // Consumes a play request made before the video was ready. The isPlaying check avoids
        // toggling a video that is already playing back to paused.
        if(pendingPlay){
            pendingPlay=false
            if(videoView!=null) {
                if(!videoView!!.isPlaying)
                {
                    mediaController?.doPauseResume()
                    mediaController?.show(Int.MAX_VALUE)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a new timer each time the activity returns to the foreground; onPause disposed
        // the previous one.
        timerCount()
    }

    override fun pause() {
        Log.e("QbankVideoActivity","pause")
        if (videoView!=null) {
            if (videoView!!.isPlaying) {
                videoView?.pause()
            }
        }
    }

    override fun seekTo(pos: Int) {
        videoView?.seekTo(pos)
    }

    override fun start() {
       Log.e("QbankVideoActivity","start")
        // The view is null after onDestroy, so playback cannot start and the user is asked to
        // retry.
        if(videoView == null){
            showToast("播放失败，请重试一次")
            return
        }
        // Closes the progress dialog that the Wi-Fi play path opens; the mobile-data path opens
        // none.
        dismissProgressDialog()
        recodefinidh_starplay.visibility=View.GONE
        videoView?.start()
        img_recoderfinishBack.visibility=View.VISIBLE
    }

    override fun toggleFullScreen() {

    }

    /**
     * Receives the playable entries from the view model, sets pathUrl, and points the video view
     * at it; the view then calls onPrepared once the media is ready.
     */
    var videoUrl =
        Observer<List<VideoEntity>> { list ->
            if (list != null) {
                if (list.size > 1) {
                    // With several entries, the list passes through the comparator below and the
                    // first entry's playurl is used.
                    Collections.sort(list,
                        Comparator { mediaUrlEntity, t1 ->
                            if (mediaUrlEntity.quality < t1.quality) {
                                -1
                            } else if (mediaUrlEntity.quality == t1.quality) {
                                0
                            }
                            0
                        })
                    pathUrl = list[0].playurl
                    Log.e("videoUrl", "pathUrl:$pathUrl")
                } else if (list.isNotEmpty()) {
                    pathUrl = list[0].playurl
                }

                if (!StringUtils.isEmpty(pathUrl)) {
                    videoView?.setVideoURI(Uri.parse(pathUrl))
                } else {
                    // Falls back to the local copy. Only a file that exists and has content is set
                    // as the video source.
                    if (!StringUtils.isEmpty(localPath)) {
                        pathUrl = localPath
                        var f = File(pathUrl)
                        if (f.exists() && f.length() > 0) {
                            videoView?.setVideoURI(Uri.fromFile(f))
                        }
                    }
                }
            }

        }

    private fun cancleOrientationListener() {
        if (orientationListener != null) {
            orientationListener?.disable()
        }
    }

    /**
     * One listener serves four views and branches on the clicked view's id.
     */
    var onClickListener = View.OnClickListener { view ->
            if(view.id == R.id.text_cancelplay1){
                notWifiDialog?.dismiss()
            }
            // The back button pauses playback and hides the controller before closing the screen.
            if(view.id== R.id.img_recoderfinishBack){
                videoView?.pause()
                mediaController?.hide()
                finish()
            }
        if(view.id== R.id.recodefinidh_starplay){
          if (!NetworkUtils.isConnected())
          {
            //没有网络,显示断网提示
            showToast(getString(R.string.qbank_no_network))
          }
          else{
              // Wi-Fi plays at once. Any other connected network first shows the mobile-data
              // dialog, whose confirm button is handled further down.
              if(NetworkUtils.isWifiConnected()) {
                  if(!StringUtils.isEmpty(pathUrl)) {
                      Log.e("QbankVideoActivity","recodefinidh_starplay")
                      //自动播放
                      img_recoderfinishBack.visibility=View.GONE
                      showProgressDialog()
                      // Marks the request so onPrepared can start playback if the video becomes
                      // ready after this tap.
                      pendingPlay=true
                      mediaController?.doPauseResume()
                      mediaController?.show(Int.MAX_VALUE)
                      recodefinidh_starplay.visibility=View.GONE
                  }else{
                      showToast("播放出错了")
                  }
              }else {
                  notWifiDialog?.show()

              }
          }


        }

        // Confirmed play on mobile data. Unlike the Wi-Fi path, it does not show the progress
        // dialog.
        if(view.id== R.id.text_againplay4g) {
            notWifiDialog?.dismiss()
            if(!StringUtils.isEmpty(pathUrl)) {
                //自动播放
                img_recoderfinishBack.visibility=View.GONE
                pendingPlay=true
                mediaController?.doPauseResume()
                mediaController?.show(Int.MAX_VALUE)
                recodefinidh_starplay.visibility=View.GONE
            }else{
                showToast("播放出错了")
            }
        }
    }
    private fun startOrientationListener() {
        orientationListener = object : OrientationEventListener(this@QbankVideoActivity) {
            override fun onOrientationChanged(orientation: Int) {
                try {
                    // 检测是否开启了自动旋转屏幕
                    if (Settings.System.getInt(
                            baseContext.contentResolver,
                            Settings.System.ACCELEROMETER_ROTATION
                        ) == 0
                    )
                        // Returns early when auto-rotate is off, so the system rotation lock is
                        // respected. If the setting cannot be read, the rotation logic still runs.
                        return
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }

                // OrientationEventListener reports degrees from 0 to 359, and -1 when the device
                // lies flat; -1 matches no range, so the orientation stays as it is. Angles near 0
                // or 180 select portrait and angles near 90 or 270 select landscape: 100 gives
                // landscape, 200 gives portrait.
                when (orientation) {
                    in 0..60, in 300..360, in 150..210 -> {
                        Log.e("qbankVideoPlay","por")
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                    in 61..149, in 211..299 -> {
                        Log.e("qbankVideoPlay","lan")
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                }
            }
        }
        // This listener is disabled again in onDestroy through cancleOrientationListener.
        orientationListener!!.enable()
    }

    fun timerCount() {
        // interval(0, 1, SECONDS) emits its first tick at once, so a resume followed by a pause
        // within one second still adds one.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                TODO("not implemented")
            }

            override fun onNext(t: Long) {
                // observeOn delivers each tick on the main thread, the same thread on which
                // onPause reads the counter.
                currentMillers++
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

        })

    }


}
