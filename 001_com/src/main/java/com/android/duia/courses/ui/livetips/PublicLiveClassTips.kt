/*
 * Shows a reminder dialog for the first live class in the recent list. Two paths trigger it: one
 * pull at init for app start or SKU switch, and a Timer that ticks on five-minute wall-clock
 * boundaries. Each pull fetches on the io scheduler and passes the list to showLiveTips on the
 * main thread. That method skips the dialog when the top activity is a live room or the video
 * player, when the class state is not 1, or when liveId marks the class as already entered. If the
 * init dialog is dismissed without a click, a Handler message fires after the delay and re-fetches
 * for one more dialog. All state lives in the lazy singleton, so initLiveClassTips must run before
 * the timer or the handler reads context.
 */
package com.android.duia.courses.ui.livetips

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.net.CoursesApi
import duia.living.sdk.living.play.view.LivingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import unnamed.AppActivityManager
import unnamed.DateTimeUtils as DateUtils
import unnamed.LiveTipsDataProvider
import unnamed.MemberInfoFacade
import unnamed.TimeOfDayUtils
import com.evdanix.onlineconfig.api.SystemTimeHelper

internal class PublicLiveClassTips {
    private var context: Context? = null
    /**
     * Created once per instance and reused by both the periodic pull and the delayed-message pull.
     */
    private var api : CoursesApi = CourseHelper.makeRequest()
    /**
     * APP启动或切换SKU拉取到数据时记录的时间（按秒取整）
     */
    private var appStartTime: Long = 0
    /**
     * (通过提醒弹窗进入、通过下拉推送进入)进入过直播，不再提醒
     */
    internal fun getPublicClassLiveId(): String? {
        // Both reminder paths compare this value with the first class's liveId; on a match, that
        // class gets no more dialogs.
        return liveId
    }

    /**
     * (通过提醒弹窗进入、通过下拉推送进入)进入过直播，不再提醒
     */
    internal fun setPublicClassLiveId(publicClassLiveId: String?) {
        // Setting this to a class's liveId suppresses every later reminder for that class until
        // another value is set; reset overwrites it on each init.
        liveId = publicClassLiveId
    }

    /**
     * (通过提醒弹窗进入、通过下拉推送进入)进入过直播，不再提醒
     */
    private var liveId: String? = null

    /**
     * 播放20分钟提醒，切换直播的时候置为flase，就是这个当中存在的liveId不变的情况下，只会展示一次
     */
    private var isPlayTips = false

    /**
     * 播放20分钟提醒，liveID变了，代表切换直播了
     */
    private var currLiveId: String? = null

    /**
     * 初始化数据
     */
    fun initLiveClassTips(context: Context) {
        // Passes no room id, so no class starts out suppressed.
        initLiveClassTips(context, null)
    }

    /**
     * 初始化数据
     *
     * @param watchLiveId,已经在直播间里面的直播ID
     */
    fun initLiveClassTips(context: Context, watchLiveId: String?) {
        // The order matters: context must be set before pullLiveTips reads the SKU. reset clears
        // the previous delayed message and suppression state before new data arrives. startTimer
        // then replaces any earlier timer, so repeated inits do not stack ticks.
        this.context = context
        reset(watchLiveId)
        pullLiveTips(APP_START_OR_SWITCH_SKU)
        startTimer()
    }

    /**
     * 数据重置，切换SKU
     */
    private fun reset(watchLiveId: String?) {
        Log.e("liveTips", "数据重置")
        // Drops a delayed reminder still pending from an earlier init or SKU.
        appStartDelayedEventClean()
        setPublicClassLiveId(watchLiveId)
        // An empty string differs from any non-empty liveId, so the next class seen counts as a
        // switch.
        currLiveId = ""
        isPlayTips = false
    }

