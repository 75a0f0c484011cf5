/*
 * Exposes interactiveFun to page JavaScript: the method logs the raw JSON and reads its type, and
 * only type 36 hands the data string to TaobaoLauncher.openTaboBykouling.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface

import org.json.JSONException
import org.json.JSONObject

/**
 * 其他模块点击事件通过js交互
 */
class TaoJsInterface(private val context: Context) {

    @JavascriptInterface
    @Throws(JSONException::class)
    fun interactiveFun(json: String) {
        Log.e("poster", "interactiveFun :$json")
        // JSON that does not parse throws JSONException out of the method, and a missing type
        // reads as 0, which does nothing.
        val jsonObject = JSONObject(json)
        val type = jsonObject.optInt("type")
        if (type == 36) {
            val tao = jsonObject.optString("data")
            TaobaoLauncher.openTaboBykouling(context, tao)
        }
    }
}
