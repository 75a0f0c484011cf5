/*
 * Holds bullet-comment helpers. danmu turns a message into a DanmuMessage whose msgType depends on
 * the send type and on whether the sender is the current user, then passes it to a DanmuManager.
 * getJson2Map flattens one JSON object into a map.
 */
package unnamed

import android.text.TextUtils

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class DanmuUtils {
    companion object {
        //弹幕设置封装


        /**
         * 设置弹幕的文本
         *
         * @param msg          要发送的消息
         * @param type         发送的类型
         * @param userId       消息所属用户的id
         */
        fun danmu(msg: String?, mDanmuControl: DanmuManager?, type: Int?, userId: Int?) {

            // A null or empty message returns here, so the msg!! below cannot throw.
            if (TextUtils.isEmpty(msg)) {
                return
            }
            val cd = DanmuMessage(0, "", null)
            // Type 0 always gives 0. Type 2 gives 2 for the current user and 1 for others. Any
            // other type, null included, gives 0 for the current user and 1 for others.
            when (type) {
                0 -> cd.msgType = 0
                2 -> {
                    if (userId == UserInfoHelper.getUserId().toInt()) {
                        cd.msgType = 2
                    } else {
                        cd.msgType = 1
                    }
                }
                else -> {
                    if (userId == UserInfoHelper.getUserId().toInt()) {
                        cd.msgType = 0
                    } else {
                        cd.msgType = 1
                    }
                }
            }
            cd.content = msg!!
            // With a null manager the message is dropped silently.
            mDanmuControl?.addDanmu(cd)
        }

        fun getJson2Map(jsonString: String): HashMap<String, Any>? {
            try {
                val objectJson = JSONObject(jsonString)

                val keys = objectJson.keys()

                val map = HashMap<String, Any>()
                for (key in keys) {
                    // Values are stored as JSONObject returns them, so nested objects and arrays
                    // are not converted to maps.
                    val value = objectJson.get(key) as Any
                    map[key] = value
                }
                return map
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Malformed JSON is only logged, and the caller gets null.
            return null
        }
    }
}
