/*
 * Singleton that measures video watch time and reports it. Callers set lecture ids through
 * setVideoPlayerData and course, VIP flag and player through setViedeoPlayerTimeData, then call
 * startTimeTask, which ticks each second on a Timer thread while the player is in state 2 and adds
 * the playback speed to watchTime and timeCount. When timeCount reaches videoStep, videoCRM
 * uploads a record and schedules a local save on a new thread. All state is shared mutable fields
 * touched by caller and timer threads; startTimeTask replaces timer without cancelling it, so
 * cancleTimeTask must run first.
 */
package unnamed

import android.util.Log
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.record.UploadServiceManager
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

object WatchTimeTracker {

    /**
     * Receives the player position once per playing tick, on the timer thread.
     */
    interface PositionListener {
        /**
         * 回调视频当前播放的进度
         */
        fun onCurrentPosition(position: Int)
    }

    /**
     * 视频播放使用的参数 ================================start>>>>>
     */
    @JvmField
    var watchTime = 0f
    /**
     * Upload flag: 0 after any reset, then 1 from the first videoCRM and -1 from every later one
     * until the next reset.
     */
    private var beginSign = 0
    /**
     * Created by startTimeTask and set to null by cancleTimeTask.
     */
    var timer: Timer? = null
    private var vipCourse = 0  //0表示公共课，1表示vip课
    /**
     * Set by videoCRM to the player's progress when positive, else the lecture's stored progress,
     * else 0.
     */
    var progressPosition = 0
    /**
     * Speed-weighted seconds since the last report or reset; startTimeTask, updateSeriaNumber,
     * updateStep and each automatic report set it back to 0.
     */
    @JvmField
    var timeCount = 0f
    var lecture: Lecture? = null
    var player: DuiaVideoPlayer? = null
    private var timerTask: TimerTask? = null
    /**
     * Report threshold for timeCount, read in setViedeoPlayerTimeData; at 0, every playing tick
     * reports.
     */
    @JvmField
    var videoStep = 0
    /**
     * Handle of the latest local-save subscription, kept so cancleTimeTask can dispose it.
     */
    var subscription: Disposable? = null
    var courseId: Long = -1
    private var chapterId: Long = -1
    var lectureId: Long = -1
    private var subId: Long = -1
    /**
     * Play-session id sent with every upload; updateSeriaNumber replaces it with a fresh UUID.
     */
    private var serialNumber = ""
    private var videoPlay = -1

    /**
     * 视频播放使用的参数 ================================end<<<<<
     */
    fun cancleTimeTask() {
        // Cancelling the task and the timer stops future ticks, but a tick already running still
        // finishes.
        if (null != timerTask) {
            timerTask!!.cancel()
        }
        if (null != timer) {
            timer!!.cancel()
        }
        timerTask = null
        timer = null
        //重置视频的标志位
        beginSign = 0
        // The subscription stays assigned after dispose.
        if (null != subscription) {
            subscription!!.dispose()
        }
    }

    /**
     * Truncates toward zero, so 29.9 gives 29.
     */
    fun getTimeCount(): Int {
        return timeCount.toInt()
    }

    fun getWatchTime(): Int {
        return watchTime.toInt()
    }

    fun setTimeCount(timeCount: Float) {
        this.timeCount = timeCount
    }

    /**
     * startTimeTask leaves watchTime untouched, so it accumulates across timer restarts until it
     * is set here or through the field.
     */
    fun setWatchTime(timeProgress: Int) {
        watchTime = timeProgress.toFloat()
    }

    /**
     * 刷新播放视频数据
     */
    fun setVideoPlayerData(chapterId: Long, lectureId: Long, subId: Long, videoPlay: Int) {
        this.chapterId = chapterId
        this.lectureId = lectureId
        this.subId = subId
        this.videoPlay = videoPlay
        // The lecture supplies fallback progress, finish state and local-save fields; videoCRM
        // handles it being null.
        lecture = VideoListDao.getInstence(appContext).getLectureByLectureId(lectureId)
    }

    /**
     * 设置计时所需的课程和播放器数据
     */
    fun setViedeoPlayerTimeData(
        courseId: Long,
        isVipCourse: Int,
        duiaPlayVideo: DuiaVideoPlayer
    ) {
        this.courseId = courseId
        vipCourse = isVipCourse
        player = duiaPlayVideo
        beginSign = 0
        // videoStep is re-read on each call, and resetting beginSign makes the next report count
        // as the first.
        videoStep = VideoPlayerHelper.getInstence().getVideoStep(AppContextHolder5.context())

    }

