/*
 * Counts watch time for a lecture video, played either in a local player or on a DLNA renderer,
 * and reports viewing statistics each time a step is reached. Callers first fill the shared fields
 * through the setters, then start one of the two once-per-second timer tasks. Each tick adds the
 * playback speed to timeProgress and timeCount. The local task reports through landVideoCRM, and
 * the DLNA task through videoCRM, which uploads history and then saves a local record on a new
 * thread. All state lives in this singleton's fields, which the timer thread and callers share;
 * cancleTimeTask stops the timer and resets the counters.
 */
package unnamed

import android.util.Log

import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.hepler.VideoHelper
import com.evdanix.duiavideomiddle.player.LandDuiaVideoPlayer
import com.evdanix.duiavideomiddle.record.UploadServiceManager
import com.evdanix.modulevideo.video.base.GSYVideoView

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import org.fourthline.cling.support.model.TransportState

object VideoWatchTracker {

    /**
     * The tracker itself, under the name its Kotlin callers use.
     */
    val instance: VideoWatchTracker get() = this


    var timeCount: Float = 0.toFloat()//观看视频时长
    var timeProgress: Float = 0.toFloat()
    private var timer: Timer? = null
    /**
     * Start/continue marker sent with each report: landVideoCRM turns 0 into 1 and any other value
     * into -1, while videoCRM turns 0 into 1 and nonzero into -1.
     */
    private var beginSign = -1

    private var vipCourse = 0
    private var progressPercent: Int = 0//DLNA视频进度百分比
    private var duration = 0 //DLNA视频时长 秒
    private var playState: TransportState? = null
    private var lecture: Lecture? = null
    private var timerTask: TimerTask? = null

    private var disposable: Disposable? = null
    private var videoJson: String? = null
    private var videoPlayer: LandDuiaVideoPlayer? = null
    /**
     * Report threshold for the local task, in speed-scaled seconds: with a step of 30 at speed
     * 1.5, a report fires after 20 ticks.
     */
    var tongjiStep: Int = 0
    private var lectureId: Long = -1
    private var subId: Long = -1
    private var speed = 1.0f


    private var videoInfo = ""
    private var videoPlay = -1
    private var isDlna = true


