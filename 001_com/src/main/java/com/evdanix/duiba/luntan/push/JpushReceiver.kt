/*
 * Handles the push broadcast for an opened notification and routes the user according to the JSON
 * extra string that comes with it. If the raw text carries a reply marker, the reply list opens.
 * Otherwise getTopicIdByExtra pulls out a topic id, and onReceive parses the same text again to
 * get the topic-type fields. A display name is looked up from the type maps, and the topic detail
 * screen opens with it.
 */
package com.evdanix.duiba.luntan.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.duiba.luntan.reply.MyReplyActivity
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.tencent.mars.xlog.Log
import org.json.JSONException
import org.json.JSONObject

class JpushReceiver: BroadcastReceiver() {
    companion object {}

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("JpushReceiver", "onReceive")
        val action = intent?.action
        Log.e("JpushReceiver", "onReceive action = $action")
        // Only the notification-opened action is acted on; every other action is just logged.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == action) {
            val extraStr = intent?.extras?.getString("cn.jpush.android.EXTRA")!!
            // The reply check runs on substrings of the raw text before any JSON parsing, so it
            // wins even when a topic id is also present.
            if(isReplyMe(extraStr)){
                val toMyReply = Intent(context, MyReplyActivity::class.java)
                toMyReply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(toMyReply)
            }else{
                val topicId = getTopicIdByExtra(extraStr)
                // A result of zero means no topic target, so the broadcast ends without opening
                // anything.
                if (topicId > 0) {
                    var genaralType:Int? = null
                    var specialType:Int? = null
                    try {
                        val jsonObject = JSONObject(extraStr)
                        // optInt returns 0 for a missing key, so the general type becomes non-null
                        // whenever parsing succeeds; the special type stays null when its key is absent.
                        genaralType = jsonObject.optInt("genaralTopicType")
                        specialType = if (jsonObject.has("specialTopicType")) jsonObject.optInt("specialTopicType") else null
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    var specialName: String? = ""
                    if (genaralType != null){
                        specialName = TopicGeneral.TOPIC_TYPE_TO_NAME_MAP[genaralType]
                    }
                    // When both types are set, the special name replaces the general one because
                    // it is assigned last; a type missing from its map yields a null name.
                    if (specialType != null){
                        specialName = TopicSpecial.typeToNameMap[specialType]
                    }
                    TopicDetailActivity.open(context,topicId,specialName)
                }
            }

        }
    }

    private fun isReplyMe(extraStr: String):Boolean{
        return extraStr.contains("duiba_normal_topic_")  || extraStr.contains("duiba_share_topic_")
    }

    /**
     * 解析跳转动作信息
     */
    private fun getTopicIdByExtra(extraStr: String): Long {
        var jsonObject: JSONObject? = null
        // The substring test skips parsing when neither key appears in the text at all.
        if (extraStr.contains("pageFlag") or extraStr.contains("topicId")) {
            try {
                jsonObject = JSONObject(extraStr)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (jsonObject != null) {
                // optInt gives 0 for a missing pageFlag, so only an explicit 2 yields an id. For
                // example, {"pageFlag":2,"topicId":15} returns 15, while {"topicId":15} returns 0.
                val flag = jsonObject.optInt("pageFlag")
                //2、跳转到帖子
                if (flag == 2) {
                    return jsonObject.optLong("topicId")
                }
            }
        }
        // Reached for text with neither key, text that fails to parse, or any flag other than 2.
        return 0
    }

}
