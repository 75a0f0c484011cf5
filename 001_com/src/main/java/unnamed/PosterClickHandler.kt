/*
 * Turns a poster click into navigation. onPosterClick parses the poster's jumpParam as JSON,
 * derives scene and position labels from the poster's position, and builds a fallback web URL. It
 * then branches on jumpType to open a mini program, the login screen, a robot chat, a topic,
 * customer service, an open course, a shop page, a web view or a video. Open-course clicks go
 * through handleOpenCourseLiving, whose callback picks a toast, live play or replay from the
 * course state.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evdanix.bang.ui.H5WebViewActivity
import com.evdanix.bang.ui.H5WebViewActivityNew
import com.evdanix.bang.utils.AppJumpUtils
import com.evdanix.bang.utils.CareWxMiniUtils
import com.evdanix.bang.utils.KefuTalkConstans
import com.evdanix.bang.utils.WXLaunchMini
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.posters.model.PosterBean
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.tool_core.entity.OpenClassesEntity
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.VideoCustomController
import com.evdanix.xntongji.XnTongjiUtils
import com.tencent.mars.xlog.Log
import org.json.JSONObject
import pay.freelogin.WapJumpUtils
import java.util.Timer
import java.util.TimerTask

object PosterClickHandler {

    /**
     * 根据公开课id获取直播信息，并进入直播或回放
     */
    fun handleOpenCourseLiving(openCourseId: Long, shareCallBack: ShareLoadingView?) {
        // Only exceptions thrown while issuing the request land here; its outcomes are reported
        // through OpenCourseLivingCallback.
        try {
            ReuseCoreApi.getLivingDateById(openCourseId,
                    OpenCourseLivingCallback(), shareCallBack)
        } catch (e: Exception) {
            Log.e("LG", "跳转公开课广告的参数转换异常$openCourseId")
        }
    }

    /**
     * 公开课信息回调：未开始时提示，直播中进入直播，已结束进入回放
     */
    class OpenCourseLivingCallback : ClassListCallback<Any> {

        /**
         * The cast expects an OpenClassesEntity or null, and any other object type throws
         * ClassCastException. A null result, or a states value other than 0, 1 or 2, does nothing.
         */
        override fun successCallBack(obj: Any?, type: Int, isCache: Boolean) {
            val oc = obj as OpenClassesEntity?
            if (oc != null) {
                if (oc.states == 0) {
                    ToastUtils.showCenterMessage("直播未开始")
                } else if (oc.states == 1) {
                    AiClassFrameHelper.playOciLiving(oc)
                } else if (oc.states == 2) {
                    AiClassFrameHelper.playOciRecord(oc)
                }
            }
        }

        /**
         * No data and no network are ignored, so the click then has no visible effect.
         */
        override fun noDataCallBack(type: Int, isCache: Boolean) {

        }

        override fun noNetCallBack(type: Int, isCache: Boolean) {

        }
    }

    /**
     * 根据广告的跳转类型处理点击
     */
    fun onPosterClick(context: Context, posterBean: PosterBean) {
        android.util.Log.e("LG", "广告点击" + posterBean.jumpType)
        // jumpParam must be a JSON object string, because the JSONObject constructor throws
        // JSONException otherwise and this method does not catch it. Missing keys read through
        // optString, optInt or optLong give "" or 0.
        val jsonObject = JSONObject(posterBean.jumpParam)
        var targetIntent = Intent()
        //        根据广告位置大致进行划分
        var scene = "r_other"
        var position = "r_other"
        // Unlisted positions keep "r_other" for both labels. For example, position 4 gives scene
        // "other" and position "c_bjyggxn_othersconsult".
        when (posterBean.position) {
            1 -> {
                scene = "home_page"
                position = "c_lbtggxn_consult"
            }
            2 -> {
                scene = "home_page"
                position = "r_syyxjzc_homeregister"
            }
            3 -> {
                scene = "home_page"
                position = "c_xzskuyggxn_consult"
            }
            4, 5 -> {
                scene = "other"
                position = "c_bjyggxn_othersconsult"
            }
            6, 7 -> {
                scene = "home_page"
                position = "c_lbtggxn_consult"
            }
        }
        var targetUrl = jsonObject.optString("param")
        // The param is used as the URL only when it passes checkString and contains "http".
        // Otherwise, for poster id 42 for example, it becomes apiURL() +
        // "appJpushMessage/view/?id=42". Only branches 4, 3, 2 and 1 read this value, and branch
        // 17 overwrites it.
        if (!(CommonUtils2.checkString(targetUrl) && targetUrl.contains("http"))) {
            targetUrl = ApiUrls.apiURL() + "appJpushMessage/view/?id=" + posterBean.id
        }
        // A jumpType with no branch does nothing after parsing.
        when (posterBean.jumpType) {
            18 -> {
                // Type 18 passes the raw param rather than targetUrl, so the fallback URL never
                // applies here.
                AdJumpHelper.handleNormalJump(context, position, scene, jsonObject.optString("param"), null, posterBean)
                return
            }
            17 -> {
                if (UserInfoHelper.isLogin()) {
                    val param = jsonObject.optString("param")
                    // The param must already carry a query string, since fields are appended with
                    // "&". For example, "pages/a?x=1" becomes
                    // "pages/a?x=1&sku=…&appType=…&userId=…".
                    targetUrl = param + "&sku=" + MemberInfoFacade.getSkuId(context) + "&appType=" + ConfigFacade.getAppType() + "&userId=" + UserInfoHelper.getUserId()
                    var targetOriginalId = jsonObject.optString("originalId")
                    // Classify pages launch with a fixed originalId instead of the one in the
                    // JSON.
                    if (targetUrl.contains("pages/index/classify?type=")) {
                        targetOriginalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
                    }
                    WXLaunchMini.launchMiniProgram(context, targetOriginalId, targetUrl)
                } else {
                    // Logged-out users get a toast and the login screen, with task "finish" and
                    // both labels in the bundle.
                    ToastUtils.showCenterMessage("请先登录再尝试")
                    val bundle = Bundle()
                    bundle.putString("type", "duiaapp")
                    bundle.putString("task", "finish")
                    bundle.putString("scene", scene)
                    bundle.putString("position", position)
                    ActivityNavigator.startActivity(61591, bundle)
                }
                return
            }
            25 -> {
                if (UserInfoHelper.isLogin()) {
                    // Same login guard as type 17; a missing or non-numeric param is read as 0.
                    CareWxMiniUtils.jumpCareWxMini(context, jsonObject.optInt("param"), "other", "jlt_c_xn_ad")
                } else {
                    ToastUtils.showCenterMessage("请先登录再尝试")
                    val bundle = Bundle()
                    bundle.putString("type", "duiaapp")
                    bundle.putString("task", "finish")
                    bundle.putString("scene", scene)
                    bundle.putString("position", position)
                    ActivityNavigator.startActivity(61591, bundle)
                }
                return
            }
            16 -> {
                // Posters at position -1 jump after 1000 ms on a Timer background thread; other
                // positions jump at once on the calling thread.
                if (posterBean.position == -1) {
                    Timer().schedule(RobotJumpTask(jsonObject, context, position, scene), 1000.toLong())
                } else {
                    AppJumpUtils.jumpRobot2(context, jsonObject.optInt("param"), position, scene)
                }
                return
            }
            13 -> {
                // The first comma-separated item is the topic id, so "123,2" gives 123. A
                // non-numeric first item throws NumberFormatException.
                val topicId = jsonObject.optString("param").toString().split(",")[0].toLong()
                TopicDetailActivity.open(context, topicId)
                return
            }
            14 -> {
                // This needs at least two items. "123,2" gives topic 123 and group type 2, named
                // "活动"; unknown group types fall back to "电台", and a single item throws an index
                // exception.
                val ids = jsonObject.optString("param").toString().split(",")
                val topicId = ids[0].toLong()
                val groupType = Integer.parseInt(ids[1])
                val groupName = when (groupType) {
                    1 -> "电台"
                    2 -> "活动"
                    3 -> "辅材"
                    else -> "电台"
                }
                TopicDetailActivity.open(context, topicId, groupName)
                return
            }
            15 -> {
                // The serial number is stored in the shared static field before tracking, so the
                // tracking call and later readers of that field see the same value.
                ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = XnTongjiUtils.getSerialNumber(context, System.currentTimeMillis().toString())
                val mTracker = ConsultTracker()
                mTracker.tongJi(scene, position, ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)
                XiaoNengUtils.startXiaoNengActivity(context, true, KefuTalkConstans.getStudyEntNumber(), position)
                return
            }
            11 -> {
                val param = jsonObject.optLong("param")
                handleOpenCourseLiving(param, null)
                return
            }
            9 -> {
                AdJumpHelper.jumpDuiaPartner(context)
                return
            }
            8 -> {
                // The sku id is read through the application context and truncated to int, unlike
                // branch 6, which uses the given context as is.
                WapJumpUtils.jumpToBookShop(context, "" + MemberInfoFacade.getSkuId(AppContextHolder2.getContext()).toInt(), scene)
                return
            }
            7 -> {
                WapJumpUtils.jumpToBookDetail(context, jsonObject.optString("param"), "other")
                return
            }
            6 -> {
                AdJumpHelper.jumpToWapGoodsList(context, "" + MemberInfoFacade.getSkuId(context), false, scene)
                return
            }
            5 -> {
                AdJumpHelper.jumpToWapGoodsDetail(context, jsonObject.optString("param"), scene)
                return
            }
            4 -> {
                // In this branch sharing is off and isShowZX is false.
                targetIntent = Intent(context, H5WebViewActivity::class.java)
                targetIntent.putExtra("sharePicUrl", posterBean.imgUrl)
                targetIntent.putExtra("url", targetUrl)
                targetIntent.putExtra("title", posterBean.title)
                targetIntent.putExtra("isShowZX", false)
                targetIntent.putExtra("isShare", false)
                targetIntent.putExtra("ShareType", 6)
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-activity context, and
                // CLEAR_TOP clears any activities above an existing instance.
                targetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(targetIntent)
                return
            }
            3 -> {
                if (UserInfoHelper.isLogin()) {
                    // Logged-out users go to the login screen with task "webview" plus the URL and
                    // image, instead of the page opening.
                    targetIntent = Intent(context, H5WebViewActivity::class.java)
                    targetIntent.putExtra("sharePicUrl", posterBean.imgUrl)
                    targetIntent.putExtra("url", targetUrl)
                    targetIntent.putExtra("title", posterBean.title)
                    targetIntent.putExtra("isShare", true)
                    targetIntent.putExtra("ShareType", 6)
                    targetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(targetIntent)
                } else {
                    val bundle = Bundle()
                    bundle.putString("type", "duiaapp")
                    bundle.putString("task", "webview")
                    bundle.putString("taskurl", targetUrl)
                    bundle.putString("taskimage", posterBean.imgUrl)
                    bundle.putString("scene", scene)
                    bundle.putString("position", position)
                    ActivityNavigator.startActivity(61591, bundle)
                }
            }
            2 -> {
                targetIntent = Intent(context, H5WebViewActivity::class.java)
                targetIntent.putExtra("sharePicUrl", posterBean.imgUrl)
                targetIntent.putExtra("url", targetUrl)
                targetIntent.putExtra("title", posterBean.title)
                targetIntent.putExtra("isShare", true)
                targetIntent.putExtra("ShareType", 6)
                targetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(targetIntent)
            }
            24 -> {
                // The param must be a numeric string, since toLong throws on "" or non-digits.
                val id = jsonObject.optString("param").toLong()
                VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(id, 0, 1))

            }
            1 -> {
                targetIntent = Intent(context, H5WebViewActivityNew::class.java)
                targetIntent.putExtra("sharePicUrl", posterBean.imgUrl)
                targetIntent.putExtra("url", targetUrl)
                targetIntent.putExtra("title", posterBean.title)
                targetIntent.putExtra("isShowZX", false)
                targetIntent.putExtra("isShare", true)
                targetIntent.putExtra("ShareType", 6)
                targetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(targetIntent)
            }
        }
    }

    /**
     * Carries the click's JSON, context and labels so the delayed robot jump uses the same
     * arguments as the immediate path.
     */
    internal class RobotJumpTask(private val jsonObject: JSONObject, private val context: Context, private val position: String, private val scene: String) : TimerTask() {
        override fun run() {
            android.util.Log.e("postermanager", "欢迎页跳转假聊")
            val optInt = jsonObject.optInt("param")
            AppJumpUtils.jumpRobot2(context, optInt, position, scene)
        }
    }

}