    /**
     * 播放20分钟提醒、播放5分钟提醒、定期检测
     */
    private fun pullLiveTips(event: Int) {
        val skuId = MemberInfoFacade.getSkuId(context)
        // Fetches on the io scheduler and delivers on the main thread, because showLiveTips uses
        // the fragment manager. Failures go to PullErrorConsumer, tagged with this event.
        LiveTipsDataProvider.getPublicClassesRecent(api, skuId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { lives ->
                    if (event == APP_START_OR_SWITCH_SKU) {
                        // This is recorded when the data arrives, not when init was called, and
                        // floored to whole seconds like nowTime. For example, 1000123456 becomes
                        // 1000123000. That makes the equality check in the PERIODIC branch compare
                        // like values.
                        appStartTime =
                            SystemTimeHelper.currentTimeMillis() / 1000L * 1000L
                    }
                    showLiveTips(event, lives)
                },PullErrorConsumer(event=event)).isDisposed
    }

    /**
     * 展示直播提醒
     *
     * @param event 拉取事件
     * @param lives     直播数据
     */
    private fun showLiveTips(event: Int, lives: List<PublicClassBean>?) {
        // Null or empty data returns before any state changes, so isPlayTips and currLiveId stay
        // as they were.
        if (lives == null || lives.isEmpty()) {
            Log.e("liveTips", "暂无直播数据，event：$event")
            return
        }
        Log.e("liveTips", "直播数据，size：" + lives.size + "，event：" + event)
        // With no top activity there is nowhere to show the dialog, so nothing happens.
        val activity = AppActivityManager.getInstance().topActivity ?: return

        //直播间不展示直播提醒
        if (activity is LivingActivity) {
            return
        }

        //视频播放器不展示直播提醒
        if ("DuiaVideoPlayerActivity" == activity.javaClass.simpleName) {
            return
        }

        // Only the first entry is ever considered; later classes in the list are ignored.
        val liveBean = lives[0]
        Log.e("liveTips", "直播数据，states：" + liveBean.states + "，event：" + event)

        //未开播
        if (liveBean.states != 1) {
            return
        }
        Log.e("liveTips", "currentLiveId：$currLiveId，liveBean：${liveBean.liveId}")

        //切换了直播，重置提醒状态
        if (currLiveId != liveBean.liveId) {
            currLiveId = liveBean.liveId
            isPlayTips = false
        }

        //开播时间
        val startTime = liveBean.startDate + TimeOfDayUtils.getMillSecondsInDay(liveBean.startTime!!)
        // The start time is floored to the second, so the equality tests against nowTime match at
        // one-second granularity.
        val liveStartTime = startTime / 1000L * 1000L

        //结束时间
        val endTime = liveBean.startDate + TimeOfDayUtils.getMillSecondsInDay(liveBean.endTime!!)
        val liveEndTime = endTime / 1000L * 1000L

        //当前时间
        val nowTime = SystemTimeHelper.currentTimeMillis() / 1000L * 1000L

        //开播后延迟提醒的时间点
        val playTime20 = liveStartTime + play20Time()
        Log.e(
            "liveTips",
            "$liveStartTime" + "，开播时间：" + DateUtils.getDateTimeString(
                liveStartTime,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        Log.e(
            "liveTips",
            "$liveEndTime" + "，结束时间：" + DateUtils.getDateTimeString(liveEndTime, "yyyy-MM-dd HH:mm:ss")
        )
        Log.e(
            "liveTips",
            "$nowTime" + "，当前时间：" + DateUtils.getDateTimeString(nowTime, "yyyy-MM-dd HH:mm:ss")
        )
        Log.e(
            "liveTips",
            "$playTime20" + "，直播20分钟：" + DateUtils.getDateTimeString(
                playTime20,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        Log.e(
            "liveTips",
            "$appStartTime" + "，APP启动时间：" + DateUtils.getDateTimeString(
                appStartTime,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        val thread = Thread.currentThread()
        Log.e("liveTips","当前线程：" + thread.getName())
        // The top activity must be a FragmentActivity, or this cast throws.
        val fragmentManager = (activity as FragmentActivity).getSupportFragmentManager()
        when (event) {
            //1.APP启动或者切换SKU
            APP_START_OR_SWITCH_SKU -> {
                //不在提醒
                if (liveId == liveBean.liveId) {
                    Log.e("liveTips", "$liveId，进入过直播页，不在提醒")
                    return
                }
                // This is set before showing, so the periodic branch will not show a second dialog
                // for this class inside its window.
                isPlayTips = true //只会定时检测之前提示一次，实现起播到结束期间之内
                //APP启动时或者切换SKU时，展示提醒弹窗
                val thread = Thread.currentThread()
                Log.e("liveTips","[APP启动或切换SKU]启动开始时候，展示提醒弹窗，" + thread.getName())
                // At init the dialog is shown whenever the state is 1, however long ago the class
                // started.
                val dialog = TipsDialog.show(fragmentManager, liveBean)
                dialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
                    override fun onDismiss(p0: DialogInterface?) {
                        // A click cancels any pending delayed message. Without a click, one
                        // message is queued, play20Time after the dismiss rather than after the
                        // class start.
                        if(dialog.isClick() ){
                            //针对live刚开始就进入直播页，不会在有点击之后那么不在提醒
                            appStartDelayedEventClean()
                        } else{
                            //未点击进入，预设延迟提醒
                            appStartDelayedLiveTips()
                        }
                    }
                })
                return
            }
            //2.定时任务，每隔5分钟触发
            PERIODIC -> {
                Log.e("liveTips","[定时器]开始执行----------------------------------")
                //不在提醒
                if (liveId == liveBean.liveId) {
                    Log.e("liveTips", "[定时器]有“通过提醒弹窗进入过直播页”操作，不在提醒")
                    return
                }
                //APP启动时间等于定时器触发时间，提醒不展示
                if (appStartTime == nowTime) {
                    Log.e("liveTips", "[定时器]APP启动时间==定时器触发时间")
                    return
                }
                // Both values are whole seconds, so this branch runs only when the tick's second
                // is exactly the reminder point. It ignores isPlayTips.
                if (playTime20 == nowTime) { //直播20分钟时间点
                    Log.e("liveTips", "[定时器]直播播放到20分钟时间点，展示提醒弹窗")
                    val dialog = TipsDialog.show(fragmentManager, liveBean)
                    dialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
                        override fun onDismiss(p0: DialogInterface?) {
                            if(dialog.isClick() ){
                                //针对live刚开始就进入直播页，不会在有点击之后那么不在提醒
                                appStartDelayedEventClean()
                            }
                        }
                    })
                } else if (playTime20 < nowTime) { //直播20分钟后时间点
                    //直播播放20分钟，后不展示提醒
                    Log.e("liveTips", "[定时器]直播播放已超过20分钟")
                } else if (playTime20 > nowTime) { //直播播放20分钟内
                    Log.e(
                        "liveTips",
                        "[定时器]states=" + liveBean.states + "，isPlayTips=" + isPlayTips
                    )
                    // Inside the window, the dialog appears at most once per class. appStartTime
                    // must be earlier than now; a value of 0, meaning no successful init pull,
                    // also passes.
                    if (!isPlayTips) { //本场直播尚未提醒过
                        if (appStartTime < nowTime) { //APP启动时间早于当前时间
                            Log.e("liveTips", "[定时器]app启动时间<实际开播时间，展示提醒弹窗")
                            isPlayTips = true //20分钟期间只展示一次（除去appStartTime）
                            val dialog = TipsDialog.show(fragmentManager, liveBean)
                            dialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
                                override fun onDismiss(p0: DialogInterface?) {
                                    if(dialog.isClick() ){
                                        //针对live刚开始就进入直播页，不会在有点击之后那么不在提醒
                                        appStartDelayedEventClean()
                                    }
                                }
                            })
                        }
                    }
                }
                Log.e("liveTips", "[定时器]执行结束----------------------------------")
            }
        }
    }


