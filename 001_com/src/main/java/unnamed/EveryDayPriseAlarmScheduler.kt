/*
 * Schedules a daily repeating broadcast alarm for the every-day practice reminder. The time comes
 * from an online config value in "HH:mm" form and falls back to "10:00". The alarm is cancelled
 * instead when the feature flag is off, when the user's exercise preference is false, or when the
 * time string cannot be split into hour and minute. Every path builds the same PendingIntent
 * first, so each cancel or reschedule targets the one alarm.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.everydayprise.notice.TimingRemindRecerver
import com.evdanix.library.duia_utils.StringUtil
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.tencent.mars.xlog.Log
import java.util.Calendar
import java.util.TimeZone

/**
 * 每日一赛定时提醒
 *
 */
object EveryDayPriseAlarmScheduler {
    private val IS_EXERCISE = "isExercise"
    private const val defaultAlertTime = "10:00"


    /**
     * Repeat interval of 86,400,000 ms, which is one day.
     */
    private val oneDayMillis = 24 * 60 * 60 * 1000L

    fun getIS_EXERCISE(): String {
        return IS_EXERCISE
    }

    /**
     * 检测并开启 背诵提醒
     */
    fun checkAndStartReciteEveryDayPriseAlert(context: Context) {
        var reciteEveryDayPriseAlertTime =
            OnlineConfigAgent.getInstance().getConfigParams(context, "everyDayExeAlertTime")
        if (TextUtils.isEmpty(reciteEveryDayPriseAlertTime)) {
            reciteEveryDayPriseAlertTime = defaultAlertTime
        }
        Log.e("EveryDayPriseTimingNotification", "reciteEveryDayPriseAlertTime = $reciteEveryDayPriseAlertTime")
        // The explicit package and fixed action, together with request code 0, make every call
        // produce a matching PendingIntent, so cancel() removes an alarm set by an earlier call.
        val intent = Intent(context, TimingRemindRecerver::class.java)
        intent.setPackage(context.packageName)
        intent.action = StringUtil.appendStrings(context.packageName, ".dingShiTiXingEveryDayPriseCiAction")
        val pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Disabled feature: drop any existing alarm and stop.
        if (!EverydayPriseConfig.IS_HAS_EVERY_DAY_PRISE) {
            alarmManager.cancel(pi)
            return
        }
        // The preference defaults to true, so the reminder is on until the user switches it off.
        var mIsEverydayJpush by DelegatesExt.preference(context, IS_EXERCISE, true)
        val mIsReciteReminder = mIsEverydayJpush
        if (!mIsReciteReminder) {
            alarmManager.cancel(pi)
            return
        }
        // Example: "10:00" splits to ["10","00"], giving hour 10 and minute 0. Both parts must be
        // integers, or toInt throws.
        if (reciteEveryDayPriseAlertTime.contains(":")) {
            val mDatetime: Array<String> = reciteEveryDayPriseAlertTime.split(":" .toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (mDatetime.size < 2) {
                alarmManager.cancel(pi)
                return
            }
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            val hour = mDatetime[0].toInt()
            val minute = mDatetime[1].toInt()
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            // The alarm fires 10 seconds past the minute, not exactly on it.
            calendar[Calendar.SECOND] = 10
            calendar[Calendar.MILLISECOND] = 0

            Log.e(
                "EveryDayPriseTimingNotification",
                "calendar.getTimeInMillis() = ${calendar.timeInMillis} , System.currentTimeMillis() = ${System.currentTimeMillis()}"
            )

            // If today's slot has already passed (for example 10:00:10 when it is now 11:00), the
            // first trigger moves to the same time tomorrow.
            if (calendar.timeInMillis <=
                System.currentTimeMillis()
            ) { //加一天
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                Log.e(
                    "EveryDayPriseTimingNotification",
                    "加1天 ， calendar.getTimeInMillis() = ${calendar.timeInMillis} }"
                )
            }

            // Cancel first, so the new repeating schedule replaces any earlier one instead of
            // running beside it.
            alarmManager.cancel(pi)
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                oneDayMillis,
                pi
            ) // 每天重复
        } else {
            // No colon means the time string can't be parsed, so the reminder is turned off.
            alarmManager.cancel(pi)
            return
        }
    }
}
