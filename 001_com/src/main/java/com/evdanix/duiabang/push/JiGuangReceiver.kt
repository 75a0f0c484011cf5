/*
 * Handles JPush broadcasts whose extras carry a JSON payload under cn.jpush.android.EXTRA. Each
 * non-blank payload is first checked for a points reward, which shows a score popup on the resumed
 * activity. Then the intent action picks a branch. A received live-class notification is parsed
 * and cleared if the app is in the foreground. An opened notification brings the app forward and,
 * if its payload has an ad object, fetches the poster notice by its ids. Each helper parses the
 * same payload again, some with fastjson and some with org.json.
 */
package com.evdanix.duiabang.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiabang.living.LivingEvent
import com.evdanix.duiabang.mainpage.mine.MineScoreEvent
import com.evdanix.duiabang.view.score.ScoreViewBuilder
import com.evdanix.library.duia_utils.SystemUtils
import com.tencent.mars.xlog.Log
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.AppLauncher
import unnamed.PosterNoticeManager
import unnamed.RxBus2

class JiGuangReceiver: BroadcastReceiver() {
    val TAG = JiGuangReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e(TAG,"onReceive")
        // Intents without extras are ignored, and inside this block `it` is the extras Bundle,
        // which later supplies the notification id.
        intent?.extras?.let {
            val extraStr = it.getString("cn.jpush.android.EXTRA")
            // A missing or empty payload stops all handling, including the action branches below.
            if(TextUtils.isEmpty(extraStr)){
                return
            }
            Log.e(TAG,"extraStr = $extraStr")
            // The score check runs for each broadcast that has a payload, before and whatever its
            // action.
            extraStr?.let {
                if (it.isNotBlank()) {
                    showSocreView(it)
                }
            }

            if (intent.action == JPushInterface.ACTION_NOTIFICATION_RECEIVED) {
                Log.e(TAG,"ACTION_NOTIFICATION_RECEIVED")
                // A live-class push that arrives while the app is in the background returns here
                // without clearing, so its notification stays shown.
                if (isZhiBoPush(extraStr)){
                    if(SystemUtils.appIsQianTai(context)){
                        openLivingActivity(context!!,extraStr,false)
                        JPushInterface.clearNotificationById(context,it.getInt(JPushInterface.EXTRA_NOTIFICATION_ID))
                    }else{
                        return
                    }
                }
            } else if (intent.getAction() == JPushInterface.ACTION_NOTIFICATION_OPENED) {
                Log.e(TAG,"ACTION_NOTIFICATION_OPENED")
                Log.e(TAG,"extraStr = $extraStr")
                AppLauncher.topAppProcess(context)
                if (isImportantNotice(extraStr)) {
                    val extralJson = JSON.parseObject(extraStr)
                    // The ad field holds nested JSON and is parsed again for each read, and
                    // getIntValue yields 0 for a missing key.
                    val msgId = JSON.parseObject(extralJson.getString("ad")).getIntValue("id")
                    val adId = JSON.parseObject(extralJson.getString("ad")).getIntValue("messageId")
                    Log.e(TAG,"extraStr = msgId=$msgId  adId=$adId")
                    PosterNoticeManager.fetchPosterNoticeById(context!!,msgId,adId)
                }


            } else if (intent.getAction() == JPushInterface.ACTION_REGISTRATION_ID) {

            }
        }
    }

    /**
     * 是否为重要通知
     */
    private fun isImportantNotice(extralStr: String?): Boolean {
        val extralJson: JSONObject = JSON.parseObject(extralStr)
        return extralJson.containsKey("ad")
    }

    /**
     * This is a plain substring test on the raw text: all six key names must appear somewhere, but
     * not necessarily as keys.
     */
    private fun isZhiBoPush(extraStr: String?): Boolean {
        return if (TextUtils.isEmpty(extraStr)) {
            false
        } else {
            extraStr!!.contains("startTime") && extraStr.contains("endTime") && extraStr.contains("urlId") && extraStr.contains("courseId") && extraStr.contains("room") && extraStr.contains("teacherId")
        }
    }

    private fun openLivingActivity(context: Context, extralStr: String?, isClickNotification: Boolean) {
        var jsonObj: org.json.JSONObject? = null
        try {
            jsonObj = org.json.JSONObject(extralStr)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }

        val startTime = jsonObj!!.optString("startTime")
        val endTime = jsonObj.optString("endTime")
        val liveId = jsonObj.optString("courseId")
        val title = jsonObj.optString("className")
        // operatorCompany picks the room field. 2, which is also the default, reads room. 1 reads
        // ccRoomId. Any other value leaves livePsw empty.
        val operatorCompany = jsonObj.optInt("operatorCompany", 2)  //默认为2

        val liveUrl = ""
        var livePsw: String? = ""
        if (operatorCompany == 2) {
            livePsw = jsonObj.optString("room")
        } else if (operatorCompany == 1) {
            livePsw = jsonObj.optString("ccRoomId")
        }

        // A courseId that isn't a number is logged and leaves the id at 0; for example "abc" gives
        // 0.
        var liveIdInt = 0
        try {
            liveIdInt = Integer.parseInt(liveId)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        // Only a true flag posts the LivingEvent, and the received-notification branch passes
        // false, so there the call stops after parsing.
        if (isClickNotification) {
            val livingEvent = LivingEvent()
            livingEvent.startTime = startTime
            livingEvent.endTime = endTime
            livingEvent.liveId = livePsw ?: liveUrl
            livingEvent.id = liveIdInt
            livingEvent.title = title
            livingEvent.livetype = operatorCompany
            EventBus.getDefault().post(livingEvent)
        }
    }

    fun showSocreView(json: String) {
        try {
            val jsonObj = org.json.JSONObject(json)

            // optInt gives 0 for a missing mon, so payloads without a points amount show no popup
            // and notify no bus.
            val mon = jsonObj.optInt("mon")
            val itemName = jsonObj.optString("itemName")
            val monType = jsonObj.optInt("monType")
            if (mon != 0) {
                if (!TextUtils.isEmpty(itemName)) {
                    EventBus.getDefault().post(MineScoreEvent(monType))
                    // Both buses are told about the change at once; only the popup waits.
                    RxBus2.getDefault().post("JifenChangeinfo")
                    // Handler() binds to the calling thread's looper, which is the main one for
                    // onReceive. After 100 ms the popup goes on whichever activity is resumed at
                    // that moment, and nothing is shown if there is none.
                    Handler().postDelayed({
                        var mActivity = BangApplication.mResumedTopActivity?.get()
                        mActivity?.let {
                            ScoreViewBuilder().parentView(
                                    it.findViewById<View>(
                                            android.R.id.content).rootView).
                                            event(itemName).
                                            socre(mon).
                                            build().
                                            showScoreView()
                        }

                    }, 100)

                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
