/*
 * Receives JSON messages from an H5 page and picks a code, either by index from the poster's jump
 * parameters or directly from the message, then passes it to TaobaoLauncher.openTaboBykouling.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import com.evdanix.posters.model.PosterBean

import org.json.JSONException
import org.json.JSONObject

/**
 * description h5运营位交互
 */
class PosterJsInterface(private val context: Context, private val posterBean: PosterBean? = null)  {
    /**
     * WebView calls this from page JavaScript on a background thread, not the UI thread.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun interactiveFun(json: String) {
        Log.e("poster", "interactiveFun :$json")
        // Malformed JSON throws a JSONException out of this method, as its @Throws declares.
        var jsonObject = JSONObject(json)
        var type = jsonObject.optInt("type")
        var koulingId =""
        // For type 35, data is an index into jumpParam's "tbcode" array, e.g. data 1 picks the
        // second code. A missing posterBean, an empty jumpParam or an out-of-range index leaves
        // the code empty, and nothing is launched.
        if (type==35){
            var index = jsonObject.optInt("data")
            var jumpParam = posterBean?.jumpParam
            if (!TextUtils.isEmpty(jumpParam)){
                var itemCodeJs = JSONObject(jumpParam)
                var itemCodeArr =itemCodeJs.optJSONArray("tbcode")
                // If "tbcode" is absent, optJSONArray returns null and the code stays empty.
                koulingId =itemCodeArr?.optString(index) ?: ""
            }
            if (TextUtils.isEmpty(koulingId)){
                return
            }
        }else if (type==36){
            // Type 36 takes the code as given in data.
            koulingId= jsonObject.optString("data")
        }else{
            // Any other type is ignored.
            return
        }

        TaobaoLauncher.openTaboBykouling(context,koulingId)



    }
}