    /**
     * Also sets beginSign to 0, so the next report after a cancel carries 1, and disposes the last
     * save subscription without clearing it.
     */
    fun cancleTimeTask() {
        if (timerTask != null) {
            timerTask!!.cancel()
        }
        if (timer != null) {
            timer!!.cancel()
        }
        timerTask = null
        timer = null
        beginSign = 0
        timeCount = 0f
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    fun landVideoCRM() {
        Log.e("VideoPlay", "landVideoCRM:$beginSign " + timeCount.toInt())
        if (beginSign == 0) {
            beginSign = 1
        } else {
            beginSign = -1
        }
        // Needs the four-argument setVideoPlayerData to have run first, otherwise the non-null
        // assertion on videoPlayer throws.
        VideoHelper.getInstance().onTongjiV1Listener(videoJson, videoPlayer!!.currentPlayer!!.currentPositionWhenPlaying, beginSign, timeCount.toInt())
    }

    fun setDlnData(timeProgress: Float, timeCount: Float) {
        this.timeCount = timeCount
        this.timeProgress = timeProgress
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    /**
     * A lecture missing from the local DAO leaves lecture null, and videoCRM then does nothing.
     */
    fun setVideoPlayerData(lectureId: Long, subId: Long,videoPlay: Int,isVipCourse:Int) {
        this.lectureId = lectureId
        this.subId = subId
        this.videoPlay = videoPlay
        this.vipCourse = isVipCourse
        this.lecture = VideoListDao.getInstence(getAppContext()).getLectureByLectureId(lectureId)
    }


    fun setVideoPlayerData(isDlna: Boolean, videoPlayer: LandDuiaVideoPlayer, json: String, beginSign: Int) {
        this.isDlna = isDlna
        this.videoPlayer = videoPlayer
        this.beginSign = beginSign
        this.videoJson = json
    }

    /**
     * The first tick runs after one second and then every second, on the Timer's own thread rather
     * than the caller's.
     */
    fun startClassVideoTimeTask() {
        timer = Timer()
        timerTask = PlayProgressTask()
        timer?.schedule(timerTask,1000,1000)

    }

    fun startTimeTask() {
        timer = Timer()
        timerTask = DlnaProgressTask()
        timer?.schedule(timerTask, 1000, 1000)
    }

    fun updatePlayState(state: TransportState?) {
        this.playState = state
    }

    fun updateProgress(progress: Int) {
        // setDuration must have set a nonzero duration first, since integer division by zero
        // throws; progress 45 of duration 180 gives 25, with the fraction truncated.
        this.progressPercent = progress * 100 / duration
    }

    fun updateSpeed(speed:Float) {
        this.speed =  speed
    }

    fun updateTimeCount(){
        this.timeCount = 0.toFloat()
    }


    /**
     * Counts as finished when the lecture is already flagged finished or timeProgress reaches 90%
     * of duration, for example 540 of 600.
     */
    fun videoCRM() {
        if (timeCount >= 0 && lecture != null) {
            Log.e("VideoPlayerTimeTask", "watchTime:$timeProgress    timeCount:$timeCount   beginsign$beginSign ")
            var finishState = 0 // 0：未看完   1:看完
            if (lecture?.isFinish == true || timeProgress >= duration * 0.9) {
                finishState = 1
            }
            if (beginSign != 0) {
                beginSign = -1
            } else {
                beginSign = 1
            }

            // Emits one value and then completes; it only moves the local save off the caller's
            // thread.
            val observable = Observable.create(ObservableOnSubscribe<Boolean> { emitter -> emitter.onNext(true); emitter.onComplete() } as ObservableOnSubscribe<Boolean>)
            // Runs on the calling thread (the timer thread when DLNA ticks trigger it); a null
            // courseId or chapterId throws here, and duration is sent in milliseconds.
            UploadServiceManager.getUploadManager(getAppContext()).uploadVideoHistoryTj(lecture?.courseId!!.toLong(), vipCourse, lecture?.chapterId!!.toLong()
                    , lectureId, subId, timeProgress.toInt(), finishState, progressPercent, System.currentTimeMillis(), videoInfo, videoPlay, duration * 1000L, beginSign, timeCount.toInt())
            observable.observeOn(Schedulers.newThread()).subscribe(UploadObserver(finishState))
        }
    }


    private class PlayProgressTask() : TimerTask() {
        override fun run() {
            // Time counts only while the player reports the playing state; timeProgress keeps
            // growing while timeCount restarts after each report.
            if (videoPlayer!=null&&videoPlayer!!.currentPlayer?.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                timeProgress += speed
                timeCount += speed
                if (timeCount >= tongjiStep){
                    landVideoCRM()
                    timeCount=0f
                }
            }
        }
    }

    private class DlnaProgressTask() : TimerTask() {
        override fun run() {
            if (playState == TransportState.PLAYING) {
                timeProgress += speed
                timeCount += speed
                //统计步长
                if (timeCount >= VideoPlayerHelper.getInstence().getVideoStep(getAppContext())) {
                    videoCRM()
                    timeCount = 0f
                }
            }
        }
    }

    /**
     * Holds the finishState worked out when videoCRM ran, but reads lecture and progress at the
     * time the save runs on the new thread; errors are ignored.
     */
    private class UploadObserver constructor(private val finishState: Int) : Observer<Boolean> {

        override fun onSubscribe(d: Disposable) {
            // Kept so that cancleTimeTask can dispose the latest subscription.
            disposable = d
        }

        override fun onNext(t: Boolean) {
            if (lecture != null) {
                val lectureOrder = lecture!!.lectureOrder
                UploadServiceManager.getUploadManager(getAppContext()).saveUploadVideoData(lecture!!.courseId!!, lectureId, timeProgress.toInt(), progressPercent
                        , finishState, lectureOrder, lecture?.lectureName, lecture!!.videoLength, "")
            }
        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }
    }

}