    /**
     * 预设启动时延迟提醒事件
     */
    private fun appStartDelayedLiveTips() {
        // Clearing first keeps at most one delayed message queued.
        appStartDelayedEventClean()
        val delayedTime = play20Time()
        val now = SystemTimeHelper.currentTimeMillis()
        Log.e(
            "liveTips",
            "[启动时延迟事件]当前时间：" + now + "，" + DateUtils.getDateTimeString(
                now,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        Log.e("liveTips", "[启动时延迟事件]预设延迟事件，预设延迟时间：$delayedTime")
        val message = Message()
        message.what = APP_START_DELAYED_EVENT
        // The message runs on the main looper after delayedTime minutes. For example, 20 gives
        // 1200000 ms.
        mH.sendMessageDelayed(message, delayedTime)
    }

    /**
     * 清理预设的启动时延迟事件
     */
    private fun appStartDelayedEventClean() {
        Log.e("liveTips", "[启动时延迟事件]预设延迟事件清理")
        // This removes only messages with this what. Runnables posted by the timer are left in the
        // queue.
        mH.removeMessages(APP_START_DELAYED_EVENT)
    }

    /**
     * 延迟提醒时长
     *
     * @return 设定的分钟数换算成的毫秒数
     */
    private fun play20Time(): Long {
        // For example, 20 gives 1200000 and 5 gives 300000.
        return delayedTime * 60 * 1000L
    }

    private var delayedTime = 20

    /**
     * 5分钟或者20分钟
     */
    fun setDelayedTime(delayedTime: Int) {
        // Any value other than 20 or 5 is ignored and the previous value is kept. A change affects
        // later computations only, not a message already queued.
        if (delayedTime != 20 && delayedTime != 5) {
            return
        }
        this.delayedTime = delayedTime
    }

    /**
     * 处理启动时延迟事件
     */
    private var mH: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main thread. The timer's posted Runnables also go through this handler's
        // queue but skip handleMessage.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == APP_START_DELAYED_EVENT) {
                Log.e("liveTips", "[启动时延迟事件]开始触发")

                val skuId = MemberInfoFacade.getSkuId(context)
                // Re-fetches instead of reusing the init data, so the check reflects the class
                // list at fire time.
                LiveTipsDataProvider.getPublicClassesRecent(api, skuId.toInt())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { lives -> appStartDelayedShowLiveTips(lives) },LogErrorConsumer).isDisposed
            }
        }
    }

    /**
     * App启动后，延迟一段时间提醒
     *
     * @param lives 直播数据
     */
    private fun appStartDelayedShowLiveTips(lives: List<PublicClassBean>?) {
        // Unlike showLiveTips, this path leaves currLiveId and isPlayTips alone and checks the end
        // time instead of the reminder window.
        if (lives == null || lives.isEmpty()) {
            Log.e("liveTips", "[启动时延迟事件]暂无直播数据")
            return
        }
        Log.e("liveTips", "[启动时延迟事件]直播数据，size：" + lives.size)
        val activity = AppActivityManager.getInstance().topActivity ?: return

        //直播间不展示直播提醒
        if (activity is LivingActivity) {
            return
        }

        //视频播放器不展示直播提醒
        if ("DuiaVideoPlayerActivity" == activity.javaClass.simpleName) {
            return
        }
        val liveBean = lives[0]
        Log.e("liveTips", "[启动时延迟事件]直播数据，states：" + liveBean.states)

        //未开播
        if (liveBean.states != 1) {
            return
        }

        //不在提醒
        if (liveId == liveBean.liveId) {
            Log.e("liveTips", "[启动时延迟事件]有“通过提醒弹窗进入过直播页”的操作，不在提醒")
            return
        }

        //开播时间
        val startTime = liveBean.startDate + TimeOfDayUtils.getMillSecondsInDay(liveBean.startTime!!)
        val liveStartTime = startTime / 1000L * 1000L

        //结束时间
        val endTime = liveBean.startDate + TimeOfDayUtils.getMillSecondsInDay(liveBean.endTime!!)
        val liveEndTime = endTime / 1000L * 1000L

        //当前时间
        val nowTime = SystemTimeHelper.currentTimeMillis() / 1000L * 1000L

        Log.e(
            "liveTips",
            "[启动时延迟事件]" + liveStartTime + "，开播时间：" + DateUtils.getDateTimeString(
                liveStartTime,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        Log.e(
            "liveTips",
            "[启动时延迟事件]" + liveEndTime + "，结束时间：" + DateUtils.getDateTimeString(liveEndTime, "yyyy-MM-dd HH:mm:ss")
        )
        Log.e(
            "liveTips",
            "[启动时延迟事件]" + nowTime + "，当前时间：" + DateUtils.getDateTimeString(nowTime, "yyyy-MM-dd HH:mm:ss")
        )

        //当前时间>=结束时间
        //直播结束，不提醒
        if (nowTime >= liveEndTime) {
            Log.e("liveTips", "[启动时延迟事件]直播已结束")
            return
        }
        Log.e("liveTips", "[启动时延迟事件]展示弹窗")
        val fragmentManager = (activity as FragmentActivity).getSupportFragmentManager()
        val dialog = TipsDialog.show(fragmentManager, liveBean)
        // This dismiss listener only logs, so this path shows one dialog per unclicked init
        // dialog.
        dialog.setOnDismissListener(DismissLogListener(dialog))
    }


    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * 启动定时器
     */
    private fun startTimer() {
        Log.e("liveTips", "定时器开始启动")
        // Cancelling both old objects stops an earlier timer from ticking alongside the new one.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        // Both are always null at this point, so a fresh Timer and task are always made.
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                // This runs on the Timer's own thread. The pull is posted to mH so that subscribe
                // and showLiveTips start from the main thread.
                override fun run() {
                    val cur = SystemTimeHelper.currentTimeMillis()
                    val cal = Calendar.getInstance()
                    cal.setTime(Date(cur))
                    Log.e("liveTips", "min：" + cal[Calendar.MINUTE])
                    Log.e("liveTips", "min：$cur")
                    mH.post(object : Runnable {
                        override fun run() {
                            Log.e("liveTips", "[定时器]定时任务开始触发")
                            pullLiveTips(PERIODIC)
                        }
                    })
                }
            }
        }

        //当前时间进行毫秒对于300秒的余数
        val cc = SystemTimeHelper.currentTimeMillis() % (300 * 1000)
        //距离下一个5分钟整点的毫秒数
        val result = (300 * 1000 - cc).toInt()

        //刚好走到5分钟
        if (cc == 0L) {
            Log.e("liveTips", "[定时器]初始时候整点开始触发")
            pullLiveTips(PERIODIC)
        }

        if (timer != null) {
            // Timer.schedule with a period uses fixed delay, so later ticks can drift from exact
            // five-minute boundaries.
            timer!!.schedule(timerTask, result.toLong(), 5 * 60 * 1000)
        }
    }

    companion object {
        /**
         * APP启动后延迟多长时间，触发的监听和Message事件id
         */
        private const val APP_START_DELAYED_EVENT = 1

        /**
         * 拉取事件：APP启动或者切换SKU
         */
        private const val APP_START_OR_SWITCH_SKU = 2

        /**
         * 拉取事件：定时任务
         */
        private const val PERIODIC = 3

        /**
         * One lazily created instance shared by all callers, so every init replaces the state and
         * timer of the previous one.
         */
        val instance: PublicLiveClassTips by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PublicLiveClassTips() }
    }

}
