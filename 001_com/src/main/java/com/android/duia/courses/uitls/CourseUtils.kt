/*
 * Holds course helpers: a digit-only check, a VIP check over the fetched class list, subscribing
 * to a public class, calendar reminders and local broadcasts. A logged-in subscribe sends the
 * subscribe request, then goes through checkCalendarPermission to addEvent2Calendar. That call is
 * direct when permission is already held, or goes through LearningPlannerGranted with a delay once
 * granted. addEvent2Calendar ends by broadcasting COURSE_SUBSCRIBE_LEARNING_PLANNER_ACTION through
 * sendBroadCastToApp. A logged-out subscribe only broadcasts COURSE_LOGIN_ACTION.
 */
package com.android.duia.courses.uitls

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.android.duia.courses.R
import com.android.duia.flash.model.BaseModel
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.CourseHelper
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import com.evdanix.library.duia_utils.SystemUtils as AppInfoHelper
import unnamed.CalendarHelper
import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade
import unnamed.PermissionAction
import unnamed.PermissionRequester
import unnamed.TimeHelper
import unnamed.UserInfoHelper

object CourseUtils {
    /**
     * 是否是数字
     */
    fun isNumeric(str: String): Boolean {
        // matches() needs the whole string to be digits, so "123" is true and "12a" is false; an
        // empty string is also true because * allows zero digits.
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    /**
     * 是否是vip
     */
    fun isVip(context: Context, callback: (Boolean) -> Unit = {}) {
        // The class list is fetched first so that getClassList() below reads fresh data; onError
        // and onException both report false.
        AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
            override fun onError(throwable: Throwable) {
                callback.invoke(false)
            }

            override fun onException(exception: com.evdanix.tool_core.net.BaseModel<*>) {
                callback.invoke(false)
            }

            override fun onSuccess(any: Any?) {
                // The sku id is parsed to Int and compared with each class's skuId, which is also
                // parsed to Int.
                val skuId = MemberInfoFacade.getSkuId(context).toInt()
                // VIP when a non-type-6 class of course type 0 exists for the current sku
                callback.invoke(AiClassFrameHelper.getClassList()?.filter {
                    it.courseType == 0 && it.skuId.toInt() == skuId && it.type != 6
                }?.isNotEmpty() == true)
            }
        })
    }

    /**
     * 添加关注后，系统日历添加提醒
     */
    fun addEvent2Calendar(publicClass: PublicClassBean, needDelay: Boolean = false, activity: FragmentActivity) {
        // The start is startDate plus getMillsInDay(startTime); if that returns 32,400,000 (9
        // hours), the start is startDate + 32,400,000. The same start, title and description are
        // passed to remove and then to add.
        CalendarHelper.removeCalendarEvent(
                activity,
                TimeHelper.getMillsInDay(publicClass.startTime) + publicClass.startDate,
                AppInfoHelper.getAppName(activity) + "预约课程提醒",
                "<" + publicClass.title + ">开课了"
        )
        CalendarHelper.addCalendarEvent(
                activity,
                AppInfoHelper.getAppName(activity) + "预约课程提醒",
                "<" + publicClass.title + ">开课了",
                TimeHelper.getMillsInDay(publicClass.startTime) + publicClass.startDate,
                TimeHelper.getMillsInDay(publicClass.endTime) + publicClass.startDate
        )
        // The delay comes from a string resource parsed as Long and is only used when needDelay is
        // set, which happens on the permission-granted path.
        val delayMillisecond = if (needDelay) {
            activity.resources.getString(R.string.post_delay_millisecond).toLong()
        } else {
            0L
        }
        sendBroadCastToApp(
                activity,
                delayMillisecond,
                "COURSE_SUBSCRIBE_LEARNING_PLANNER_ACTION"
        )
    }

    /**
     * 关注课程
     */
    fun subscribePublicClass(activity: FragmentActivity, publicClass: PublicClassBean, onSuccess: ((Int) -> Unit)? = null) {
        // The else-if branch below is reached exactly when login is false.
        val login = UserInfoHelper.isLogin()
        if (login) {
            subscribePublicClassByNet(publicClass, onSuccess)
            checkCalendarPermission(publicClass, activity)
        } else if (!login) {
            val intent = Intent("COURSE_LOGIN_ACTION")
            LocalBroadcaster.getInstance(activity).sendBroadcast(intent)
        }
    }

    /**
     * 关注课程-网络请求
     */
    private fun subscribePublicClassByNet(publicClass: PublicClassBean, onSuccess: ((Int) -> Unit)?) {
        CourseHelper.makeRequest()
                .getSubscribeNum(publicClass.id, 0, UserInfoHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseModel<Int>> {
                    // A null resInfo throws inside onNext; RxJava routes that to the error
                    // consumer, so the stack trace is printed and onSuccess is not called.
                    onSuccess?.invoke(it.resInfo ?: throw NullPointerException())
                }, Consumer {
                    it.printStackTrace()
                }).isDisposed
    }

    /**
     * 检测提醒的权限
     */
    private fun checkCalendarPermission(publicClass: PublicClassBean, activity: FragmentActivity) {
        // Below API 23 calendar permissions are granted at install, so the event is added
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                addEvent2Calendar(publicClass, false, activity)
            } else {
                // Both calendar permissions are requested together. When granted, the event is
                // added with the delay; when denied, nothing is added and no broadcast is sent.
                PermissionRequester
                        .with(activity)
                        .runtime()
                        .permission(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                        .onGranted(LearningPlannerGranted(publicClass, activity))
                        .onDenied {}
                        .start()
            }
        } else {
            addEvent2Calendar(publicClass, false, activity)
        }
    }

    /**
     * 预防重复点击
     */
    fun preventRepeatedClick(target: View, listener: View.OnClickListener) {
        // throttleFirst passes the first click of each one-second window. Taps at 0 ms, 300 ms and
        // 1100 ms fire at 0 and 1100 only.
        RxView
                .clicks(target)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(Consumer<Any> {
                    listener.onClick(target)
                }).isDisposed
    }

    /**
     * 发送广播
     */
    fun sendBroadCastToApp(context: Context, delayMillis: Long, action: String) {
        // A zero or negative delay sends the broadcast immediately. Handler() binds to the calling
        // thread's Looper, so the delayed send runs on that thread.
        if (delayMillis > 0) {
            Handler().postDelayed({
                sendBroadCastToApp(context, action)
            }, delayMillis)
        } else {
            sendBroadCastToApp(context, action)
        }
    }

    /**
     * 发送广播
     */
    fun sendBroadCastToApp(context: Context, action: String) {
        val intent = Intent(action)
        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Granted callback that adds the event with needDelay true, so the planner broadcast is posted
     * after the resource delay.
     */
    private class LearningPlannerGranted(
            private val publicClass: PublicClassBean,
            private val activity: FragmentActivity
    ) : PermissionAction<List<String>> {
        override fun onAction(data: List<String>) {
            addEvent2Calendar(publicClass, true, activity)
        }
    }
}