    /**
     * 开始计时任务
     */
    fun startTimeTask(onPosition: PositionListener) {
        // timeCount restarts at 0, but watchTime carries over.
        timeCount = 0.toFloat()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // 状态 2 表示正在播放
                val isPlaying = player?.currentPlayer?.currentState == 2
                if (isPlaying) {
                    // Each tick counts one second scaled by speed: at 1.5x, 20 ticks add 30, which
                    // reaches a videoStep of 30.
                    val step: Float = 1f
                    watchTime += step * player!!.speed
                    timeCount += step * player!!.speed

                    /**累计时长达到上报步长时上报 */
                    if (timeCount >= videoStep) {
                        // videoCRM reads timeCount as its step before this line zeroes it.
                        videoCRM()
                        timeCount = 0.toFloat()
                    }
                    // Position is reported only on playing ticks, after any upload.
                    player?.let {
                        val position = it.currentPositionWhenPlaying
                        onPosition.onCurrentPosition(position.toInt())
                    }
                }
            }

        }

        // First tick after 1000 ms, then every 1000 ms on the Timer's own thread.
        timer?.schedule(timerTask, 1000, 1000)
    }

    /**
     * 修改视频播放期的uuid
     */
    fun updateSeriaNumber() {
        // A new session drops the partial step and makes the next upload carry beginSign 1.
        timeCount = 0.toFloat()
        serialNumber = UUID.randomUUID().toString()
        beginSign = 0
    }

    fun updateStep() {
        // Drops the partial step without touching watchTime or beginSign.
        timeCount = 0.toFloat()
    }

    /**
     * 视频播放上报接口
     */
    fun videoCRM() {
        // Does nothing without a player. From the timer it runs with timeCount at or above
        // videoStep, but direct callers may pass a partial step.
        if (null != player && timeCount >= 0) {
            // The logged step divides by speed to show real seconds: timeCount 30 at 1.5x logs 20.
            Log.e(
                "VideoPlayerTimeTask", "watchTime:"
                        + watchTime + "  step:"
                        + ((timeCount / player!!.speed).toInt()).toString() + "  timeCount:"
                        + timeCount + "   beginsign" + beginSign + " "
            )
            // Player progress 0 with lecture progress 120 gives 120; with no lecture it gives 0.
            progressPosition =
                if (player!!.getProgressPosition() > 0) player!!.getProgressPosition() else if (lecture == null) 0
                else lecture?.progress!!
            // The step sent is the speed-weighted count truncated, so 29.5 sends 29.
            val step = timeCount.toInt()
            /**
             * 观看时长足够，标记已完成，不足则 还不能标记已完成
             */
            val finished = if ((lecture?.isFinish == true || (watchTime >= player!!
                    .duration * .9 / 1000)
            )
            ) 1 else 0
            /**
             * 在记录日志的时候记录本次的beginsign是什么类型再做--
             * 可以保证开始是1 播放为0 停止/结束/无网络 为-1
             */
            beginSign = if (beginSign != 0) -1 else 1
            // The upload call runs on the calling thread, which is the timer thread for automatic
            // reports, before the local save is scheduled.
            UploadServiceManager.getUploadManager(appContext)
                .uploadVideoHistoryTj(
                    courseId,
                    vipCourse,
                    chapterId,
                    lectureId,
                    subId,
                    watchTime.toInt(),
                    finished,
                    progressPosition,
                    System.currentTimeMillis(),
                    serialNumber,
                    videoPlay,
                    player!!.duration,
                    beginSign,
                    step
                )

            // Emits once and then completes; observeOn moves the local save onto a new thread.
            val `object`: Observable<Boolean> = Observable.create(ObservableOnSubscribe<Boolean> { subscribe ->
                subscribe.onNext(true)
                subscribe.onComplete()
            } as ObservableOnSubscribe<Boolean>)

            `object`.observeOn(Schedulers.newThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        subscription = d
                    }

                    // The save runs later on a new thread and reads watchTime then, so ticks in
                    // between can raise it above the uploaded value; it is skipped when no lecture
                    // is loaded.
                    override fun onNext(value: Boolean) {
                        /**
                         * 本地保存一遍
                         */
                        if (null != lecture) {
                            val sort = lecture!!.lectureOrder
                            UploadServiceManager.getUploadManager(appContext)
                                .saveUploadVideoData(
                                    courseId.toInt(),
                                    lectureId,
                                    watchTime.toInt(),
                                    progressPosition,
                                    finished,
                                    sort,
                                    lecture?.lectureName,
                                    lecture!!.videoLength,
                                    ""
                                )

                        }
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })


        }
    }


}
